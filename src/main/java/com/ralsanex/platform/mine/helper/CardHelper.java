package com.ralsanex.platform.mine.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Lets the card holder's tab pages start a screen for a result: the host activity starts it with a
 * request code of its own and hands the result back to the page's callback.
 */
public class CardHelper {

    /** The page's answer to a screen it started. */
    public interface CardResultCallback {
        void onResult(int resultCode, Intent data);
    }

    private final Activity activity;
    private final SparseArray<CardResultCallback> callbacks = new SparseArray<>();
    private int nextRequestCode = 1;

    public CardHelper(Activity activity) {
        this.activity = activity;
    }

    public void startForResult(Intent intent, CardResultCallback callback) {
        int requestCode = nextRequestCode++;
        callbacks.put(requestCode, callback);
        activity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CardResultCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            callbacks.remove(requestCode);
            callback.onResult(resultCode, data);
        }
    }
}
