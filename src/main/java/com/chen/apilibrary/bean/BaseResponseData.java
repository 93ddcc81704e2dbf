/*
 * Holds the fields of an API answer behind getters only, with no setters, so only reflection or
 * deserialization can fill them.
 */
package com.chen.apilibrary.bean;

/**
 * Every answer of the API: {"code":"200","msg":...,"data":...}; a login that must renew its
 * password also carries resetToken.
 */
public class BaseResponseData {
    private String code;
    private String msg;
    private Object data;
    private String resetToken;
    private Object rows;
    private String url;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * data and rows are typed Object, so callers cast or convert them to the shape each request
     * expects.
     */
    public Object getData() {
        return data;
    }

    public String getResetToken() {
        return resetToken;
    }

    public Object getRows() {
        return rows;
    }

    public String getUrl() {
        return url;
    }
}
