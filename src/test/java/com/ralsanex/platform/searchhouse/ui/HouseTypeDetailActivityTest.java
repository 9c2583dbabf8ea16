/*
 * Opens the house-type detail screen with a plan bean, a house info bean and a city as extras, the
 * way the house-type list does. It checks the plan's texts, how its pictures are shown, and the
 * house's comments loaded from the test server. The number of picture URLs decides the view: with
 * two the banner shows, and with one the single image does. The house id set on both beans decides
 * which comments come back; house 901 gets none and shows the empty view.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry.HouseTypeListBean.DatalistBean;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * ShadowWeiboSsoSdk is installed for these tests, so the Weibo SSO SDK runs through that shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class HouseTypeDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() {
        // The static context is pointed at the test application before each test, before any
        // activity is built.
        EIMInit.context = RuntimeEnvironment.getApplication();
    }

    /**
     * Polls up to 200 times, 25 ms apart with the main looper drained, about five seconds, and
     * returns quietly on timeout.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As the house-type list opens a plan. */
    private static HouseTypeDetailActivity open(String hid, String... pictures) {
        // The plan carries what the screen prints: descrip as the title, hx and area behind their
        // labels.
        DatalistBean plan = new DatalistBean();
        plan.setHid(hid);
        plan.setDescrip("A户型 南北通透");
        plan.setHx("2室2厅1卫");
        plan.setArea("89");
        // The varargs become the plan's picture list, and its size picks the banner or the single
        // image.
        plan.setPic(Arrays.asList(pictures));
        // The info bean gets the same hid as the plan, so both name the same house.
        HousesDetailInfoBean.InfoBean info = new HousesDetailInfoBean.InfoBean();
        info.setHid(hid);
        info.setName("翠湖花园");
        return Robolectric.buildActivity(HouseTypeDetailActivity.class, new Intent()
                .putExtra(HouseTypeListActivity.EXTRA_HOUSE_DETAIL, plan)
                .putExtra(HouseTypeListActivity.EXTRA_MSG_BEAN, info)
                .putExtra(HouseTypeListActivity.EXTRA_CITY, "bj")).setup().get();
    }

    private static String text(HouseTypeDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlanItsPicturesAndTheHousesComments() throws InterruptedException {
        HouseTypeDetailActivity activity = open("101", "http://127.0.0.1:9/t1.jpg", "http://127.0.0.1:9/t2.jpg");
        final ListView comments = activity.findViewById(R.id.house_type_detail_lv);
        // Waits for an adapter holding more than one item, which means the reply has already been
        // applied to the list.
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 1);

        assertEquals("A户型 南北通透", text(activity, R.id.home_type_detail_title));
        // The screen adds the labels and the unit itself: area 89 is shown as 面积:89平米.
        assertEquals("户型:2室2厅1卫", text(activity, R.id.home_type_detail_type));
        assertEquals("面积:89平米", text(activity, R.id.home_type_detail_area));
        // two pictures: the banner, not the single picture
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_type_detail_banner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_type_detail_image).getVisibility());
        // the house's comments, then the "all comments" footer
        View first = comments.getAdapter().getView(0, null, comments);
        // The first row shows the user name of the first comment the server returned for house
        // 101.
        assertEquals("北京用户8812", ((TextView) first.findViewById(R.id.tv_user_comment_name)).getText().toString());
    }

    @Test
    public void aPlanOfAHouseWithoutCommentsShowsTheEmptyView() throws InterruptedException {
        HouseTypeDetailActivity activity = open("901", "http://127.0.0.1:9/t1.jpg");
        final View loading = activity.findViewById(R.id.load_layout);
        // The load layout going GONE marks the end of loading here, since an empty reply never
        // fills the list.
        waitUntil(() -> loading.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_type_detail_image).getVisibility());
        // With no comments for house 901 the adapter is empty, without any footer, and the empty
        // view takes its place.
        assertEquals(0, ((ListView) activity.findViewById(R.id.house_type_detail_lv)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.house_type_empty_view).getVisibility());
    }
}
