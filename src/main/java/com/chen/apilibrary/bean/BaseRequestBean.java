/*
 * Collects request parameters in one mutable map; addParams overwrites a repeated key, and getBody
 * hands out that same map.
 */
package com.chen.apilibrary.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one request, sent as its JSON body, form fields or query.
 */
public class BaseRequestBean {
    private final Map<String, Object> body = new HashMap<>();

    public void addParams(String key, Object value) {
        body.put(key, value);
    }

    public Map<String, Object> getBody() {
        return body;
    }
}
