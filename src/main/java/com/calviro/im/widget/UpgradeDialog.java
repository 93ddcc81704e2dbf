/*
 * Shows release notes with an upgrade button. Pressing the button requests permission, switches to
 * a progress panel and starts DownloadUtil. Progress comes back through onDownloading: a known
 * size is sent through the handler as a percentage, and an unknown size is written straight to the
 * views in megabytes. showProgress decides what the back key does. Every dismiss path also cancels
 * the download.
 */
package com.calviro.im.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chen.apilibrary.util.DownloadUtil;
import com.calviro.im.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper;

import java.text.DecimalFormat;

/**
 * Upgrade prompt that downloads url into "/calviroIm". It is its own download listener and forwards
 * success or failure to onDownloadListener. init must run before show.
 */
public class UpgradeDialog extends Dialog implements DownloadUtil.OnDownloadListener {

  private static final String TAG = UpgradeDialog.class.getSimpleName();
  private Context context;
  private TextView title, description, progress_txt, btn_upload;
  private ImageView close;
  private LinearLayout progress_layout, content_layout;
  private ProgressBar progress_bar;
  private String url;
  /**
   * Optional outer listener; when it is null, a finished or failed download only closes the
   * dialog.
   */
  private DownloadUtil.OnDownloadListener onDownloadListener;

  public UpgradeDialog(Context context) {
    super(context);
    this.context = context;
  }

  public UpgradeDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  protected UpgradeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    this.context = context;
  }

  /**
   * Set true once the download starts and reset only by init. It controls the key listener and
   * onKeyDown.
   */
  private boolean showProgress = false;
  /**
   * Changed only by showDialog and dismissDialog, not by plain show or dismiss.
   */
  private boolean isShowStatus = false;


  /**
   * cancelable controls both back-key cancel and outside-touch cancel. Each call resets the
   * progress to 0/0 and shows the content panel instead of the progress panel.
   */
  public void init(String url, boolean cancelable, String _description) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.dialog_upgrade_layout, null, false);

    description = view.findViewById(R.id.description);
    progress_layout = view.findViewById(R.id.progress_layout);
    progress_bar = view.findViewById(R.id.progress_bar);
    progress_txt = view.findViewById(R.id.progress_txt);
    content_layout = view.findViewById(R.id.content_layout);
    title = view.findViewById(R.id.title);
    title.setText("更新");

    close = view.findViewById(R.id.close);
    btn_upload = view.findViewById(R.id.btn_upload);

    close.setOnClickListener(this::onClick);
    btn_upload.setOnClickListener(this::onClick);

    addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    setCanceledOnTouchOutside(cancelable);
    setCancelable(cancelable);

    description.setText(_description);
    description.setMovementMethod(ScrollingMovementMethod.getInstance());

    progress_txt.setText("0/0");
    progress_bar.setProgress(0);

    progress_layout.setVisibility(View.GONE);
    content_layout.setVisibility(View.VISIBLE);

    showProgress = false;
    this.url = url;

    // The close button stays hidden, so the upgrade button is the only visible control.
    close.setVisibility(View.GONE);

    // Swallow the back key at the dialog level, except during a download: onKeyDown asks then
    setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && !showProgress;
      }
    });
  }


  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.btn_upload) {
      // The download starts only after permission is granted. On denial a toast appears and the
      // dialog stays on the content panel.
      PermissionHelper.requestPermission(3, new PermissionHelper.PermissionCallback() {
        @Override
        public void onGranted() {
          // Outside taps cannot close the dialog while it downloads; dismiss sets this back to
          // true.
          setCanceledOnTouchOutside(false);
          showProgress = true;
          progress_layout.setVisibility(View.VISIBLE);
          content_layout.setVisibility(View.GONE);
          // This dialog is passed as the listener, so progress, success and failure come back into
          // its own methods.
          DownloadUtil.get().download(context, url, "/calviroIm", UpgradeDialog.this);
        }

        @Override
        public void onDenied() {
          ToastUtil.toastShortMessage("没有文件读写权限，无法下载");
        }
      });
    } else if (id == R.id.close) {
      dismiss();
    }
  }

  @Override
  public void onDownloadSuccess(String content) {
    if (onDownloadListener != null) {
      onDownloadListener.onDownloadSuccess(content);
    }
    dismiss();
  }

  /**
   * Message what 1 carries an Integer percentage in obj; all other codes are ignored.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          // For example, obj 42 shows "42/100" and sets the bar to 42.
          progress_txt.setText((Integer) msg.obj + "/" + 100);
          progress_bar.setProgress((Integer) msg.obj);
          break;
      }
    }
  };

  @Override
  public void onDownloading(long current, long total) {
    // A total of -1 means the size is unknown. The text shows megabytes with two decimals and the
    // bar gets whole megabytes. For example, 5,767,168 bytes gives "已下载5.50M" and a bar value of
    // 5.
    if (total == -1) {
      DecimalFormat format = new DecimalFormat("0.00");
      progress_txt.setText("已下载" + format.format(current * 1f / 1024 / 1024) + "M");
      progress_bar.setProgress((int) (current / 1024 / 1024));
    } else {
      Message message = new Message();
      message.what = 1;
      // The percentage is computed in float and then truncated. For example, 3 of 8 gives 37.5,
      // which becomes 37.
      message.obj = (int) (current * 1f / total * 100);
      handler.sendMessage(message);
    }
  }

  @Override
  public void onDownloadFailed() {
    if (onDownloadListener != null) {
      onDownloadListener.onDownloadFailed();
    }
    dismiss();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // During a download, back opens a confirmation prompt. Confirm closes the prompt and this
    // dialog, which cancels the download; the negative button closes only the prompt. Without a
    // download, back simply dismisses. Both branches return false.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (showProgress) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("取消下载");
        builder.setMessage("正在下载，是否取消下载");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            UpgradeDialog.this.dismiss();
          }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.show();
      } else {
        dismiss();
      }
      return false;

    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void dismiss() {
    // After the base dismiss, outside-touch cancel is set back to true whatever init was given,
    // and DownloadUtil is told to cancel. So closing on success, failure, the close button or the
    // back key always reaches cancel.
    super.dismiss();
    setCanceledOnTouchOutside(true);
    DownloadUtil.get().cancel();
  }

  public void setOnDownloadListener(DownloadUtil.OnDownloadListener onDownloadListener) {
    this.onDownloadListener = onDownloadListener;
  }

  /**
   * Use this pair instead of show and dismiss when isShowStatus must track whether the dialog is
   * visible.
   */
  public void showDialog() {
    isShowStatus = true;
    show();
  }

  public void dismissDialog() {
    isShowStatus = false;
    dismiss();
  }

  public boolean isShowStatus() {
    return isShowStatus;
  }
}
