/*
 * Joins a Tencent IM group through a lazily created singleton and passes the outcome to a
 * JoinCallback.
 */
package com.common.imsdk.send;

import android.util.Log;

import com.common.imsdk.callback.JoinCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

public class GroupJoiner {

    /**
     * The holder class delays creating the instance until getInstance first touches it, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static GroupJoiner INSTANCE = new GroupJoiner();
    }

    private GroupJoiner() {
    }

    public static GroupJoiner getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void joinGroup(final String groupId, final JoinCallback callback) {
        // The join request is sent with an empty message text.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "",
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("JOIN", "code:" + code + "msg:" + desc);
                        callback.onError(code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        // Success is also delivered through onError, with code 0 and
                        // "joinSuccess". Callers must treat code 0 as success and any other code
                        // as failure.
                        Log.e("JOIN", "code:" + 0 + "msg:" + "joinSuccess");
                        callback.onError(0, "joinSuccess");
                    }
                });
    }

}
