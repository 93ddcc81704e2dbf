package com.chen.apilibrary.http;

import com.chen.apilibrary.bean.BaseResponseData;

public interface HttpInterface {
    void onSuccess(int tag, BaseResponseData response);

    void onFailure(int tag, String msg);

    void onComplete();
}
