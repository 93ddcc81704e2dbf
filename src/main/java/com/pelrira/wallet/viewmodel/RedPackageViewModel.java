/*
 * Fetches a red packet's detail by its order number and publishes it on a LiveData for the UI to
 * observe. redDetail sends the request through HttpClient. On success the payload is parsed into
 * RedDetailBean, and only a non-null bean is posted as a Success result. A failure only shows a
 * toast and leaves the LiveData unchanged, so observers see no new value on error.
 */
package com.pelrira.wallet.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.model.RedDetailBean;
import com.pelrira.wallet.model.ResultData;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * 红包详情
 */
public class RedPackageViewModel extends ViewModel {
    public final MutableLiveData<ResultData<RedDetailBean>> redDetailBeanLiveData = new MutableLiveData<>();

    public void redDetail(String packetNo) {
        BaseRequestBean params = new BaseRequestBean();
        params.addParams("packetOrderNo", packetNo);
        HttpClient.redDetail(params, new HttpInterface() {
            @Override
            public void onSuccess(int msgCode, BaseResponseData data) {
                // The payload is serialised back to a JSON string and parsed again with fastjson
                // to turn whatever object getData() returns into the bean class.
                RedDetailBean bean = JSON.parseObject(JSON.toJSONString(data.getData()), RedDetailBean.class);
                if (null != bean) {
                    // setValue, not postValue, is used here, so this callback must run on the main
                    // thread or LiveData throws.
                    redDetailBeanLiveData.setValue(new ResultData<>(bean, ResultStatus.Success));
                }
            }

            @Override
            public void onFailure(int msgCode, String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }
}
