package com.zendetor.job.bean;

/** 聊天权益 */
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
