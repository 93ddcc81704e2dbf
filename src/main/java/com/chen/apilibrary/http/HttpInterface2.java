/*
 * Callbacks for a request whose success result arrives as a raw String, not a parsed object.
 */
package com.chen.apilibrary.http;

public interface HttpInterface2 {

    public void onSuccess(int requestCode, String content);

    public void onFailure(int requestCode, String errorMsg);

    /**
     * 请求结束
     */
    public void onComplete();
}
