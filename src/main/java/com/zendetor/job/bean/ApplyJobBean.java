package com.zendetor.job.bean;

/** 投递结果 */
public class ApplyJobBean {
    private int id;

    public int getId() {
        return id;
    }
}
