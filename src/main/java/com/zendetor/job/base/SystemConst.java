/*
 * Static accessors over one shared-preferences file holding the base URL, the login, the config,
 * the chat phrases and the time the chat header warning was closed. Objects are stored as JSON
 * strings and parsed again on every read. Each getter therefore returns a new object, and the
 * login-derived getters re-read and re-parse storage on each call.
 */
package com.zendetor.job.base;

import com.blankj.utilcode.util.*;
import com.zendetor.job.bean.*;

/** 本地保存的登录信息、配置与缓存 */
public class SystemConst {

    private static SPUtils sp() {
        return SPUtils.getInstance("system_const");
    }

    public static String getBaseUrl() {
        return sp().getString("base_url", "http://localhost:8080/");
    }

    public static void setBaseUrl(String baseUrl) {
        sp().put("base_url", baseUrl);
    }

    public static LoginBean getLoginBean() {
        return GsonUtils.fromJson(sp().getString("login"), LoginBean.class);
    }

    public static void setLoginBean(LoginBean loginBean) {
        sp().put("login", GsonUtils.toJson(loginBean));
    }

    public static String getUserId() {
        return String.valueOf(getLoginBean().getId());
    }

    public static String getUserName() {
        return getLoginBean().getName();
    }

    public static String getPhone() {
        return getLoginBean().getMobile();
    }

    public static ConfigBean getConfig() {
        ConfigBean config = GsonUtils.fromJson(sp().getString("config"), ConfigBean.class);
        // When parsing yields null, an empty ConfigBean is returned so callers need no null check.
        return config == null ? new ConfigBean() : config;
    }

    public static void setConfig(ConfigBean config) {
        sp().put("config", GsonUtils.toJson(config));
    }

    /** 顶部提示关闭后，当天不再显示 */
    public static boolean isShowChatHeaderWarn() {
        // Compares the stored close time with today. The default of 0 is never today, so the
        // warning shows until it is first closed, then stays hidden until the date changes.
        return !TimeUtils.isToday(sp().getLong("chat_header_warn_time", 0));
    }

    public static void setShowChatHeaderWarnTime() {
        sp().put("chat_header_warn_time", System.currentTimeMillis());
    }

    public static IMChatPhraseBean getIMChatPhraseBean() {
        return GsonUtils.fromJson(sp().getString("im_chat_phrase"), IMChatPhraseBean.class);
    }

    public static void setIMChatPhraseBean(IMChatPhraseBean bean) {
        sp().put("im_chat_phrase", GsonUtils.toJson(bean));
    }
}
