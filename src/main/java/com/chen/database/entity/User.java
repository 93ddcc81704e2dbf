/*
 * A plain, mutable row of UserRepository's user table; insert assigns id, and update and delete
 * match on it.
 */
package com.chen.database.entity;

/**
 * A saved account: its login, its IM identity and the http token of its last login.
 */
public class User {
    public long id;
    public String loginName;
    public String loginPassword;
    public String loginType;
    public String serviceId;
    public int imAppId;
    public String imId;
    public String imUserSig;
    public String httpToken;
    public String userId;
    public String name;
    public String icon;
}
