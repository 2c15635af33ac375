/*
 * Result of applying for a job, carrying only its numeric id.
 */
package com.zendetor.job.bean;

public class ApplyJobBean {
    private int id;

    public int getId() {
        return id;
    }
}
