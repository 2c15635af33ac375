/*
 * Immutable code and value pair; only the value has a getter.
 */
package com.zendetor.job.bean;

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
