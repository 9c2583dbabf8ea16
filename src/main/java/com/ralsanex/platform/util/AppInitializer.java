package com.ralsanex.platform.util;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.ralratra.chat.EIMConfig;
import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.BuildFlags;
import com.ralsanex.platform.app.EsfProvider;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.ui.live.IMManager;
import com.ralsanex.socket.util.IMChat;

/**
 * 用户同意隐私政策后才初始化的部分: 首次启动时由引导页在同意后调用 initSdks, 之后每次启动由 Application 调用 init
 */
public class AppInitializer {

    public static void init(Context context) {
        initSdks((Application) context.getApplicationContext());
    }

    public static void initSdks(Application application) {
        AppInitializer2.init(application);
        AMapLocationClient.updatePrivacyShow(application, true, true);
        AMapLocationClient.updatePrivacyAgree(application, true);
        ServiceSettings.updatePrivacyShow(application, true, true);
        ServiceSettings.updatePrivacyAgree(application, true);
        String imAppId = BuildFlags.IS_TEST_ENV ? "YOUR_EIM_TEST_APP_ID" : "YOUR_EIM_APP_ID";
        EIMInit.init(application, new EIMConfig.Builder(imAppId).isUseDb(true).build(), true);
        ((LejuApplication) application).registerImListeners(); // the chat SDK's messages, pushes, relation list and login to the app
        IMChat.getInstance().init(application); // the socket IM (older chat box, house detail's ask button)
        EsfProvider.initEsfModule(application);
        IMManager.INSTANCE.login(); // the IM token (VR take-look, live chat), as the sign-out's re-login fetches it
    }
}
