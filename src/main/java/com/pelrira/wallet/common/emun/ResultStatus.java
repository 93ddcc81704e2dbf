/*
 * Three result outcomes, Success, Fail and NEED_NEXT, with no added behavior.
 */
package com.pelrira.wallet.common.emun;

public enum ResultStatus {
    Success,
    Fail,
    NEED_NEXT;
}
