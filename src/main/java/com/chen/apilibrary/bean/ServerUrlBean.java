/*
 * A plain serializable holder; its public fields read null or false until set.
 */
package com.chen.apilibrary.bean;

import java.io.Serializable;

/**
 * One server line: a name and its base url. isDefault marks a line of the fetched default list.
 */
public class ServerUrlBean implements Serializable {
    public String id;
    public String name;
    public String url;
    public boolean isDefault;
}
