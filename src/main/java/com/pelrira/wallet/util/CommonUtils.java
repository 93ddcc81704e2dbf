/*
 * Two independent, stateless helpers. One reads the app's display label from the package manager.
 * The other renders text as a QR code: it encodes the text with ZXing, then copies each cell of
 * the resulting bit matrix into a pixel array as opaque black or white and wraps that array in an
 * ARGB_8888 bitmap.
 */
package com.pelrira.wallet.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用方法
 */
public class CommonUtils {
  // 二维码图片白色边框的大小
  private static final int QR_CODE_MARGIN = 2;
  /**
   * Resolves the label through the PackageManager using this context's own ApplicationInfo, so the
   * result is whatever label the installed package declares.
   */
  public static String getAppName(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
  }

  /**
   * Generate the QRCode bitmap.
   *
   * @param text   The text which is transferred into QRCode.
   * @param width  The width of QRCode image.
   * @param height The height of QRCode image.
   * @return the QRCode bitmap.
   */
  public static Bitmap createQRCodeBitmap(String text, int width, int height) {
    Charset charset = StandardCharsets.UTF_8;
    // Null or empty text and non-positive dimensions return null instead of a bitmap, so callers
    // must handle a null result.
    if (TextUtils.isEmpty(text)) {
      return null;
    }
    if (width <= 0 || height <= 0) {
      return null;
    }
    Map<EncodeHintType, Object> hints = new HashMap<>();
    if (charset != null && !TextUtils.isEmpty(charset.name())) {
      hints.put(EncodeHintType.CHARACTER_SET, charset.name());
    }
    // Level H is the highest QR error correction and tolerates roughly 30% damage, at the cost of
    // a denser symbol; MARGIN is the quiet zone measured in modules, not pixels.
    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
    hints.put(EncodeHintType.MARGIN, QR_CODE_MARGIN);
    try {
      // 使用encode
      BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
      // Row-major buffer: pixel (x, y) sits at y * width + x, so with width 200 the pixel (5, 3)
      // is index 605.
      int[] pixels = new int[width * height];
      // 计算出所有的像素点
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          if (matrix.get(x, y)) {
            // A set module becomes opaque black (alpha 0xff) and an unset one opaque white, so the
            // bitmap has no transparent pixels.
            pixels[y * width + x] = 0xff000000;
          } else {
            pixels[y * width + x] = 0xffffffff;
          }
        }
      }
      // 创建需要展示的二维码图片
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      // The stride equals width because the buffer has no row padding.
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
    } catch (WriterException e) {
      // An encoding failure, such as text too long for level H, is only logged and falls through
      // to the null return.
      e.printStackTrace();
    }
    return null;
  }
}
