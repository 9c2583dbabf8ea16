/*
 * Checks that the apply screen chooses its target when an entry is tapped, not when the screen is
 * built. As a guest, the company entry opens LoginActivity. After LoginManager.login on the same
 * open screen, the personal and company entries open their own forms.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.ui.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplyPlatformActivityTest {

    @Test
    public void aLoggedInUserGoesToTheAuthFormsAndAGuestToLogin() {
        // LoginManager is a process-wide instance, so the test sets the guest state explicitly
        // rather than relying on earlier tests.
        LoginManager.getInstance().setLoggedIn(false);
        ApplyPlatformActivity activity = Robolectric.buildActivity(ApplyPlatformActivity.class).setup().get();
        activity.findViewById(R.id.ll_jurisdiction_company_auth).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UserBean user = new UserBean();
        user.uid = "51";
        user.token = "t51";
        // Logging in after the screen exists proves the login state is read on each click.
        LoginManager.getInstance().login(user);
        activity.findViewById(R.id.ll_jurisdiction_personal_auth).performClick();
        Intent personal = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalAuthActivity.class.getName(), personal.getComponent().getClassName());
        activity.findViewById(R.id.ll_jurisdiction_company_auth).performClick();
        assertEquals(CompanyAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
