/*
 * Company details read from JSON: an address and an SMS count.
 */
package com.zendetor.job.bean;

public class CompanyInfoBean {
    private String address;
    private int sms_count;

    public String getAddress() {
        return address;
    }

    public int getSms_count() {
        return sms_count;
    }
}
