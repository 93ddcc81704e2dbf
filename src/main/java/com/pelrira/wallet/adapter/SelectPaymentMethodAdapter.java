/*
 * Offers the PaymentMethod enum values as a single-choice list. Each row shows its value's name
 * and icon, and the row at selectedIndex gets the root view's selected state.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrira.wallet.common.emun.PaymentMethod;
import com.pelrira.wallet.databinding.ItemSelectPaymentMethodBinding;

public class SelectPaymentMethodAdapter extends BaseQuickAdapter<PaymentMethod, SelectPaymentMethodAdapter.ViewHolder> {

    /**
     * A position in the adapter's list, not a payment type code. The default 0 preselects the
     * first method.
     */
    private int selectedIndex = 0;

    /**
     * Redraws all rows itself, so the new highlight shows at once and callers need no extra
     * refresh.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, PaymentMethod item) {
        // Name and icon come straight from the enum value, so no other per-item data is needed.
        holder.binding.name.setText(item.name);
        holder.binding.icon.setBackgroundResource(item.iconId);
        holder.binding.getRoot().setSelected(selectedIndex == position);
    }

    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(
                ItemSelectPaymentMethodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ItemSelectPaymentMethodBinding binding;

        public ViewHolder(ItemSelectPaymentMethodBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
