/*
 * Hosts a scanner screen that decodes codes either from the live camera or from an image the user
 * picks from the gallery. onCreate wires the title bar, the torch button and the
 * DecoratedBarcodeView, then hands the view to a CaptureManager that drives camera decoding; the
 * activity's lifecycle callbacks are forwarded to that manager in step. Gallery picks come back
 * through onActivityResult, which resolves the file's MIME type, loads and compresses the bitmap
 * and runs decodeQrCode on it. A text decoded from a picked image is returned to the caller as a
 * RESULT_OK intent under the "SCAN_RESULT" extra.
 */
package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.util.BitmapUtil;
import com.tencent.qcloud.tuikit.timcommon.util.FileUtil;

import java.util.EnumMap;
import java.util.Map;

public class ScanActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {
    private static final String TAG = "ScanActivity";
    private DecoratedBarcodeView barcodeView;
    private CaptureManager captureManager;
    /**
     * Mirrors the torch state as reported by onTorchOn and onTorchOff, not by button clicks, so
     * the toggle below always asks for the opposite of what the view last reported.
     */
    private boolean isLightOn = false;
    private Button switchLight;
    private TitleBarLayout titleBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_scan);
        //初始化标题栏
        titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("扫码", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The right-hand title text becomes the gallery button, and the right icon is hidden so
        // only that text shows on the right.
        titleBarLayout.setTitle("相册", ITitleBarLayout.Position.RIGHT);
        titleBarLayout.getRightIcon()
                .setVisibility(View.GONE);
        titleBarLayout.getRightTitle()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a system picker limited to openable images; the chosen item comes
                        // back through onActivityResult.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
                        ScanActivity.this.startActivityForResult(intent, 1);
                    }
                });
        switchLight = findViewById(R.id.btn_switch);
        barcodeView = findViewById(R.id.dbv_custom);
        barcodeView.setTorchListener(this);
        // 检查设备是否有闪光灯
        if (!hasFlash()) {
            switchLight.setVisibility(View.GONE);
        }
        switchLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开关闪光灯
                if (isLightOn) {
                    barcodeView.setTorchOff();
                } else {
                    barcodeView.setTorchOn();
                }
            }
        });
        // initializeFromIntent receives the launching intent and any saved state before decode()
        // starts camera decoding.
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(this.getIntent(), savedInstanceState);
        captureManager.decode();
    }


    private boolean hasFlash() {
        return this.getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Called by the barcode view once the torch has turned on, so the next click on the toggle
     * turns it off.
     */
    @Override
    public void onTorchOn() {
        Toast.makeText(this, "torch on", Toast.LENGTH_LONG)
                .show();
        isLightOn = true;
    }

    @Override
    public void onTorchOff() {
        Toast.makeText(this, "torch off", Toast.LENGTH_LONG)
                .show();
        isLightOn = false;
    }

    /**
     * Lets the CaptureManager add its own state, which comes back to it as savedInstanceState in
     * onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    /**
     * The barcode view gets each key first; only keys it does not consume fall through to the
     * default activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle callback is forwarded so the CaptureManager can pause, resume and shut down
     * camera decoding together with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent there is nothing to decode.
        if (data == null) {
            return;
        }
        // 获取选择照片的的 Uri
        if (TextUtils.isEmpty(data.getDataString())) {
            Log.e(TAG, "uri is empty");
            return;
        }
        // The MIME type comes from the file name's extension rather than the content; for example
        // "code.png" gives "png", which maps to "image/png" and passes the image check below.
        String fileName = FileUtil.getFileName(this, data.getData());
        String fileNameExtension = FileUtil.getFileExtensionFromUrl(fileName);
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileNameExtension);
        if (TextUtils.isEmpty(mimeType)) {
            Log.e(TAG, "mimeType is empty.");
            return;
        }
        if (mimeType.contains("image")) {
            String path = BitmapUtil.getPicturePathFromUri(this, data.getData());
            Bitmap bitmap = BitmapUtil.compressPicture(path);
            // On failure a toast is shown and the activity stays open so the user can pick again
            // or use the camera; on success the text is returned and the activity finishes.
            Result result = decodeQrCode(bitmap);
            if (result == null) {
                ToastUtil.toastShortMessage("识别失败，请试试其它二维码");
            }else{
                Intent intent = new Intent();
                intent.putExtra("SCAN_RESULT",result.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
            Log.e(TAG, "Send photo path: " + path);
        } else {
            Log.e(TAG, "Send photo or video failed , invalid mimeType : " + mimeType);
        }
    }

    /**
     * Returns null for a null bitmap or when no readable code is found; only QR codes are tried,
     * since a QRCodeReader does the decoding.
     */
    private static Result decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel with a row stride of width; a 100 x 80 bitmap yields an array of
        // 8000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // 新建一个RGBLuminanceSource对象
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // 将图片转换成二进制图片
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader(); // 初始化解析对象
        // TRY_HARDER trades speed for a more thorough search, and CHARACTER_SET tells the reader
        // to interpret the code's bytes as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码
        hints.put(DecodeHintType.TRY_HARDER, true);      // 优化精度
        try {
            return reader.decode(binaryBitmap, hints); // 开始解析
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

}
