/*
 * Shows SkuConsultDialogFragment with sku and city arguments and taps its confirm button twice.
 * With the phone empty, it only toasts 手机号码不能为空. With the phone, picture code, SMS code and
 * agreement filled in, it sends the request to the ServerRule's server; the fragment is then
 * removed and 领取成功 is toasted. ClickThrottle's static lastClickTime is zeroed before each test.
 * The test waits more than a second of real time between the two taps, so the second is not taken
 * as a double tap.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.widget.BottomAgreeWidget;
import com.ralsanex.platform.widget.SecurityCodeView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SkuConsultDialogFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void freshClickThrottle() throws Exception {
        // the throttle keeps the time of the last tap in a static field, across tests
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        // The private field needs setAccessible before its value can be set to 0.
        last.setAccessible(true);
        last.setLong(ClickThrottle.INSTANCE, 0L);
    }

    @Test
    public void confirmAsksForThePhoneFirstAndAFilledFormSendsTheConsultation() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("sku_page", "4");
        args.putString("house_unique_id", "u101");
        args.putString("city", "bj");
        args.putString("sku_id", "k2");
        SkuConsultDialogFragment dialog = new SkuConsultDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "sku_consult");
        // show commits the fragment asynchronously; idling the main looper adds it, so requireView
        // works.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireView();

        root.findViewById(R.id.btn_confirm).performClick();
        // The first tap, with nothing filled in, must stop at the phone check.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.et_mobile)).setText("13800138000");
        // The picture code is read back from the SecurityCodeView itself, so the typed code
        // matches the one it drew.
        String graph = ((SecurityCodeView) root.findViewById(R.id.graphVerfyCode)).getVerifyCode();
        ((EditText) root.findViewById(R.id.et_graph_code)).setText(graph);
        ((EditText) root.findViewById(R.id.et_code)).setText("1234");
        ((BottomAgreeWidget) root.findViewById(R.id.mBottomAgree)).getChildAt(0).performClick();
        // the throttle takes a second tap within a second (of the real clock) for a double tap
        Thread.sleep(1100);
        // Second confirm, with every field set and the first child of the agreement widget tapped.
        root.findViewById(R.id.btn_confirm).performClick();
        // Up to 800 rounds of 25 ms real sleep plus 25 ms of looper time, about 20 s, wait for the
        // server's answer to remove the fragment. The loop stops as soon as the tag lookup returns
        // null.
        for (int i = 0; i < 800 && activity.getSupportFragmentManager().findFragmentByTag("sku_consult") != null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sku_consult"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }
}
