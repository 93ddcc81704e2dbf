/*
 * Carries one outcome from a view model to its page; each constructor sets only some fields, so
 * the others stay null and a reader checks status before using data or msg.
 */
package com.pelrira.wallet.model;

import com.pelrira.wallet.common.emun.ResultStatus;

/** A view model's answer to its page: the outcome, the data if any and the server's message. */
public class ResultData<T> {
    public T data;
    public ResultStatus status;
    public String msg;

    public ResultData(ResultStatus status) {
        this.status = status;
    }

    public ResultData(ResultStatus status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public ResultData(T data, ResultStatus status) {
        this.data = data;
        this.status = status;
    }
}
