/*
 * Lists CNB sale orders with the creator, the payment time limit, badges for the payment methods
 * offered, the amount and the buy range. A row owned by the current user shows a detail link
 * instead of a buy button. Buy taps go to the CnyOrderListener passed to setListener. Detail taps
 * start CnSaleOrderDetailActivity with the order id. clearData empties the list and redraws it.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chen.apilibrary.util.DoubleUtils;
import com.pelrira.wallet.databinding.ItemCnyOrderBinding;
import com.pelrira.wallet.model.CnyOrderBean;
import com.pelrira.wallet.page.transaction.CnSaleOrderDetailActivity;

public class CnyOrderAdapter extends BaseQuickAdapter<CnyOrderBean, CnyOrderAdapter.ViewHolder> {

    /**
     * Optional. While it is null, buy taps do nothing.
     */
    private CnyOrderListener listener;

    public void setListener(CnyOrderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, CnyOrderBean item) {
        // Orders owned by the user get a "(我)" prefix before the creator name.
        holder.binding.tvCreator.setText((item.isOwner() ? "(我)" : "") + item.getCreateBy());
        holder.binding.tvTimeLimit.setText("限" + item.getTimeLimit() + "分钟内支付");
        // Each badge is shown when its marker text appears anywhere in the payment info string, so
        // one string can turn on any mix of the three. A string naming bank card and Alipay shows
        // two badges and hides WeChat.
        holder.binding.tvPaymentBankCard.setVisibility(item.getPaymentInfo().contains("银行卡") ? View.VISIBLE : View.GONE);
        holder.binding.tvPaymentAli.setVisibility(item.getPaymentInfo().contains("支付宝") ? View.VISIBLE : View.GONE);
        holder.binding.tvPaymentWechat.setVisibility(item.getPaymentInfo().contains("微信") ? View.VISIBLE : View.GONE);
        holder.binding.tvBalance.setText("数量" + DoubleUtils.double2String(item.getBalance()) + "CNB");
        // The buy range is shown as min~max, each formatted by double2String, with a CNB suffix.
        holder.binding.tvBuyLimit.setText("限额" + DoubleUtils.double2String(item.getMinBalance()) + "~" + DoubleUtils.double2String(item.getMaxBalance()) + "CNB");
        holder.binding.bottomLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        // Buy and detail are exclusive per row: owners see only the detail link, and everyone else
        // sees only the buy button.
        holder.binding.tvBuy.setVisibility(item.isOwner() ? View.GONE : View.VISIBLE);
        holder.binding.llSeeDetail.setVisibility(item.isOwner() ? View.VISIBLE : View.GONE);
        // The listener is read when the tap happens, so a listener set after binding still
        // receives taps.
        holder.binding.tvBuy.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBuy(item);
            }
        });

        // 跳转到详情页面
        holder.binding.llSeeDetail.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), CnSaleOrderDetailActivity.class);
            // The detail screen receives the order id under the key orderId.
            intent.putExtra("orderId", item.getId());
            getContext().startActivity(intent);
        });

    }

    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCnyOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemCnyOrderBinding binding;

        public ViewHolder(@NonNull ItemCnyOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public void clearData() {
        getItems().clear();
        notifyDataSetChanged();
    }


    /**
     * Row callbacks. Only onBuy is fired by this adapter's buy button.
     */
    public interface CnyOrderListener {

        void onCancel(CnyOrderBean item);

        void onBuy(CnyOrderBean item);

    }

}
