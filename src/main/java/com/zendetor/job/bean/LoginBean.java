/*
 * Stored login of the current account. SystemConst keeps it as JSON and reads it back for the
 * token, the ids, the name, the mobile number and the account type.
 */
package com.zendetor.job.bean;

public class LoginBean {
    private int id;
    private String token;
    private String type; // company / person
    private String name;
    private String mobile;
    private String im_user_id;
    private Settings settings;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public Settings getSettings() {
        return settings;
    }

    public boolean isCompanyAccount() {
        // Any type other than exactly "company", null included, counts as a person account in
        // BaseActivity.
        return "company".equals(type);
    }

    public static class Settings {
        private int auto_send_im_greet_switch;

        public int getAuto_send_im_greet_switch() {
            return auto_send_im_greet_switch;
        }
    }
}
