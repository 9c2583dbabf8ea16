/* Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not served: the scanner view; there is no camera here, so
   starting the camera reports onScanQRCodeOpenCameraError to the delegate. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Scan rect, flashlight and style switches do nothing in this stub, so getIsScanBarcodeStyle is
 * always false, while BGAQRCode acts on each of them.
 */
public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();

        default void onCameraAmbientBrightnessChanged(boolean isDark) {
        }
    }

    protected Delegate mDelegate;
    protected boolean mSpotAble;
    protected boolean mCameraOpen;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        startCamera(0);
    }

    public void startCamera(int cameraFacing) {
        mCameraOpen = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeOpenCameraError();
                }
            }
        });
    }

    public void stopCamera() {
        stopSpot();
        mCameraOpen = false;
    }

    public void startSpot() {
        mSpotAble = true;
        if (!mCameraOpen) {
            startCamera();
        }
    }

    /**
     * The delay is ignored and spotting starts at once, whereas BGAQRCode waits delay milliseconds
     * first.
     */
    public void startSpotDelay(int delay) {
        startSpot();
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void showScanRect() {
    }

    public void hiddenScanRect() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void changeToScanBarcodeStyle() {
    }

    public void changeToScanQRCodeStyle() {
    }

    public boolean getIsScanBarcodeStyle() {
        return false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }
}
