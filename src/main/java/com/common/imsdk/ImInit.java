package com.common.imsdk;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;

public class ImInit {

    public static void setOfflinePushToken2(long bussid, String token, TIMCallBack callBack) {
        TIMOfflinePushToken pushToken = new TIMOfflinePushToken(bussid, token);
        TIMManager.getInstance().setOfflinePushToken(pushToken, callBack);
    }
}
