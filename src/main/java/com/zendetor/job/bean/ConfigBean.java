/*
 * Settings read from JSON by field name. The banner flag is a Boolean, so it stays null when the
 * field is absent.
 */
package com.zendetor.job.bean;

public class ConfigBean {
    private Boolean system_im_top_banner_enable;
    private String system_im_top_banner_content;
    private String kefu_mobile;

    public Boolean getSystem_im_top_banner_enable() {
        return system_im_top_banner_enable;
    }

    public String getSystem_im_top_banner_content() {
        return system_im_top_banner_content;
    }

    public String getKefu_mobile() {
        return kefu_mobile;
    }
}
