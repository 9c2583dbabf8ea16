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

/**
 * Same permissions and result handling as CameraPlugin, under 188. Only the icon, title and picker
 * settings differ.
 */
public class ImagePlugin extends CameraPlugin {

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_plugin_image_selector);
    }

    @Override
    protected void launchPicker(Fragment currentFragment, ImExtension extension) {
        PictureSelector.create(currentFragment)
                .h(PictureMimeType.p())
                .k(2)
                .c(IMClient.getSessionStore())
                .i(9)
                .e(true)
                .f(true)
                .h(true)
                .g(true, true)
                .a(extension.getPluginRequestCode(188, this));
    }

    @Override
    public String getTitle(Context context) {
        return "图片";
    }
}
