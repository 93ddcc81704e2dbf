package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/**
 * The seller's real name on a trade order (certName, certNo masked); no page reads it yet.
 */
public class RealNameInfoBean extends BaseBean {
}
