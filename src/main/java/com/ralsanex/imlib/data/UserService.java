/*
 * Asynchronous user lookups: fetch a token for a user id, and fetch user info as a list, each
 * delivered through a ResultCallback.
 */
package com.ralsanex.imlib.data;

import android.content.Context;

import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.model.UserInfo;

import java.util.List;

public interface UserService {
    void getToken(Context ctx, String userId, ResultCallback<String> callback);

    void getUsersInfo(Context ctx, String userId, ResultCallback<List<UserInfo>> callback);
}
