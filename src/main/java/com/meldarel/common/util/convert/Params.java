/*
 * Carries one field-mapping rule as a plain mutable bean. Both names start null and both flags
 * false until set, and the flag accessors are named getRequired and getSecret.
 */
package com.meldarel.common.util.convert;

/**
 * 字段映射模板的一项：from为来源字段（多个用逗号连接），to为目标字段
 */
public class Params {

    private String from;

    private String to;

    //是否必填
    private boolean required;

    //是否需要加密
    private boolean secret;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean getSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }
}
