/*
 * Checks that a sign-in reaches the module listening to the app's login, and that the user id the
 * module saves matches the one the test server stored. It logs a user in, notifies the login
 * listeners, polls the main looper until the saved id appears, then reads the server's first
 * stored user.
 */
package cn.com.dradafen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.com.dradafen.utils.SharedPreferenceUtil;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EsfHelperTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aSignInIsToldToTheModuleWhichKeepsItsOwnUserId() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        UserBean user = new UserBean();
        user.uid = "u3001";
        user.token = "t3001";
        user.setMobile("13900003001");
        // the app's login tells its listeners; the module posts appnew_user/init with the token
        LoginManager.getInstance().login(user);
        LoginManager.getInstance().notifyListeners(true);
        // At most 400 rounds of 25 ms, about ten seconds; each round runs whatever background
        // replies have posted to the main looper.
        for (int i = 0; i < 400 && SharedPreferenceUtil.getString(app, "esf_puid").isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String id = SERVER.server().stored("esf_users").get(0).get("uid").getAsString();
        assertEquals(id, SharedPreferenceUtil.getString(app, "esf_puid"));
    }
}
