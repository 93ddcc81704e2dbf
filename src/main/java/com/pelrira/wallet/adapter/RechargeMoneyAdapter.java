/*
 * Shows recharge amounts as tiles and marks one as chosen. Each row's position is compared with
 * selectedIndex, and the result sets the root view's selected state.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrira.wallet.databinding.ItemRechargeMoneyBinding;
import com.pelrira.wallet.model.RechargeMoneyBean;

public class RechargeMoneyAdapter extends BaseQuickAdapter<RechargeMoneyBean, RechargeMoneyAdapter.ViewHolder>{

    /**
     * Starts at 0, so the first tile appears selected before any choice is made.
     */
    private int selectedIndex = 0;

    /**
     * Does not notify the adapter, so the new choice shows only after rows are rebound, for
     * example when the caller calls notifyDataSetChanged.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, RechargeMoneyBean item) {
        holder.binding.tvMoney.setText(item.getMoney());
        holder.binding.getRoot().setSelected(selectedIndex == position);
    }

    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(
                ItemRechargeMoneyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ItemRechargeMoneyBinding binding;

        public ViewHolder(ItemRechargeMoneyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
