/*
 * Pairs a count of rows with a list of BillBean.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

import java.util.List;

/**
 * A page of bills with the count of all matching rows.
 */
public class BillTotalBean extends BaseBean {
    /**
     * Kept apart from list, so it can exceed list.size().
     */
    private int total;
    /**
     * Null until setList is called; the getter returns this same reference.
     */
    private List<BillBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BillBean> getList() {
        return list;
    }

    public void setList(List<BillBean> list) {
        this.list = list;
    }
}
