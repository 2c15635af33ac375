/*
 * Runs a one-to-one chat screen between the logged-in company or personal account and one other IM
 * user, built on V2TIM messages. initData reads the peer id, job id, names and avatar from the
 * intent extras and wires LiveData observers on MainViewModel. It then calls loadData, whose
 * conversation-info response loads the first page of history and whose role check decides whether
 * the input bar is shown. Business events such as job cards, resume applications, interview
 * invitations and confirmations, and locations are sent as custom messages holding an
 * IMChatConvBean serialized to JSON. A few fields carry state across a server round trip, so a
 * reply can name the card it answers through fromMsgNum; incoming and reloaded messages are then
 * scanned to mark those source cards as received.
 */
package com.zendetor.job.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ApplyJobBean;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.IMChatConvRoleBean;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.InterviewBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.BasicPersonInfoActivity;
import com.zendetor.job.ui.JobDetailActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.MapActivity;
import com.zendetor.job.ui.MapLocationSelectActivity;
import com.zendetor.job.ui.MyResumeActivity;
import com.zendetor.job.ui.RealNameAuthActivity;
import com.zendetor.job.ui.ReportActivity;
import com.zendetor.job.ui.chat.adapter.ChatAdapter;
import com.zendetor.job.ui.chat.adapter.ChatItemChildListener;
import com.zendetor.job.ui.chat.adapter.ChatPhraseBottomBinder;
import com.zendetor.job.ui.chat.liteav.basic.UserModel;
import com.zendetor.job.ui.chat.liteav.basic.UserModelManager;
import com.zendetor.job.ui.chat.liteav.trtccalling.ui.videocall.TRTCVideoCallActivity;
import com.zendetor.job.ui.company.ChatPhraseActivity;
import com.zendetor.job.ui.company.ChatPhraseEditActivity;
import com.zendetor.job.ui.company.CompanyResumeDetailActivity;
import com.zendetor.job.ui.company.ResumeLabelActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.IMUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;
import com.zendetor.job.widget.popup.IMChatMessageOptPopup;
import com.zendetor.job.widget.popup.OnBlackListAddListener;
import com.zendetor.job.widget.popup.OnResumeLabelsListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 聊天页
 */
public class ChatActivity extends BaseActivity<MainViewModel, ActivityChatBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in initData from IMUtils.isKefu on the peer id alone; when true the report icon and job
     * header are hidden and the title text view is shown instead.
     */
    private boolean mIsKefu = false; // 是否为客服
    /**
     * Holds V2TIMMessage rows; history pages are reversed and inserted at index 0, while sent and
     * received messages are appended at the end.
     */
    private ChatAdapter mAdapter;
    /**
     * Registered in setListener through setMessageListener and removed in onDestroy, so callbacks
     * only arrive while the screen exists.
     */
    private final V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            // Only messages from the current peer are shown; traffic from any other user falls
            // through untouched.
            if (mToImUserId.equals(msg.getUserID())) {
                IMChatConvBean item = IMUtils.formatChatConvBean(msg);
                // A VIDEO_CALL custom message whose video-call payload failed to parse is dropped
                // here, so it is neither displayed nor marked read.
                if (item != null && "VIDEO_CALL".equals(item.getType())) {
                    if (item.getVideoCallBean() == null) {
                        return;
                    }
                }
                addMessageList(msg, false);
                // markMessageAsRead passes only the peer id, so each shown incoming message marks
                // the whole conversation read.
                markMessageAsRead();// 发送已读
            }
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvC2CReadReceipt(receiptList);
            // For each receipt from the current peer, every row whose timestamp is at or before
            // the receipt time is redrawn so its read state can update; with a receipt at 100 and
            // messages at 90, 100 and 110, the first two are notified. The backward loop never
            // stops early, so all rows are checked.
            for (V2TIMMessageReceipt receipt : receiptList) {
                String userID = receipt.getUserID();
                long timestamp = receipt.getTimestamp();
                if (mToImUserId.equals(userID)) {
                    List<V2TIMMessage> msgdata = mAdapter.getData();
                    for (int i = msgdata.size() - 1; i >= 0; i--) {
                        V2TIMMessage msg = msgdata.get(i);
                        if (msg.getTimestamp() <= timestamp) {
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    };

    /**
     * Bundle keys shared by both skipTo overloads and initData; renaming one side alone makes
     * initData read null for that value.
     */
    public static final String IM_USER_ID = "IM_USER_ID";

    public static final String JOB_ID = "JOB_ID";

    public static final String CONTACT_NAME = "CONTACT_NAME";

    public static final String COMPANY_NAME = "COMPANY_NAME";

    public static final String IM_USER_AVATAR = "IM_USER_AVATAR";

    /**
     * Request codes handed to started screens and dispatched in onActivityResult; each must stay
     * distinct from the others, including the private REQUEST_RESUME_LABEL.
     */
    public static final int REQUEST_SELECT_LOCATION = 1001;
    public static final int REQUEST_PHRASE_MANAGE = 1002;
    public static final int REQUEST_PHRASE_ADD = 1003;
    public static final int REQUEST_REAL_NAME_AUTH = 1004;
    public static final int REQUEST_RESUME_CLOSE = 1005;// 简历关闭成功

    private static final int REQUEST_RESUME_LABEL = 1006;// 简历标签

    /**
     * Given to ChatAdapter at construction and used as the callee avatar when a video call is
     * started.
     */
    private String mToImUserAvatar;// 对方头像
    String mToImUserId; // 对方im 用户id
    String mJobId; // 职位id

    /**
     * Job currently tied to this conversation, taken from conversation info and replaced after
     * chatWithJob succeeds; null means no job, which the company send-CV and interview buttons
     * check before acting.
     */
    IMChatConvBean.JobInfoBean mJobInfoBean;
    /**
     * Conversation info from the server, null until getIMConvData succeeds; the report, location,
     * blacklist, label and apply-card code reads its resume and company.
     */
    IMChatConvBean mImChatConvBean;
    private String mToImUserName; // 对方im 用户名称
    /**
     * Peer name plus company in parentheses, e.g. name A with company B gives "A(B)" and an empty
     * company gives just "A"; also used as the callee name for video calls.
     */
    private String mTitle;

    // chat ui
    ChatUiHelper mChatUiHelper; // 聊天工具栏

    /**
     * Filled by setPhraseDataList from either the SystemConst cache or a fresh server result.
     */
    private BinderAdapter mPhraseBinderAdapter; // 常用语数据

    /**
     * Packs the five values into a Bundle under the public keys and starts ChatActivity through
     * the activity's skipIntent; a null or empty company name only drops the parentheses from the
     * title.
     */
    public static void skipTo(BaseActivity activity, String toImUserId, String jobId, String toImUserName, String companyName, String toImUserAvatar) {
        Bundle bundle = new Bundle();
        bundle.putString(IM_USER_ID, toImUserId);
        bundle.putString(JOB_ID, jobId);
        bundle.putString(CONTACT_NAME, toImUserName);
        bundle.putString(COMPANY_NAME, companyName);
        bundle.putString(IM_USER_AVATAR, toImUserAvatar);
        activity.skipIntent(ChatActivity.class, bundle);
    }

    /**
     * 对话
     *
     * @param baseFragment
     * @param toImUserId   对方imUserId
     * @param jobId        职位id
     * @param toImUserName 对方名称
     * @param companyName  公司简称
     */
    public static void skipTo(BaseFragment baseFragment, String toImUserId, String jobId, String toImUserName, String companyName, String toImUserAvatar) {
        // Same Bundle as the activity overload, started from a fragment instead.
        Bundle bundle = new Bundle();
        bundle.putString(IM_USER_ID, toImUserId);
        bundle.putString(JOB_ID, jobId);
        bundle.putString(CONTACT_NAME, toImUserName);
        bundle.putString(COMPANY_NAME, companyName);
        bundle.putString(IM_USER_AVATAR, toImUserAvatar);
        baseFragment.skipIntent(ChatActivity.class, bundle);
    }


    @Override
    protected ActivityChatBinding getViewBinding() {
        return ActivityChatBinding.inflate(getLayoutInflater());
    }

    /**
     * Job id remembered by applyJobCheck while the resume-refresh check runs; both the success and
     * failure paths of that check read it to call applyJob.
     */
    int mApplyJobCheckId; // 当前投递职位id

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without extras the peer is unknown, so the screen toasts and finishes before any views
        // or observers are set up.
        Bundle bundle = getIntent().getExtras(); // 获取携带过来的参数
        if (bundle == null) {
            ToastUtils.showShort("数据错误，请稍后再试");
            finish();
            return;
        }
        this.mToImUserId = bundle.getString(IM_USER_ID);
        this.mJobId = bundle.getString(JOB_ID);
        this.mToImUserAvatar = bundle.getString(IM_USER_AVATAR);
        this.mIsKefu = IMUtils.isKefu(mToImUserId);

        binding.titleChat.getRoot().setPadding(0, 0, 0, 0);
        mToImUserName = bundle.getString(CONTACT_NAME);
        String companyName = bundle.getString(COMPANY_NAME);
        // Worked example: CONTACT_NAME "A" and COMPANY_NAME "B" give the title "A(B)".
        mTitle = mToImUserName + (TextUtils.isEmpty(companyName) ? "" : "(" + companyName + ")");
        binding.titleChat.tvTitle.setText(mTitle);
        binding.titleChat.ivRight1.setVisibility(View.VISIBLE);
        binding.titleChat.ivRight1.setImageResource(R.drawable.more_black);
        // The adapter receives the peer avatar for drawing incoming rows.
        mAdapter = new ChatAdapter(this.mToImUserAvatar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvChatList.setLayoutManager(layoutManager);
        binding.rvChatList.setAdapter(mAdapter);

        // 聊天顶部提示
        Boolean chatHeaderWarnEnable = SystemConst.getConfig().getSystem_im_top_banner_enable();
        boolean showChatHeaderWarn = SystemConst.isShowChatHeaderWarn();
        // The banner shows only when the config flag is non-null and true and SystemConst still
        // allows it; ivWarnClose later records a close time through setShowChatHeaderWarnTime.
        if (chatHeaderWarnEnable != null && chatHeaderWarnEnable && showChatHeaderWarn) {
            // 配置为true 且 显示
            binding.llWarn.setVisibility(View.VISIBLE);
            String chatHeaderWarn = SystemConst.getConfig().getSystem_im_top_banner_content();
            // An empty banner text from config keeps whatever text the layout already has.
            if (!TextUtils.isEmpty(chatHeaderWarn)) {
                binding.tvWarnText.setText(chatHeaderWarn);
            }
        } else {
            binding.llWarn.setVisibility(View.GONE);
        }

        // Customer-service chats hide the job header and report menu; other chats show the job
        // header, and only company accounts get the themed change-job button.
        if (mIsKefu) {
            // 客服
            binding.titleChat.ivRight1.setVisibility(View.GONE);
            binding.titleChat.tvText.getRoot().setVisibility(View.VISIBLE);
            binding.llJobHeader.setVisibility(View.GONE);
        } else {
            binding.titleChat.ivRight1.setVisibility(View.VISIBLE);
            binding.titleChat.tvText.getRoot().setVisibility(View.GONE);
            binding.llJobHeader.setVisibility(View.VISIBLE);
            if (isCompanyAccount()) {
                binding.btnChangeJob.setVisibility(View.VISIBLE);
                MyThemeUtils.setTextViewColor(binding.btnChangeJob);
                MyThemeUtils.setShapeColorAndAlpha(binding.btnChangeJob.getBackground(), 0.1f);
                MyThemeUtils.setShapeStrokeColor(binding.btnChangeJob.getBackground(), 1);
            } else {
                binding.btnChangeJob.setVisibility(View.GONE);
            }
        }

        // Fires after btnChangeJob requests the company's jobs; each job becomes a CodeValueBean
        // of id and title, and the popup preselects index 0.
        mViewModel.getCompanyJobListLiveData().observe(this, resource -> resource.handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                List<JobBean.Items> items = data.getItems();
                List<CodeValueBean> beanList = new ArrayList<>();
                for (JobBean.Items item : items) {
                    CodeValueBean codeValueBean = new CodeValueBean(String.valueOf(item.getId()), item.getTitle());
                    beanList.add(codeValueBean);
                }

                // beanList is built in the same order as items, so the selected position indexes
                // items directly; picking one updates mJobId and calls chatWithJob with 1, handled
                // by the chat-with-job observer below.
                if (beanList.size() > 0) {
                    DialogUtils.INSTANCE.showCustomSingleSelectPopup(ChatActivity.this, "选择沟通职位", beanList, 0, position -> {
                        JobBean.Items item = items.get(position);
                        mJobId = String.valueOf(item.getId());
                        mViewModel.chatWithJob(mJobId, mToImUserId, 1);
                    });
                } else {
                    ToastUtils.showShort("您当前没有在招职位");
                }
            }
        }));

        // Stores the conversation info; this success is what loads the first page of history, so
        // no messages appear until it arrives.
        mViewModel.getIMConvDataLiveData().observe(this, resource -> resource.handler(new OnCallback<IMChatConvBean>() {
            @Override
            public void onSuccess(IMChatConvBean data) {
                mImChatConvBean = data;
                mJobInfoBean = data.getJobInfo();
                // A job id passed in the extras wins; otherwise the conversation's job id is used,
                // or an empty string when it has no job.
                if (TextUtils.isEmpty(mJobId)) {
                    mJobId = mImChatConvBean.getJobInfo() == null ? "" : String.valueOf(mImChatConvBean.getJobInfo().getId());
                }
                if (mJobInfoBean != null) {
                    binding.tvJobTitle.setText(mJobInfoBean.getTitle());
                    binding.btnChangeJob.setText("切换");
                } else {
                    binding.btnChangeJob.setText("选择");
                }
                // Passing null asks for the newest page; getMessageList treats that as the first
                // load.
                getMessageList(null);
            }
        }));

        // Role check result: code 200 restores the input bar and opens the keyboard, which needs
        // mChatUiHelper to have been created by initChatUiHelper already. 501, 5001 and 5002 reuse
        // the clBuy panel with different labels and click listeners, each replacing the last; 500
        // shows the contact panel; any other code leaves the views unchanged.
        mViewModel.getIMConvRoleLiveData().observe(this, resource -> resource.handler(new OnCallback<IMChatConvRoleBean>() {
            @Override
            public void onSuccess(IMChatConvRoleBean data) {
                int code = data.getCode();
                MyThemeUtils.setButtonBackground(binding.clBuy.btnBuy);
                switch (code) {
                    case 200:
                        // 可用 正常的聊天
                        binding.llInput.setVisibility(View.VISIBLE);
                        binding.clRole.getRoot().setVisibility(View.GONE);
                        binding.clBuy.getRoot().setVisibility(View.GONE);
                        mChatUiHelper.edtRequestFocus();
                        mChatUiHelper.showSoftInput();
                        break;
                    case 501:
                        // 需要购买
                        String reason = data.getReason();
                        binding.llInput.setVisibility(View.GONE);
                        binding.clBuy.getRoot().setVisibility(View.VISIBLE);
                        binding.clBuy.tvBuyContent.setText(reason);
                        binding.clBuy.btnBuy.setText("确认支付");
                        binding.clBuy.btnBuy.setOnClickListener(v -> {
                            // A purchase success triggers checkConvRole through the buy-record
                            // observer, which then updates this panel.
                            mViewModel.buyRecord(mToImUserId);
                        });
                        break;
                    case 500:
                        // 联系客服
                        reason = data.getReason();
                        binding.llInput.setVisibility(View.GONE);
                        binding.clRole.getRoot().setVisibility(View.VISIBLE);
                        MyThemeUtils.setButtonBackground(binding.clRole.btnRoleCall);
                        binding.clRole.tvRoleContent.setText(reason);
                        break;
                    case 5001:
                        // 实名认证
                        reason = data.getReason();
                        binding.llInput.setVisibility(View.GONE);
                        binding.clBuy.getRoot().setVisibility(View.VISIBLE);
                        binding.clBuy.tvBuyContent.setText(reason);
                        binding.clBuy.btnBuy.setText("实名认证");
                        binding.clBuy.btnBuy.setOnClickListener(v -> {
                            RealNameAuthActivity.skipTo(ChatActivity.this, ChatActivity.REQUEST_REAL_NAME_AUTH);
                        });
                        break;
                    case 5002:
                        // 简历关闭
                        reason = data.getReason();
                        binding.llInput.setVisibility(View.GONE);
                        binding.clBuy.getRoot().setVisibility(View.VISIBLE);
                        binding.clBuy.tvBuyContent.setText(reason);
                        binding.clBuy.btnBuy.setText("修改简历状态");
                        binding.clBuy.btnBuy.setOnClickListener(v -> {
                            BasicPersonInfoActivity.skipTo(ChatActivity.this, 2, REQUEST_RESUME_CLOSE);
                        });
                        break;
                }
            }
        }));

        // After a purchase the role is checked again, so a 200 result switches the screen back to
        // normal input.
        mViewModel.getBuyRecordLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                mViewModel.checkConvRole(mToImUserId);
            }
        }));

        // After blacklisting, the bottom panel is closed and the role rechecked, which may hide
        // the input bar.
        mViewModel.getAddBlackListByCompanyLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                mChatUiHelper.hideBottomLayout(false);
                mViewModel.checkConvRole(mToImUserId);
            }
        }));

        // 聊天并选择职位
        mViewModel.getIMChatWithJobLiveData().observe(this, resource -> resource.handler(new OnCallback<IMChatConvBean>() {
            @Override
            public void onSuccess(IMChatConvBean data) {
                // The new job is stored before createJobInfoMessage runs, because that method
                // reads mJobInfoBean to build the JOB card sent to the peer.
                if (data != null) {
                    mJobInfoBean = data.getJobInfo(); // 更新职位信息
                    binding.tvJobTitle.setText(mJobInfoBean.getTitle());
                    // 发送职位信息
                    IMChatConvBean imChatConvBean = createJobInfoMessage();
                    sendMessageCustom(GsonUtils.toJson(imChatConvBean));
                }
            }
        }));

        // 检查发送主动沟通邀请 前置接口调用
        mViewModel.getIMCheckInviteApplyLiveData().observe(this, resource -> resource.handler(new OnCallback<IMChatConvBean>() {
            @Override
            public void onSuccess(IMChatConvBean data) {
                // Passing the invite check sends an INVITE_APPLY card stamped with a msgNum; the
                // peer's APPLY_JOB reply can later point back to it.
                IMChatConvBean imChatConvBean = createInviteApply();
                sendMessageCustom(GsonUtils.toJson(imChatConvBean));
            }
        }));

        // Applying is two steps: the resume-refresh check first, then applyJob for
        // mApplyJobCheckId on success.
        mViewModel.getApplyJobRefreshResumeCheckLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                mViewModel.applyJob(mApplyJobCheckId);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only failure code "202401" is handled: confirming calls refreshResume and then
                // applyJob straight away without waiting, while cancelling still applies; other
                // failure codes do nothing here.
                if ("202401".equals(code)) {
                    // 提示未刷新的 发送刷新
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, "去刷新", "取消", () -> {
                        int userId = SystemConst.getLoginBean().getId();
                        mViewModel.refreshResume(userId);
                        mViewModel.applyJob(mApplyJobCheckId);
                    }, () -> {
                        mViewModel.applyJob(mApplyJobCheckId);
                    });
                }
            }
        }));

        // 简历投递
        mViewModel.getApplyJobLiveData().observe(this, resource -> resource.handler(new OnCallback<ApplyJobBean>() {
            @Override
            public void onSuccess(ApplyJobBean data) {
                // 发送投递职位
                IMChatConvBean imChatConvBean = createApplyJobMessage(data.getId(), mPreFromMsgNum); // 投递求职 投递id
                sendMessageCustom(GsonUtils.toJson(imChatConvBean));
                // Cleared after sending so a later apply from the toolbar does not link back to
                // the earlier card.
                mPreFromMsgNum = null;// 重置
            }
        }));

        mViewModel.getCompanyInfoLiveData().observe(this, resource -> resource.handler(new OnCallback<CompanyInfoBean>() {
            @Override
            public void onSuccess(CompanyInfoBean data) {
                // Shows the interview form with the current job title, company address and SMS
                // count; submitting creates an interview from the form values and the current job
                // and resume ids.
                DialogUtils.INSTANCE.showInterviewInvitePopup(ChatActivity.this, mJobInfoBean.getTitle(), data.getAddress(), data.getSms_count(), (detailAddress, mobile, remark) -> {
                    mViewModel.createInterview(mobile, detailAddress, remark, mJobInfoBean.getId(), mImChatConvBean.getResume().getId(), mImChatConvBean.getResume().getId());
                });
            }
        }));

        mViewModel.getIMInterviewLiveData().observe(this, resource -> resource.handler(new OnCallback<InterviewBean>() {
            @Override
            public void onSuccess(InterviewBean data) {
                // Once the server creates the interview, its details are sent to the peer as an
                // INVITE_INTERVIEW card.
                IMChatConvBean imChatConvBean = createInviteInterview(data);
                sendMessageCustom(GsonUtils.toJson(imChatConvBean));
            }
        }));

        mViewModel.getConfirmInterviewLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                // The log bean is set by the invitation click handler; without it nothing is sent.
                if (mPreInterviewLogBean == null) return;
                // 发送确认面试
                IMChatConvBean imChatConvBean = createConfirmInterview(mPreInterviewLogBean, mPreFromMsgNum);
                sendMessageCustom(GsonUtils.toJson(imChatConvBean));
                mPreInterviewLogBean = null;// 发送完置空
                mPreFromMsgNum = null;
            }
        }));

        // 常用语相关
        mViewModel.getIMChatPhraseLiveData().observe(this, resource -> resource.handler(new OnCallback<IMChatPhraseBean>() {
            @Override
            public void onSuccess(IMChatPhraseBean data) {
                // Updates the visible list and the shared SystemConst cache, which getFirstPhrase
                // and later phrase reads use.
                setPhraseDataList(data);
                SystemConst.setIMChatPhraseBean(data);
            }
        }));

        // Starts the server requests; the observers above handle their results.
        loadData();
    }

    @Override
    public void loadData() {
        // Marks the conversation read on the server, fetches conversation info that in turn loads
        // history, and checks the chat role that decides input visibility.
        mViewModel.updateReadTime(mToImUserId);// 消息已读
        mViewModel.getIMConvData(mToImUserId);// 获取聊天相关信息
        mViewModel.checkConvRole(mToImUserId);// 检查角色权益
    }

    @Override
    public boolean isCompanyAccount() {
        // Decides the company or personal layouts, phrase sets, report target and greeting used
        // throughout this screen.
        return SystemConst.getLoginBean().isCompanyAccount();
    }

    /**
     * msgNum of the card currently being answered, copied into the reply's fromMsgNum; null when
     * no card is being answered.
     */
    Long mPreFromMsgNum; // 上一条的消息序列号

    /**
     * Interview log from the invitation card being confirmed, kept until confirmInterview succeeds
     * and then cleared.
     */
    IMChatConvBean.InterviewLogBean mPreInterviewLogBean;// 上一个面试详情

    private void initChatUiHelper() {
        // Company and personal accounts get different add panels; only the chosen one is bound to
        // the helper.
        LinearLayout addLayout = isCompanyAccount() ? binding.llAddCompany.getRoot() : binding.llAddPersonal.getRoot();
        // 聊天UI助手
        mChatUiHelper = ChatUiHelper.with(this);
        mChatUiHelper.bindContentLayout(binding.llContent).bindEditText(binding.etContent).bindBottomLayout(binding.bottomLayout).bindAddLayout(addLayout).bindToAddButton(binding.ivAdd).bindPhraseLayout(binding.llPhrase.getRoot()).bindToOftenButton(binding.ivOften);
        MyThemeUtils.setTextViewColor(binding.llPhrase.btnAdd);
        // Index 0 of getCompoundDrawables is the left drawable, tinted to match the themed button
        // text.
        MyThemeUtils.setDrawableColor(binding.llPhrase.btnAdd.getCompoundDrawables()[0]);

        MyThemeUtils.setTextViewColor(binding.llPhrase.btnManage);
        MyThemeUtils.setDrawableColor(binding.llPhrase.btnManage.getCompoundDrawables()[0]);


        // 常用语
        mPhraseBinderAdapter = new BinderAdapter();
        mPhraseBinderAdapter.addItemBinder(IMChatPhraseBean.ChatPhraseBean.class, new ChatPhraseBottomBinder());
        binding.llPhrase.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.llPhrase.rvList.setAdapter(mPhraseBinderAdapter);
        // Fills the phrase list from the cache at once, before any server refresh.
        setPhraseDataList(null);

        // Tapping a phrase puts it into the edit box with the cursor at its end and closes the
        // bottom panel; it is not sent until the user sends it.
        mPhraseBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            IMChatPhraseBean.ChatPhraseBean chatPhraseBean = (IMChatPhraseBean.ChatPhraseBean) adapter.getData().get(position);
            binding.etContent.setText(chatPhraseBean.getContent());
            binding.etContent.setSelection(chatPhraseBean.getContent().length());
            mChatUiHelper.edtRequestFocus();
            mChatUiHelper.hideBottomLayout(true);
        });
        // Only company accounts can add or manage phrases; personal accounts get a read-only list.
        if (isCompanyAccount()) {
            binding.llPhrase.llOpt.setVisibility(View.VISIBLE);
            binding.llPhrase.btnAdd.setOnClickListener(v -> {
                ChatPhraseEditActivity.skipTo(this, REQUEST_PHRASE_ADD);
            });
            binding.llPhrase.btnManage.setOnClickListener(v -> {
                ChatPhraseActivity.skipTo(this, REQUEST_PHRASE_MANAGE);
            });
        } else {
            binding.llPhrase.llOpt.setVisibility(View.GONE);
        }
    }

    /**
     * A null argument falls back to the cached phrases; if the cache is also empty the list is
     * cleared. Company accounts show COMPANY_CHAT and others USER_CHAT.
     */
    final void setPhraseDataList(IMChatPhraseBean info) {
        if (info == null) {
            info = SystemConst.getIMChatPhraseBean();
        }
        List<IMChatPhraseBean.ChatPhraseBean> data = new ArrayList<>();
        if (info != null) {
            data = isCompanyAccount() ? info.getCOMPANY_CHAT() : info.getUSER_CHAT();
        }
        mPhraseBinderAdapter.setList(data);
    }

    /**
     * 举报
     */
    private void report(View view) {
        // The menu has one entry, matched by its text in the switch below.
        new XPopup.Builder(getContext()).atView(view).asAttachList(new String[]{"我要举报"}, new int[]{R.drawable.report_black}, (position, text) -> {
            switch (text) {
                case "我要举报":
                    if (isCompanyAccount()) {
                        // 公司举报 个人
                        IMChatConvBean.ResumeBean resume = mImChatConvBean.getResume();
                        // A company reports the person from the conversation's resume; with an
                        // empty resume name, gender, age, education and experience go as zeros and
                        // empty strings. A personal account instead reports the company with the
                        // job title, parsed job id (0 when empty), and company name and id or
                        // blanks.
                        if (TextUtils.isEmpty(resume.getName())) {
                            ReportActivity.skipToPerson(this, resume.getId(), mToImUserName, 0, 0, "", "");
                        } else {
                            ReportActivity.skipToPerson(this, resume.getId(), mToImUserName, resume.getGender(), resume.getAge(), resume.getEdu_value(), resume.getWork_exp_value());
                        }
                    } else {
                        // 个人举报 公司
                        ReportActivity.skipTo(this, mJobInfoBean != null ? mJobInfoBean.getTitle() : "", TextUtils.isEmpty(mJobId) ? 0 : Integer.parseInt(mJobId), mImChatConvBean.getCompany() != null ? mImChatConvBean.getCompany().getName() : "", mImChatConvBean.getCompany() != null ? mImChatConvBean.getCompany().getId() : 0);
                    }
                    break;
                default:
                    break;
            }
        }).show();
    }

    @Override
    protected void setListener() {
        binding.titleChat.ivLeft.setOnClickListener(v -> {
            finish();
        });

        // Must run before the listeners below, which call into mChatUiHelper.
        initChatUiHelper();

        binding.titleChat.ivRight1.setOnClickListener(v -> {
            report(v);
        });

        binding.ivWarnClose.setOnClickListener(v -> {
            binding.llWarn.setVisibility(View.GONE);
            // Besides hiding the banner now, records the close time in SystemConst.
            SystemConst.setShowChatHeaderWarnTime();
        });

        // Callbacks from card buttons inside chat rows.
        mAdapter.setChatItemChildListener(new ChatItemChildListener() {
            @Override
            public void onReceiveResumeSendListener(IMChatConvBean item, int position) {
                // 发送简历
                mPreFromMsgNum = item.getMsgNum();
                applyJobCheck(item.getJobInfo().getId());
            }

            @Override
            public void onReceiveInvitationListener(IMChatConvBean item, int position) {
                // 确认面试邀请
                int id = item.getInterviewLog().getId();
                // Caches the card's log and msgNum; the CONFIRM_INTERVIEW card is only sent when
                // confirmInterview succeeds.
                mPreInterviewLogBean = item.getInterviewLog(); // 缓存当前信息
                mPreFromMsgNum = item.getMsgNum(); // 记录消息序列号
                mViewModel.confirmInterview(String.valueOf(id));
            }

            @Override
            public void onSkipJobDetailsListener(IMChatConvBean item, int position) {
                // 跳转职位详情
                IMChatConvBean.JobInfoBean jobInfo = item.getJobInfo();
                JobDetailActivity.skipTo(ChatActivity.this, jobInfo.getId(), -1);
            }

            @Override
            public void onSkipResumeDetailsListener(IMChatConvBean item, int position) {
                // 跳转简历详情
                IMChatConvBean.ResumeBean resume = item.getResume();
                // Ids are compared as strings; a personal account viewing its own resume goes to
                // MyResumeActivity instead of the company resume view.
                if (isPersonAccount() && String.valueOf(resume.getId()).equals(SystemConst.getUserId())) {
                    // 个人账号 查看自己的简历详情
                    MyResumeActivity.skipTo(ChatActivity.this, 0);
                    return;
                }
                CompanyResumeDetailActivity.skipTo(ChatActivity.this, String.valueOf(resume.getId()), mToImUserId, 3, -1);
            }

            @Override
            public void onSkipLocationDetailListener(IMChatConvBean item, int position) {
                // 跳转地址详情
                int jobInfoId = mJobInfoBean != null ? mJobInfoBean.getId() : 0;
                int companyId = mImChatConvBean.getCompany().getId();

                if (TextUtils.isEmpty(item.getLat()) || TextUtils.isEmpty(item.getLng())) {
                    ToastUtils.showShort("位置异常，请联系重新发送");
                } else {
                    MapActivity.skipTo(ChatActivity.this, jobInfoId, companyId, item.getName(), item.getAddress(), Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng()));
                }
            }
        });

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Rows without this content view, such as non-message rows, get no menu.
            View messageView = view.findViewById(R.id.chat_item_layout_content);
            if (messageView == null) {
                return false;
            }
            V2TIMMessage v2TIMMessage = (V2TIMMessage) adapter.getData().get(position);
            IMChatMessageOptPopup optPopup = new IMChatMessageOptPopup(getContext());
            // Text messages also get a copy action, and the popup is anchored to the text itself;
            // every message gets delete.
            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                optPopup.setCopyListener(v -> {
                    String text = v2TIMMessage.getTextElem().getText();
                    MyUtils.setClipText(getApplicationContext(), text);
                    ToastUtils.showShort("文本复制成功");
                });
                messageView = messageView.findViewById(R.id.tv_msg_text);
            }
            optPopup.setDeleteListener(v -> deleteMessages(v2TIMMessage, position));
            new XPopup.Builder(getContext()).atView(messageView)
                    .popupPosition(PopupPosition.Top)
                    .isCenterHorizontal(true)
                    .asCustom(optPopup)
                    .show();
            return true;
        });
        // Touching the list closes the panel and keyboard; returning false lets the list still
        // scroll.
        binding.rvChatList.setOnTouchListener((v, event) -> {
            mChatUiHelper.hideBottomLayout(false);
            mChatUiHelper.hideSoftInput();
            binding.etContent.clearFocus();
            return false;
        });
        binding.rvChatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list shrank, taken as the keyboard opening; scrolling
                // is posted so it runs after the new layout.
                if (bottom < oldBottom) {// 键盘弹起
                    binding.rvChatList.post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against scrolling to position -1 on an empty list.
                            if (mAdapter.getItemCount() > 0) {
                                binding.rvChatList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });

        // 基础聊天输入框点击发送
        binding.etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Sends only on the IME send action with non-empty text; text of spaces still counts
            // as non-empty. The box is cleared after the message is added locally.
            if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(binding.etContent.getText())) {
                sendMessageText(binding.etContent.getText().toString());
                binding.etContent.setText("");
                return true;
            }
            return false;
        });

        binding.btnChangeJob.setOnClickListener(v -> {
            // Requests the company's jobs with the login id; the job-list observer opens the
            // picker.
            mViewModel.getCompanyJobList(String.valueOf(SystemConst.getLoginBean().getId()));
        });

        binding.llAddPersonal.llSendCv.setOnClickListener(v -> {
            // 发送简历
            if (!TextUtils.isEmpty(mJobId)) {
                // Personal accounts apply to the header job; nothing happens without a job id.
                applyJobCheck(Integer.parseInt(mJobId));
            }
        });

        // For company accounts this asks the person to apply: a job is required, then
        // checkInviteApply leads to an INVITE_APPLY card.
        binding.llAddCompany.llSendCv.setOnClickListener(v -> {
            // 先判断有没有职位 再检查是否可以主动沟通
            if (mJobInfoBean == null) {
                ToastUtils.showShort("当前没有职位，请选择职位");
                return;
            }
            mViewModel.checkInviteApply(mToImUserId);
        });

        binding.llAddCompany.llSendInviteInterview.setOnClickListener(v -> {
            if (mJobInfoBean == null) {
                ToastUtils.showShort("当前没有职位，请选择职位");
                return;
            }
            // Company info is fetched first; its observer opens the interview form.
            mViewModel.getCompanyInfo();
        });

        binding.llAddCompany.llSendLocation.setOnClickListener(v -> {
            IMChatConvBean.CompanyBean company = mImChatConvBean.getCompany();
            // The picker starts at the company's coordinates when both are present; the chosen
            // place returns through onActivityResult.
            if (company != null && company.getLongitude() != null && company.getLatitude() != null) {
                MapLocationSelectActivity.skipTo(ChatActivity.this, 0, company.getLatitude().doubleValue(), company.getLongitude().doubleValue(), null, REQUEST_SELECT_LOCATION);
            } else {
                MapLocationSelectActivity.skipTo(ChatActivity.this, REQUEST_SELECT_LOCATION);
            }
        });

        binding.llAddCompany.llTagNote.setOnClickListener(v -> {
            showResumeLabelsPopup();
        });

        binding.llAddCompany.llSendBlack.setOnClickListener(v -> {
            DialogUtils.INSTANCE.showBlacklistAddDialog(this, mToImUserName, new OnBlackListAddListener() {
                @Override
                public void onBlackInfo(boolean checked, String text) {
                    // Blacklists using the conversation's resume id plus the dialog's checkbox and
                    // text.
                    int resumeId = mImChatConvBean.getResume().getId();
                    mViewModel.addBlackListByCompany(resumeId, checked, text);
                }
            });
        });

        // Asks for camera and microphone, explaining first and offering settings when access was
        // denied; the call starts only if both are granted.
        binding.llAddCompany.llSendVideoCall.setOnClickListener(v -> {
            // 视频通话
            PermissionX.init(this).permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> {
                        scope.showRequestReasonDialog(deniedList, "进行视频通话需要访问您的相机与麦克风", "确定", "取消");
                    }).onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList, "需要前往设置打开相机和麦克风的权限", "确定", "取消");
                    }).request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            UserModel user = new UserModel();
                            user.userId = mToImUserId;
                            user.userName = mTitle;
                            user.userAvatar = mToImUserAvatar;
                            // The caller model comes from UserModelManager; the callee uses the
                            // peer id, the screen title and the avatar.
                            UserModel selfModel = UserModelManager.getInstance().getUserModel();
                            ToastUtils.showShort(getString(R.string.toast_video_call, user.userName));
                            TRTCVideoCallActivity.startCallSomeone(this, selfModel, user);
                        }
                    });
        });

        binding.clRole.btnRoleCall.setOnClickListener(v -> {
            // 联系客服
            String contactNumber = SystemConst.getConfig().getKefu_mobile();
            DialogUtils.INSTANCE.showMessage(this, "提示", "客服联系电话： " + contactNumber, "电话联系", "取消", () -> {
                MyUtils.callPhone(this, contactNumber);
            });
        });

        // Pull-to-refresh loads older history through onRefresh.
        binding.swipeChat.setOnRefreshListener(this);

        // 消息监听
        setMessageListener();
    }

    private void showResumeLabelsPopup() {
        // Opens the label popup for the conversation's resume; returning from ResumeLabelActivity
        // reopens it through REQUEST_RESUME_LABEL.
        IMChatConvBean.ResumeBean resume = mImChatConvBean.getResume();
        DialogUtils.INSTANCE.showResumeLabelsPopup(this, String.valueOf(resume.getId()), resume.getName(), null, true, new OnResumeLabelsListener() {
            @Override
            public void onSkipLabelPage() {
                ResumeLabelActivity.skipTo(ChatActivity.this, REQUEST_RESUME_LABEL);
            }

            @Override
            public void onSaveResumeLabels() {
                ToastUtils.showShort("保存成功");
            }
        });
    }

    /**
     * 发送简历前置检测
     */
    private void applyJobCheck(int id) {
        // Stored because the refresh-check result arrives later in an observer that needs the job
        // id.
        mApplyJobCheckId = id; // 当前要投递职位位置
        // 检查简历刷新
        mViewModel.applyJobRefreshResumeCheck();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location branch checks resultCode and data; the phrase, auth, resume and label
        // branches run whenever those screens return, even when cancelled.
        if (requestCode == REQUEST_SELECT_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            // 地图选择
            Bundle extras = data.getExtras();
            if (extras != null) {
                // Missing coordinates default to 0; createLocation takes longitude before
                // latitude, so the argument order below matters.
                double latitude = extras.getDouble("lat", 0);
                double longitude = extras.getDouble("lng", 0);
                String address = extras.getString("title");
                String detailAddress = extras.getString("address");
                IMChatConvBean imChatConvBean = createLocation(address, detailAddress, String.valueOf(longitude), String.valueOf(latitude));
                sendMessageCustom(GsonUtils.toJson(imChatConvBean));
            }
        } else if (requestCode == REQUEST_PHRASE_MANAGE) {
            // 常用语操作
            setPhraseDataList(null);
        } else if (requestCode == REQUEST_PHRASE_ADD) {
            // 添加修改常用语
            mViewModel.getPhrase();
        } else if (requestCode == REQUEST_REAL_NAME_AUTH || requestCode == REQUEST_RESUME_CLOSE) {
            // 实名操作 关闭简历
            mViewModel.checkConvRole(mToImUserId);
        } else if (requestCode == REQUEST_RESUME_LABEL) {
            // Reopens the label popup so newly made labels can be chosen.
            showResumeLabelsPopup();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the IM SDK so it stops calling into this destroyed screen.
        super.onDestroy();
        // 取消im消息监听
        removeMessageListener();
    }

    @Override
    public void onRefresh() {
        List<V2TIMMessage> data = mAdapter.getData();
        // With no rows this loads the newest page; otherwise the oldest shown row, at index 0,
        // anchors the request for older messages.
        if (data.size() <= 0) {
            getMessageList(null);
        } else {
            getMessageList(data.get(0));
        }
    }

    /**
     * JOB cards carry only the job info and no msgNum, so no reply can point back to them.
     */
    final IMChatConvBean createJobInfoMessage() {
        IMChatConvBean item = new IMChatConvBean();
        item.setType("JOB");
        item.setJobInfo(mJobInfoBean);
        return item;
    }

    final IMChatConvBean createInviteApply() {
        // The current time in milliseconds serves as the card's id for replies; two cards made in
        // the same millisecond would share it.
        long msgNum = System.currentTimeMillis(); // 获取消息序列号
        IMChatConvBean item = new IMChatConvBean();
        item.setType("INVITE_APPLY");
        item.setJobInfo(mJobInfoBean);
        item.setMsgNum(msgNum);
        return item;
    }

    /**
     * 发送求职
     *
     * @param applyId        投递id
     * @param fromMsgNum 来源消息序列号
     * @return
     */
    final IMChatConvBean createApplyJobMessage(int applyId, Long fromMsgNum) {
        // Bundles the apply id, current job and conversation resume into one card.
        IMChatConvBean item = new IMChatConvBean();
        item.setType("APPLY_JOB");
        item.setApplyId(applyId);
        item.setJobInfo(mJobInfoBean);
        item.setResume(mImChatConvBean.getResume());
        // A null or zero source number is left out, e.g. a toolbar apply with mPreFromMsgNum null
        // sends no fromMsgNum.
        if (fromMsgNum != null && fromMsgNum != 0) {
            item.setFromMsgNum(fromMsgNum);
        }
        return item;
    }

    /**
     * 发送面试邀请
     *
     * @param data
     * @return
     */
    final IMChatConvBean createInviteInterview(InterviewBean data) {
        // The msgNum lets the peer's CONFIRM_INTERVIEW reply mark this invitation as received.
        long msgNum = System.currentTimeMillis(); // 获取消息序列号
        IMChatConvBean item = new IMChatConvBean();
        item.setType("INVITE_INTERVIEW");
        item.setMsgNum(msgNum);
        IMChatConvBean.InterviewLogBean interviewLog = new IMChatConvBean.InterviewLogBean();
        interviewLog.setId(data.getId());
        interviewLog.setInfo_id(data.getInfo_id());
        // The server date is parsed and reformatted through FormatDateUtils before sending.
        interviewLog.setDate(FormatDateUtils.formatDate(FormatDateUtils.getDate(data.getDate())));
        interviewLog.setAddress(data.getAddress());
        interviewLog.setRemark(data.getRemark());
        interviewLog.setContact_name(SystemConst.getUserName());
        // mobile and phone both take the logged-in user's phone; the contact name is the logged-in
        // user's name.
        interviewLog.setMobile(SystemConst.getPhone());
        interviewLog.setPhone(SystemConst.getPhone());
        item.setInterviewLog(interviewLog);
        return item;
    }

    /**
     * 确认面试
     *
     * @param data
     * @return
     */
    final IMChatConvBean createConfirmInterview(IMChatConvBean.InterviewLogBean data, long fromMsgNum) {
        // fromMsgNum is always set here, so the original invitation gets marked as received.
        IMChatConvBean item = new IMChatConvBean();
        item.setType("CONFIRM_INTERVIEW");
        item.setFromMsgNum(fromMsgNum);
        item.setInterviewLog(data);
        return item;
    }

    /**
     * Coordinates travel as strings, which the location card handler later parses back to doubles.
     */
    private IMChatConvBean createLocation(String title, String address, String longitude, String latitude) {
        IMChatConvBean item = new IMChatConvBean();
        item.setType("LOCATION");
        item.setMsgNum(System.currentTimeMillis());
        item.setName(title);
        item.setAddress(address);
        item.setLng(longitude);
        item.setLat(latitude);
        return item;
    }

    /**
     * 添加消息
     *
     * @param msg
     * @param isSend
     */
    private void addMessageList(V2TIMMessage msg, boolean isSend) {
        // Appends and scrolls to the bottom.
        mAdapter.addData(msg);
        scrollToBottom();
        // Only received messages are checked here; sent ones are checked in sendMessage after the
        // server returns the final message.
        if (!isSend) {
            // 检查是否需要刷新
            if (formatReceiveInvitation(msg, mAdapter.getData())) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void scrollToBottom() {
        // Targets the item count as the position, which is the end of the list.
        binding.rvChatList.smoothScrollToPosition(mAdapter.getItemCount());
    }

    private void updateLastTime() {
        // Called before every send to refresh the server's read time for this peer.
        mViewModel.updateReadTime(mToImUserId);
    }

    private void formatMessageList(List<V2TIMMessage> list) {
        // Drops JOB cards without job info in place; i-- keeps the next element from being
        // skipped, e.g. removing index 2 moves index 3 into slot 2, which is checked next.
        for (int i = 0; i < list.size(); i++) {
            IMChatConvBean item = IMUtils.formatChatConvBean(list.get(i));
            if (item != null && "JOB".equals(item.getType()) && item.getJobInfo() == null) {
                // 移除无效职位信息展示
                list.remove(i);
                i--;
            }
        }
        // Only cards within the same list are searched, so a reply in this page marks only sources
        // that are also in it.
        for (V2TIMMessage msg : list) {
            // 处理职位信息 公司端 给职位信息追加简历信息
            formatJobOrResumeInfo(msg);
            // 检查是否需要刷新
            formatReceiveInvitation(msg, list);
        }
    }

    /**
     * 将该消息引用的来源消息标记为已处理
     */
    private boolean formatReceiveInvitation(V2TIMMessage msg, List<V2TIMMessage> list) {
        // Returns true when at least one source card in the list has this message's fromMsgNum as
        // its msgNum; a zero fromMsgNum means no source.
        IMChatConvBean reply = IMUtils.formatChatConvBean(msg);
        boolean hasChanged = false;
        if (reply != null && reply.getFromMsgNum() != 0) {
            for (int i = 0; i < list.size(); i++) {
                IMChatConvBean source = IMUtils.formatChatConvBean(list.get(i));
                // Worked example: a card with msgNum 1700 and a reply with fromMsgNum 1700 match,
                // so the card is marked received.
                if (source != null && source.getMsgNum() == reply.getFromMsgNum()) {
                    source.setReceiveInvitation(true);
                    // The mark lives only in the message's local custom data and is not sent to
                    // the peer.
                    list.get(i).setLocalCustomData(GsonUtils.toJson(source));
                    hasChanged = true;
                }
            }
        }
        return hasChanged;
    }

    /**
     * 格式化 职位卡片/简历消息
     *
     * @param msg
     */
    private void formatJobOrResumeInfo(V2TIMMessage msg) {
        // On company accounts, JOB cards get the conversation's resume attached in local custom
        // data so the card can show it.
        IMChatConvBean item = IMUtils.formatChatConvBean(msg);
        if (item != null && isCompanyAccount() && "JOB".equals(item.getType()) && mImChatConvBean != null && mImChatConvBean.getResume() != null) {
            item.setResume(mImChatConvBean.getResume());
            msg.setLocalCustomData(GsonUtils.toJson(item));
        }
    }

    /**
     * 随机获取一条招呼语，优先从已选中的里选
     *
     * @return
     */
    private IMChatPhraseBean.ChatPhraseBean getFirstPhrase(List<IMChatPhraseBean.ChatPhraseBean> data) {
        // Picks at random among chosen greetings when any exist, otherwise among all; e.g. three
        // greetings with one chosen always gives that one. Null or empty input gives null.
        if (data == null) return null;

        List<IMChatPhraseBean.ChatPhraseBean> validList = new ArrayList<>();
        for (IMChatPhraseBean.ChatPhraseBean item : data) {
            if (item.isChoose()) {
                validList.add(item);
            }
        }
        if (validList.size() > 0) {
            data = validList;
        }
        return data.size() > 0 ? data.get(new Random().nextInt(data.size())) : null;
    }

    /**
     * 发送第一条
     */
    private void sendFirstMessage() {
        // Company accounts send a cached greeting at once, or the built-in text when none exist.
        if (isCompanyAccount()) {
            IMChatPhraseBean chatPhraseBean = SystemConst.getIMChatPhraseBean();
            IMChatPhraseBean.ChatPhraseBean firstPhrase = chatPhraseBean != null ? getFirstPhrase(chatPhraseBean.getCOMPANY_GREET()) : null;
            sendMessageText(firstPhrase != null ? firstPhrase.getContent() : "你好，看了您的简历很合适我们的职位要求呢。");
        } else {
            // Personal accounts first tie the job to the chat with flag 0, then send a greeting
            // 300 ms later on a Handler for the current thread's looper.
            if (!TextUtils.isEmpty(mJobId)) {
                mViewModel.chatWithJob(mJobId, mToImUserId, 0);
            }
            new Handler().postDelayed(() -> {
                IMChatPhraseBean chatPhraseBean = SystemConst.getIMChatPhraseBean();
                IMChatPhraseBean.ChatPhraseBean firstPhrase = chatPhraseBean != null ? getFirstPhrase(chatPhraseBean.getUSER_GREET()) : null;
                sendMessageText(firstPhrase != null ? firstPhrase.getContent() : "你好，人满了吗？");
            }, 300);
        }
    }

    /**
     * 获取消息列表
     *
     */
    final void getMessageList(V2TIMMessage lastMsg) {
        // A null lastMsg asks for the newest page; otherwise messages older than lastMsg are
        // fetched.
        IMUtils.getMessageList(mToImUserId, lastMsg, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // An empty first page starts the greeting when settings are missing or the
                // auto-greet switch is 1; an empty older page does nothing.
                if (list.size() <= 0) {
                    if (lastMsg == null) {
                        LoginBean loginBean = SystemConst.getLoginBean();
                        if (loginBean != null) {
                            LoginBean.Settings settings = loginBean.getSettings();
                            if (settings == null || settings.getAuto_send_im_greet_switch() == 1) {
                                sendFirstMessage();
                            }
                        }
                    }
                } else {
                    // Reversing puts the page in the adapter's order before it is inserted at the
                    // top.
                    Collections.reverse(list);

                    // Cleans and marks the page before it is shown, which may remove entries from
                    // list.
                    formatMessageList(list);

                    mAdapter.addData(0, list);
                    // Only the first load marks read and jumps to the bottom; older pages keep the
                    // current scroll position.
                    if (lastMsg == null) {
                        // 首次加载
                        markMessageAsRead();
                        scrollToBottom();
                    }
                }
                // Stops the pull-to-refresh spinner after a successful load.
                if (binding.swipeChat.isRefreshing()) {
                    binding.swipeChat.setRefreshing(false);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Stops the spinner on error too, so the list does not stay in refresh mode.
                binding.swipeChat.setRefreshing(false);
                ToastUtils.showShort("加载失败，请稍后再试");
            }
        });
    }

    private void setMessageListener() {
        IMUtils.setMessageListener(mV2TIMAdvancedMsgListener);
    }

    private void removeMessageListener() {
        IMUtils.removeMessageListener(mV2TIMAdvancedMsgListener);
    }

    private void sendMessageText(String content) {
        // The message is shown before sending; sendMessage removes it again if the send fails.
        V2TIMMessage msg = IMUtils.createMessageText(content);
        addMessageList(msg, true);
        sendMessage(msg);
    }

    final void sendMessageCustom(String uniqueValue) {
        // The JSON is sent as bytes from getBytes, which uses UTF-8 on Android.
        V2TIMMessage msg = IMUtils.createMessageCustom(uniqueValue.getBytes());
        addMessageList(msg, true);
        sendMessage(msg);
    }

    private void sendMessage(V2TIMMessage msg) {
        updateLastTime();
        IMUtils.sendMessage(msg, mToImUserId, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Replaces the local placeholder, found by identity, with the server's version so
                // later reads see the final message.
                mAdapter.setData(mAdapter.getData().indexOf(msg), v2TIMMessage);// 替换为发送成功后的消息
                // A sent reply may point to a card already on screen, so sources are checked again
                // and all rows redrawn when one changed.
                boolean hasChanged = formatReceiveInvitation(v2TIMMessage, mAdapter.getData());// 刷新来源消息标记
                if (hasChanged) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Removes the optimistic message added before sending.
                mAdapter.remove(msg);
                ToastUtils.showShort("发送失败，请稍后再试");
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 删除消息
     *
     * @param item
     * @param position
     */
    private void deleteMessages(V2TIMMessage item, int position) {
        // The IM API deletes a list, so the single message is wrapped in one.
        ArrayList<V2TIMMessage> list = new ArrayList<>();
        list.add(item);
        IMUtils.deleteMessages(list, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Removes by the position captured at long-press time.
                mAdapter.remove(position);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort("删除失败，请稍后再试");
            }
        });
    }

    private void markMessageAsRead() {
        // Marks every message from this peer read; the null callback ignores the result.
        IMUtils.markMessageAsRead(mToImUserId, null);
    }
}
