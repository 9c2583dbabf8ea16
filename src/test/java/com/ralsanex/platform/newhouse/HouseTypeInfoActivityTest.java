/*
 * Tests the house-type page, which shows a building's plans in a gallery, by starting it against
 * the class-wide server rule and waiting for its asynchronous load. Each test builds the start
 * intent through start() or by hand, polls with NewHouseBuildingDetailActivityTest.waitUntil until
 * the loaded views change, then checks the texts and the intent a tap starts. Picture URLs are
 * expected under the rule's server base URL. The last test recreates the activity to check that a
 * load-failed prompt shown on the old instance is not restored on the new one.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.assessment.ImagePrevActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older house-type page (xf/detail.json, module housetype): the plans in a gallery. */
@RunWith(RobolectricTestRunner.class)
public class HouseTypeInfoActivityTest {

    /**
     * A JUnit class rule, so the server it holds runs around all tests of the class rather than
     * being restarted for each one.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() {
        // AppContext.screenWidth is static, so it is reset before each test and no test sees a
        // width left behind by another.
        AppContext.screenWidth = 480;
    }

    /**
     * Builds the intent the page expects (hid, city and hometype) and lets setup() drive the
     * activity through create, start and resume, so the load has already been started when this
     * returns.
     */
    private static HouseTypeInfoActivity start(String hid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeInfoActivity.class);
        intent.putExtra("hid", hid);
        intent.putExtra("city", "bj");
        intent.putExtra("hometype", "2");
        return Robolectric.buildActivity(HouseTypeInfoActivity.class, intent).setup().get();
    }

    private static String text(HouseTypeInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlansAndATapOpensThatPlansBigPicture() throws InterruptedException {
        HouseTypeInfoActivity activity = start("201");
        Gallery gallery = activity.findViewById(R.id.housetype_img_layout);
        // The plans arrive asynchronously, and the gallery has no adapter until they do, so this
        // waits for the adapter before anything is asserted.
        NewHouseBuildingDetailActivityTest.waitUntil(() -> gallery.getAdapter() != null);

        assertEquals("户型", activity.titleView.getText().toString());
        assertEquals("翠湖花园", text(activity, R.id.name));
        assertEquals(2, gallery.getAdapter().getCount());
        // Selection is reported by calling the listener directly instead of by scrolling; position
        // 1 gives the counter 1 + 1 over a count of 2, which is "2/2", and picks the second plan's
        // description and comment.
        activity.onItemSelected(gallery, null, 1, 1);
        assertEquals("2/2", text(activity, R.id.image_count));
        assertEquals("三居室 126㎡", text(activity, R.id.housetype_msg));
        assertEquals("主卧带独立卫生间", text(activity, R.id.comment));

        // A tap on position 1 has to open the preview for that same plan, so the URL below must
        // belong to the second plan.
        gallery.performItemClick(gallery.getAdapter().getView(1, null, gallery), 1, 1);
        // getNextStartedActivity takes the intent the tap started off Robolectric's record of
        // started activities.
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePrevActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("户型图", big.getStringExtra("title"));
        // no 800px picture: the plan itself
        assertEquals(SERVER.server().baseUrl() + "img/hx_201_2.jpg", big.getStringExtra("url"));
    }

    @Test
    public void aBuildingWithoutPlansShowsNone() throws InterruptedException {
        HouseTypeInfoActivity activity = start("202");
        // A building without plans never gets a gallery adapter, so this waits on the name text,
        // which is filled in either case.
        NewHouseBuildingDetailActivityTest.waitUntil(() -> text(activity, R.id.name).length() > 0);

        assertEquals("西山新苑", text(activity, R.id.name));
        // With no plans the adapter stays null and the counter stays empty, rather than showing an
        // empty gallery with "0/0".
        assertNull(((Gallery) activity.findViewById(R.id.housetype_img_layout)).getAdapter());
        assertEquals("", text(activity, R.id.image_count));
    }

    @Test
    public void turningThePhoneWhileTheLoadFailedPromptShowsRebuildsThePageWithoutIt() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeInfoActivity.class);
        intent.putExtra("hid", "201");
        intent.putExtra("city", "bj");
        intent.putExtra("hometype", "2");
        // The controller is kept, because recreate() below is called on it to rebuild the same
        // activity.
        ActivityController<HouseTypeInfoActivity> controller = Robolectric.buildActivity(HouseTypeInfoActivity.class, intent).setup();
        HouseTypeInfoActivity activity = controller.get();
        NewHouseBuildingDetailActivityTest.waitUntil(() -> text(activity, R.id.name).length() > 0);
        // The prompt is shown directly once the first load has completed, so it comes from the
        // call here and not from a real failure.
        activity.showLoadFailDialog();
        // Showing the prompt commits a fragment transaction that runs on the main looper, so the
        // looper is drained before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        // the page is built again and loads again: the old page's prompt is not brought back
        HouseTypeInfoActivity again = controller.recreate().get();
        // Drains the work the rebuild queued, including any restore of the saved fragment state,
        // before the new instance's load is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        NewHouseBuildingDetailActivityTest.waitUntil(() -> text(again, R.id.name).length() > 0);
        assertEquals("翠湖花园", text(again, R.id.name));
        // The new instance must have finished loading without a fragment tagged "dialog" in its
        // fragment manager.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
