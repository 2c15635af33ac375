/*
 * Receives whether the "also block applications" box was ticked and the optional reason text.
 */
package com.zendetor.job.widget.popup;

public interface OnBlackListAddListener {
    void onBlackInfo(boolean checked, String text);
}
