/*
 * Shows the user's trade orders in a pull-to-refresh list loaded 20 at a time. pageNo is shared by
 * both gestures: a refresh resets it to 1, a load-more advances it, and getData requests that
 * page. A response for page 1 replaces the list, later pages are appended, and a failed load-more
 * steps pageNo back.
 */
package com.pelrira.wallet.page.transaction;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.MyTransactionOrderAdapter;
import com.pelrira.wallet.databinding.ActivityMyTransactionOrderListBinding;
import com.pelrira.wallet.model.TransactionOrderBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyTransactionOrderListActivity extends AppCompatActivity {
    private ActivityMyTransactionOrderListBinding binding;
    private MyTransactionOrderAdapter adapter;
    private static final int REQUEST_CODE_CHOOSE = 23;
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the status bar to white with dark icons, and fitsSystemWindows keeps the content
        // below it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityMyTransactionOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                // Runs the listener's default handling before closing the screen.
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rcv.setLayoutManager(linearLayoutManager);
        adapter = new MyTransactionOrderAdapter();
        binding.rcv.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success clear the old rows before adding the fresh
                // first page.
                pageNo = 1;
                getData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is sent; onFailure undoes this so that no page is
                // skipped.
                pageNo++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("pageNum", pageNo);
        baseRequestBean.addParams("pageSize", 20);
        // Shown for every page request, including those started by a pull gesture.
        DialogMaker.showProgressDialog(this, "", false);

        HttpClient.myTradeOrder(baseRequestBean, new HttpInterface() {
            @Override
            public void onSuccess(int code, BaseResponseData result) {
                // The rows are serialised to JSON text and parsed again as TransactionOrderBean,
                // which turns the untyped rows into typed beans.
                List<TransactionOrderBean> orders = JSON.parseArray(JSON.toJSONString(result.getRows()), TransactionOrderBean.class);
                if(orders != null) {
                    // Page 1 replaces what is shown, and any later page is appended; for example,
                    // a second page of 20 makes 40 rows.
                    if(pageNo == 1 && adapter.getItems().size() > 0) {
                        adapter.clearData();
                    }
                    adapter.addAll(orders);
                }
                // Only one of the two gestures is running for a request, and calling both ends
                // whichever one started it. The argument is a delay in milliseconds before the
                // header or footer closes.
                binding.refreshLayout.finishRefresh(100);
                binding.refreshLayout.finishLoadMore(100);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Passing false marks the refresh or load as failed rather than successful. A failed
                // load-more asks for the same page next time.
                if(pageNo > 1) pageNo--;
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }
        }, 10003);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
