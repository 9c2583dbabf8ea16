/*
 * Robolectric test of signing in with mobile and password on LoginActivity against the server
 * started by ServerRule. It switches to the account tab, fills the fields of the fragment tagged
 * "0" and taps login. It then polls the main looper until the activity finishes, and checks the OK
 * result and LoginManager's state. Finally it logs in again through the encrypted LoginRegRequest
 * service and checks that the uid stored by LoginManager equals the uid that call returns.
 */
package com.ralsanex.platform.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralsanex.platform.ClickDebounce;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theAccountTabSignsTheUserInThroughTheServer() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ClickDebounce.open();
        // Shows the account tab. The idle lets the fragment transaction run so that its view
        // exists before it is looked up by tag.
        activity.findViewById(R.id.normal_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View page = activity.getSupportFragmentManager().findFragmentByTag("0").getView();
        EditText pwd = page.findViewById(R.id.et_pwd);
        ((EditText) page.findViewById(R.id.et_mobile)).setText("13933336666");
        pwd.setText("normal-pass1");
        // Gives the activity a focused view while the login click is handled.
        shadowOf(activity).setCurrentFocus(pwd);
        page.findViewById(R.id.tv_login).performClick();
        // Up to 600 rounds of at least 25 ms, about 15 s, for the network login to finish and
        // close the activity.
        for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(LoginManager.getInstance().isLoggedIn());
        // A direct blocking call with the same credentials yields the uid the server assigns. It
        // must match the uid that LoginManager stored from the screen's login.
        String uid = NetworkManager.getInstance().createEncryptedService(LoginRegRequest.class)
                .loginByAccount("13933336666", "normal-pass1", "")
                .compose(ResponseTransformer.handleResult()).blockingFirst().data.uid;
        assertEquals(uid, LoginManager.getInstance().getUid());
    }
}
