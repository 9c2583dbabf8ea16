/*
 * Checks that the QR code screen shows the signed-in user's name and a masked mobile number.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRcodeActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheUsersNameAndHisMaskedNumber() {
        UserBean user = new UserBean();
        user.uid = "12";
        user.token = "t12";
        user.username = "小李";
        user.setMobile("13800138000");
        LoginManager.getInstance().login(user);
        // The user is also marked logged in, as well as passed to login, before the screen opens.
        LoginManager.getInstance().setLoggedIn(true);

        QRcodeActivity activity = Robolectric.buildActivity(QRcodeActivity.class).setup().get();

        assertEquals("小李", ((TextView) activity.findViewById(R.id.nameTV)).getText().toString());
        // The eleven-digit number keeps its first three and last four digits. The middle four
        // become asterisks.
        assertEquals("138****8000", ((TextView) activity.findViewById(R.id.phoneTV)).getText().toString());
    }
}
