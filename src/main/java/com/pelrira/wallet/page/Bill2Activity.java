/*
 * Shows a paged bill list filtered by one calendar month and a transaction type. It starts on the
 * current month with no type filter. Pull-to-refresh, a month pick and a type pick all go through
 * refreshData, which resets to page 1 so the next result replaces the list. Load-more raises
 * pageNo and appends. Every request reads the shared fields pageNo, queryDateStart, queryDateEnd
 * and trxType, so they must be set before getData runs.
 */
package com.pelrira.wallet.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.BillAdapter;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.databinding.ActivityBill2Binding;
import com.pelrira.wallet.model.BillBean;
import com.pelrira.wallet.util.DateUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The list shown is owned by the adapter.
 */
public class Bill2Activity extends AppCompatActivity {

    private ActivityBill2Binding binding;
    private List<BillBean> billBeans = new ArrayList<>();
    private BillAdapter adapter;
    /**
     * Pages start at 1. refreshData() resets to 1 and load-more increments before requesting.
     */
    private int pageNo = 1;
    /**
     * Both bounds are dates in yyyy-MM-dd form that cover a whole month, first day to last day.
     */
    private String queryDateStart = "";
    private String queryDateEnd = "";
    /**
     * Empty until a type is picked, and sent as is with every request.
     */
    private String trxType = "";
    /**
     * Index shared by WalletCache.billTypeTitle and billTypeData, and reused to preselect the
     * picker.
     */
    private int selectedIndex = 0;


    /**
     * Sets up the list and the refresh controls, computes the current month's bounds before the
     * first load, then triggers that load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBill2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rcvMoments.setLayoutManager(layoutManager);
        adapter = new BillAdapter();
        binding.rcvMoments.setAdapter(adapter);
        binding.tvTime.setOnClickListener(view -> {

            showTimeDatePickView();
        });
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
        });

        // The current month's first and last day are derived from today: day 1 for the start, then
        // getActualMaximum for the end, which gives 30 in a 30-day month and 28 or 29 in February.
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();

        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 0);
        //把日期设置为当月第一天
        calendar.set(Calendar.DATE, 1);
        // Milliseconds are divided by 1000 because seconds are passed to convertDate.
        queryDateStart = DateUtils.convertDate(calendar.getTime().getTime() / 1000, "yyyy-MM-dd");

        //把日期设置为当月最后一天
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        queryDateEnd = DateUtils.convertDate(calendar.getTime().getTime() / 1000, "yyyy-MM-dd");
        // The calendar now sits on the month's last day, but the label only shows year and month,
        // so it matches the start bound.
        binding.tvTime.setText(DateUtils.convertDate(calendar.getTime().getTime() / 1000, "yyyy年MM月"));
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // The page number goes up before the request; a failure reverses it.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                getData();
            }
        });
        // This fires onRefresh, so the first page is loaded through refreshData() instead of a
        // separate call.
        binding.refreshLayout.autoRefresh();

        binding.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
    }

    private void refreshData() {
        pageNo = 1;
        getData();
    }

    /**
     * Requests one page of 20 rows for the current filters, sorted by createTime descending.
     */
    private void getData() {
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("pageNum", pageNo);
        requestBean.addParams("pageSize", 20);
        requestBean.addParams("startDate", queryDateStart);
        requestBean.addParams("endDate", queryDateEnd);
        requestBean.addParams("trxType", trxType);
        requestBean.addParams("orderByColumn", "createTime");
        requestBean.addParams("isAsc", "desc");
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.baseBillList(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int flag, BaseResponseData result) {
                // The rows are serialised and parsed again to turn them into typed BillBean
                // objects.
                List<BillBean> list = JSON.parseArray(JSON.toJSONString(result.getRows()), BillBean.class);
                if (list != null) {
                    // Only a first-page result replaces the list, so refreshes and filter changes
                    // start fresh while later pages append.
                    if (pageNo == 1 && !adapter.getItems().isEmpty()) {
                        adapter.clearData();
                    }
                    adapter.addAll(list);
                }
                // Both indicators are closed because the same callback serves refresh and
                // load-more.
                binding.refreshLayout.finishRefresh(100);
                binding.refreshLayout.finishLoadMore(100);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load-more asks for the same page again next time.
                if (pageNo > 1) pageNo--;
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onComplete() {
            }
        }, 10003);
    }

    /**
     * Month picker limited to a fixed range and opened on today's date.
     */
    private void showTimeDatePickView() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based
        startDate.set(2022, Calendar.JANUARY, 1);
        // The range ends on the final day of that year.
        endDate.set(2032, Calendar.DECEMBER, 31);
        // A pick recomputes the month's first and last day the same way onCreate does, then
        // reloads from page 1.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                binding.tvTime.setText(DateUtils.convertDate(date.getTime() / 1000, "yyyy年MM月"));
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.setTime(date);
                monthCalendar.set(Calendar.DATE, 1);
                queryDateStart = DateUtils.convertDate(monthCalendar.getTime().getTime() / 1000, "yyyy-MM-dd");
                monthCalendar.set(Calendar.DATE, monthCalendar.getActualMaximum(Calendar.DATE));
                queryDateEnd = DateUtils.convertDate(monthCalendar.getTime().getTime() / 1000, "yyyy-MM-dd");
                refreshData();
            }
        });
        // Only the year and month columns are shown, since the filter always covers a whole month.
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
        timePickerBuilder.setDate(selectedDate).setRangDate(startDate, endDate);
        timePickerBuilder.build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Type picker built over billTypeTitle; the chosen index is also used to read billTypeData, so
     * the two lists must line up entry by entry.
     */
    private void showTypeDialog() {
        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        pickerOptions.context = this;
        pickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectedIndex = options1;
                binding.tvType.setText(WalletCache.billTypeTitle.get(selectedIndex));
                trxType = WalletCache.billTypeData.get(selectedIndex);
                refreshData();
            }
        };
        OptionsPickerView<String> pvOptions = new OptionsPickerView<>(pickerOptions);
        // Opens on the last chosen type instead of the first entry.
        pvOptions.setSelectOptions(selectedIndex);
        pvOptions.setPicker(WalletCache.billTypeTitle);
        pvOptions.setTitleText("选择交易类型");
        pvOptions.show();
    }

}
