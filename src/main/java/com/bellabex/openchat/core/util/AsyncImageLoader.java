package com.bellabex.openchat.core.util;

import com.bellabex.openchat.bean.ChatPicInfo;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import matrix.sdk.DalmeliaInstance;
import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.WChatException;

/**
 * The SDK's picture download by file id, for the picture viewer. A picture message's body (ChatPicInfo) names its
 * local file, once it has one, and its file id, length and piece size on the chat server. loadImagePath answers the
 * local file when it is there; else it asks the chat link for the file's pieces (DalmeliaInstance.downloadFile, into
 * the chat image folder), answers null, and passes the download's progress in percent and, once it is complete,
 * the file's path to the callbacks, with the caller's tag. Without a file id, or while signed out, nothing loads.
 * gc() stops listening to the link.
 */
public class AsyncImageLoader implements ObserverIface.DalmeliaNoticeObserver {

    public interface ImageCallback {
        void imageLoaded(String path, String tag);
    }

    public interface ImageProgressCallback {
        void call(int progress, String msgId);
    }

    private static class Loading {
        String tag;
        String path;
        ImageCallback imageCallback;
        ImageProgressCallback progressCallback;
        Loading next;
    }

    /** File id to the download waiting for it. */
    private final Map<String, Loading> loading = new ConcurrentHashMap<String, Loading>();
    private boolean listening;

    public String loadImagePath(String tag, String pic, ImageCallback imageCallback, ImageProgressCallback progressCallback) {
        ChatPicInfo info = ChatPicInfo.getInfo(pic);
        if (info == null) {
            return null;
        }
        if (info.local != null && !info.local.equals("") && new File(info.local).exists()) {
            return info.local;
        }
        if (info.fileId == null || info.fileId.equals("")) {
            return null;
        }
        Loading wait = new Loading();
        wait.tag = tag;
        wait.path = FileUtil.getChatImagePath(info.fileId.replace('/', '_'));
        wait.imageCallback = imageCallback;
        wait.progressCallback = progressCallback;
        synchronized (loading) {
            wait.next = loading.put(info.fileId, wait);
        }
        if (!listening) {
            ObserverManager.getInstance().addDalmeliaNoticeObserver(this);
            listening = true;
        }
        if (wait.next != null) {
            return null;
        }
        try {
            DalmeliaInstance.getInstance().downloadFile(info.fileId, wait.path, info.fileLength, null, info.pieceSize, 60);
        } catch (WChatException e) {
            loading.remove(info.fileId);
        }
        return null;
    }

    @Override
    public void handleDalmeliaNotice(DalmeliaNotice notice) {
        Loading wait = notice.getFileId() == null ? null : loading.get(notice.getFileId());
        if (wait == null) {
            return;
        }
        if (notice.getNoticeType() == NoticeType.downloadfileprogress) {
            for (Loading w = wait; w != null; w = w.next) {
                if (w.progressCallback != null) {
                    w.progressCallback.call((Integer) notice.getObject(), w.tag);
                }
            }
        } else if (notice.getNoticeType() == NoticeType.downloadfile) {
            synchronized (loading) {
                wait = loading.remove(notice.getFileId());
            }
            for (; wait != null; wait = wait.next) {
                if (wait.progressCallback != null) {
                    wait.progressCallback.call(100, wait.tag);
                }
                if (wait.imageCallback != null) {
                    wait.imageCallback.imageLoaded(wait.path, wait.tag);
                }
            }
        }
    }

    public void gc() {
        ObserverManager.getInstance().removeDalmeliaNoticeObserver(this);
        listening = false;
        loading.clear();
    }
}
