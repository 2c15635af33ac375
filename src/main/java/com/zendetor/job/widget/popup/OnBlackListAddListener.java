package com.zendetor.job.widget.popup;

/** 加入黑名单 */
public interface OnBlackListAddListener {
    void onBlackInfo(boolean checked, String text);
}
