/*
 * Shows the stored login accounts as a list. Each row shows the account's avatar, name, ID and
 * server, and marks the account the IM SDK is logged in as. In edit mode, other accounts get a
 * delete button. Taps are passed to an OnActionClickListener. The host must call setData to fill
 * the list, and setEdit re-binds every row.
 */
package com.calviro.im.login.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.database.entity.User;
import com.calviro.im.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    private static final String TAG = "AccountAdapter";

    private Context mContext;
    /**
     * Starts empty, so the list shows nothing until setData is called. setData stores the caller's
     * list reference without copying it.
     */
    private List<User> userList = new ArrayList<>();

    private OnActionClickListener onActionClickListener;
    /**
     * While true, rows other than the current account show a delete button, and avatar taps do not
     * switch accounts.
     */
    private boolean isEdit = false;

    public AccountAdapter(final Context context) {
        mContext = context;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // A full refresh is needed because the flag changes the delete button on every visible
        // row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_account_item, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        User user = userList.get(position);
        holder.tvName.setText(user.name);
        // The same radius is used to shape the view and to load the image, so the two stay in
        // step.
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.demo_profile_face_radius);
        holder.siIcon.setRadius(radius);
        GlideEngine.loadUserIcon(holder.siIcon, user.icon, radius);
        holder.tvId.setText("ID: " + user.userId);
        holder.tvServer.setText("服务器: " + user.serviceId);
        // The current account is found by matching the SDK's logged-in ID against imId, not
        // userId.
        boolean isCurrUser = V2TIMManager.getInstance().getLoginUser().equals(user.imId);
        // With edit on and three accounts, one of them logged in, two delete buttons show.
        holder.btnDelete.setVisibility(isEdit && !isCurrUser ? View.VISIBLE : View.GONE);
        holder.tvCurrent.setVisibility(isCurrUser ? View.VISIBLE : View.GONE);
        // The divider is hidden on the last row only. With three items, position 2 gets GONE.
        holder.line.setVisibility(position == userList.size() - 1 ? View.GONE : View.VISIBLE);

        // Listeners are set again on each bind so they capture this row's user and isCurrUser.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onActionClickListener != null) {
                    onActionClickListener.onDelete(user);
                }
            }
        });

        holder.siIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当前用户
                if (isCurrUser) {
                    return;
                }

                // A switch is requested only when a listener is set and edit mode is off.
                if (onActionClickListener != null) {
                    if (isEdit) {
                        return;
                    }
                    onActionClickListener.onChangeUser(user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public void setData(List<User> list) {
        this.userList = list;
        // Every row is re-bound because the whole list may have changed.
        notifyDataSetChanged();
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        ShadeImageView siIcon;
        TextView tvName;
        TextView tvId;
        TextView tvServer;
        TextView tvCurrent;
        Button btnDelete;
        View line;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            siIcon = itemView.findViewById(R.id.siIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvId = itemView.findViewById(R.id.tvId);
            tvServer = itemView.findViewById(R.id.tvServer);
            tvCurrent = itemView.findViewById(R.id.tvCurrent);
            tvName = itemView.findViewById(R.id.tvName);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Row callbacks. Delete fires only from a visible delete button. Switching fires only for a
     * non-current account outside edit mode.
     */
    public interface OnActionClickListener {
        void onDelete(User user);

        void onChangeUser(User user);
    }
}
