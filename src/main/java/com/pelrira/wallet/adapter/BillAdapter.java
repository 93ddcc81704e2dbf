/*
 * Binds wallet bill records to RecyclerView rows through BaseQuickAdapter. Each row shows a type
 * label looked up in WalletCache, the creation time, a signed USDT amount and the balance after
 * the entry. Row views come from the ItemBillBinding held by ViewHolder. clearData drops every
 * item and redraws the list.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chen.apilibrary.util.DoubleUtils;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.databinding.ItemBillBinding;
import com.pelrira.wallet.model.BillBean;

public class BillAdapter extends BaseQuickAdapter<BillBean, BillAdapter.ViewHolder> {


    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, BillBean item) {
        // The raw transaction type goes through getTypeLabel, so codes with no cached title still
        // show as their raw value.
        holder.binding.tvName.setText(getTypeLabel(item.getTrxType()));
        holder.binding.tvTime.setText(item.getCreateTime());
        // Only a direction equal to "ADD" gets "+ "; every other value gets "- ". For example, ADD
        // with amount 12.5 shows "+ " plus double2String(12.5) plus " USDT".
        holder.binding.tvMoney.setText((item.getFundDirection().equals("ADD") ? "+ " : "- ") + DoubleUtils.double2String(item.getAmount()) + " USDT");
        holder.binding.tvBalance.setText("余额" + DoubleUtils.double2String(item.getBalance()));
        // INVISIBLE hides the divider but keeps its space, and this happens only on the last row.
        // With 3 items, only position 2 hides it.
        holder.binding.bottomLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);


    }

    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBillBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemBillBinding binding;

        public ViewHolder(@NonNull ItemBillBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * billTypeData and billTypeTitle are read at the same index, so they must stay the same length
     * and order. When the type is not found, indexOf returns -1 and the raw type is returned.
     */
    private String getTypeLabel(String type) {
        int index = WalletCache.billTypeData.indexOf(type);
        return index >= 0 ? WalletCache.billTypeTitle.get(index) : type;
    }


    /**
     * notifyDataSetChanged after clearing makes the RecyclerView rebind from the now empty list
     * instead of showing stale rows.
     */
    public void clearData() {
        getItems().clear();
        notifyDataSetChanged();
    }
}
