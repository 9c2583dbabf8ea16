/* Stand-in for the ZXing sample scanner's decoding handler (com.zxing.decoding), which the source lacks: plain.
   It would decode camera preview frames; this host has no camera, so it never has a frame and never answers. */
package com.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.zxing.view.ViewfinderView;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

    public CaptureActivityHandler(ResultCallback callback, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet, ViewfinderView viewfinderView, boolean continuous) {
        super(Looper.getMainLooper());
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
