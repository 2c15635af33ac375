/*
 * A screen that skipTo starts with no extras, for a result under the caller's request code.
 */
package com.zendetor.job.ui;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

public class RealNameAuthActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, int requestCode) {
        start(activity, RealNameAuthActivity.class, requestCode);
    }
}
