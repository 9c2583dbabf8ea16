/*
 * Location entry of the plugin board. Once coarse and fine location permissions are held, either
 * at click time or after the extension's permission request, it passes the extension's context and
 * target id to the onClickLocationPlugin callback of ImManager's config. It starts no picker of
 * its own, so onActivityResult has nothing to handle.
 */
package com.ralsanex.imkit.plugin.builtin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralsanex.imkit.ImManager;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.plugin.Plugin;
import com.ralsanex.imkit.plugin.PermissionHandler;
import com.ralsanex.imkit.widget.ImExtension;
import com.ralsanex.imlib.util.PermissionHelper;

public class LocationPlugin implements Plugin, PermissionHandler {

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_plugin_location_selector);
    }

    @Override
    public void onClick(Fragment currentFragment, ImExtension extension) {
        final String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (PermissionHelper.hasPermissions(currentFragment.getContext(), permissions)) {
            launchLocation(currentFragment, extension);
        } else {
            extension.requestPermissionForPlugin(permissions, 255, this);
        }
    }

    /**
     * Does nothing when ImManager.getConfig() returns null; the context and target id both come
     * from the extension.
     */
    private void launchLocation(Fragment currentFragment, ImExtension e) {
        if (ImManager.getConfig() != null) {
            ImManager.getConfig().onClickLocationPlugin(e.getContext(), e.getTargetId());
        }
    }

    /**
     * Nothing to handle, since this plugin starts no activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, String targetId) {

    }

    @Override
    public boolean onRequestPermissionsResult(Fragment currentFragment, ImExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // Rechecks against the activity; when granted, the config callback runs as it does on a
        // click, otherwise the extension shows the denied message. Returns true either way.
        if (PermissionHelper.hasPermissions(currentFragment.getActivity(), permissions)) {
            launchLocation(currentFragment, extension);
        } else {
            extension.showPermissionDeniedMessage(PermissionHelper.getDeniedMessage(currentFragment.getContext(), permissions, grantResults));
        }
        return true;
    }

    @Override
    public String getTitle(Context context) {
        // The title is returned with its surrounding brackets and does not depend on the context.
        return "[位置]";
    }
}
