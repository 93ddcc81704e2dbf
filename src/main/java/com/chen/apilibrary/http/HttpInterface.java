/*
 * A callback for a tagged request: success with the parsed answer, failure with a message, plus
 * onComplete.
 */
package com.chen.apilibrary.http;

import com.chen.apilibrary.bean.BaseResponseData;

public interface HttpInterface<T extends BaseResponseData> {
    void onSuccess(int tag, T response);

    void onFailure(int tag, String msg);

    void onComplete();
}
