/*
 * Callbacks that the chat adapter fires from card taps and card buttons. Each receives the card
 * and the adapter position of its row at the moment of the click.
 */
package com.zendetor.job.ui.chat.adapter;

import com.zendetor.job.bean.IMChatConvBean;

public interface ChatItemChildListener {
    void onReceiveResumeSendListener(IMChatConvBean item, int position);

    void onReceiveInvitationListener(IMChatConvBean item, int position);

    void onSkipJobDetailsListener(IMChatConvBean item, int position);

    void onSkipResumeDetailsListener(IMChatConvBean item, int position);

    void onSkipLocationDetailListener(IMChatConvBean item, int position);
}
