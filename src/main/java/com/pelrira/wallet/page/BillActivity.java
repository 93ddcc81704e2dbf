/*
 * Shows the user's bill list for one month at a time, with paging, pull-to-refresh and a filter by
 * transaction type. onCreate sets the query range to the current month and loads page 1. After
 * that, the month picker, the three type tabs, refresh and load-more each change the shared fields
 * pageNo, queryDateStart, queryDateEnd or trxType and then call refreshData. getData sends those
 * fields to the server and either replaces the adapter's rows (page 1) or appends to them (later
 * pages).
 */
package com.pelrira.wallet.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.BillAdapter;
import com.pelrira.wallet.databinding.ActivityBillBinding;
import com.pelrira.wallet.model.BillBean;
import com.pelrira.wallet.model.BillTotalBean;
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
 * 账单列表
 */
public class BillActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    private ActivityBillBinding binding;
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Filled by the adapter only; the list rows are held in BillAdapter.
     */
    private List<BillBean> billBeans = new ArrayList<>();
    private BillAdapter adapter;
    /**
     * 1-based page sent as pageNum; page 1 clears the old rows when its response arrives.
     */
    private int pageNo = 1;
    private String queryDateStart = "";//查询日期-开始
    private String queryDateEnd = "";//查询日期-结束
    /**
     * Empty means no type filter until a type tab is clicked; onClick then sets it to OUT, IN or
     * WITHDRAW.
     */
    private String trxType ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        binding.appBar.addOnOffsetChangedListener(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)   //指定状态栏是黑色字体
                .statusBarColor(R.color.bill_color)
                .init();

        // Rows scroll vertically and are not reversed, so the first page item appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rcvMoments.setLayoutManager(layoutManager);

        adapter = new BillAdapter();
        binding.rcvMoments.setAdapter(adapter);
        binding.tvTime.setOnClickListener(view -> {
            showTimeDatePickView();
        });
        adapter.setOnItemClickListener((adapter,view,position)->{
        });
        //查询日期
        final Date date = new Date();
        // Builds the current month's range: first day, then the last day from getActualMaximum, so
        // a 30-day month gives days 1 to 30 and a leap February gives 1 to 29.
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Milliseconds are divided by 1000, so convertDate is given seconds.
        queryDateStart = DateUtils.convertDate(cal.getTime().getTime() / 1000,"yyyy-MM-dd");
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        queryDateEnd = DateUtils.convertDate(cal.getTime().getTime() / 1000,"yyyy-MM-dd");
        // The label is taken after the day is moved to month end, but it only shows year and
        // month, so it names the same month.
        binding.tvTime.setText(DateUtils.convertDate(cal.getTime().getTime() / 1000,"yyyy年MM月"));
        //刷新
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next successful response clear the list before
                // adding rows.
                pageNo = 1;
                refreshData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next 20 rows; with pageSize 20, page 2 covers rows 21 to 40.
                pageNo++;
                refreshData();
            }
        });
        // The first load runs after the date range is set, because getData reads queryDateStart
        // and queryDateEnd.
        refreshData();

        binding.tvTypeOut.setOnClickListener(this);
        binding.tvTypeIn.setOnClickListener(this);
        binding.tvTypeWithdraw.setOnClickListener(this);
    }

    /**
     * Single entry point for every reload; all triggers set their state first and then call it.
     */
    private void refreshData(){
        getData();
    }

    private void getData(){
        // Each request is built from the current field values, so a later change applies only to
        // the next call.
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("pageNum",pageNo);
        requestBean.addParams("pageSize",20);
        requestBean.addParams("startDate",queryDateStart);
        requestBean.addParams("endDate",queryDateEnd);
        requestBean.addParams("trxType",trxType);
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.baseBillList(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int tag, BaseResponseData bean) {
                // The response data is turned back into JSON and parsed as BillTotalBean to get a
                // typed object. A null result leaves the list as it was.
                BillTotalBean totalBean = JSON.parseObject(JSON.toJSONString(bean.getData()), BillTotalBean.class);
                if (null!=totalBean){
                    // Only a first-page response clears the rows; later pages are appended after
                    // the existing ones.
                    if (pageNo==1){
                        if (adapter.getItems().size() > 0) {
                            adapter.clearData();
                        }
                    }
                    binding.tvTotalMoney.setText(totalBean.getTotal()+"");
                    binding.tvTotalTitle.setText(String.format("共支出%d笔，合计",totalBean.getTotal()));
                    adapter.addAll(totalBean.getList());
                }
                // Both indicators are closed on success, whichever one started the load; 100 is
                // the delay in milliseconds.
                binding.refreshLayout.finishRefresh(100);
                binding.refreshLayout.finishLoadMore(100);
            }

            @Override
            public void onFailure(int tag, String msg) {
                // A failed load-more asks for the same page again next time.
                if (pageNo > 1) pageNo--;
                // Passing false ends the running refresh or load-more as failed.
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }
        },10003);
    }

    /**
     * 选择时间
     */
    private void showTimeDatePickView() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2022, Calendar.JANUARY, 1);
        endDate.set(2032, Calendar.DECEMBER, 31);
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                binding.tvTime.setText(DateUtils.convertDate(date.getTime() / 1000,"yyyy年MM月"));
                // 查询所选月份的第一天到最后一天
                Calendar monthCal = Calendar.getInstance();
                // Uses the picked month to build the same first-day to last-day range that
                // onCreate builds.
                monthCal.setTime(date);
                monthCal.set(Calendar.DAY_OF_MONTH, 1);
                queryDateStart = DateUtils.convertDate(monthCal.getTime().getTime() / 1000,"yyyy-MM-dd");
                monthCal.set(Calendar.DAY_OF_MONTH, monthCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                queryDateEnd = DateUtils.convertDate(monthCal.getTime().getTime() / 1000,"yyyy-MM-dd");
                // A new month starts again from page 1 so the old month's rows are cleared.
                pageNo = 1;
                refreshData();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that onCreate added to the app bar.
        binding.appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvTypeOut){
            binding.tvTypeOut.setSelected(true);
            binding.tvTypeIn.setSelected(false);
            binding.tvTypeWithdraw.setSelected(false);
            trxType = "OUT";
        }
        if (view.getId() == R.id.tvTypeIn){
            binding.tvTypeOut.setSelected(false);
            binding.tvTypeIn.setSelected(true);
            binding.tvTypeWithdraw.setSelected(false);
            trxType = "IN";
        }
        if (view.getId() == R.id.tvTypeWithdraw){
            binding.tvTypeOut.setSelected(false);
            binding.tvTypeIn.setSelected(false);
            binding.tvTypeWithdraw.setSelected(true);
            trxType = "WITHDRAW";
        }
        // A new filter always reloads from page 1.
        pageNo = 1;
        refreshData();
    }
}
