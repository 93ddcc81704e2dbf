/*
 * Lists the receivers of a red packet. Each row shows the name after DesECBUtil.DecryptName, the
 * receive time, the amount with a fixed suffix and the avatar, and it marks a lucky receiver.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chen.apilibrary.util.DesECBUtil;
import com.pelrira.wallet.databinding.ItemRedReceiverBinding;
import com.pelrira.wallet.model.RedReceiverBean;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

public class RedReceiverAdapter extends BaseQuickAdapter<RedReceiverBean, RedReceiverAdapter.ViewHolder> {
    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, RedReceiverBean item) {
        holder.binding.tvName.setText(DesECBUtil.DecryptName(item.getRecvUserName()));
        holder.binding.tvTime.setText(item.getRecvTime());
        // Concatenation keeps the amount exactly as the bean returns it, followed by a space and
        // the suffix.
        holder.binding.tvMoney.setText( item.getRecvAmount() + " CNB");
        // Only the value 1 counts as lucky. Any other value hides both the label and the icon.
        holder.binding.tvLucky.setVisibility(item.getIsLucky()==1? View.VISIBLE :View.GONE);
        holder.binding.ivLucky.setVisibility(item.getIsLucky()==1? View.VISIBLE :View.GONE);
        // The avatar is loaded into a recycled view on every bind, so each row always shows its
        // own receiver's image.
        GlideEngine.loadUserIcon(holder.binding.ivIcon,item.getRecvUserHeadImg(),10);

    }

    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(
                ItemRedReceiverBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ItemRedReceiverBinding binding;

        public ViewHolder(ItemRedReceiverBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
