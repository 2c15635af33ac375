/*
 * Quick-reply phrase lists grouped by account side and by purpose, either chat or greeting, all
 * filled from JSON.
 */
package com.zendetor.job.bean;

import java.util.List;

public class IMChatPhraseBean {
    /**
     * Field names must match the JSON keys exactly, because Gson maps fields by name.
     */
    private List<ChatPhraseBean> COMPANY_CHAT;
    private List<ChatPhraseBean> USER_CHAT;
    private List<ChatPhraseBean> COMPANY_GREET;
    private List<ChatPhraseBean> USER_GREET;

    public List<ChatPhraseBean> getCOMPANY_CHAT() {
        return COMPANY_CHAT;
    }

    public List<ChatPhraseBean> getUSER_CHAT() {
        return USER_CHAT;
    }

    public List<ChatPhraseBean> getCOMPANY_GREET() {
        return COMPANY_GREET;
    }

    public List<ChatPhraseBean> getUSER_GREET() {
        return USER_GREET;
    }

    /**
     * One phrase text plus the choose flag read with it from JSON.
     */
    public static class ChatPhraseBean {
        private String content;
        private boolean choose;

        public String getContent() {
            return content;
        }

        public boolean isChoose() {
            return choose;
        }
    }
}
