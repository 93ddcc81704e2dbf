/*
 * Serializable update info: version, notes, whether the update is forced, and a download address.
 */
package com.chen.apilibrary.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
    public int versionCode;
    public String versionName;
    public String description;
    public boolean forceUpdate;
    public String downloadUrl;
}
