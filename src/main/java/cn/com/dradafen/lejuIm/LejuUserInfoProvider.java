package cn.com.dradafen.lejuIm;

import android.content.Context;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.data.UserService;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.bean.UserInfoBean;

/**
 * Answers the chat client's user look-ups from the app's own login: the chat token is the logged-in
 * user's token; the current chat user is named and pictured by the login data, any other user by
 * the name and portrait its conversation holds.
 */
public class LejuUserInfoProvider implements UserService {

    @Override
    public void getToken(Context ctx, String userId, ResultCallback<String> callback) {
        callback.onSuccess(EsfHelper.getToken());
    }

    @Override
    public void getUsersInfo(Context ctx, String userId, ResultCallback<List<UserInfo>> callback) {
        List<UserInfo> users = new ArrayList<>();
        for (String id : userId.split(",")) {
            if (id.equals(IMClient.getCurrentUserId())) {
                UserInfoBean login = EsfHelper.getLoginInfo();
                users.add(new UserInfo(id, login.getUsername(), login.getHeaderurl()));
            } else {
                Conversation conversation = DataManager.getConversation(id);
                users.add(new UserInfo(id, conversation.getUserName(), conversation.getPortraitUrl()));
            }
        }
        callback.onSuccess(users);
    }
}
