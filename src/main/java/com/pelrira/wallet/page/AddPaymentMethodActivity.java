/*
 * Lets the user register a payout method, either a bank card or a non-bank account identified by
 * nickname, account number and an uploaded payment-code image. A grid of every PaymentMethod value
 * drives which input block is shown, and the selection is kept in currPaymentMethod. Submitting
 * validates the visible fields, then asks for the payment password in a dialog, and only then
 * sends one request that also carries the password. The image is chosen through the system picker,
 * uploaded at once, and its returned URL is stored in photoUrl until submit reads it.
 */
package com.pelrira.wallet.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.SelectPaymentMethodAdapter;
import com.pelrira.wallet.common.emun.PaymentMethod;
import com.pelrira.wallet.databinding.ActivityAddPaymentMethodBinding;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.util.FileUtil;
import com.tencent.qcloud.tuikit.timcommon.util.ImageUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Screen state lives in plain fields, so a method switch keeps whatever was typed or uploaded for
 * the other method until the user changes it.
 */
public class AddPaymentMethodActivity extends AppCompatActivity {
    private ActivityAddPaymentMethodBinding binding;
    private WalletViewModel viewModel;
    private static final String TAG = AddPaymentMethodActivity.class.getSimpleName();
    private SelectPaymentMethodAdapter paymentMethodAdapter;
    /**
     * Starts as BANK_CARD, so the bank block is visible on first display before any grid item is
     * tapped.
     */
    private PaymentMethod currPaymentMethod = PaymentMethod.BANK_CARD;
    /**
     * Holds the enum values in declaration order, and the adapter is filled from this same list,
     * so a clicked grid position maps straight back to an entry here.
     */
    private List<PaymentMethod> paymentList = Arrays.asList(PaymentMethod.values());
    /**
     * Empty means no payment code has been uploaded yet; submit refuses non-bank methods in that
     * state.
     */
    private String photoUrl = "";

    /**
     * Binds the layout, wires the title bar, method grid, photo picker and submit button, then
     * applies the initial visibility for the default method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityAddPaymentMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        //type初始化
        paymentMethodAdapter = new SelectPaymentMethodAdapter();
        binding.rcvPaymentMethod.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rcvPaymentMethod.setAdapter(paymentMethodAdapter);
        // Every method gets one cell in a three-column grid, so for example a fourth value would
        // start a second row.
        paymentMethodAdapter.addAll(paymentList);
        // The adapter's highlight, the current method and the visible fields are all updated
        // together here so that they stay consistent.
        paymentMethodAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            paymentMethodAdapter.setSelectedIndex(position);
            currPaymentMethod = paymentList.get(position);
            showViewByPayment();
        });
        //bank name init
        binding.fivBankName.setSelectDataList(Arrays.asList(banks));

        binding.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
            }
        });

        // Needed once at start because the click listener only runs after a user tap.
        showViewByPayment();
        // Placeholder image and border shown until an upload succeeds and replaces the picture.
        binding.ivPhoto.setImageResource(com.tencent.qcloud.tuikit.timcommon.R.drawable.add_group_member);
        binding.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        binding.ivPhoto.setBackgroundResource(com.tencent.qcloud.tuikit.timcommon.R.drawable.bottom_action_border);

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Builds the request for the current method and stops early, sending nothing, when a required
     * field fails its check or no payment code is uploaded.
     */
    private void submit() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The type is added first, but the bean is simply dropped if validation below fails.
        baseRequestBean.addParams("type", currPaymentMethod.type);
        if (currPaymentMethod == PaymentMethod.BANK_CARD) {
            // The || short-circuits, so the bank-name field is only checked once the card number
            // has passed.
            if (!binding.fivCardNumber.checkRequired() || !binding.fivBankName.checkRequired()) {
                return;
            }
            baseRequestBean.addParams("accountNo", binding.fivCardNumber.getInput());
            baseRequestBean.addParams("bankName", binding.fivBankName.getInput());
            // The sub-branch field is not validated and is sent even when it is empty.
            baseRequestBean.addParams("backAlias", binding.fivBankNameSub.getInput());
        } else {
            if (!binding.fivNickName.checkRequired() || !binding.fivAccount.checkRequired()) {
                return;
            }
            if (TextUtils.isEmpty(photoUrl)) {
                ToastUtil.toastLongMessage("请先选择收款码");
                return;
            }
            baseRequestBean.addParams("nickName", binding.fivNickName.getInput());
            baseRequestBean.addParams("accountNo", binding.fivAccount.getInput());
            baseRequestBean.addParams("url", photoUrl);
        }
        // Nothing goes to the server here; the request waits on the password dialog.
        showPasswordView(baseRequestBean);
    }

    /**
     * The same bean is completed with the password and passed on only when input finishes, so
     * closing the dialog early sends nothing.
     */
    private void showPasswordView(BaseRequestBean baseRequestBean) {
        PayPasswordDialog noteDialog = new PayPasswordDialog(this);
        noteDialog.init("支付密码验证", true, false, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
                noteDialog.dismiss();
                // A fresh bean is built on each submit, so a password from an earlier attempt
                // never carries over.
                baseRequestBean.addParams("password", pwd);
                finalSubmit(baseRequestBean);
            }

            @Override
            public void onInputChange(boolean isSix) {
            }
        });
        noteDialog.show();
    }

    /**
     * Sends the completed request; on success the server message is shown and the screen closes,
     * and on failure the message is shown and the user stays on the form.
     */
    private void finalSubmit(BaseRequestBean baseRequestBean) {
        HttpClient.addPaymentWay(baseRequestBean, new HttpInterface() {
            @Override
            public void onSuccess(int flag, BaseResponseData result) {
                DialogMaker.dismissProgressDialog();
                ToastUtil.toastShortMessage(result.getMsg());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                DialogMaker.dismissProgressDialog();
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onComplete() {

            }
        }, 10003);
    }

    /**
     * The bank block and the account block are mutually exclusive. For non-bank methods the hints
     * take one wording for WECHAT and the other for any other value.
     */
    private void showViewByPayment() {
        binding.llBank.setVisibility(currPaymentMethod == PaymentMethod.BANK_CARD ? View.VISIBLE : View.GONE);
        binding.llAccount.setVisibility(currPaymentMethod == PaymentMethod.BANK_CARD ? View.GONE : View.VISIBLE);
        binding.fivNickName.setHint(currPaymentMethod == PaymentMethod.WECHAT ? "请输入微信昵称" : "请输入支付宝昵称");
        binding.fivAccount.setHint(currPaymentMethod == PaymentMethod.WECHAT ? "请输入微信账号" : "请输入支付宝账号");
    }

    /**
     * Opens the system content picker limited to images; the result arrives in onActivityResult.
     */
    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        startActivityForResult(intent, 1);
    }

    /**
     * Rejects a missing or empty result, for example when the picker is cancelled, before touching
     * the URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || TextUtils.isEmpty(data.getDataString())) {
            Log.e(TAG, "uri is empty");
            return;
        }
        //1.获取文件路径
        String fileName = FileUtil.getFileName(this, data.getData());
        String ext = FileUtil.getFileExtensionFromUrl(fileName);
        // The MIME type is guessed from the file name's extension, so a name without a recognised
        // extension yields an empty type and the pick is dropped.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (TextUtils.isEmpty(mimeType)) {
            Log.e(TAG, "mimeType is empty.");
            return;
        }
        // Matches any type containing "image", such as image/png or image/jpeg.
        if (mimeType.contains("image")) {
            // Uploads the path returned after the rotation step rather than the raw URI.
            String fileMapPath = ImageUtil.getImagePathAfterRotate(data.getData());
            uploadFile(fileMapPath);
            Log.e(TAG, "Send photo path: " + fileMapPath);
        } else {
            Log.e(TAG, "Send photo or video failed , invalid mimeType : " + mimeType);
        }
    }

    /**
     * Uploads the chosen file and, on success, stores the returned URL and shows the image in the
     * photo slot.
     */
    public void uploadFile(String path) {
        DialogMaker.showProgressDialog(this, "");
        File file = new File(path);
        HttpClient.uploadPayCode(file, new HttpInterface() {
            @Override
            public void onSuccess(int flag, BaseResponseData result) {
                // Set only on success, so a failed upload leaves any earlier URL, and the image it
                // loaded, in place.
                photoUrl = result.getUrl();
                GlideEngine.loadImage(binding.ivPhoto, photoUrl);
                Log.e(TAG, "uploadFile path: " + photoUrl);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onComplete() {
            }
        }, 10001);
    }


    /**
     * An instance initializer runs at construction, before onCreate, so this list is already
     * filled when it is handed to the bank-name selector.
     */
    String[] banks = {
            "中国人民银行",
            "中国工商银行",
            "中国农业银行",
            "中国银行",
            "中国建设银行",
            "交通银行",
            "中国邮政储蓄银行",
            "招商银行",
            "中信银行",
            "中国光大银行",
            "华夏银行",
            "上海浦东发展银行",
            "兴业银行",
            "平安银行",
            "广发银行",
            "浙商银行",
            "恒丰银行",
            "渤海银行",
            "北京银行",
            "上海银行",
            "江苏银行",
            "南京银行",
            "宁波银行",
            "徽商银行",
            "杭州银行",
            "盛京银行",
    };

}
