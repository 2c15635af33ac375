package com.zendetor.job.widget.popup;

/** 简历标签弹窗 */
public interface OnResumeLabelsListener {
    void onSkipLabelPage();

    void onSaveResumeLabels();
}
