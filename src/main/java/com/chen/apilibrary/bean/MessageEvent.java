/*
 * A tagged event whose type string alone tells receivers what happened.
 */
package com.chen.apilibrary.bean;

public class MessageEvent {
    public String type;

    public MessageEvent(String type) {
        this.type = type;
    }
}
