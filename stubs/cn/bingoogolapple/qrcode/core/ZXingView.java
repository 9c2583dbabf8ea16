/* Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not served: the ZXing scanner view (no camera here; see
   QRCodeView). */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void decodeQRCode(String picturePath) {
        final String result = cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(picturePath);
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }
}
