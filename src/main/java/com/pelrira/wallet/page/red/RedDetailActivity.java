/*
 * Shows the details of one red packet, picked by the packetOrderNo intent extra. onCreate builds
 * the view binding, title bar and receiver list. initObserver then creates the RedPackageViewModel
 * and subscribes to its detail LiveData before redDetail is requested under a progress dialog.
 * Each result fills in the sender name, avatar, memo and a claim summary line. If nothing has been
 * claimed, it shows hints meant only for the sender; otherwise it hides the hints and hands the
 * receivers to the list adapter.
 */
package com.pelrira.wallet.page.red;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.apilibrary.dialog.DialogMaker;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.adapter.RedReceiverAdapter;
import com.pelrira.wallet.databinding.ActivityRedDetailBinding;
import com.pelrira.wallet.viewmodel.RedPackageViewModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

public class RedDetailActivity extends AppCompatActivity {


    private ActivityRedDetailBinding binding;

    private String packetOrderNo = "";

    private RedPackageViewModel viewModel;

    private RedReceiverAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null if the extra is absent; the value is passed to redDetail as it is.
        packetOrderNo = getIntent().getStringExtra("packetOrderNo");

        binding = ActivityRedDetailBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // 初始化沉浸式
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).init();

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rcv.setLayoutManager(layoutManager);

        adapter = new RedReceiverAdapter();

        binding.rcv.setAdapter(adapter);

        // This must run before the redDetail call below, because viewModel is only assigned inside
        // initObserver. Subscribing first also means the result is seen whenever it arrives.
        initObserver();

        DialogMaker.showProgressDialog(this,"",false);
        viewModel.redDetail(packetOrderNo);

    }


    private void initObserver() {
        viewModel = new ViewModelProvider(this).get(RedPackageViewModel.class);
        // Bound to this activity's lifecycle, so results are delivered on the main thread while
        // the page is active.
        viewModel.redDetailBeanLiveData.observe(this, res ->{

            binding.tvMessage.setText(res.data.getMsg());
            binding.tvTitle.setText(res.data.getSendUserName() + "发出的红包");

            GlideEngine.loadUserIcon(binding.icon,res.data.getSendUserHeadImg(),10);

            // A null receivers list counts as zero claims, so the summary and the branch below
            // still work.
            int receiveCount = res.data.getReceivers() == null ? 0 : res.data.getReceivers().size();

            // Example: with a packetCount of 5, three receivers give 已领取, five give 已领完 and none
            // give 未领取.
            String txt = (receiveCount == 0 ? "未领取" :
                    (receiveCount == res.data.getPacketCount()  ? "已领完" : "已领取" ));

            // With 3 of 5 claimed and an amount of 10 this reads 已领取3/5，共10USDT. The amount is
            // turned into text by string concatenation.
            binding.tvTakeCount.setText(String.format("%s%d/%d，共%sUSDT",
                    txt,receiveCount,res.data.getPacketCount(),res.data.getPacketAmount()+""));

            if(receiveCount == 0){

                // The pending hints appear only when the sender's account id matches the logged-in
                // IM user. Anyone else viewing an unclaimed packet sees just the summary.
                if( res.data.getSendUserAccid().equals(V2TIMManager.getInstance().getLoginUser())){
                    binding.tvBottomHint.setVisibility(View.VISIBLE);

                    // For a one-to-one packet, a top hint showing the amount replaces the summary
                    // line while the packet waits to be claimed.
                    if(res.data.getPacketType().equals("ONE_TO_ONE")){
                        binding.tvTopHint.setVisibility(View.VISIBLE);
                        binding.tvTopHint.setText(String.format("红包金额%sCNB，等待对方领取",res.data.getPacketAmount()+""));
                        binding.tvTakeCount.setVisibility(View.GONE);
                    }
                }

            }else{
                binding.tvBottomHint.setVisibility(View.GONE);
                binding.tvTopHint.setVisibility(View.GONE);
                // The receiver list reaches the adapter only once at least one claim exists.
                adapter.addAll(res.data.getReceivers());
            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
