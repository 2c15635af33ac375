/*
 * A report screen with two entry points. skipTo carries the job and company being reported, and
 * skipToPerson carries a candidate's resume id and profile fields. Both start it with request code
 * -1.
 */
package com.zendetor.job.ui;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

public class ReportActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, String jobTitle, int jobId, String companyName, int companyId) {
        start(activity, ReportActivity.class, -1, "job_title", jobTitle, "job_id", jobId, "company_name", companyName, "company_id", companyId);
    }

    public static void skipToPerson(Activity activity, int resumeId, String name, int gender, int age, String education, String experience) {
        // gender and age go as int extras, while name, education and experience go as strings.
        start(activity, ReportActivity.class, -1, "resume_id", resumeId, "name", name, "gender", gender, "age", age,
                "education", education, "experience", experience);
    }
}
