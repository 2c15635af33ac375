package com.zendetor.job.bean;

/** 选择项：编码与显示值 */
public class CodeValueBean {
    private final String code;
    private final String value;

    public CodeValueBean(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
