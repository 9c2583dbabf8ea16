package cn.com.dradafen.lejuIm;

import android.content.Context;

import com.ralsanex.imkit.ImManager;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ConnectionState;

import org.greenrobot.eventbus.EventBus;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.bean.UserInfoBean;
import cn.com.dradafen.lejuIm.message.CommunityApplyMessageProvider;
import cn.com.dradafen.lejuIm.message.CommunityCardMessageItemProvider;
import cn.com.dradafen.lejuIm.message.CommunityInviteMessageProvider;
import cn.com.dradafen.lejuIm.message.CommunityReportItemProvider;
import cn.com.dradafen.lejuIm.message.HouseDetailMessageItemProvider;
import cn.com.dradafen.lejuIm.message.RobotQuItemProvider;
import cn.com.dradafen.utils.event.ImKickedOfflineEvent;
import cn.com.dradafen.utils.event.LoginStateChangedEvent;

/**
 * The module's side of the chat: it teaches the chat client the module's card messages (houses,
 * communities, reports), tells the module's pages when the user logs in, and when the account was
 * signed in elsewhere.
 */
public class LejuImHelper {

    private static Context appContext;
    private static boolean listening;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        ImManager.getInstance2().init(appContext);
        IMClient.setUserInfoProvider(new LejuUserInfoProvider());
        if (!listening) {
            listening = true;
            IMClient.addConnectListener(state -> {
                if (state == ConnectionState.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    EventBus.getDefault().post(new ImKickedOfflineEvent());
                }
            });
        }
    }

    /**
     * Registers the module's card message types with the chat client, so received cards are
     * decoded into their classes.
     */
    public static void initComment() {
        if (appContext == null || IMClient.getInstance() == null || IMClient.getInstance().getMessageService() == null) {
            return;
        }
        for (EsfImHelper.EsfMessageType type : EsfImHelper.EsfMessageType.values()) {
            if (type != EsfImHelper.EsfMessageType.UNKNOWN) {
                IMClient.getInstance().getMessageService().registerMessageType(appContext, type.getMessageClass());
            }
        }
        // and their views, through which the chat list and the module's card holders draw them
        ImManager.getInstance2().registerMessageTemplate(new HouseDetailMessageItemProvider());
        ImManager.getInstance2().registerMessageTemplate(new CommunityCardMessageItemProvider());
        ImManager.getInstance2().registerMessageTemplate(new CommunityApplyMessageProvider());
        ImManager.getInstance2().registerMessageTemplate(new CommunityInviteMessageProvider());
        ImManager.getInstance2().registerMessageTemplate(new CommunityReportItemProvider());
        ImManager.getInstance2().registerMessageTemplate(new RobotQuItemProvider());
    }

    public static void loginIm(Context context, UserInfoBean user) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (user != null) {
            IMClient.getInstance().connectUser(user.getToken(), user.getId(), user.getUsername(), user.getHeaderurl(), null);
        }
        EventBus.getDefault().post(new LoginStateChangedEvent(user != null));
    }
}
