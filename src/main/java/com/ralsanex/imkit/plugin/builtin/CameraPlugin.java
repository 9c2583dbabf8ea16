/*
 * Camera entry of the plugin board. A click checks storage and camera permissions, then either
 * opens the camera through PictureSelector or asks the extension to request the missing
 * permissions, with this object as the handler that opens the camera once they are held. The
 * capture returns through onActivityResult, where each image with positive dimensions is sent as
 * an ImageMessage to the target id. launchPicker is the override point a subclass uses to open a
 * different picker while keeping the same result handling.
 */
package com.ralsanex.imkit.plugin.builtin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.plugin.Plugin;
import com.ralsanex.imkit.plugin.PermissionHandler;
import com.ralsanex.imkit.message.ImageMessage;
import com.ralsanex.imkit.widget.ImExtension;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.util.PermissionHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class CameraPlugin implements Plugin, PermissionHandler {

    /**
     * Context of the fragment at the last click, used for toasts in onActivityResult; null until
     * onClick runs.
     */
    private Context appContext;

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_plugin_camera_selector);
    }

    @Override
    public void onClick(Fragment currentFragment, ImExtension extension) {
        appContext = currentFragment.getContext();
        // Storage permissions are checked together with CAMERA, so the camera opens only when all
        // three are held.
        final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionHelper.hasPermissions(currentFragment.getContext(), permissions)) {
            launchPicker(currentFragment, extension);
        } else {
            // This object is passed as the handler for the request's result.
            extension.requestPermissionForPlugin(permissions, 255, this);
        }
    }

    protected void launchPicker(Fragment currentFragment, ImExtension extension) {
        // The request code is obtained from the extension for the literal 188 and this plugin;
        // onActivityResult switches on 188.
        PictureSelector.create(currentFragment)
                .openCamera(PictureMimeType.ofImage())
                .isAndroidQTransform(true)
                .imageEngine(IMClient.getSessionStore())
                .forResult(extension.getPluginRequestCode(188, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, String targetId) {
        // Cancelled or failed results, and any request code other than 188, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia item : result) {
                        // An item with a zero or negative width or height is not sent; it gets a
                        // long toast on appContext, and the loop goes on to the rest.
                        if (item.getWidth() <= 0 || item.getHeight() <= 0) {
                            Toast.makeText(appContext, "图片已损坏", Toast.LENGTH_LONG).show();
                        } else {
                            ImageMessage message = new ImageMessage();
                            // When PictureMimeType.isContent says the path is a content URI, the
                            // library's Android Q path is used; otherwise the path is used as-is.
                            message.setLocalUrl(PictureMimeType.isContent(item.getPath()) ? item.getAndroidQToPath() : item.getPath());
                            message.setWidth(item.getWidth());
                            message.setHeight(item.getHeight());
                            // Each image is sent as its own message to targetId.
                            IMClient.sendPrivateMessage(targetId, message);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onRequestPermissionsResult(Fragment currentFragment, ImExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // Permissions are rechecked against the activity rather than read from grantResults; on
        // denial, the extension shows a message built from the denied entries.
        if (PermissionHelper.hasPermissions(currentFragment.getActivity(), permissions)) {
            launchPicker(currentFragment, extension);
        } else {
            extension.showPermissionDeniedMessage(PermissionHelper.getDeniedMessage(currentFragment.getContext(), permissions, grantResults));
        }
        // Returns true for both outcomes.
        return true;
    }

    @Override
    public String getTitle(Context context) {
        // A fixed title; the context is not consulted.
        return "相机";
    }
}
