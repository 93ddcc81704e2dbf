/*
 * Shows where to send a USDT deposit: getRechargeData fetches the recharge info, renders its
 * address as a 480 by 480 QR code and shows the address and minimum amount. The address can be
 * copied to the clipboard. The QR bitmap can be saved to the album by long press or a button, with
 * storage permission requested first below Android 10. rechargeInfo and mBitmap stay null until
 * the request succeeds, and the submit button hands off to WalletViewModel.queryTransactions.
 */
package com.pelrira.wallet.page;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ActivityRechargeUsdtBinding;
import com.pelrira.wallet.model.RechargeInfoBean;
import com.pelrira.wallet.util.CommonUtils;
import com.pelrira.wallet.util.SaveBitMap;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.tencent.qcloud.tuicore.permission.PermissionCallback;
import com.tencent.qcloud.tuicore.permission.PermissionRequester;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class RechargeUSDTActivity extends AppCompatActivity {

    /**
     * Pixel size of the generated QR bitmap, passed straight to CommonUtils.createQRCodeBitmap.
     */
    private static final int QRCODE_WIDTH = 480;
    private static final int QRCODE_HEIGHT = 480;

    private ActivityRechargeUsdtBinding binding;
    private Bitmap mBitmap;
    private SaveBitMap mSaveBitMap;
    private RechargeInfoBean rechargeInfo;
    private WalletViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRechargeUsdtBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true)
                .statusBarColor(R.color.gray_bg).init();

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        // The request starts before the click listeners are attached. Its result only lands in
        // fields that those listeners read at click time, so this order does not matter.
        getRechargeData();

        binding.imgQrCode.setOnLongClickListener(view -> {
            saveQRCodeToAlbum(mBitmap);
            return true;
        });

        binding.tvCopyAddress.setOnClickListener(view -> {
            // Before the request succeeds, or after it fails, there is no address to copy, so the
            // tap is ignored.
            if (rechargeInfo == null) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", rechargeInfo.getAddress());// 将Label和Content封装成ClipData对象
            clipboard.setPrimaryClip(clip);// 添加ClipData对象到剪切板中
            ToastUtil.toastLongMessage("复制成功");
        });

        binding.tvSaveQRPicture.setOnClickListener(view -> {
            saveQRCodeToAlbum(mBitmap);
        });

        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        binding.tvSubmit.setOnClickListener(view ->
                viewModel.queryTransactions(this));

    }

    /**
     * From Android 10 (API Q) the album can be written without WRITE_EXTERNAL_STORAGE, so the
     * bitmap is saved straight away. Older versions ask for that permission and save only from
     * onGranted.
     */
    public void saveQRCodeToAlbum(Bitmap bitmap) {
        if (TUIBuild.getVersionInt() >= Build.VERSION_CODES.Q) {
            saveBitmapToAlbum(bitmap);
        } else {
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public void onGranted() {
                    saveBitmapToAlbum(bitmap);
                }
            };
            PermissionRequester.newInstance(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .title("申请获取存储权限")
                    .description("需要访问您的存储权限，并且开启后才能将您的二维码保存至手机")
                    .settingsTip("请先打开存储权限")
                    .callback(permissionCallback)
                    .request();
        }
    }


    private void saveBitmapToAlbum(Bitmap bitmap) {
        // The SaveBitMap helper is created on the first save and reused for later ones.
        if (mSaveBitMap == null) {
            mSaveBitMap = new SaveBitMap();
        }
        mSaveBitMap.saveToAlbum(this, bitmap);
    }

    private void getRechargeData() {
        // The progress dialog is dismissed in both onSuccess and onFailure, so it closes whichever
        // way the request ends. onComplete is left empty.
        DialogMaker.showProgressDialog(this, "");
        HttpClient.getRechargeInfo(new HttpInterface() {
            @Override
            public void onSuccess(int tag, BaseResponseData responseData) {
                DialogMaker.dismissProgressDialog();
                // getData() is serialized back to JSON and parsed into RechargeInfoBean, which
                // turns whatever object the response holds into the typed bean.
                rechargeInfo = JSON.parseObject(JSON.toJSONString(responseData.getData()), RechargeInfoBean.class);
                mBitmap = CommonUtils.createQRCodeBitmap(rechargeInfo.getAddress(), QRCODE_WIDTH, QRCODE_HEIGHT);
                binding.imgQrCode.setImageBitmap(mBitmap);
                binding.tvWalletAddress.setText(rechargeInfo.getAddress());
                // The minimum is followed directly by USDT with no space, so a minimum of 10 reads
                // as 10USDT after the label.
                binding.tvMinCharge.setText("最小充值数量: " + rechargeInfo.getMinRechargeAmount() + "USDT");
            }

            @Override
            public void onFailure(int tag, String errorMessage) {
                DialogMaker.dismissProgressDialog();
                ToastUtil.toastShortMessage(errorMessage);
            }

            @Override
            public void onComplete() {
            }
        }, 10003);
    }


}
