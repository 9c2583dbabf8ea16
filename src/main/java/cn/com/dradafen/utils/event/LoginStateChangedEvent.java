package cn.com.dradafen.utils.event;

/**
 * Posted when the user logs in or out.
 */
public class LoginStateChangedEvent {

    public final boolean isLogin;

    public LoginStateChangedEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
