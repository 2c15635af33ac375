/*
 * Renders one IM message per row. The row gravity, avatar and read label depend on whether the
 * message is the user's own. Custom messages are parsed by IMUtils.formatChatConvBean into a card,
 * which gets a prefixed summary text and, by card type, either a tap action on the content or an
 * action button. Every tap is forwarded to the ChatItemChildListener with the card and the row's
 * current adapter position.
 */
package com.zendetor.job.ui.chat.adapter;

import android.view.*;
import android.widget.*;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.zendetor.job.R;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.utils.IMUtils;

/** 聊天消息：自己的在右，对方的在左；自定义消息按类型为卡片 */
public class ChatAdapter extends BaseQuickAdapter<V2TIMMessage, BaseViewHolder> {

    /**
     * The peer's avatar URL, used for every incoming row. Own rows hide the avatar.
     */
    private final String mToImUserAvatar;
    private ChatItemChildListener mChatItemChildListener;

    public ChatAdapter(String toImUserAvatar) {
        super(R.layout.item_chat_msg);
        mToImUserAvatar = toImUserAvatar;
    }

    public void setChatItemChildListener(ChatItemChildListener chatItemChildListener) {
        mChatItemChildListener = chatItemChildListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, V2TIMMessage msg) {
        // An own row is pushed to the end with the read label visible. An incoming row sits at the
        // start with the avatar visible.
        boolean self = msg.isSelf();
        ((LinearLayout) holder.itemView).setGravity((self ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        holder.setGone(R.id.iv_avatar, self).setGone(R.id.tv_read, !self).setText(R.id.tv_read, msg.isPeerRead() ? "已读" : "未读");
        if (!self) {
            Glide.with(holder.itemView).load(mToImUserAvatar).into((ImageView) holder.getView(R.id.iv_avatar));
        }
        View content = holder.getView(R.id.chat_item_layout_content);
        // Holders are recycled, so the content click and the button are reset first. Without this,
        // a text row could keep a card's old click or button.
        content.setOnClickListener(null);
        Button button = holder.getView(R.id.btn_card);
        button.setVisibility(View.GONE);
        IMChatConvBean item = IMUtils.formatChatConvBean(msg);
        // A null card means a plain text message, whose text element is shown as it is.
        if (item == null) {
            holder.setText(R.id.tv_msg_text, msg.getTextElem().getText());
            return;
        }
        // jobTitle falls back to an empty string, so card types without jobInfo still render.
        String jobTitle = item.getJobInfo() == null ? "" : item.getJobInfo().getTitle();
        IMChatConvBean.InterviewLogBean interview = item.getInterviewLog();
        // The listener is read into l when the row binds, so it must be set before the list is
        // bound, or taps throw.
        ChatItemChildListener l = mChatItemChildListener;
        String text;
        // String.valueOf turns a null type into "null", which falls to the default branch.
        switch (String.valueOf(item.getType())) {
            case "JOB":
                text = "[职位] " + jobTitle;
                // getAdapterPosition is evaluated on click, so the position passed on stays
                // correct after rows are inserted above.
                content.setOnClickListener(v -> l.onSkipJobDetailsListener(item, holder.getAdapterPosition()));
                break;
            case "INVITE_APPLY":
                text = "[邀请投递] " + jobTitle;
                // When isReceiveInvitation is true the button reads 已发送 and is disabled. Otherwise
                // it reads 发送简历 and is enabled.
                showButton(button, self, item.isReceiveInvitation() ? "已发送" : "发送简历", item.isReceiveInvitation(),
                        v -> l.onReceiveResumeSendListener(item, holder.getAdapterPosition()));
                break;
            case "APPLY_JOB":
                text = "[简历] " + (item.getResume() == null ? "" : item.getResume().getName()) + " " + jobTitle;
                content.setOnClickListener(v -> l.onSkipResumeDetailsListener(item, holder.getAdapterPosition()));
                break;
            case "INVITE_INTERVIEW":
                // Both interview cases read interviewLog without a null check, so those card types
                // must carry one.
                text = "[面试邀请] " + interview.getDate() + " " + interview.getAddress();
                showButton(button, self, item.isReceiveInvitation() ? "已接受" : "接受", item.isReceiveInvitation(),
                        v -> l.onReceiveInvitationListener(item, holder.getAdapterPosition()));
                break;
            case "CONFIRM_INTERVIEW":
                text = "[已接受面试] " + interview.getDate() + " " + interview.getAddress();
                break;
            case "LOCATION":
                text = "[位置] " + item.getName() + "\n" + item.getAddress();
                content.setOnClickListener(v -> l.onSkipLocationDetailListener(item, holder.getAdapterPosition()));
                break;
            // Every type that is not matched, including a null type, renders as a video call.
            default: // VIDEO_CALL
                text = "[视频通话]";
                break;
        }
        holder.setText(R.id.tv_msg_text, text);
    }

    /** 对方发来的邀请卡片带操作按钮，已处理的置灰 */
    private void showButton(Button button, boolean self, String text, boolean handled, View.OnClickListener listener) {
        // Only incoming cards show the button. The user's own invitation cards never get one.
        button.setVisibility(self ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setEnabled(!handled);
        button.setOnClickListener(listener);
    }
}
