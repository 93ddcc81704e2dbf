/*
 * Binds server entries into RecyclerView rows showing name, URL, a default or custom label and a
 * measured network delay. The adapter runs in one of two modes, chosen by whether an item click
 * listener is set. With a listener, taps are forwarded and a row counts as selected when its id
 * matches the selection stored in ServerUrlPreferences. Without one, a tap records the row
 * position locally and rebinds every row. Each bind starts a background delay measurement whose
 * result is posted through the context cast to Activity, so the context must be an Activity.
 */
package com.calviro.im.login.serverurl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.apilibrary.bean.ServerUrlBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.chen.apilibrary.http.NetworkUtils;
import com.calviro.im.R;

import java.util.ArrayList;
import java.util.List;

public class ServerUrlAdapter extends RecyclerView.Adapter<ServerUrlAdapter.SelectViewHolder> {

    private static final String TAG = ServerUrlAdapter.class.getSimpleName();
    private List<ServerUrlBean> serverList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean isEdit = false;
    /**
     * -1 means nothing is chosen; it changes only on row taps in the listener-less mode.
     */
    private int selectedIndex = -1;
    private Context mContext;

    public ServerUrlAdapter(Context context) {
        this.mContext = context;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Gives the entry at the last tapped position, or null if no row has been tapped yet.
     */
    public ServerUrlBean getSelectedServerUrl() {
        if (selectedIndex == -1) {
            return null;
        }
        return serverList.get(selectedIndex);
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_server_url_item, parent, false);
        return new SelectViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (onItemClickListener == null) {
            // 定位服务器界面无需事件
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_list_item_theme_border2));
        }

        ServerUrlBean serverUrl = serverList.get(position);
        holder.tvName.setText(serverUrl.name);
        holder.tvUrl.setText(serverUrl.url);
        holder.tvType.setText(serverUrl.isDefault ? "默认" : "自定义");
        holder.ivRight.setImageResource(isEdit ? R.drawable.edit : R.drawable.arrow_right);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(serverUrl);
                } else {
                    // The position is the one captured at bind time; rebinding every row clears
                    // the old highlight and marks the new one.
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            }
        });

        boolean selected;
        if (onItemClickListener != null) {
            // 列表选择比较ID
            selected = serverUrl.id.equals(ServerUrlPreferences.getSelectedServerUrl().id);
        } else {
            // 定位服务器比较位置
            selected = selectedIndex == position;
        }
        holder.itemView.setSelected(selected);
        // The tag records which bean this row shows now, and the delay callback compares it by
        // identity before writing.
        holder.tvDelay.setTag(serverUrl);

        // Each bind starts its own thread, so every rebind or scroll measures again, and results
        // may arrive in any order.
        new Thread(() ->
                NetworkUtils.getNetworkDelay(serverUrl.url, new NetworkUtils.NetworkUtilCallback() {
                    @Override
                    public void getDelayDone(long time) {
                        ((Activity) mContext).runOnUiThread(() -> {
                            // A late result for a row since rebound to another server is dropped.
                            if (holder.tvDelay.getTag() != serverUrl) {
                                return;
                            }
                            // A negative time shows the timeout label; otherwise, for example, 85
                            // becomes "85ms".
                            holder.tvDelay.setText(time < 0 ? "超时" : String.format("%dms", time));
                            int txtColor = Color.parseColor(NetworkUtils.getColorByDelay(time));
                            holder.tvDelay.setTextColor(txtColor);

                            // Keeps the text colour's RGB and sets alpha to 0x40, about a quarter
                            // opaque; 0xFF12AB34 becomes 0x4012AB34.
                            int bColor = (txtColor & 0x00ffffff) | 0x40000000;
                            // The cast requires the resource to inflate as a GradientDrawable.
                            GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_white_r5);
                            if (background != null) {
                                // Its own copy: the drawables of one resource share their state.
                                background.mutate();
                                background.setColor(bColor);
                            }
                            holder.tvDelay.setBackground(background);
                        });
                    }
                })
        ).start();
    }

    @Override
    public int getItemCount() {
        return serverList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * Stores the caller's list itself, not a copy; the caller must then notify the adapter, as the
     * activity does.
     */
    public void setData(List<ServerUrlBean> serverList) {
        this.serverList = serverList;
    }

    public interface OnItemClickListener {
        void onClick(ServerUrlBean bean);
    }

    /**
     * Looks up the row's child views once per inflated row so binds reuse them.
     */
    class SelectViewHolder extends RecyclerView.ViewHolder {


        TextView tvDelay;
        TextView tvUrl;
        ImageView ivRight;
        TextView tvName;
        TextView tvType;

        public SelectViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvUrl = view.findViewById(R.id.tvUrl);
            tvType = view.findViewById(R.id.tvType);
            tvDelay = view.findViewById(R.id.tvDelay);
            ivRight = view.findViewById(R.id.ivRight);
        }
    }
}
