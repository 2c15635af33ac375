package com.zendetor.job.ui.chat;

import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.InterviewBean;
import com.zendetor.job.ui.BasicPersonInfoActivity;
import com.zendetor.job.ui.JobDetailActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.MapActivity;
import com.zendetor.job.ui.MapLocationSelectActivity;
import com.zendetor.job.ui.MyResumeActivity;
import com.zendetor.job.ui.RealNameAuthActivity;
import com.zendetor.job.ui.ReportActivity;
import com.zendetor.job.ui.chat.liteav.basic.UserModel;
import com.zendetor.job.ui.chat.liteav.trtccalling.ui.videocall.TRTCVideoCallActivity;
import com.zendetor.job.ui.company.ChatPhraseActivity;
import com.zendetor.job.ui.company.ChatPhraseEditActivity;
import com.zendetor.job.ui.company.CompanyResumeDetailActivity;
import com.zendetor.job.ui.company.ResumeLabelActivity;
import com.zendetor.job.utils.IMUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatActivityTest extends ChatHarness {

    private void openPaidCompanyChat() {
        signIn("company-token");
        server.markPaid(1, 11);
        open("im_11", null, "李明", "");
        waitFor(() -> view(R.id.ll_input).getVisibility() == VISIBLE && !held("im_11").isEmpty());
    }

    private void openPersonChat(String token) {
        signIn(token);
        open("im_1", "101", "王经理", "星辰科技");
        waitFor(() -> held("im_1").size() == 2);
    }

    private AlertDialog dialogAfter(Runnable action) {
        ShadowAlertDialog.reset();
        action.run();
        waitFor(() -> dialog() != null);
        return dialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle(50);
    }

    private void panel(int panelId, int itemId) {
        click(R.id.iv_add);
        view(panelId).findViewById(itemId).performClick();
        settle(50);
    }

    private void chooseJob(int position) {
        shadowOf(dialogAfter(() -> click(R.id.btn_change_job))).clickOnItem(position);
        waitFor(() -> lastCard("im_11") != null && "JOB".equals(lastCard("im_11").getType()));
    }

    private IntentForResult startedForResult(Class<?> screen, int requestCode) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private Intent started(Class<?> screen) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private void waitForToast(String text) {
        waitFor(() -> ShadowToast.getLatestToast() != null && text.equals(toast()));
    }

    private android.widget.PopupWindow popupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void popupOption(String text) {
        ViewGroup options = (ViewGroup) ((ViewGroup) popupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (text.equals(((TextView) options.getChildAt(i)).getText().toString())) {
                options.getChildAt(i).performClick();
                settle(50);
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    @Test
    public void openShowsTitleReportJobHeaderAndClosableBanner() {
        SystemConst.setConfig(new Gson().fromJson("{system_im_top_banner_enable:true,system_im_top_banner_content:'谨防诈骗'}", ConfigBean.class));
        signIn("company-token");
        open("im_11", null, "李明", "星辰");
        assertEquals("李明(星辰)", text(R.id.tv_title));
        assertEquals(VISIBLE, view(R.id.iv_right1).getVisibility());
        assertEquals(GONE, view(R.id.tv_text).getVisibility());
        assertEquals(VISIBLE, view(R.id.ll_job_header).getVisibility());
        assertEquals(VISIBLE, view(R.id.btn_change_job).getVisibility());
        assertEquals("谨防诈骗", text(R.id.tv_warn_text));
        click(R.id.iv_warn_close);
        assertEquals(GONE, view(R.id.ll_warn).getVisibility());
        open("im_11", null, "李明", "星辰");
        assertEquals(GONE, view(R.id.ll_warn).getVisibility());
    }

    @Test
    public void customerServiceChatShowsLabelInsteadOfReportAndJob() {
        signIn("liming-token");
        open("kefu_1", null, "官方客服", "");
        assertEquals("官方客服", text(R.id.tv_title));
        assertEquals(GONE, view(R.id.iv_right1).getVisibility());
        assertEquals(VISIBLE, view(R.id.tv_text).getVisibility());
        assertEquals(GONE, view(R.id.ll_job_header).getVisibility());
    }

    @Test
    public void withoutExtrasTheScreenCloses() {
        signIn("liming-token");
        ChatActivity closed = Robolectric.buildActivity(ChatActivity.class).setup().get();
        assertTrue(closed.isFinishing());
        assertEquals("数据错误，请稍后再试", toast());
    }

    @Test
    public void historyShowsNewestPageOldestFirstAndRefreshLoadsOlder() {
        for (int i = 1; i <= 25; i++) {
            deliver("im_11", "m" + i);
        }
        openPaidCompanyChat();
        assertEquals(20, shown().size());
        assertEquals("m6", shown().get(0).getTextElem().getText());
        assertEquals("m25", shown().get(19).getTextElem().getText());
        assertTrue(held("im_11").get(24).isRead());
        activity.onRefresh();
        assertEquals(25, shown().size());
        assertEquals("m1", shown().get(0).getTextElem().getText());
    }

    @Test
    public void companyGreetsWithTheChosenPhrase() {
        SystemConst.setIMChatPhraseBean(new Gson().fromJson("{COMPANY_GREET:[{content:'A'},{content:'B',choose:true}]}", IMChatPhraseBean.class));
        openPaidCompanyChat();
        assertEquals("B", lastText("im_11"));
    }

    @Test
    public void personGreetsWithJobCardThenFixedText() {
        openPersonChat("liming-token");
        IMChatConvBean job = IMUtils.formatChatConvBean(held("im_1").get(0));
        assertEquals("JOB", job.getType());
        assertEquals(101, job.getJobInfo().getId());
        assertEquals("你好，人满了吗？", lastText("im_1"));
        assertEquals("Android 开发工程师", text(R.id.tv_job_title));
    }

    @Test
    public void greetingSwitchedOffSendsNothing() {
        signIn("startup-token");
        server.markPaid(2, 11);
        open("im_11", null, "李明", "");
        waitFor(() -> view(R.id.ll_input).getVisibility() == VISIBLE);
        settle(400);
        assertTrue(held("im_11").isEmpty());
    }

    @Test
    public void sendReceiveAndReadReceipts() {
        openPaidCompanyChat();
        EditText input = view(R.id.et_content);
        input.setText("你好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("你好", lastText("im_11"));
        assertEquals("", input.getText().toString());
        deliver("im_11", "在的");
        assertEquals(3, shown().size());
        assertTrue(held("im_11").get(2).isRead());
        assertEquals("未读", ((TextView) row(1).findViewById(R.id.tv_read)).getText().toString());
        V2TIMManager.getMessageManager().sendReadReceipt("im_11");
        assertEquals("已读", ((TextView) row(1).findViewById(R.id.tv_read)).getText().toString());
        deliver("im_12", "别的会话");
        deliver("im_11", "{type:'VIDEO_CALL'}");
        assertEquals(3, shown().size());
        deliver("im_11", "{type:'VIDEO_CALL',videoCallBean:{}}");
        assertEquals(4, shown().size());
    }

    @Test
    public void purchasePanelStaysUnpaidUntilTheTestPays() {
        signIn("company-token");
        open("im_11", null, "李明", "");
        waitFor(() -> view(R.id.cl_buy).getVisibility() == VISIBLE);
        assertEquals(GONE, view(R.id.ll_input).getVisibility());
        assertEquals("与该求职者沟通需支付10元", text(R.id.tv_buy_content));
        assertEquals("确认支付", text(R.id.btn_buy));
        click(R.id.btn_buy);
        waitForToast("支付未完成");
        assertEquals(VISIBLE, view(R.id.cl_buy).getVisibility());
        server.markPaid(1, 11);
        open("im_11", null, "李明", "");
        waitFor(() -> view(R.id.ll_input).getVisibility() == VISIBLE);
        assertEquals(GONE, view(R.id.cl_buy).getVisibility());
    }

    @Test
    public void realNameAndClosedResumePanelsOpenTheirScreenAndRecheckOnReturn() {
        String[][] cases = {{"zhangwei-token", "实名认证"}, {"wangfang-token", "修改简历状态"}};
        for (String[] c : cases) {
            signIn(c[0]);
            open("im_1", null, "王经理", "星辰科技");
            waitFor(() -> c[1].equals(text(R.id.btn_buy)));
            assertEquals(GONE, view(R.id.ll_input).getVisibility());
            click(R.id.btn_buy);
            IntentForResult started = c[1].equals("实名认证") ? startedForResult(RealNameAuthActivity.class, 1004)
                    : startedForResult(BasicPersonInfoActivity.class, 1005);
            ((TextView) view(R.id.tv_buy_content)).setText("");
            shadowOf(activity).receiveResult(started.intent, RESULT_OK, null);
            waitFor(() -> !text(R.id.tv_buy_content).isEmpty());
        }
    }

    @Test
    public void companyChoosesTheChatJob() {
        openPaidCompanyChat();
        assertEquals("选择", text(R.id.btn_change_job));
        chooseJob(1);
        assertEquals(102, lastCard("im_11").getJobInfo().getId());
        assertEquals("产品经理", text(R.id.tv_job_title));
    }

    @Test
    public void companyWithoutOpenJobsIsTold() {
        signIn("startup-token");
        open("im_11", null, "李明", "");
        click(R.id.btn_change_job);
        waitForToast("您当前没有在招职位");
    }

    @Test
    public void personSendsResumeFromThePlusPanel() {
        openPersonChat("liming-token");
        panel(R.id.ll_add_personal, R.id.ll_send_cv);
        waitFor(() -> held("im_1").size() == 3);
        IMChatConvBean apply = lastCard("im_1");
        assertEquals("APPLY_JOB", apply.getType());
        assertEquals("李明", apply.getResume().getName());
        assertEquals(101, apply.getJobInfo().getId());
        assertEquals(0, apply.getFromMsgNum());
    }

    @Test
    public void answeringAResumeRequestMarksItHandledAlsoAfterReload() {
        openPersonChat("liming-token");
        deliver("im_1", "{type:'INVITE_APPLY',msgNum:77,jobInfo:{id:102,title:'产品经理'}}");
        Button send = row(2).findViewById(R.id.btn_card);
        assertEquals("发送简历", send.getText().toString());
        send.performClick();
        waitFor(() -> held("im_1").size() == 4);
        assertEquals(77, lastCard("im_1").getFromMsgNum());
        assertFalse(((Button) row(2).findViewById(R.id.btn_card)).isEnabled());
        held("im_1").get(2).setLocalCustomData(null);
        open("im_1", "101", "王经理", "星辰科技");
        assertTrue(IMUtils.formatChatConvBean(held("im_1").get(2)).isReceiveInvitation());
        assertEquals("已发送", ((Button) row(2).findViewById(R.id.btn_card)).getText().toString());
    }

    @Test
    public void staleResumeAsksToRefreshAndBothButtonsStillApply() {
        openPersonChat("zhaolei-token");
        for (int button : new int[]{BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            int before = held("im_1").size();
            AlertDialog ask = dialogAfter(() -> panel(R.id.ll_add_personal, R.id.ll_send_cv));
            assertTrue(shadowOf(ask).getMessage().toString().contains("未刷新"));
            press(ask, button);
            waitFor(() -> held("im_1").size() == before + 1);
            assertEquals("APPLY_JOB", lastCard("im_1").getType());
        }
    }

    @Test
    public void companyInvitesToApply() {
        openPaidCompanyChat();
        chooseJob(0);
        panel(R.id.ll_add_company, R.id.ll_send_cv);
        waitFor(() -> "INVITE_APPLY".equals(lastCard("im_11").getType()));
        assertEquals(101, lastCard("im_11").getJobInfo().getId());
        assertTrue(lastCard("im_11").getMsgNum() > 0);
    }

    @Test
    public void invitesNeedAJob() {
        openPaidCompanyChat();
        panel(R.id.ll_add_company, R.id.ll_send_cv);
        waitForToast("当前没有职位，请选择职位");
        ShadowToast.reset();
        view(R.id.ll_send_invite_interview).performClick();
        waitForToast("当前没有职位，请选择职位");
        assertEquals(1, held("im_11").size());
    }

    @Test
    public void companyInvitesToInterview() {
        openPaidCompanyChat();
        chooseJob(0);
        AlertDialog form = dialogAfter(() -> panel(R.id.ll_add_company, R.id.ll_send_invite_interview));
        ViewGroup fields = (ViewGroup) shadowOf(form).getView();
        assertEquals("上海市浦东新区世纪大道100号", ((EditText) fields.getChildAt(1)).getText().toString());
        ((EditText) fields.getChildAt(2)).setText("021-12345678");
        press(form, BUTTON_POSITIVE);
        waitFor(() -> "INVITE_INTERVIEW".equals(lastCard("im_11").getType()));
        IMChatConvBean.InterviewLogBean log = lastCard("im_11").getInterviewLog();
        assertEquals("上海市浦东新区世纪大道100号", log.getAddress());
        assertTrue(log.getDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(log.getId() > 1000);
    }

    @Test
    public void personAcceptsAnInterviewAndAnUnknownOneFails() {
        signIn("company-token");
        int[] id = new int[1];
        MainViewModel.<InterviewBean>request(InterviewBean.class, r -> r.handler(data -> id[0] = data.getId()), "interview/create",
                "mobile", "1", "address", "A座", "remark", "", "job_id", 101, "resume_id", 11, "user_id", 11);
        waitFor(() -> id[0] != 0);
        openPersonChat("liming-token");
        deliver("im_1", "{type:'INVITE_INTERVIEW',msgNum:88,interviewLog:{id:" + id[0] + ",date:'2026-12-20 10:00',address:'A座'}}");
        row(2).findViewById(R.id.btn_card).performClick();
        waitFor(() -> held("im_1").size() == 4);
        assertEquals("CONFIRM_INTERVIEW", lastCard("im_1").getType());
        assertEquals(88, lastCard("im_1").getFromMsgNum());
        assertEquals("已接受", ((Button) row(2).findViewById(R.id.btn_card)).getText().toString());
        deliver("im_1", "{type:'INVITE_INTERVIEW',msgNum:89,interviewLog:{id:999999}}");
        row(4).findViewById(R.id.btn_card).performClick();
        waitForToast("面试邀请不存在");
        assertEquals(5, held("im_1").size());
    }

    @Test
    public void companySendsAPickedPlaceAndTheCardOpensTheMap() {
        openPaidCompanyChat();
        panel(R.id.ll_add_company, R.id.ll_send_location);
        IntentForResult pick = startedForResult(MapLocationSelectActivity.class, 1001);
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(31.2354, pick.intent.getDoubleExtra("lat", 0), 1e-9);
        MapLocationSelectActivity picker = Robolectric.buildActivity(MapLocationSelectActivity.class, pick.intent).setup().get();
        ViewGroup layout = (ViewGroup) picker.findViewById(android.R.id.content);
        ViewGroup fields = (ViewGroup) layout.getChildAt(0);
        ((EditText) fields.getChildAt(2)).setText("星辰大厦");
        ((EditText) fields.getChildAt(3)).setText("世纪大道100号");
        fields.getChildAt(4).performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        IMChatConvBean place = lastCard("im_11");
        assertEquals("LOCATION", place.getType());
        assertEquals("星辰大厦", place.getName());
        assertEquals("121.5055", place.getLng());
        row(1).findViewById(R.id.chat_item_layout_content).performClick();
        assertEquals("世纪大道100号", started(MapActivity.class).getStringExtra("address"));
        deliver("im_11", "{type:'LOCATION',name:'无坐标',lng:'121.5'}");
        row(2).findViewById(R.id.chat_item_layout_content).performClick();
        waitForToast("位置异常，请联系重新发送");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cardTapsOpenJobAndResumeScreens() {
        openPaidCompanyChat();
        deliver("im_11", "{type:'JOB',jobInfo:{id:101,title:'Android 开发工程师'}}");
        deliver("im_11", "{type:'APPLY_JOB',resume:{id:11,name:'李明'}}");
        row(1).findViewById(R.id.chat_item_layout_content).performClick();
        assertEquals(101, started(JobDetailActivity.class).getIntExtra("job_id", 0));
        row(2).findViewById(R.id.chat_item_layout_content).performClick();
        assertEquals("11", started(CompanyResumeDetailActivity.class).getStringExtra("resume_id"));
        openPersonChat("liming-token");
        deliver("im_1", "{type:'APPLY_JOB',resume:{id:11,name:'李明'}}");
        row(2).findViewById(R.id.chat_item_layout_content).performClick();
        started(MyResumeActivity.class);
    }

    @Test
    public void companyTicksAndSavesResumeLabelsAndManagesThem() {
        openPaidCompanyChat();
        AlertDialog labels = dialogAfter(() -> panel(R.id.ll_add_company, R.id.ll_tag_note));
        assertEquals("合适", shadowOf(labels).getItems()[1].toString());
        shadowOf(labels).clickOnItem(1);
        press(labels, BUTTON_POSITIVE);
        waitForToast("保存成功");
        labels = dialogAfter(() -> view(R.id.ll_tag_note).performClick());
        assertTrue(labels.getListView().isItemChecked(1));
        press(labels, BUTTON_NEUTRAL);
        IntentForResult manage = startedForResult(ResumeLabelActivity.class, 1006);
        dialogAfter(() -> shadowOf(activity).receiveResult(manage.intent, RESULT_OK, null));
    }

    @Test
    public void companyBlacklistsTheCandidateAndCanOnlyCallCustomerService() {
        SystemConst.setConfig(new Gson().fromJson("{kefu_mobile:'4001234567'}", ConfigBean.class));
        openPaidCompanyChat();
        AlertDialog black = dialogAfter(() -> panel(R.id.ll_add_company, R.id.ll_send_black));
        ViewGroup fields = (ViewGroup) shadowOf(black).getView();
        ((CheckBox) fields.getChildAt(0)).setChecked(true);
        ((EditText) fields.getChildAt(1)).setText("骚扰");
        press(black, BUTTON_POSITIVE);
        waitFor(() -> view(R.id.cl_role).getVisibility() == VISIBLE);
        assertEquals(GONE, view(R.id.bottom_layout).getVisibility());
        assertEquals(GONE, view(R.id.ll_input).getVisibility());
        assertEquals("当前沟通已被限制，请联系客服", text(R.id.tv_role_content));
        AlertDialog call = dialogAfter(() -> click(R.id.btn_role_call));
        assertEquals("客服联系电话： 4001234567", shadowOf(call).getMessage().toString());
        press(call, BUTTON_POSITIVE);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void companyStartsAVideoCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        openPaidCompanyChat();
        panel(R.id.ll_add_company, R.id.ll_send_video_call);
        UserModel callee = (UserModel) started(TRTCVideoCallActivity.class).getSerializableExtra(TRTCVideoCallActivity.PARAM_USER);
        assertEquals("im_11", callee.userId);
        assertEquals("李明", callee.userName);
        assertEquals("正在呼叫 李明", toast());
    }

    @Test
    public void phrasePanelFillsTheInputAndCompanyAddsAndManagesPhrases() {
        SystemConst.setIMChatPhraseBean(new Gson().fromJson("{COMPANY_CHAT:[{content:'方便电话吗'}]}", IMChatPhraseBean.class));
        openPaidCompanyChat();
        click(R.id.iv_often);
        assertEquals(VISIBLE, view(R.id.ll_phrase).getVisibility());
        RecyclerView phrases = view(R.id.rv_list);
        phrases.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("方便电话吗", text(R.id.et_content));
        assertEquals(GONE, view(R.id.bottom_layout).getVisibility());
        click(R.id.btn_add);
        shadowOf(activity).receiveResult(startedForResult(ChatPhraseEditActivity.class, 1003).intent, RESULT_OK, null);
        waitFor(() -> SystemConst.getIMChatPhraseBean().getCOMPANY_CHAT().size() == 2);
        assertEquals(2, phrases.getAdapter().getItemCount());
        click(R.id.btn_manage);
        IntentForResult manage = startedForResult(ChatPhraseActivity.class, 1002);
        SystemConst.setIMChatPhraseBean(new Gson().fromJson("{COMPANY_CHAT:[]}", IMChatPhraseBean.class));
        shadowOf(activity).receiveResult(manage.intent, RESULT_OK, null);
        assertEquals(0, phrases.getAdapter().getItemCount());
    }

    @Test
    public void longPressCopiesTextAndDeletesMessages() {
        openPaidCompanyChat();
        deliver("im_11", "{type:'JOB',jobInfo:{id:101,title:'Android 开发工程师'}}");
        row(0).performLongClick();
        popupOption("复制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(held("im_11").get(0).getTextElem().getText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("文本复制成功", toast());
        row(1).performLongClick();
        ViewGroup options = (ViewGroup) ((ViewGroup) popupWindow().getContentView()).getChildAt(0);
        assertEquals(1, options.getChildCount());
        popupOption("删除");
        assertEquals(1, shown().size());
        assertEquals(1, held("im_11").size());
    }

    @Test
    public void reportOpensReportForTheOtherSide() {
        openPaidCompanyChat();
        click(R.id.iv_right1);
        popupOption("我要举报");
        Intent person = started(ReportActivity.class);
        assertEquals(11, person.getIntExtra("resume_id", 0));
        assertEquals("本科", person.getStringExtra("education"));
        openPersonChat("liming-token");
        click(R.id.iv_right1);
        popupOption("我要举报");
        Intent company = started(ReportActivity.class);
        assertEquals("Android 开发工程师", company.getStringExtra("job_title"));
        assertEquals("星辰科技", company.getStringExtra("company_name"));
        assertEquals(1, company.getIntExtra("company_id", 0));
    }
}
