/*
 * Opens the info screen with the int type as its only extra and expects a result under
 * requestCode.
 */
package com.zendetor.job.ui;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

public class BasicPersonInfoActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, int type, int requestCode) {
        start(activity, BasicPersonInfoActivity.class, requestCode, "type", type);
    }
}
