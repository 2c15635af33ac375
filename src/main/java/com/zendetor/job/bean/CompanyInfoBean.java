package com.zendetor.job.bean;

/** 公司信息 */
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
