/*
 * A serializable record pairing a server id with its name.
 */
package com.chen.apilibrary.bean;

import java.io.Serializable;

public class ServerIdBean implements Serializable {
    public String id;
    public String serverId;
    public String serverName;
}
