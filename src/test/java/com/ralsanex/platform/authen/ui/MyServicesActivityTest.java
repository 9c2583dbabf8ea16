/*
 * Logs in a user with a mobile number and opens the services screen, then checks where each entry
 * leads. The card holder and the trips open their own pages. The wish list starts nothing because
 * no data has been given to it. My orders opens WebViewActivity with an order-page URL.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.ui.MyCardHolderActivity;
import com.ralsanex.platform.mine.ui.MyTripActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyServicesActivityTest {

    @Test
    public void opensTheCardHolderAndTheTripsButNoWishListWithoutOne() {
        // Runs for each test because Robolectric gives every test a new application.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.uid = "u100";
        user.token = "t100";
        user.setMobile("13800000000");
        LoginManager.getInstance().login(user);

        MyServicesActivity activity = Robolectric.buildActivity(MyServicesActivity.class).setup().get();

        activity.findViewById(R.id.ll_card_bag).performClick();
        Intent cards = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCardHolderActivity.class.getName(), cards.getComponent().getClassName());

        activity.findViewById(R.id.ll_my_trip).performClick();
        assertEquals(MyTripActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the wish list opens only once its data is there, and nothing has given it any
        activity.findViewById(R.id.ll_wish_list).performClick();
        // Runs posted tasks first, so a start queued for later would also be seen before the null
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myOrdersOpensTheOrderPage() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.uid = "u100";
        user.token = "t100";
        user.setMobile("13800000000");
        LoginManager.getInstance().login(user);
        MyServicesActivity activity = Robolectric.buildActivity(MyServicesActivity.class).setup().get();

        activity.findViewById(R.id.ll_my_orders).performClick();

        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), orders.getComponent().getClassName());
        // Only the query part that picks the order page is checked, not the whole URL.
        assertTrue(orders.getStringExtra("url").contains("ctl=myorder"));
    }
}
