/*
 * A screen that skipTo starts with a type extra and request code -1.
 */
package com.zendetor.job.ui;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

public class MyResumeActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, int type) {
        start(activity, MyResumeActivity.class, -1, "type", type);
    }
}
