/*
 * Robolectric tests for the VIP service dialog, opened from the house detail screen for house 901.
 * openFromTheVipRow waits for the VIP list to have a row, clicks its button, lets the fragment
 * transaction run and finds the dialog by tag. setUp makes a signed-in non-member before each
 * test. From there, a submit sends the user to the purchase intention form, and the back key
 * removes the dialog's fragment. With a blank mobile, a submit shows the sign-in fragment and
 * starts nothing.
 */
package com.ralsanex.platform.searchhouse.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConsumerPurchaseIntentionActivity;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class VIPServiceDialogFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * UserBean is shared, so the mobile and member flag are set again before each test; the
     * visitor test blanks the mobile later.
     */
    @Before
    public void setUp() {
        EIMInit.context = RuntimeEnvironment.getApplication();
        UserBean.getInstance().setMobile("13800000000");
        UserBean.getInstance().setMember(false);
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The house detail's VIP service button opens the dialog. */
    private static DialogFragment openFromTheVipRow(final HousesDetailActivity activity) throws InterruptedException {
        final ListView vip = activity.findViewById(R.id.tv_housesdetail_viplist);
        waitUntil(() -> vip.getAdapter().getCount() > 0);
        vip.getAdapter().getView(0, null, vip).findViewById(R.id.tv_vip_button).performClick();
        // DialogFragment.show commits a fragment transaction, which runs only when the main looper
        // is idled; before that, the tag lookup finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VIPServiceDialogFragment");
        assertNotNull(dialog);
        return dialog;
    }

    private static HousesDetailActivity openHouse() {
        return Robolectric.buildActivity(HousesDetailActivity.class, new Intent()
                .putExtra("city_intent_housesdetailactivity_tag", "bj")
                .putExtra("hid_intent_housesdetailactivity_tag", "901")).setup().get();
    }

    @Test
    public void aNonMemberIsSentToThePurchaseIntentionForm() throws InterruptedException {
        final HousesDetailActivity activity = openHouse();
        final DialogFragment dialog = openFromTheVipRow(activity);

        // The submit button lives in the dialog's own window, so it is looked up through
        // getDialog().
        dialog.getDialog().findViewById(R.id.tv_vipservice_submit).performClick();
        final ShadowActivity shadow = shadowOf(activity);
        // Polls until the dialog's fragment is gone, then reads the form intent that was recorded.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("VIPServiceDialogFragment") == null);

        ShadowActivity.IntentForResult form = shadow.getNextStartedActivityForResult();
        assertEquals(ConsumerPurchaseIntentionActivity.class.getName(), form.intent.getComponent().getClassName());
        // getNextStartedActivityForResult records the request code with the intent, and the form
        // must have been started with code 1.
        assertEquals(1, form.requestCode);
        assertEquals("tag_source_login_housesdetail", form.intent.getStringExtra("arg_from"));
    }

    @Test
    public void theBackKeyClosesTheDialogAndItsFragment() throws InterruptedException {
        final HousesDetailActivity activity = openHouse();
        DialogFragment dialog = openFromTheVipRow(activity);

        // The back key goes to the Dialog itself, and the idle below lets the fragment's removal
        // run.
        dialog.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VIPServiceDialogFragment"));
    }

    @Test
    public void aVisitorIsAskedToSignInInstead() throws InterruptedException {
        UserBean.getInstance().setMobile("");
        final HousesDetailActivity activity = openHouse();
        DialogFragment dialog = openFromTheVipRow(activity);

        dialog.getDialog().findViewById(R.id.tv_vipservice_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VIPServiceDialogFragment"));
        // The sign-in fragment's tag matches the arg_from value that the member case passes to the
        // form.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_source_login_housesdetail"));
        // No form was started for result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
