package com.zendetor.job.ui.chat.adapter;

import com.zendetor.job.bean.IMChatConvBean;

/** 聊天卡片上的操作 */
public interface ChatItemChildListener {
    void onReceiveResumeSendListener(IMChatConvBean item, int position);

    void onReceiveInvitationListener(IMChatConvBean item, int position);

    void onSkipJobDetailsListener(IMChatConvBean item, int position);

    void onSkipResumeDetailsListener(IMChatConvBean item, int position);

    void onSkipLocationDetailListener(IMChatConvBean item, int position);
}
