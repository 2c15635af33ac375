/*
 * Opens the info screen and passes -1, so no result returns; the coordinates go in as boxed
 * Doubles next to the job, company, name and address extras.
 */
package com.zendetor.job.ui;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

public class MapActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, int jobId, int companyId, String name, String address, double lat, double lng) {
        start(activity, MapActivity.class, -1, "job_id", jobId, "company_id", companyId, "name", name, "address", address, "lat", lat, "lng", lng);
    }
}
