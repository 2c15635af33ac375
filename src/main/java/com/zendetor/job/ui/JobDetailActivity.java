/*
 * Opens the info screen with job_id as its only extra and expects a result under requestCode.
 */
package com.zendetor.job.ui;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

public class JobDetailActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, int jobId, int requestCode) {
        start(activity, JobDetailActivity.class, requestCode, "job_id", jobId);
    }
}
