/*
 * Label popup callbacks: open the label management page, or react after the ticked labels are
 * saved.
 */
package com.zendetor.job.widget.popup;

public interface OnResumeLabelsListener {
    void onSkipLabelPage();

    void onSaveResumeLabels();
}
