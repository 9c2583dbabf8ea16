/*
 * File entry of the plugin board. Once storage permissions are confirmed, a bottom dialog offers
 * two sources and opens a single-choice file picker for the chosen one. The picker reports back
 * through onActivityResult, where each picked path becomes a FileInfo and is sent as a FileMessage
 * to the target id unless it exceeds 20 MB. appContext is captured on click and reused by the
 * dialog, the picker root path, the size alert and the denied-permission message, so onClick must
 * run before any of those.
 */
package com.ralsanex.imkit.plugin.builtin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.file.FileInfo;
import com.ralsanex.imkit.plugin.Plugin;
import com.ralsanex.imkit.plugin.PermissionHandler;
import com.ralsanex.imkit.message.FileMessage;
import com.ralsanex.imkit.util.BottomDialog;
import com.ralsanex.imkit.util.FileUtils2;
import com.ralsanex.imkit.widget.ImExtension;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.util.PermissionHelper;

import java.io.File;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

public class FilePlugin implements Plugin, PermissionHandler {

    /**
     * Context of the last clicked fragment; every step after onClick reads it.
     */
    private Context appContext;

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_plugin_files_selector);
    }

    @Override
    public void onClick(Fragment fragment, ImExtension imExtension) {
        appContext = fragment.getContext();
        // Only storage permissions are needed here, unlike the camera plugin.
        final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionHelper.hasPermissions(appContext, permissions)) {
            showSourceDialog(fragment, imExtension);
        } else {
            imExtension.requestPermissionForPlugin(permissions, 255, this);
        }
    }

    /**
     * The two entries differ only in the flag passed to pickFiles, and each records an analytics
     * click first.
     */
    private void showSourceDialog(Fragment currentFragment, ImExtension extension) {
        new BottomDialog.Builder(appContext)
                .addItem("聊天文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackClick(v);
                        pickFiles(currentFragment, extension, true);
                    }
                })
                .addItem("手机存储", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackClick(v);
                        pickFiles(currentFragment, extension, false);
                    }
                })
                .show();
    }

    /**
     * useTempDir picks the storage type the picker offers: true selects the custom-root type,
     * false selects external storage. The custom root is set to appContext's cache directory for
     * both choices.
     */
    private void pickFiles(Fragment fragment, ImExtension extension, boolean useTempDir) {
        FilePickerManager.INSTANCE.from(fragment)
                .enableSingleChoice()
                .storageType(useTempDir ? "聊天文件" : "手机存储",
                        useTempDir ? "STORAGE_CUSTOM_ROOT_PATH" : "STORAGE_EXTERNAL_STORAGE")
                .setCustomRootPath(appContext.getCacheDir().getAbsolutePath())
                .imageLoader((context, tempPath, realPath, uri) -> {
                    // Picker thumbnails are drawn with the session store's loadImage, which is
                    // skipped when context, tempPath or realPath is null.
                    if (context != null && tempPath != null && realPath != null) {
                        IMClient.getSessionStore().loadImage(context, realPath, tempPath);
                    }
                })
                .forResult(extension.getPluginRequestCode(100, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, String targetId) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Picked paths are read from the picker manager's shared state rather than
                    // from data.
                    List<String> result = FilePickerManager.INSTANCE.obtainData();
                    for (String item : result) {
                        FileInfo fileInfo = FileUtils2.buildFileInfo(new File(item));
                        // A null FileInfo skips that path without any message.
                        if (fileInfo != null) {
                            // The limit is 20 * 1024 * 1024 = 20971520, so a file of exactly that
                            // size still sends. A larger one shows an alert and returns, so no
                            // later path in this result is sent.
                            if (fileInfo.getFileSize() > 20 * 1024 * 1024) {
                                new AlertDialog.Builder(appContext)
                                        .setTitle("不能发送大于20MB的文件")
                                        .setPositiveButton("确定", null)
                                        .show();
                                return;
                            }
                            // The same path string is also parsed into a Uri for the message.
                            IMClient.sendPrivateMessage(targetId, new FileMessage(fileInfo, Uri.parse(item)));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onRequestPermissionsResult(Fragment currentFragment, ImExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // Rechecks against the activity; when granted, the source dialog opens just as it does
        // after a click.
        if (PermissionHelper.hasPermissions(currentFragment.getActivity(), permissions)) {
            showSourceDialog(currentFragment, extension);
        } else {
            extension.showPermissionDeniedMessage(PermissionHelper.getDeniedMessage(appContext, permissions, grantResults));
        }
        // Returns true for both outcomes.
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return "文件";
    }
}
