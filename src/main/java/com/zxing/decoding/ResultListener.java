package com.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * 二维码扫描结果监听器
 */
public interface ResultListener {
    /**
     * @param rawResult
     *            二维码识别结果
     * @param barcode
     *            二维码识别成功时，对应的二维码
     */
    public void scanResult(Result rawResult, Bitmap barcode, int type);
}
