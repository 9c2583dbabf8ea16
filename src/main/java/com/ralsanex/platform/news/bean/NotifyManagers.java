/*
 * Process-wide registry of two listener lists: one for the outcome of deleting a comment (success
 * with its id, or failure) and one for changes of the top title. Callers register with an add
 * method, and whoever performs the action calls the matching notify method, which calls every
 * listener in the order it was added. The lists are plain ArrayLists, so listeners should not add
 * or remove themselves from inside a callback, because the for-each iterator would then throw
 * ConcurrentModificationException.
 */
package com.ralsanex.platform.news.bean;

import java.util.ArrayList;
import java.util.List;

public class NotifyManagers {

    public interface DelCommentNotifyListener {
        public void onSuccess(String comment_id);

        public void onFial();
    }

    public interface TopTitleOnChangeListener {
        public void onChange();
    }

    private List<DelCommentNotifyListener> delCommentNotifyListeners = new ArrayList<>();
    private List<TopTitleOnChangeListener> topTitleOnChangeListeners = new ArrayList<>();

    /**
     * Holder idiom: the JVM initialises NotifyManagersHolder on the first call only, so the single
     * instance is created lazily and exactly once.
     */
    public static NotifyManagers getInstance() {
        return NotifyManagersHolder.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to reach the shared lists.
     */
    private NotifyManagers() {

    }

    /**
     * Null is ignored, but duplicates are not checked, so a listener added twice is notified
     * twice.
     */
    public void addDelCommentNotifyListener(DelCommentNotifyListener delCommentNotifyListener) {
        if (delCommentNotifyListener != null) {
            delCommentNotifyListeners.add(delCommentNotifyListener);
        }
    }

    public void addTopTitleOnChangeListener(
            TopTitleOnChangeListener topTitleOnChangeListener) {
        if (topTitleOnChangeListener != null) {
            topTitleOnChangeListeners.add(topTitleOnChangeListener);
        }
    }

    public void delCommentFialNotify() {
        // 删除评论失败回调
        for (DelCommentNotifyListener delCommentNotifyListener : delCommentNotifyListeners) {
            delCommentNotifyListener.onFial();
        }
    }

    public void delCommentSuccessNotify(String comment_id) {
        // 删除评论成功回调
        for (DelCommentNotifyListener delCommentNotifyListener : delCommentNotifyListeners) {
            delCommentNotifyListener.onSuccess(comment_id);
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so a listener added twice needs
     * two removals.
     */
    public void removeDelCommentNotifyListener(
            DelCommentNotifyListener delCommentNotifyListener) {
        if (delCommentNotifyListener != null
                && delCommentNotifyListeners.contains(delCommentNotifyListener)) {
            delCommentNotifyListeners.remove(delCommentNotifyListener);
        }
    }

    public void removeTopTitleOnChangeListener(
            TopTitleOnChangeListener topTitleOnChangeListener) {
        if (topTitleOnChangeListener != null
                && topTitleOnChangeListeners.contains(topTitleOnChangeListener)) {
            topTitleOnChangeListeners.remove(topTitleOnChangeListener);
        }
    }

    public void topTitleOnChangeListenerNotify() {
        for (TopTitleOnChangeListener topTitleOnChangeListener : topTitleOnChangeListeners) {
            topTitleOnChangeListener.onChange();
        }
    }

    /**
     * Not loaded until getInstance first touches INSTANCE.
     */
    private static class NotifyManagersHolder {
        public static final NotifyManagers INSTANCE = new NotifyManagers();
    }
}
