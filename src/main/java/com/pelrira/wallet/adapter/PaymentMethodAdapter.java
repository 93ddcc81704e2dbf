/*
 * Shows a user's saved payment methods as list rows and shapes each row by mode flags set through
 * the setters: plain with a delete action, single select, multiple select with a check icon, or a
 * payout view with a QR image and a save action. The flags are read only while binding, so callers
 * set them before rows bind or refresh the list afterwards. A row click toggles the item's
 * selected flag, redraws the list and reports to the listener. Deletion is only reported, never
 * applied here. A long press on the QR image downloads it on a background thread and hands it to
 * SaveBitMap.
 */
package com.pelrira.wallet.adapter;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.phosphor.Phosphor;
import com.pelrira.wallet.common.emun.PaymentMethod;
import com.pelrira.wallet.databinding.ItemPaymentMethodBinding;
import com.pelrira.wallet.model.MyPaymentMethodBean;
import com.pelrira.wallet.util.SaveBitMap;
import com.tencent.qcloud.tuicore.permission.PermissionCallback;
import com.tencent.qcloud.tuicore.permission.PermissionRequester;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PaymentMethodAdapter extends BaseQuickAdapter<MyPaymentMethodBean, PaymentMethodAdapter.ViewHolder> {

    /**
     * The flags are independent. Delete is hidden when any one of them is set, and a row is
     * clickable only in select or multiple select mode.
     */
    boolean isSelectMode = false;
    boolean isSimpleMode = false;
    boolean isMultipleSelectMode = false;
    boolean isShowPayAddressMode = false;
    /**
     * May be null. Every callback checks it, and in the select modes a click with no listener does
     * not toggle the selection either.
     */
    private MyPaymentMethodActionListener actionListener;

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    public void setMultipleSelectMode(boolean multipleSelectMode) {
        isMultipleSelectMode = multipleSelectMode;
    }

    public void setShowPayAddressMode(boolean showPayAddressMode) {
        isShowPayAddressMode = showPayAddressMode;
    }

    public void setSimpleMode(boolean simpleMode) {
        isSimpleMode = simpleMode;
    }

    public void setActionListener(MyPaymentMethodActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, MyPaymentMethodBean item) {
        // The type code picks the enum value that supplies the label and icon. Bank cards show the
        // bank name instead of the enum's name.
        PaymentMethod paymentMethod = PaymentMethod.getByType(item.getType());
        holder.binding.tvName.setText(paymentMethod == PaymentMethod.BANK_CARD ? item.getBankName() : paymentMethod.name);
        holder.binding.tvContent.setText(item.getShowContent());
        holder.binding.ivIcon.setBackgroundResource(paymentMethod.iconId);
        // Only the last row hides its separator. INVISIBLE keeps the view's layout space, unlike
        // GONE.
        holder.binding.bottomLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.binding.tvDelete.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onDelete(item);
            }
        });
        // Outside the select modes the listener is set to null, so a recycled holder drops a
        // listener left from an earlier bind.
        holder.itemView.setOnClickListener(!isSelectMode && !isMultipleSelectMode ? null : v -> {
            if (actionListener != null) {
                // Toggling never clears other items' flags. The full redraw refreshes every row's
                // check icon from its item.
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
                actionListener.onSelected(item);
            }
        });
        holder.binding.tvDelete.setVisibility(isSimpleMode || isSelectMode || isMultipleSelectMode || isShowPayAddressMode ? View.GONE : View.VISIBLE);
        holder.binding.ivRight.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        holder.binding.iivCheck.setVisibility(isMultipleSelectMode ? View.VISIBLE : View.GONE);
        holder.binding.iivCheck.setVisibility(isMultipleSelectMode ? View.VISIBLE : View.GONE);
        holder.binding.ivQrCode.setVisibility(isShowPayAddressMode ? View.VISIBLE : View.GONE);
        holder.binding.tvSave.setVisibility(isShowPayAddressMode ? View.VISIBLE : View.GONE);
        holder.binding.tvSave.setText(paymentMethod != PaymentMethod.BANK_CARD? "长按图片保存到相册" : "保存银行卡号");
        // In payout mode, non-card methods show only the QR image, while bank cards keep their
        // text content.
        holder.binding.tvContent.setVisibility(isShowPayAddressMode && paymentMethod != PaymentMethod.BANK_CARD ? View.GONE : View.VISIBLE);
        // Built for every row, but seen only in multiple select mode, where the check view is
        // visible.
        IconicsDrawable iconicsDrawable = new IconicsDrawable(getContext(), item.isSelected() ? Phosphor.Icon.pho_check_circle : Phosphor.Icon.pho_circle);

        if (isShowPayAddressMode) {
            // With an empty URL no load starts and the image view is left as it is.
            if (!TextUtils.isEmpty(item.getUrl())) {
                GlideEngine.loadImage(holder.binding.ivQrCode, item.getUrl(), null);
            }
        }
        holder.binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only for bank cards that have a non-empty account number, copying it to the
                // clipboard as plain text. For other types a tap does nothing.
                if(paymentMethod == PaymentMethod.BANK_CARD  && !TextUtils.isEmpty(item.getAccountNo())){
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("Label",item.getAccountNo()));
                    ToastUtil.toastLongMessage("复制成功");
                }
            }
        });
        holder.binding.ivQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // From Android 10 (API 29) on, saving starts at once. Below that, it waits for the
                // storage permission grant callback.
                if (TUIBuild.getVersionInt() >= Build.VERSION_CODES.Q) {
                    saveHttpImageToAlbum(item.getUrl());
                    return true;
                }
                PermissionCallback permissionCallback = new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        saveHttpImageToAlbum(item.getUrl());
                    }
                };
                PermissionRequester.newInstance(Manifest.permission.WRITE_EXTERNAL_STORAGE).title("申请获取存储权限")
                        .description("需要访问您的存储权限，并且开启后才能将您的二维码保存至手机")
                        .settingsTip("请先打开存储权限").callback(permissionCallback).request();

                return true;
            }
        });
        holder.binding.iivCheck.setIcon(iconicsDrawable);
    }

    /**
     * 启动子线程保存图片到相册中
     */
    private void saveHttpImageToAlbum(String downloadUrl) {
        // A new single-thread executor is made for each save. Calling shutdown right after execute
        // still lets the queued task run, and the thread ends when it finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // A null bitmap covers both a network failure and undecodable data, because
            // downloadBitmap turns both into null.
            Bitmap bitmap = downloadBitmap(downloadUrl);
            try {
                if (bitmap != null) {
                    new SaveBitMap().saveToAlbum(getContext(), bitmap);
                } else {
                    // Posted to the UI thread because this code runs on the executor thread.
                    ThreadUtils.runOnUiThread(() -> ToastUtil.toastShortMessage("下载失败"));
                }

            } catch (Exception e) {
                ThreadUtils.runOnUiThread(() -> ToastUtil.toastShortMessage("下载失败"));
            }
        });
        executor.shutdown();
    }

    /**
     * 根据图片地址获取图片Bitmap
     */
    private Bitmap downloadBitmap(String downloadUrl) {
        try {
            // Any failure, including a malformed URL, ends in the catch and returns null.
            HttpURLConnection con = (HttpURLConnection) new URL(downloadUrl).openConnection();
            con.connect();
            // The stream is closed and the connection disconnected even when decoding throws.
            try (InputStream is = con.getInputStream()) {
                return BitmapFactory.decodeStream(is);
            } finally {
                con.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(
                ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ItemPaymentMethodBinding binding;

        public ViewHolder(ItemPaymentMethodBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * onDelete fires from the delete text. onSelected fires after the item's flag has been toggled
     * and the list redrawn.
     */
    public interface MyPaymentMethodActionListener {
        void onDelete(MyPaymentMethodBean bean);

        void onSelected(MyPaymentMethodBean bean);
    }
}
