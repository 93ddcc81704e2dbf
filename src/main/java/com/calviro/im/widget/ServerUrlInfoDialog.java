/*
 * Adds or edits one server route, made of a name and a URL, and stores it through
 * ServerUrlPreferences. The caller builds the dialog, calls init with an existing bean or null,
 * may set a change listener, and then shows it. init inflates the layout, routes all three buttons
 * to onClick and picks add or edit mode. onClick checks the input, then saves or deletes and
 * notifies the listener. currServerUrl is shared between the two, and null there means a new
 * entry.
 */
package com.calviro.im.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chen.apilibrary.bean.ServerUrlBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.calviro.im.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.UUID;

public class ServerUrlInfoDialog extends Dialog {

  private static final String TAG = ServerUrlInfoDialog.class.getSimpleName();
  private Context context;
  private ClearableEditTextWithIcon edit_name;
  private ClearableEditTextWithIcon edit_url;
  private TextView btn_cancel, btn_submit, title, tvDelete;
  private ServerUrlBean currServerUrl;
  private ServerUrlChangeListener onServerUrlChangeListener;


  public ServerUrlInfoDialog(Context context) {
    super(context);
    this.context = context;
  }

  public ServerUrlInfoDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  protected ServerUrlInfoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    this.context = context;
  }


  /**
   * Must run before the dialog is shown, because onClick reads the views that are bound here. A
   * null argument selects add mode: the delete label is hidden and currServerUrl stays null.
   */
  public void init(ServerUrlBean currServerUrl) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.dialog_server_url_layout, null, false);

    title = view.findViewById(R.id.title);
    tvDelete = view.findViewById(R.id.tvDelete);
    btn_cancel = view.findViewById(R.id.btn_cancel);
    btn_submit = view.findViewById(R.id.btn_submit);
    edit_name = view.findViewById(R.id.edit_name);
    edit_url = view.findViewById(R.id.edit_url);

    btn_submit.setOnClickListener(this::onClick);
    btn_cancel.setOnClickListener(this::onClick);
    tvDelete.setOnClickListener(this::onClick);

    if (currServerUrl == null) {
      title.setText("新增线路");
      tvDelete.setVisibility(View.GONE);
    } else {
      title.setText("修改线路");
      // Only edit mode keeps the bean, so a later submit changes this same object in place instead
      // of creating a new one.
      this.currServerUrl = currServerUrl;
      edit_name.setText(currServerUrl.name);
      edit_url.setText(currServerUrl.url);
      tvDelete.setVisibility(View.VISIBLE);
    }

    addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }


  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.btn_submit) {
      String name = edit_name.getText().toString().trim();
      String url = edit_url.getText().toString().trim();
      // Both values are trimmed first, so whitespace-only input counts as empty. For example, a
      // name of "  " shows the toast and the dialog stays open.
      if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
        ToastUtil.toastShortMessage("请输入完整信息");
        return;
      }

      if (!url.startsWith("http://") && !url.startsWith("https://")) {
        ToastUtil.toastShortMessage("线路地址必须要 http:// 或者 https:// 开头");
        return;
      }

      // New entries get a random UUID as id, and edited entries keep their existing id.
      if (currServerUrl == null) {
        currServerUrl = new ServerUrlBean();
        currServerUrl.id = UUID.randomUUID().toString();
      }
      currServerUrl.name = name;
      currServerUrl.url = url;

      // On submit, the save happens first, then the dismiss, then the listener. Delete below
      // notifies the listener before dismissing.
      ServerUrlPreferences.saveServerUrl(currServerUrl);
      dismiss();
      if (onServerUrlChangeListener != null) {
        onServerUrlChangeListener.onChange();
      }
    } else if (id == R.id.btn_cancel) {
      dismiss();
    } else if (id == R.id.tvDelete) {
      // In add mode tvDelete is hidden, and this check makes any click on it do nothing.
      if (currServerUrl != null) {
        ServerUrlPreferences.deleteServerUrl(currServerUrl);
        if (onServerUrlChangeListener != null) {
          onServerUrlChangeListener.onChange();
        }
        dismiss();
      }
    }
  }

  /**
   * Optional: both the save path and the delete path skip the callback when it is null.
   */
  public void setOnServerUrlChangeListener(ServerUrlChangeListener onServerUrlChangeListener) {
    this.onServerUrlChangeListener = onServerUrlChangeListener;
  }

  /**
   * The callback carries no data, so the receiver is not told which entry changed or whether it
   * was saved or deleted.
   */
  public interface ServerUrlChangeListener {
    void onChange();
  }
}
