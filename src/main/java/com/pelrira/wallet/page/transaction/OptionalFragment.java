/*
 * Lists CNY orders, newest first, in a pull-to-refresh list loaded 20 per page. It opens
 * BuyCnyActivity for an order the user buys, and SaleCnyActivity from the sale button. refreshData
 * is the single entry point for loading: the first view setup, a refresh that resets pageNo to 1
 * and a load-more that advances it all reach getData through it. A page 1 response replaces the
 * adapter's items and later pages are appended. A failed load-more steps pageNo back, so the same
 * page is requested next time.
 */
package com.pelrira.wallet.page.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.pelrira.wallet.adapter.CnyOrderAdapter;
import com.pelrira.wallet.databinding.FragmentOptionalBinding;
import com.pelrira.wallet.model.CnyOrderBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.List;

/**
 * 可选Fragment
 */

public class OptionalFragment extends Fragment {

    private FragmentOptionalBinding binding;
    private CnyOrderAdapter adapter;
    /**
     * The page to request next. It is shared by refresh and load-more and is reset only by a pull
     * to refresh.
     */
    private int pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOptionalBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rcv.setLayoutManager(linearLayoutManager);

        adapter = new CnyOrderAdapter();
        binding.rcv.setAdapter(adapter);
        // Buying passes the whole order to BuyCnyActivity as the "order" extra. Cancelling has no
        // action in this list.
        adapter.setListener(new CnyOrderAdapter.CnyOrderListener() {
            @Override
            public void onBuy(CnyOrderBean order) {
                Intent intent = new Intent(getActivity(), BuyCnyActivity.class);
                intent.putExtra("order", order);
                startActivity(intent);
            }

            @Override
            public void onCancel(CnyOrderBean order) {

            }
        });
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page, so the next success replaces the rows rather than
                // appending to them.
                pageNo = 1;
                refreshData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is sent; onFailure undoes this.
                pageNo++;
                refreshData();
            }
        });
        binding.btnSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SaleCnyActivity.class);
                startActivity(intent);
            }
        });
        refreshData();
    }

    private void refreshData() {
        getData();
    }

    private void getData() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("pageNum", pageNo);
        baseRequestBean.addParams("pageSize", 20);
        // Sorted by createTime with isAsc set to desc, so the newest orders come first.
        baseRequestBean.addParams("orderByColumn", "createTime");
        baseRequestBean.addParams("isAsc", "desc");

        HttpClient.getCnyOrderList(baseRequestBean, new HttpInterface() {
            @Override
            public void onSuccess(int code, BaseResponseData result) {
                // The progress dialog is dismissed before the binding check, so it closes even
                // when the view is already gone.
                DialogMaker.dismissProgressDialog();
                // The response can arrive after onDestroyView has cleared binding, in which case
                // the result is dropped.
                if(binding == null) return;
                // Round-trips the rows through JSON text to get typed CnyOrderBean objects.
                List<CnyOrderBean> orders = JSON.parseArray(JSON.toJSONString(result.getRows()), CnyOrderBean.class);
                if(orders != null) {
                    // A second page of 20 after the first gives 40 rows, while a new page 1 clears
                    // the rows first.
                    if(pageNo == 1 && adapter.getItems().size() > 0) {
                        adapter.clearData();
                    }
                    adapter.addAll(orders);
                }
                // Ends whichever of refresh or load-more started this request, after a 100 ms
                // delay.
                binding.refreshLayout.finishRefresh(100);
                binding.refreshLayout.finishLoadMore(100);
            }

            @Override
            public void onFailure(int code, String msg) {
                DialogMaker.dismissProgressDialog();
                ToastUtil.toastShortMessage(msg);
                // A failed load-more asks for the same page next time.
                if(pageNo > 1) pageNo--;
                // The page is stepped back before this check, so it is undone even if the view is
                // gone.
                if(binding == null) return;
                // Passing false marks the gesture as failed rather than finished successfully.
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }
        }, 10003);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null; // 解除binding对象的引用，避免内存泄露
    }
}
