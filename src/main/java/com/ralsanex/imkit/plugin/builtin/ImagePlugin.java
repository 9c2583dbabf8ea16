/*
 * Gallery variant of CameraPlugin: only the icon, the title and the picker differ, so the
 * permission check, the 188 request code and sending each image as an ImageMessage are all
 * inherited.
 */
package com.ralsanex.imkit.plugin.builtin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.widget.ImExtension;
import com.ralsanex.imlib.IMClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class ImagePlugin extends CameraPlugin {

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_plugin_image_selector);
    }

    @Override
    protected void launchPicker(Fragment currentFragment, ImExtension extension) {
        // Opens the gallery with selection mode 2, at most 9 images, preview, an original-image
        // toggle and paged loading; the same literal 188 is used, so results reach
        // CameraPlugin.onActivityResult.
        PictureSelector.create(currentFragment)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .imageEngine(IMClient.getSessionStore())
                .maxSelectNum(9)
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .isPreviewImage(true)
                .isPageStrategy(true, true)
                .forResult(extension.getPluginRequestCode(188, this));
    }

    @Override
    public String getTitle(Context context) {
        // A fixed title; the context is not consulted.
        return "图片";
    }
}
