/* Stand-in for the camera part of the ZXing sample scanner (com.zxing.camera), which the source lacks and no
   registry serves: plain. This host has no camera, so opening the driver fails as it does on a device
   without one; closing it does nothing. */
package com.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera on this host");
    }

    public void closeDriver() {
    }
}
