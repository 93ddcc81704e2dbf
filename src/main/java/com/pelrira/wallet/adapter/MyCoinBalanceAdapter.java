/*
 * Shows each coin the user holds: name, balance, rate in RMB, and an estimated RMB value computed
 * as balance times rate. Rows come from ItemMyCoinBalanceBinding through ViewHolder. There is no
 * click handling here.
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
import com.pelrira.wallet.databinding.ItemMyCoinBalanceBinding;
import com.pelrira.wallet.model.MyCoinBalanceBean;

public class MyCoinBalanceAdapter extends BaseQuickAdapter<MyCoinBalanceBean, MyCoinBalanceAdapter.ViewHolder> {


    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, MyCoinBalanceBean item) {
        holder.binding.tvName.setText(item.getName());
        holder.binding.tvBalance.setText(DoubleUtils.double2String(item.getBalance()));
        holder.binding.tvRate.setText(DoubleUtils.double2String(item.getRate()) + "RMB");
        // The value is worked out at bind time and is not stored. For example, balance 2 at rate
        // 7.1 gives 14.2, which shows as "≈ ¥" plus double2String(14.2).
        double afterRate = DoubleUtils.mul(item.getBalance(), item.getRate());
        holder.binding.tvAfterRate.setText("≈ ¥" + DoubleUtils.double2String(afterRate));
        // The divider is hidden only under the last row.
        holder.binding.bottomLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);


    }

    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMyCoinBalanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemMyCoinBalanceBinding binding;

        public ViewHolder(@NonNull ItemMyCoinBalanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
