/*
 * Created interview as the server returns it: ids, date, address and remark, with getters only, so
 * it is read-only after parsing.
 */
package com.zendetor.job.bean;

public class InterviewBean {
    private int id;
    private int info_id;
    private String date;
    private String address;
    private String remark;

    public int getId() {
        return id;
    }

    public int getInfo_id() {
        return info_id;
    }

    public String getDate() {
        return date;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }
}
