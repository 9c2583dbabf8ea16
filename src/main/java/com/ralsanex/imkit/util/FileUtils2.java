/*
 * Helpers for showing local files in the chat UI. They pick an icon and a MIME type by matching
 * the file name's suffix against string-array resources, format byte counts for display, build a
 * FileInfo from a File, and create a VIEW intent for opening a file. createOpenFileIntent relies
 * on applyMimeType for the type and intent setup, and on canResolveIntent to confirm that some
 * activity can open the file.
 */
package com.ralsanex.imkit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.file.FileInfo;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class FileUtils2 {
    /**
     * Accepts only files that are not hidden, for use with File.listFiles.
     */
    public static final FileFilter visibleFileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            return !pathname.isHidden();
        }
    };

    /**
     * Only the name is lowercased, so the suffixes in each resource array must be lowercase to
     * match. A null name or an empty array gives false.
     */
    private static boolean matchesSuffix(String str, String[] res) {
        for (String re : res) {
            if (str != null && str.toLowerCase().endsWith(re)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the lists in a fixed order and returns the first match, so a name that fits two lists
     * gets the earlier icon. A name that fits none gets the generic icon.
     */
    public static int getFileIconRes(Context context, String name) {
        if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_image_file_suffix))) {
            return R.mipmap.im_file_icon_picture;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_file_file_suffix))) {
            return R.mipmap.im_file_icon_file;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_video_file_suffix))) {
            return R.mipmap.im_file_icon_video;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_audio_file_suffix))) {
            return R.mipmap.im_file_icon_audio;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_word_file_suffix))) {
            return R.mipmap.im_file_icon_word;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_excel_file_suffix))) {
            return R.mipmap.im_file_icon_excel;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_ppt_file_suffix))) {
            return R.mipmap.im_file_icon_ppt;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_pdf_file_suffix))) {
            return R.mipmap.im_file_icon_pdf;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_apk_file_suffix))) {
            return R.mipmap.im_file_icon_apk;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_key_file_suffix))) {
            return R.mipmap.im_file_icon_key;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_numbers_file_suffix))) {
            return R.mipmap.im_file_icon_numbers;
        } else if (matchesSuffix(name, context.getResources().getStringArray(R.array.im_pages_file_suffix))) {
            return R.mipmap.im_file_icon_pages;
        } else {
            return R.mipmap.im_file_icon_else;
        }
    }

    /**
     * Uses binary units. For example, 500 gives "500 B", 1536 gives "1.50 KB" and 3145728 gives
     * "3.00 MB". String.format follows the default locale, so the decimal separator can vary.
     */
    public static String formatFileSize(long length) {
        String result;
        if (length < 1024) {
            result = String.format("%d B", (int) length);
        } else if (length < 1024 * 1024) {
            result = String.format("%.2f KB", (float) length / 1024);
        } else if (length < 1024 * 1024 * 1024) {
            result = String.format("%.2f MB", (float) length / 1048576);
        } else {
            result = String.format("%.2f G", (float) length / 1073741824);
        }
        return result;
    }

    /**
     * Returns null when the file does not exist.
     */
    public static FileInfo buildFileInfo(File f) {
        if (f.exists()) {
            FileInfo info = new FileInfo();
            String name = f.getName();
            info.setFileSize(f.length());
            info.setFileName(name);
            int last_index = name.lastIndexOf(".");
            // A dot in the first position or no dot at all leaves the suffix unset. ".nomedia"
            // gets no suffix, and "a.tar.gz" gets "gz".
            if (last_index > 0) {
                info.setSuffix(f.getName().substring(last_index + 1));
            }
            return info;
        }
        return null;
    }

    // Sets the intent's category and flags for the file type and returns its MIME type, or null if unknown.
    private static String applyMimeType(Context context, Intent intent, String fileName) {

        String mimeType = null;

        // These checks are separate ifs, not else-ifs. If a name matched several lists, the last
        // match would set the type while the categories, flags and extras from every match would
        // add up. Image, text and office types add the DEFAULT category and NEW_TASK, while video
        // and audio use CLEAR_TOP and two extras instead. Names that match none of these lists
        // give null.
        if (matchesSuffix(fileName, context.getResources().getStringArray(R.array.im_image_file_suffix))) {
            mimeType = "image/*";
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (matchesSuffix(fileName, context.getResources().getStringArray(R.array.im_file_file_suffix))) {
            mimeType = "text/plain";
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (matchesSuffix(fileName, context.getResources().getStringArray(R.array.im_video_file_suffix))) {
            mimeType = "video/*";
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
        }
        if (matchesSuffix(fileName, context.getResources().getStringArray(R.array.im_audio_file_suffix))) {
            mimeType = "audio/*";
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
        }
        if (matchesSuffix(fileName, context.getResources().getStringArray(R.array.im_word_file_suffix))) {
            mimeType = "application/msword";
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (matchesSuffix(fileName, context.getResources().getStringArray(R.array.im_excel_file_suffix))) {
            mimeType = "application/vnd.ms-excel";
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (matchesSuffix(fileName, context.getResources().getStringArray(R.array.im_pdf_file_suffix))) {
            mimeType = "application/pdf";
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (matchesSuffix(fileName, context.getResources().getStringArray(R.array.im_ppt_file_suffix))) {
            mimeType = "application/vnd.ms-powerpoint";
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return mimeType;
    }

    /**
     * Returns null when the type is unknown, the path is null, or no activity can handle it. The
     * data URI and type are set before the check, so it asks for a viewer of this very file.
     */
    public static Intent createOpenFileIntent(Context context, String fileName, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mime_type = applyMimeType(context, intent, fileName);
        if (mime_type != null && path != null) {
            // The URI comes from PictureFileUtils.parUri for the file at path.
            intent.setDataAndType(PictureFileUtils.parUri(context, new File(path)), mime_type);
            if (canResolveIntent(context, intent)) {
                return intent;
            }
        }
        return null;
    }


    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that accept the DEFAULT category. The
     * result is true when at least one activity is found.
     */
    private static boolean canResolveIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo.size() > 0) {
            return true;
        }
        return false;
    }
}
