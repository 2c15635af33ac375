/*
 * An item binder for one common phrase row. It inflates item_chat_phrase and sets only the phrase
 * content text, so any click handling belongs to the adapter that hosts this binder.
 */
package com.zendetor.job.ui.chat.adapter;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.IMChatPhraseBean;

public class ChatPhraseBottomBinder extends QuickItemBinder<IMChatPhraseBean.ChatPhraseBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_phrase;
    }

    @Override
    public void convert(BaseViewHolder holder, IMChatPhraseBean.ChatPhraseBean data) {
        holder.setText(R.id.tv_phrase, data.getContent());
    }
}
