/*
 * Shows ServerIdBean entries as rows with a name, an id and a right-hand icon that reflects the
 * current mode. In pick mode a row tap goes to the listener the activity sets; in edit mode it
 * opens ServerIdAddActivity for that entry. The mode, the selected id and the data are all set
 * from outside, and none of these setters redraws the list, so callers follow them with
 * notifyDataSetChanged.
 */
package com.calviro.im.login.serverid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.apilibrary.bean.ServerIdBean;
import com.calviro.im.R;

import java.util.ArrayList;
import java.util.List;

public class ServerIdSelectAdapter extends RecyclerView.Adapter<ServerIdSelectAdapter.SelectViewHolder> {
    private static final String TAG = "ServerIdSelectAdapter";
    private List<ServerIdBean> serverIdBeanList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private String selectedId = "";
    /**
     * Read both when a row is bound (to pick the icon) and when it is tapped (to pick the action).
     */
    private boolean isEdit = false;

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.layout_server_id_select_item, viewGroup, false);
        return new SelectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder selectViewHolder, int position) {
        final ServerIdBean serverIdBean = serverIdBeanList.get(position);
        selectViewHolder.name.setText("备注：" + serverIdBean.serverName);
        selectViewHolder.id.setText("ID：" + serverIdBean.serverId);
        selectViewHolder.ivRight.setImageResource(isEdit ? R.drawable.edit : R.drawable.arrow_right);
        // Hides the divider under the last row only; with 3 entries, position 2 hides it and
        // positions 0 and 1 show it.
        selectViewHolder.line.setVisibility(position == serverIdBeanList.size() - 1 ? View.GONE : View.VISIBLE);

        selectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at tap time, so a mode change applies to a tap even on a row
                // not yet redrawn.
                if (isEdit) {
                    ServerIdAddActivity.start(v.getContext(), serverIdBean);
                } else {
                    // Pick mode hands the tapped entry to the listener ServerIdSelectActivity
                    // registers in onCreate.
                    onItemClickListener.onClick(serverIdBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return serverIdBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    public void setData(List<ServerIdBean> data) {
        // Keeps the given list object itself instead of copying it.
        serverIdBeanList = data;
    }

    public interface OnItemClickListener {
        void onClick(ServerIdBean bean);
    }

    /**
     * Finds the row's child views once when the row is inflated, so binding does not look them up
     * again.
     */
    class SelectViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView id;
        View line;
        ImageView ivRight;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            id = itemView.findViewById(R.id.tvId);
            line = itemView.findViewById(R.id.line);
            ivRight = itemView.findViewById(R.id.ivRight);
        }
    }
}
