/*
 * Exercises the scan screen in four ways: decoded texts, an empty decode, a camera allowed from
 * system settings, and the house and radar tabs fed by a hand-made location fix. A decoded text
 * that is not a web address goes to the result screen, and a web address goes to the web screen.
 * @Before grants camera and fine location, so most tests build the screen without being asked.
 * waitFor polls the conditions that depend on the test server's answers.
 */
package com.ralsanex.platform.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.discovery.view.CircleImageView;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;
import com.ralsanex.platform.util.LocationHelper;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScanToScanActivityTest {

    /**
     * The test server that the house and radar searches reach.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Runs before every test; the settings test later takes the camera back.
     */
    @Before
    public void cameraAndLocationAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Polls up to 600 rounds of a 25 ms real sleep followed by idle. idle runs only main-looper
     * tasks already due, not delayed ones. On timeout it returns quietly, so the next assertion
     * reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A fix in Beijing, as the location client would hand it to the helper. */
    private static void locateAtCuihu() {
        // The fix is handed straight to the helper singleton's onLocationChanged, so no location
        // client runs; the tests below rely on the activity reacting to it.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(39.99);
        location.setLongitude(116.30);
        location.setErrorCode(0);
        LocationHelper.getInstance(RuntimeEnvironment.getApplication()).onLocationChanged(location);
    }

    @Test
    public void aDecodedTextOpensTheResultScreenAndAWebAddressTheWebScreen() {
        // Only create() runs, which is enough for the title and the decode callback.
        ScanToScanActivity activity = Robolectric.buildActivity(ScanToScanActivity.class).create().get();
        assertEquals("二维码", ((TextView) activity.findViewById(R.id._title)).getText().toString());

        // Called directly as the decoder's callback. Text that is not a web address goes unchanged
        // under "content", and the scan screen finishes.
        activity.onScanQRCodeSuccess("WIFI:S:house;T:WPA;P:12345678;;");
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SacnCodeWebViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("WIFI:S:house;T:WPA;P:12345678;;", result.getStringExtra("content"));
        assertTrue(activity.isFinishing());

        // The started intent is fed to the result screen to show the text reaches its WebView
        // through loadDataWithBaseURL.
        SacnCodeWebViewActivity shown = Robolectric.buildActivity(SacnCodeWebViewActivity.class, result).setup().get();
        WebView page = shown.findViewById(R.id.scan_result_webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("WIFI:S:house;T:WPA;P:12345678;;"));

        // A fresh screen is built because the first one has finished.
        ScanToScanActivity again = Robolectric.buildActivity(ScanToScanActivity.class).create().get();
        again.onScanQRCodeSuccess("https://m.example.com/house/101");
        Intent web = shadowOf(again).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example.com/house/101", web.getStringExtra("url"));
    }

    @Test
    public void anEmptyDecodeOnlyShowsAToast() {
        ScanToScanActivity activity = Robolectric.buildActivity(ScanToScanActivity.class).create().get();

        // An empty string only shows a toast; the assertNull below shows nothing was started.
        activity.onScanQRCodeSuccess("");

        assertEquals("未扫描出结果!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCameraAllowedInTheSettingsBuildsTheScreenOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        // Overrides the grant from @Before. setup() runs the full lifecycle, so the screen asks
        // for the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ScanToScanActivity activity = Robolectric.buildActivity(ScanToScanActivity.class).setup().get();
        // the camera is refused for good: the screen offers the app's settings
        // (the library's asking screen first checks for a rationale, then asks on a second start)
        PermissionActivity asking = null;
        ShadowActivity.PermissionsRequest request = null;
        // Rebuilds the library's asking screen from each intent the scan screen started, until one
        // of them actually requests the permission.
        while (request == null) {
            asking = Robolectric.buildActivity(PermissionActivity.class, shadowOf(activity).getNextStartedActivity()).create().get();
            request = shadowOf(asking).getLastRequestedPermission();
        }
        // The denial goes back through the library to the scan screen; idle lets the settings
        // dialog show.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // button1 is the dialog's positive button, which opens the settings.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // The settings screen is started for a result with request code 300, and the receiveResult
        // below answers that request.
        assertEquals(300, settings.requestCode);
        // The tabs are not inflated while the camera is refused.
        assertNull(activity.findViewById(R.id.tabs));

        // there the user allows it and comes back (the settings screen gives no result)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Delivers RESULT_CANCELED for the settings request. Now that the camera is granted, the
        // screen builds its content, and the title appears.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("二维码", ((TextView) activity.findViewById(R.id._title)).getText().toString());
    }

    @Test
    public void theHouseTabShowsTheNearestHouseAndOpensItsDetail() throws Exception {
        ScanToScanActivity activity = Robolectric.buildActivity(ScanToScanActivity.class).create().get();
        ((RadioGroup) activity.findViewById(R.id.tabs)).check(R.id.scan_house_btn);
        locateAtCuihu();

        View info = activity.findViewById(R.id.houseInfoLayout);
        // The info layout turns visible only once the server's nearest house has been shown.
        waitFor(() -> info.getVisibility() == View.VISIBLE);
        assertEquals("翠湖花园", ((TextView) activity.findViewById(R.id.scanhouseNme)).getText().toString());
        assertEquals("+1.2%", ((TextView) activity.findViewById(R.id.price_rate)).getText().toString());
        // The count is shown with its unit appended.
        assertEquals("12套", ((TextView) activity.findViewById(R.id.scanhouseTotleCount)).getText().toString());

        // Tapping the info opens the detail screen, passing the house id and city code under these
        // extra keys.
        info.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HousesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("hid_intent_housesdetailactivity_tag"));
        assertEquals("bj", detail.getStringExtra("city_intent_housesdetailactivity_tag"));
    }

    @Test
    public void theRadarRipplesWhileSearchingAndStopsWithTheCitysHouses() throws Exception {
        // shown on the window: the radar centre is taken once its view is laid out
        ScanToScanActivity activity = Robolectric.buildActivity(ScanToScanActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.tabs)).check(R.id.scan_radar_btn);
        // Runs the tab switch and the layout pass, which the radar needs for its centre.
        shadowOf(Looper.getMainLooper()).idle();
        RadarRippleLayout ripple = activity.findViewById(R.id.ripple_layout);
        assertFalse(ripple.isStarted());

        locateAtCuihu();
        // The fix starts the ripple at once, before any answer arrives.
        assertTrue(ripple.isStarted());

        // The ripple stops and the progress bar is hidden once the city's houses have come back.
        waitFor(() -> !ripple.isStarted());
        assertFalse(ripple.isStarted());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // the three Beijing houses of the stand-in (the city the fix lies in), not Shanghai's
        Field pois = CircleImageView.class.getDeclaredField("pois");
        pois.setAccessible(true);
        List<?> onCircle = (List<?>) pois.get(activity.findViewById(R.id.live_action_circle));
        // the tab switch and the layout pass each start a search, so a house may be drawn twice
        java.util.Set<String> houses = new java.util.HashSet<>();
        for (Object point : onCircle) {
            Field x = point.getClass().getField("coordx2");
            Field y = point.getClass().getField("coordy2");
            houses.add(x.get(point) + "," + y.get(point));
        }
        assertEquals(3, houses.size());
    }
}
