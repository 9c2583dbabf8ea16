/*
 * Converts sizes from a design resolution to the current screen. A lazily created single instance
 * reads the real screen width, height and density once in its constructor. scaleWidth and
 * scaleHeight multiply by the real size over the design size, and getCalculatedPx scales by
 * density against 480 dpi. The other getters query the window manager on each call.
 * setDesignResolutionSize changes the design size for every later scale call on the shared
 * instance.
 */
package cn.com.dradafen.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 定义设计的分辨率，转换指定的进行分辨率算转换的尺寸
 */
public class MCResolution {

    /**
     * The design size is 1080 wide by 1920 high until setDesignResolutionSize replaces it.
     */
    private int designHeight = 1920;

    private int designWidth = 1080;

    private final Context mContext;
    private final int currentDevHeight;
    private final int currentDevWidth;

    private final int densityDpi;

    /**
     * Created on the first getInstance call; later calls return it unchanged and ignore their
     * context, so the first context is the one kept.
     */
    private static MCResolution mInstance;

    public static MCResolution getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new MCResolution(context);
        }
        return mInstance;
    }

    private MCResolution(Context context) {
        mContext = context;
        // Index 0 is width and index 1 is height, both measured over the same real display area.
        int[] nHeightAndWith = getScreenDimension(context);
        currentDevWidth = nHeightAndWith[0];
        currentDevHeight = nHeightAndWith[1];
        densityDpi = getDevDensity(context);
    }

    @SuppressLint("NewApi")
    private int[] getScreenDimension(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = wm.getDefaultDisplay();
        Method mGetRawH = null, mGetRawW = null;
        int nWidth = 0, nHeight = 0;

        int sdkVersion = Build.VERSION.SDK_INT;
        final DisplayMetrics dm = new DisplayMetrics();
        final int[] nSize = new int[2];
        // Selects by API level: plain metrics below 13, reflective getRealWidth/getRealHeight at
        // 13, reflective getRawWidth/getRawHeight from 14 to 16, and getRealMetrics above 16. If a
        // branch throws, the entries it had not yet set stay 0.
        if (sdkVersion < 13) { // version < 3.2
            defaultDisplay.getMetrics(dm);
            nSize[0] = dm.widthPixels;
            nSize[1] = dm.heightPixels;
        } else if (sdkVersion == 13) {
            // version == 13（3.2）
            try {
                mGetRawW = defaultDisplay.getClass().getMethod("getRealWidth");
                mGetRawH = defaultDisplay.getClass().getMethod("getRealHeight");
                nWidth = (Integer) mGetRawW.invoke(defaultDisplay);
                nHeight = (Integer) mGetRawH.invoke(defaultDisplay);
                nSize[0] = nWidth;
                nSize[1] = nHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (sdkVersion > 13 && sdkVersion <= 16) {
            // 14 <= version <= 16
            try {
                mGetRawW = defaultDisplay.getClass().getMethod("getRawWidth");
                mGetRawH = defaultDisplay.getClass().getMethod("getRawHeight");
                nWidth = (Integer) mGetRawW.invoke(defaultDisplay);
                nHeight = (Integer) mGetRawH.invoke(defaultDisplay);
                nSize[0] = nWidth;
                nSize[1] = nHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (sdkVersion > 16) {
            try {
                DisplayMetrics realDm = new DisplayMetrics();
                defaultDisplay.getRealMetrics(realDm);
                nSize[0] = realDm.widthPixels;
                nSize[1] = realDm.heightPixels;
            } catch (Exception e) {
            }
        }
        return nSize;
    }

    /**
     * 获得按比例缩放的大小
     */
    public int getCalculatedPx(int pix) {
        // Integer math against 480 dpi that truncates: 30 px at 320 dpi gives 30 * 320 / 480 = 20.
        return pix * densityDpi / 480;
    }

    /**
     * @return 不包括导航栏和状态栏的高度
     */
    public int getContentHeight(Activity context) {
        // Subtracts the visible frame's top offset, taken from getOSBarHeight, from the display
        // height.
        return getDevHeight(context) - getOSBarHeight(context);
    }

    /**
     * 获得设备的密度 density.
     */
    public int getDevDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    /**
     * 获得设备的高度 Heigth像素.
     */
    public int getDevHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 获取当前设备的屏幕尺寸
     *
     * @return 屏幕尺寸的字符串，例如：480*640/480*800
     */
    public String getDevScreenSize() {
        return this.getDevWidth(mContext) + "*" + getDevHeight(mContext);
    }

    /**
     * 获得设备的宽度
     */
    public int getDevWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获得系统操作栏的高度(即状态栏高度)
     */
    public int getOSBarHeight(Activity context) {
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible window frame is the space taken above the content, which the
        // javadoc calls the status bar height.
        return frame.top;
    }

    /**
     * 获取屏幕真实高度
     *
     * @return int
     */
    public int getRealHeight() {
        return currentDevHeight;
    }

    /**
     * 获取屏幕真实宽度
     *
     * @return int
     */
    public int getRealWidth() {
        return currentDevWidth;
    }

    public int scaleHeight(int nHeight) {
        try {
            // Truncating integer scale: 100 at a real height of 2340 with the 1920 design height
            // gives 234000 / 1920 = 121. A design height of 0 throws ArithmeticException, which is
            // caught and yields 0.
            return nHeight * currentDevHeight / designHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 按设计分辨率的宽高比换算高度
     */

    public int scaleHeightByScaleWidth(int nHeight) {
        try {
            // Uses only the design sizes, not the device: 100 with the default 1080 by 1920 gives
            // 108000 / 1920 = 56.
            return nHeight * designWidth / designHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据当前手机的分辨率调整x坐标
     */

    public int scaleWidth(int nWidth) {
        try {
            // 100 at a real width of 720 with the 1080 design width gives 72000 / 1080 = 66; a
            // design width of 0 ends in the catch and returns 0.
            return nWidth * currentDevWidth / designWidth;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置设计分辨率的宽和高
     *
     * @param width
     * @param height
     */
    public void setDesignResolutionSize(int width, int height) {
        // Changes the shared instance, so every caller of scaleHeight, scaleWidth and
        // scaleHeightByScaleWidth sees the new size.
        designHeight = height;
        designWidth = width;
    }

}
