/* Stand-in for AndroidFilePicker (me.rosuh:AndroidFilePicker), not served: the picker's settings, only the members the
   app calls. imageLoader's name is not known from the library (the app's call is minified); it takes the loader that
   draws a picture file's thumbnail in the list. */
package me.rosuh.filepicker.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public final class FilePickerConfig {

    public static final String STORAGE_EXTERNAL_STORAGE = "STORAGE_EXTERNAL_STORAGE";
    public static final String STORAGE_CUSTOM_ROOT_PATH = "STORAGE_CUSTOM_ROOT_PATH";

    public interface ImageLoader {
        void load(Context context, ImageView imageView, String path, Uri uri);
    }

    private final Fragment fragment;
    private boolean singleChoice;
    private String mediaStorageName;
    private String mediaStorageType = STORAGE_EXTERNAL_STORAGE;
    private String customRootPath;
    private ImageLoader imageLoader;

    FilePickerConfig(Fragment fragment) {
        this.fragment = fragment;
    }

    public FilePickerConfig enableSingleChoice() {
        singleChoice = true;
        return this;
    }

    public FilePickerConfig storageType(String volumeName, String storageMediaType) {
        mediaStorageName = volumeName;
        mediaStorageType = storageMediaType;
        return this;
    }

    public FilePickerConfig setCustomRootPath(String path) {
        customRootPath = path;
        return this;
    }

    public FilePickerConfig imageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    /** Opens the picker; the result comes back to the fragment under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !singleChoice);
        if (STORAGE_CUSTOM_ROOT_PATH.equals(mediaStorageType) && customRootPath != null) {
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.fromFile(new java.io.File(customRootPath)));
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
