package com.zendetor.job.ui;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

/** 实名认证 */
public class RealNameAuthActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, int requestCode) {
        start(activity, RealNameAuthActivity.class, requestCode);
    }
}
