/*
 * Job list response whose items reuse the job id and title fields from chat.
 */
package com.zendetor.job.bean;

import java.util.List;

public class JobBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    /** 与聊天中的职位信息同形 */
    public static class Items extends IMChatConvBean.JobInfoBean {
    }
}
