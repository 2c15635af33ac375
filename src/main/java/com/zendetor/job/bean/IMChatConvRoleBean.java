/*
 * Result of the chat role check: a numeric code and a reason text.
 */
package com.zendetor.job.bean;

public class IMChatConvRoleBean {
    private int code;
    private String reason;

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
