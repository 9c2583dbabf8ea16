package com.bellabex.openchat.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bellabex.openchat.bean.ChatPicInfo;
import com.bellabex.openchat.bean.MsgInfo;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.db.tables.MsgInfoTbl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The chat SDK's files, in folders under the app's files folder (wm_open_chat/): pictures taken
 * or sent, their thumbnails, voice messages, whisper downloads and expression packages. Each path
 * getter makes its folder.
 */
public class FileUtil {

    private static final String ROOT = "wm_open_chat";

    private static String dir(String name) {
        File base = LoginManager.applicationContext.getExternalFilesDir(null);
        if (base == null) {
            base = LoginManager.applicationContext.getFilesDir();
        }
        File dir = new File(new File(base, ROOT), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getCameraPath() {
        return dir("camera");
    }

    public static String getChatImagePath(String fileName) {
        return dir("image") + fileName;
    }

    public static String getThumbnailPath(String id) {
        return dir("thumbnail") + id;
    }

    public static String getAudioPath(String spanId) {
        return dir("audio") + spanId;
    }

    public static String getWhisperRootPath() {
        return dir("whisper");
    }

    public static String getExpressionPackageSavePath(String uid) {
        return dir("expression/" + uid);
    }

    /**
     * Writes the bytes (a thumbnail) to the path; false when it cannot.
     */
    public static boolean saveImg(byte[] data, String path) {
        if (data == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The picture at src, decoded at most 1280 pixels on its longer side and saved as JPEG to
     * dest (the picture that is sent); src itself when it cannot be decoded or written.
     */
    public static String compressImage(String src, String dest) {
        Bitmap bitmap = compressImage(src, 1280, 1280, false);
        if (bitmap == null) {
            return src;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return dest;
        } catch (IOException e) {
            e.printStackTrace();
            return src;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The picture at path, sampled down to fit width x height; scaled exactly to that size when
     * fit is true. Null when the file is no picture.
     */
    public static Bitmap compressImage(String path, int width, int height, boolean fit) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        while (!fit && (options.outWidth / sample > width || options.outHeight / sample > height)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && fit) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * Deletes the files of one message of a conversation: its thumbnail, its voice and the
     * picture it sent from the SDK's image folder.
     */
    public static void deleteDalmeliaChatFile(int msgType, String msgId, String conversationId) {
        deleteFiles(MsgInfoTbl.getInstance().getMsgInfo(msgId, conversationId));
    }

    public static void deleteDalmeliaChatFileByUser(String conversationId, String uid) {
        deleteConversationFiles(conversationId);
    }

    public static void deleteDalmeliaChatFileByGroup(String conversationId) {
        deleteConversationFiles(conversationId);
    }

    private static void deleteConversationFiles(String conversationId) {
        List<MsgInfo> msgInfos = MsgInfoTbl.getInstance().getMsgInfos(conversationId,
                Integer.MAX_VALUE, null, null, 0, true);
        for (MsgInfo msgInfo : msgInfos) {
            deleteFiles(msgInfo);
        }
    }

    private static void deleteFiles(MsgInfo msgInfo) {
        if (msgInfo == null) {
            return;
        }
        deleteFile(msgInfo.getThumbnailPath());
        deleteFile(getAudioPath(msgInfo.getMsg_id()));
        ChatPicInfo picInfo = ChatPicInfo.getInfo(msgInfo.getMsg());
        if (picInfo != null && picInfo.local != null && picInfo.local.startsWith(dir("image"))) {
            deleteFile(picInfo.local);
        }
    }

    private static void deleteFile(String path) {
        if (path != null && path.length() > 0) {
            new File(path).delete();
        }
    }

    public static void clearLocalCacheFileAudio() {
        clearDir(dir("audio"));
    }

    public static void clearLocalCacheFileThumbnail() {
        clearDir(dir("thumbnail"));
    }

    public static void clearLocalCacheFileWhisper() {
        clearDir(dir("whisper"));
    }

    private static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
