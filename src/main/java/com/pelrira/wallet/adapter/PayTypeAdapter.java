/*
 * Lists PayType entries, each row showing the entry's name and icon resource. Rows are inflated
 * from ItemPayTypeBinding and held by ViewHolder. setSelectedIndex stores an index, which starts
 * at 0.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrira.wallet.common.emun.PayType;
import com.pelrira.wallet.databinding.ItemPayTypeBinding;

public class PayTypeAdapter extends BaseQuickAdapter<PayType, PayTypeAdapter.ViewHolder> {


    /**
     * Defaults to the first entry.
     */
    private int selectedIndex = 0;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, PayType item) {
        // name and iconId are read as fields of the PayType entry, and iconId must be a drawable
        // resource id.
        holder.binding.tvName.setText(item.name);
        holder.binding.ivIcon.setImageResource(item.iconId);
    }

    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new ViewHolder(ItemPayTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    /**
     * Keeps the generated binding so that bind can reach the row views directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemPayTypeBinding binding;

        public ViewHolder(@NonNull ItemPayTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
