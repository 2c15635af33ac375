package com.zendetor.job.ui;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

/** 基本信息（简历状态） */
public class BasicPersonInfoActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, int type, int requestCode) {
        start(activity, BasicPersonInfoActivity.class, requestCode, "type", type);
    }
}
