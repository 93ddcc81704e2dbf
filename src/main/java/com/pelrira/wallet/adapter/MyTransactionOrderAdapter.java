/*
 * Lists the user's trade orders with the amount, order number, status text, purchase time and an
 * optional action time. Unless simple mode is on, each row also shows whether the user sold or
 * bought. WalletCache.balanceInfo supplies the user id for that test. Tapping a row opens
 * TransactionOrderDetailActivity with the order id. clearData empties the list and redraws it.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.databinding.ItemMyTransactionOrderBinding;
import com.pelrira.wallet.model.TransactionOrderBean;
import com.pelrira.wallet.page.transaction.TransactionOrderDetailActivity;

public class MyTransactionOrderAdapter extends BaseQuickAdapter<TransactionOrderBean, MyTransactionOrderAdapter.ViewHolder> {

    private MyTransactionOrderListener listener;
    /**
     * The setter does not notify, so only rows bound after a change pick up the new mode. Set it
     * before the data loads.
     */
    boolean isSimpleMode = false;

    public void setSimpleMode(boolean simpleMode) {
        isSimpleMode = simpleMode;
    }

    public void setListener(MyTransactionOrderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, TransactionOrderBean item) {
        // The amount is joined to "CNB" by plain string concatenation, not by double2String.
        holder.binding.tvCreator.setText(item.getBalance() + "CNB");
        holder.binding.tvOrderNo.setText(item.getOrderNo());
        // The order status text goes in the view that the other layouts use for the time limit.
        holder.binding.tvTimeLimit.setText(item.getStatusText());
        // Payment info is always hidden in this list.
        holder.binding.tvPaymentInfo.setVisibility(View.GONE);

        holder.binding.tvBalance.setVisibility(isSimpleMode ? View.GONE : View.VISIBLE);
        // A row reads as sold when its order user matches the cached user id, and as bought
        // otherwise. The text is still set while simple mode hides the view.
        holder.binding.tvBalance.setText(item.getOrderUser() == WalletCache.balanceInfo.getUserId() ? "我出售的" : "我购买的");

        holder.binding.tvBuyLimit.setText("购买时间：" + item.getCreateTime());
        // Both branches set visibility because holders are recycled, and a row bound earlier may
        // have left the view GONE.
        if (TextUtils.isEmpty(item.getActionTimeText())) {
            holder.binding.tvFinishTime.setVisibility(View.GONE);
        } else {
            holder.binding.tvFinishTime.setVisibility(View.VISIBLE);
            holder.binding.tvFinishTime.setText(item.getActionTimeText());
        }
        holder.binding.bottomLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        // The whole row is clickable and passes the order id to the detail screen under the key
        // orderId.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), TransactionOrderDetailActivity.class);
            intent.putExtra("orderId", item.getId());
            getContext().startActivity(intent);
        });
    }

    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMyTransactionOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemMyTransactionOrderBinding binding;

        public ViewHolder(@NonNull ItemMyTransactionOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public void clearData() {
        getItems().clear();
        notifyDataSetChanged();
    }


    /**
     * Callbacks for cancelling and confirming an order, set through setListener.
     */
    public interface MyTransactionOrderListener {

        void onCancel(TransactionOrderBean item);

        void onConfirm(TransactionOrderBean item);

    }

}
