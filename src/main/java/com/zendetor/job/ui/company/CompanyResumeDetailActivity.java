/*
 * A resume detail screen. skipTo passes the resume id and IM user id as strings and the type as an
 * int, under the caller's request code.
 */
package com.zendetor.job.ui.company;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

public class CompanyResumeDetailActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, String resumeId, String imUserId, int type, int requestCode) {
        start(activity, CompanyResumeDetailActivity.class, requestCode, "resume_id", resumeId, "im_user_id", imUserId, "type", type);
    }
}
