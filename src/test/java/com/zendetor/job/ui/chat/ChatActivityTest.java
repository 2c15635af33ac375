/*
 * Robolectric tests that drive the chat screen through ChatHarness. Each test opens a chat with a
 * login token, peer IM id, optional job id, peer name and company. It then clicks views, delivers
 * incoming messages, and checks the rendered rows, the messages held for a peer, toasts, dialogs
 * and started screens. The helpers settle the looper after each click, open the add panel and pick
 * an item from it, capture the dialog an action opens, and assert a started screen's class and
 * request code together.
 */
package com.zendetor.job.ui.chat;

import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.*;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.*;
import com.zendetor.job.ui.*;
import com.zendetor.job.ui.chat.liteav.basic.UserModel;
import com.zendetor.job.ui.chat.liteav.trtccalling.ui.videocall.TRTCVideoCallActivity;
import com.zendetor.job.ui.company.*;
import com.zendetor.job.utils.IMUtils;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

public class ChatActivityTest extends ChatHarness {
    private static final String COMPANY = "company-token", LI_MING = "liming-token";

    /** 王经理 of 星辰科技 with candidate 李明, bought; the greeting is sent. */
    private void openCompanyChat() {
        // Without markPaid the buy panel covers the input, as the rights test shows, and the
        // greeting would never be sent.
        server.markPaid(1, 11);
        open(COMPANY, "im_11", null, "李明", "");
        // Any held message proves the greeting went out, so assertions after this see a fully
        // opened chat.
        waitFor(() -> visible(R.id.ll_input) && held("im_11").size() > 0);
    }

    /** A candidate with 星辰科技 about job 101: JOB card and greeting sent. */
    private void openPersonChat(String token) {
        open(token, "im_1", "101", "王经理", "星辰科技");
        waitFor(() -> held("im_1").size() == 2);
    }

    private void click(View view) {
        view.performClick();
        // A short settle lets work posted by the click run before the next assertion.
        settle(50);
    }

    private void click(int id) {
        click(view(id));
    }

    private void plus(int panel, int item) {
        // The item is looked up inside the given panel because the company and personal panels
        // reuse ids such as ll_send_cv.
        click(R.id.iv_add);
        click(view(panel).findViewById(item));
    }

    private String cell(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** Last message held: its card, or its text. */
    private Object last(String peer) {
        // A custom message returns its parsed card. A text message returns its string, which lets
        // assertEquals compare against either.
        int size = held(peer).size();
        IMChatConvBean card = IMUtils.formatChatConvBean(held(peer).get(size - 1));
        return card != null ? card : held(peer).get(size - 1).getTextElem().getText();
    }

    private IMChatConvBean waitForCard(String peer, String type) {
        // Sends finish asynchronously, so this polls until the newest held message is a card of
        // the wanted type.
        waitFor(() -> last(peer) instanceof IMChatConvBean && type.equals(((IMChatConvBean) last(peer)).getType()));
        return (IMChatConvBean) last(peer);
    }

    private void deliver(String peer, String content) {
        // Content starting with "{" becomes a custom card message from its bytes, for example
        // "{type:'JOB'}". Anything else, such as "在的", becomes text.
        V2TIMManager.getMessageManager().receiveMessage(peer,
                content.startsWith("{") ? IMUtils.createMessageCustom(content.getBytes()) : IMUtils.createMessageText(content));
        settle(50);
    }

    private int shown() {
        // Counts the adapter's rows. These can differ from held, for example after a failed send
        // or a message for another peer.
        return ((RecyclerView) view(R.id.rv_chat_list)).getAdapter().getItemCount();
    }

    private void waitForToast(String text) {
        waitFor(() -> ShadowToast.getLatestToast() != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
    }

    private AlertDialog dialogAfter(Runnable action) {
        // Resetting first ensures the dialog returned is the one the action opened, not an earlier
        // one.
        ShadowAlertDialog.reset();
        action.run();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private IMChatConvBean chooseJob(int position) {
        // Picking an item in the job dialog sends a JOB card, and the returned card proves the
        // choice went through.
        shadowOf(dialogAfter(() -> click(R.id.btn_change_job))).clickOnItem(position);
        return waitForCard("im_11", "JOB");
    }

    private Intent started(Class<?> screen, int requestCode) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Class name and request code are joined so that one assertion checks both, for example
        // "...ResumeLabelActivity1006".
        assertEquals(screen.getName() + requestCode, started.intent.getComponent().getClassName() + started.requestCode);
        return started.intent;
    }

    private void tapCard(int position) {
        click(row(position).findViewById(R.id.chat_item_layout_content));
    }

    private ViewGroup popup() {
        // The options sit in the first child of the latest popup window's content view.
        return (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
    }

    @Test
    public void openShowsTitleReportJobHeaderAndClosableBannerButNotForCustomerServiceOrWithoutExtras() {
        // The banner is on, with its text set from config, before the chat opens.
        SystemConst.setConfig(new Gson().fromJson("{system_im_top_banner_enable:true,system_im_top_banner_content:'谨防诈骗'}", ConfigBean.class));
        open(COMPANY, "im_11", null, "李明", "星辰");
        assertEquals("李明(星辰) 谨防诈骗", text(R.id.tv_title) + " " + text(R.id.tv_warn_text));
        assertTrue(visible(R.id.ll_warn) && visible(R.id.iv_right1) && visible(R.id.ll_job_header) && visible(R.id.btn_change_job) && !visible(R.id.tv_text));
        // Closing the banner is remembered: the reopened chat below does not show it.
        click(R.id.iv_warn_close);
        open(COMPANY, "im_11", null, "李明", "星辰");
        assertFalse(visible(R.id.ll_warn));
        // A customer-service peer, whose id starts with kefu_, gets the plain title text and no
        // report button or job header.
        open(LI_MING, "kefu_1", null, "官方客服", "");
        assertTrue(visible(R.id.tv_text) && !visible(R.id.iv_right1) && !visible(R.id.ll_job_header));
        // With no extras, the screen finishes at once and shows a data error toast.
        assertTrue(Robolectric.buildActivity(ChatActivity.class).setup().get().isFinishing());
        waitForToast("数据错误，请稍后再试");
    }

    @Test
    public void historyShowsNewestPageOldestFirstMarkedReadAndRefreshLoadsOlder() {
        // 25 messages are stored before the chat opens, so the first page cannot hold them all.
        for (int i = 1; i <= 25; i++) {
            deliver("im_11", "m" + i);
        }
        openCompanyChat();
        // The newest page of 20 is m6 to m25, shown oldest first, so row 0 is m6.
        assertEquals("20 m6", shown() + " " + cell(0, R.id.tv_msg_text));
        // Index 24 is m25, the newest, which opening the chat marked as read.
        assertTrue(held("im_11").get(24).isRead());
        activity.onRefresh();
        // A refresh loads the five older messages above, so row 0 becomes m1.
        assertEquals("25 m1", shown() + " " + cell(0, R.id.tv_msg_text));
    }

    @Test
    public void greetingsFollowTheAccountAndItsSwitch() {
        // The greeting marked choose, B, wins over the first one, A.
        SystemConst.setIMChatPhraseBean(new Gson().fromJson("{COMPANY_GREET:[{content:'A'},{content:'B',choose:true}]}", IMChatPhraseBean.class));
        openCompanyChat();
        assertEquals("B", last("im_11"));
        openPersonChat(LI_MING);
        // A person opening about job 101 first sends a JOB card for that job, then the greeting.
        assertEquals(101, IMUtils.formatChatConvBean(held("im_1").get(0)).getJobInfo().getId());
        assertEquals("你好，人满了吗？", last("im_1"));
        // This account has greetings off, and the 400 ms settle gives a greeting time to appear if
        // one were sent.
        open("startup-token", "im_12", null, "张伟", ""); // greeting switched off
        settle(400);
        assertTrue(held("im_12").isEmpty());
    }

    @Test
    public void sendReceiveAndReadReceipts() {
        openCompanyChat();
        EditText input = view(R.id.et_content);
        input.setText("你好");
        // The IME send action sends the text and clears the input.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("你好", last("im_11"));
        assertEquals("", text(R.id.et_content));
        deliver("im_11", "在的");
        // Index 2 is the incoming 在的, after the greeting and 你好. It is marked read because the
        // chat is open.
        assertTrue(held("im_11").get(2).isRead());
        // Row 1 is the user's own 你好, unread until the peer's read receipt arrives.
        assertEquals("未读", cell(1, R.id.tv_read));
        V2TIMManager.getMessageManager().sendReadReceipt("im_11");
        assertEquals("已读", cell(1, R.id.tv_read));
        // A message for a different peer must not add a row here.
        deliver("im_12", "别的会话");
        deliver("im_11", "{type:'VIDEO_CALL'}");
        // While offline, the send fails with a toast and adds no row.
        V2TIMManager.getMessageManager().offline = true;
        input.setText("再见");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("发送失败，请稍后再试");
        assertEquals(3, shown());
    }

    @Test
    public void rightsPanelsStayUntilPaidByTheTestOrRecheckedOnReturn() {
        open(COMPANY, "im_11", null, "李明", "");
        waitFor(() -> visible(R.id.cl_buy));
        // The buy panel shows the price text before any payment.
        assertEquals("与该求职者沟通需支付10元", text(R.id.tv_buy_content));
        click(R.id.btn_buy);
        // Tapping buy without a recorded payment leaves the panel in place and the input hidden.
        waitForToast("支付未完成");
        assertTrue(visible(R.id.cl_buy) && !visible(R.id.ll_input));
        server.markPaid(1, 11);
        open(COMPANY, "im_11", null, "李明", "");
        waitFor(() -> visible(R.id.ll_input) && !visible(R.id.cl_buy));
        // Each case holds a token, the expected button text, the screen it opens, and its request
        // code.
        Object[][] cases = {{"zhangwei-token", "实名认证", RealNameAuthActivity.class, 1004}, {"wangfang-token", "修改简历状态", BasicPersonInfoActivity.class, 1005}};
        for (Object[] c : cases) {
            open((String) c[0], "im_1", null, "王经理", "星辰科技");
            waitFor(() -> c[1].equals(text(R.id.btn_buy)) && !visible(R.id.ll_input));
            click(R.id.btn_buy);
            Intent started = started((Class<?>) c[2], (Integer) c[3]);
            ((TextView) view(R.id.tv_buy_content)).setText("");
            shadowOf(activity).receiveResult(started, RESULT_OK, null);
            waitFor(() -> !text(R.id.tv_buy_content).isEmpty());
        }
    }

    @Test
    public void companyChoosesTheJobOrIsToldItHasNone() {
        openCompanyChat();
        // Item 1 is job 102, and the header then shows its title.
        assertEquals(102, chooseJob(1).getJobInfo().getId());
        assertEquals("产品经理", text(R.id.tv_job_title));
        // This account has no jobs, so changing the job only shows a toast.
        open("startup-token", "im_11", null, "李明", "");
        click(R.id.btn_change_job);
        waitForToast("您当前没有在招职位");
    }

    @Test
    public void personSendsResumeFromThePanelOrAnswersARequestWhichIsThenHandledAlsoAfterReload() {
        openPersonChat(LI_MING);
        // Sending a CV from the personal panel yields an APPLY_JOB card with the candidate's name.
        plus(R.id.ll_add_personal, R.id.ll_send_cv);
        assertEquals("李明", waitForCard("im_1", "APPLY_JOB").getResume().getName());
        // The INVITE_APPLY card with msgNum 77 lands at row 3.
        deliver("im_1", "{type:'INVITE_APPLY',msgNum:77,jobInfo:{id:102}}");
        click(row(3).findViewById(R.id.btn_card));
        // Answering sends a fifth message, whose fromMsgNum points back at 77.
        waitFor(() -> held("im_1").size() == 5);
        assertEquals(77, ((IMChatConvBean) last("im_1")).getFromMsgNum());
        assertFalse(row(3).findViewById(R.id.btn_card).isEnabled());
        // With the local handled mark cleared and the chat reopened, the card still reads 已发送.
        held("im_1").get(3).setLocalCustomData(null);
        open(LI_MING, "im_1", "101", "王经理", "星辰科技");
        assertEquals("已发送", cell(3, R.id.btn_card));
    }

    @Test
    public void staleResumeAsksToRefreshAndBothButtonsStillApply() {
        openPersonChat("zhaolei-token");
        // Both the negative and the positive button of the stale-resume dialog still send one
        // APPLY_JOB card each.
        for (int button : new int[]{BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            int before = held("im_1").size();
            click(dialogAfter(() -> plus(R.id.ll_add_personal, R.id.ll_send_cv)).getButton(button));
            waitFor(() -> held("im_1").size() == before + 1);
            waitForCard("im_1", "APPLY_JOB");
        }
    }

    @Test
    public void companyInvitesToApplyAndToInterviewOnceAJobIsChosen() {
        openCompanyChat();
        // With no job chosen, inviting to apply and inviting to interview both stop with the same
        // toast.
        plus(R.id.ll_add_company, R.id.ll_send_cv);
        waitForToast("当前没有职位，请选择职位");
        // Toasts are reset so the second wait sees a new toast and not the first one.
        ShadowToast.reset();
        click(R.id.ll_send_invite_interview);
        waitForToast("当前没有职位，请选择职位");
        chooseJob(0);
        plus(R.id.ll_add_company, R.id.ll_send_cv);
        assertTrue(waitForCard("im_11", "INVITE_APPLY").getMsgNum() > 0);
        click(dialogAfter(() -> click(R.id.ll_send_invite_interview)).getButton(BUTTON_POSITIVE));
        IMChatConvBean.InterviewLogBean log = waitForCard("im_11", "INVITE_INTERVIEW").getInterviewLog();
        assertEquals("上海市浦东新区世纪大道100号", log.getAddress()); // prefilled with the company's
        // The date matches the yyyy-MM-dd HH:mm display pattern of FormatDateUtils.formatDate.
        assertTrue(log.getDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d") && log.getId() > 1000);
    }

    @Test
    public void personAcceptsAnInterviewAndAnUnknownOneFails() {
        openPersonChat(LI_MING);
        // The invite with id 9001 is accepted below. The one with id 999999 is rejected with
        // 面试邀请不存在.
        deliver("im_1", "{type:'INVITE_INTERVIEW',msgNum:88,interviewLog:{id:9001}}"); // seeded
        deliver("im_1", "{type:'INVITE_INTERVIEW',msgNum:89,interviewLog:{id:999999}}");
        click(row(2).findViewById(R.id.btn_card));
        // The CONFIRM_INTERVIEW card points back at msgNum 88.
        assertEquals(88, waitForCard("im_1", "CONFIRM_INTERVIEW").getFromMsgNum());
        assertEquals("已接受", cell(2, R.id.btn_card));
        click(row(3).findViewById(R.id.btn_card));
        waitForToast("面试邀请不存在");
        // Five messages are held: JOB card, greeting, two invites and one confirmation. The failed
        // accept adds nothing.
        assertEquals(5, held("im_1").size());
    }

    @Test
    public void companySendsAPickedPlaceAndTheCardOpensTheMapUnlessACoordinateIsMissing() {
        openCompanyChat();
        plus(R.id.ll_add_company, R.id.ll_send_location);
        // The place picker opens under request 1001, and the lat extra is checked right after.
        Intent pick = started(MapLocationSelectActivity.class, 1001);
        assertEquals(31.2354, pick.getDoubleExtra("lat", 0), 1e-9);
        // Cleared so that the later getNextStartedActivity returns only the screen the card tap
        // opens.
        shadowOf(activity).clearNextStartedActivities();
        MapLocationSelectActivity picker = Robolectric.buildActivity(MapLocationSelectActivity.class, pick).setup().get();
        ViewGroup fields = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(2)).setText("星辰大厦");
        fields.getChildAt(4).performClick();
        // The picker's own result code and intent are fed back to the chat, which then sends the
        // LOCATION card.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("121.5055", ((IMChatConvBean) last("im_11")).getLng());
        tapCard(1);
        assertEquals("星辰大厦", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
        // A LOCATION card without lat only shows a toast and starts no screen.
        deliver("im_11", "{type:'LOCATION',lng:'121.5'}");
        tapCard(2);
        waitForToast("位置异常，请联系重新发送");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cardTapsOpenJobAndResumeScreens() {
        openCompanyChat();
        deliver("im_11", "{type:'JOB',jobInfo:{id:101}}");
        deliver("im_11", "{type:'APPLY_JOB',resume:{id:12}}");
        tapCard(1);
        // The job card opens the job detail with job_id and request code -1.
        assertEquals(101, started(JobDetailActivity.class, -1).getIntExtra("job_id", 0));
        tapCard(2);
        // The resume card opens the company resume detail, with the resume id passed as the string
        // "12".
        assertEquals("12", started(CompanyResumeDetailActivity.class, -1).getStringExtra("resume_id"));
        openPersonChat(LI_MING);
        deliver("im_1", "{type:'APPLY_JOB',resume:{id:11}}");
        tapCard(2);
        // On the person side, the user's own resume card opens MyResumeActivity instead.
        started(MyResumeActivity.class, -1);
    }

    @Test
    public void companyTicksAndSavesResumeLabelsAndManagesThem() {
        openCompanyChat();
        AlertDialog labels = dialogAfter(() -> plus(R.id.ll_add_company, R.id.ll_tag_note));
        // Label 1 is ticked and saved.
        shadowOf(labels).clickOnItem(1);
        click(labels.getButton(BUTTON_POSITIVE));
        waitForToast("保存成功");
        labels = dialogAfter(() -> click(R.id.ll_tag_note));
        // Reopening the labels shows label 1 ticked, so the save was stored.
        assertTrue(labels.getListView().isItemChecked(1));
        click(labels.getButton(BUTTON_NEUTRAL));
        Intent manage = started(ResumeLabelActivity.class, 1006);
        // Returning RESULT_OK from label management opens the label dialog again.
        dialogAfter(() -> shadowOf(activity).receiveResult(manage, RESULT_OK, null));
    }

    @Test
    public void blacklistLeavesOnlyCustomerServiceToCall() {
        // The customer-service number comes from config and is what the call button dials.
        SystemConst.setConfig(new Gson().fromJson("{kefu_mobile:'4001234567'}", ConfigBean.class));
        openCompanyChat();
        click(dialogAfter(() -> plus(R.id.ll_add_company, R.id.ll_send_black)).getButton(BUTTON_POSITIVE));
        // After blacklisting, the input and bottom panel hide and the restricted-role panel shows.
        waitFor(() -> visible(R.id.cl_role) && !visible(R.id.bottom_layout) && !visible(R.id.ll_input));
        assertEquals("当前沟通已被限制，请联系客服", text(R.id.tv_role_content));
        click(dialogAfter(() -> click(R.id.btn_role_call)).getButton(BUTTON_POSITIVE));
        assertEquals("tel:4001234567", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void companyStartsAVideoCall() {
        // Permissions are granted up front so the call starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        openCompanyChat();
        plus(R.id.ll_add_company, R.id.ll_send_video_call);
        Intent call = started(TRTCVideoCallActivity.class, -1);
        // The callee passed to the call screen is the chat's peer.
        assertEquals("im_11", ((UserModel) call.getSerializableExtra(TRTCVideoCallActivity.PARAM_USER)).userId);
        waitForToast("正在呼叫 李明");
    }

    @Test
    public void phrasesFillTheInputAndCompanyAddsAndManagesThem() {
        // Exactly one company phrase exists before the chat opens.
        SystemConst.setIMChatPhraseBean(new Gson().fromJson("{COMPANY_CHAT:[{content:'方便电话吗'}]}", IMChatPhraseBean.class));
        openCompanyChat();
        click(R.id.iv_often);
        RecyclerView phrases = view(R.id.rv_list);
        click(phrases.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("方便电话吗", text(R.id.et_content));
        click(R.id.btn_add);
        // Returning RESULT_OK from the add screen reloads the phrases, so the list grows to two.
        shadowOf(activity).receiveResult(started(ChatPhraseEditActivity.class, 1003), RESULT_OK, null);
        waitFor(() -> phrases.getAdapter().getItemCount() == 2);
        click(R.id.btn_manage);
        Intent manage = started(ChatPhraseActivity.class, 1002);
        // The phrases are emptied before the manage screen returns, and the list follows them down
        // to zero.
        SystemConst.setIMChatPhraseBean(new Gson().fromJson("{COMPANY_CHAT:[]}", IMChatPhraseBean.class));
        shadowOf(activity).receiveResult(manage, RESULT_OK, null);
        assertEquals(0, phrases.getAdapter().getItemCount());
    }

    @Test
    public void longPressCopiesTextAndDeletesMessages() {
        openCompanyChat();
        deliver("im_11", "{type:'JOB',jobInfo:{id:101}}");
        // Row 0 is the text greeting, so its popup offers copy first.
        row(0).performLongClick();
        click(popup().getChildAt(0)); // 复制
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(cell(0, R.id.tv_msg_text), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(1).performLongClick();
        // Row 1 is a JOB card, whose popup has only the delete option.
        assertEquals(1, popup().getChildCount()); // a card has no copy
        click(popup().getChildAt(0));
        // Deleting the card leaves one row and one held message.
        assertEquals(1, shown());
        assertEquals(1, held("im_11").size());
        assertEquals(held("im_11").get(0).getTextElem().getText(), cell(0, R.id.tv_msg_text));
    }

    @Test
    public void reportOpensReportForTheOtherSide() {
        openCompanyChat();
        click(R.id.iv_right1);
        // The first option is report. On the company side the report carries the candidate's
        // education.
        click(popup().getChildAt(0));
        assertEquals("本科", started(ReportActivity.class, -1).getStringExtra("education"));
        openPersonChat(LI_MING);
        click(R.id.iv_right1);
        click(popup().getChildAt(0));
        // On the person side the report carries the company name.
        assertEquals("星辰科技", started(ReportActivity.class, -1).getStringExtra("company_name"));
    }
}
