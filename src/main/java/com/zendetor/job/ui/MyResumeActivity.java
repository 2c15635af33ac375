package com.zendetor.job.ui;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

/** 我的简历 */
public class MyResumeActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, int type) {
        start(activity, MyResumeActivity.class, -1, "type", type);
    }
}
