/*
 * The two login modes, each carrying the code sent as "type" and saved as the last login type.
 */
package com.calviro.im.config;

/**
 * The account kinds a login takes; getValue is the "type" the API expects.
 */
public enum LoginType {
    PHONE("1"), EMAIL("2");

    private final String value;

    LoginType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
