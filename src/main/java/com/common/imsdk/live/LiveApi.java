/*
 * Asks the server for live-session data by posting a liveId to one enter endpoint: type=1 for live
 * info, type=2 for live status. Both methods adapt HttpHelper callbacks to simpler ones that keep
 * only a message on failure.
 */
package com.common.imsdk.live;

import com.common.imsdk.ClientInfo;

/**
 * LiveApi 服务提供
 */

public class LiveApi {

    public static void requestLiveInfo(String liveId, final LiveCallback callback){
        // Example body: liveId 42 gives "liveId=42&type=1"; the id is appended exactly as given.
        HttpHelper.postAsync(ClientInfo.ApiUrls.liveEnterUrl, "liveId=" + liveId + "&type=1", new HttpHelper.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
            @Override
            public void onError(int code, String message) {
                // The HTTP code is dropped. The reason is the error-body text for an HTTP error,
                // or the exception message (code 10000) for an I/O failure. Both callbacks run on
                // HttpHelper's worker thread.
                callback.onFailure(message);
            }
        });
    }

    public static void requestLiveStatus(String liveId,final LiveInfoCallback callback){
        HttpHelper.postAsync(ClientInfo.ApiUrls.liveEnterUrl, "liveId=" + liveId + "&type=2", new HttpHelper.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
            @Override
            public void onError(int code, String message) {
                callback.onFailure(message);
            }
        });
    }

    public interface LiveCallback{
        void onSuccess(String jsonString);
        void onFailure(String reason);
    }

    public interface LiveInfoCallback{
        void onSuccess(String jsonString);
        void onFailure(String reason);
    }



}
