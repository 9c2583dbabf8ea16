/* Stand-in for the ZXing sample scanner's result callback (com.zxing.decoding), which the source lacks: the
   screen's answer to its decoding handler (a decoded result, or a request to redraw the viewfinder). */
package com.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public interface ResultCallback {
    void onResult(Result result, Bitmap barcode, int type);
}
