/*
 * A long-press popup for a message. It builds a horizontal row of text options when it is created.
 * Copy appears only if a copy listener was set, and Delete always appears, so the listeners must
 * be set before the popup is shown. Each option dismisses the popup before running its listener.
 */
package com.zendetor.job.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.*;

import com.lxj.xpopup.core.BasePopupView;

/** 长按消息：复制（有监听时）、删除 */
public class IMChatMessageOptPopup extends BasePopupView {

    private View.OnClickListener mCopyListener;
    private View.OnClickListener mDeleteListener;

    public IMChatMessageOptPopup(Context context) {
        super(context);
    }

    public void setCopyListener(View.OnClickListener copyListener) {
        mCopyListener = copyListener;
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    @Override
    protected void onCreate() {
        LinearLayout layout = new LinearLayout(getContext());
        // Without a copy listener, Delete becomes the only and first child. The chat test relies
        // on that for card messages.
        if (mCopyListener != null) {
            addOption(layout, "复制", mCopyListener);
        }
        // A delete listener must be set, because the click calls it without a null check.
        addOption(layout, "删除", mDeleteListener);
        addView(layout);
    }

    private void addOption(LinearLayout layout, String text, View.OnClickListener listener) {
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setPadding(30, 20, 30, 20);
        option.setOnClickListener(v -> {
            // Dismisses first, so the listener can change the list or open another popup.
            dismiss();
            listener.onClick(v);
        });
        layout.addView(option);
    }
}
