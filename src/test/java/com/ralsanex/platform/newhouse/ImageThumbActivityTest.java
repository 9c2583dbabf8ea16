/*
 * Tests the picture grid of a building, which lists either every picture or only the plans,
 * depending on the int "request" extra. Each test starts the activity for building 201, waits
 * until the grid's adapter has rows, then checks the row count, one row's caption and the preview
 * URL that a tap starts. Expected URLs are rooted at the class rule's server base URL.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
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

/** All pictures of a building (xf/detail.json, module allpic) in a grid. */
@RunWith(RobolectricTestRunner.class)
public class ImageThumbActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() {
        AppContext.screenWidth = 480;
    }

    /**
     * "request" is put as an int; the tests pass 0 for all pictures and 1 for the plans only.
     */
    private static ImageThumbActivity start(int request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageThumbActivity.class);
        intent.putExtra("hid", "201");
        intent.putExtra("city", "bj");
        intent.putExtra("request", request);
        return Robolectric.buildActivity(ImageThumbActivity.class, intent).setup().get();
    }

    @Test
    public void showsAllPicturesAndATapOpensThatBigPicture() throws InterruptedException {
        ImageThumbActivity activity = start(0);
        GridView grid = activity.findViewById(R.id.gridView1);
        // getCount() is called without a null check, so the grid must already have an adapter when
        // setup() returns; this waits until the data has filled it.
        NewHouseBuildingDetailActivityTest.waitUntil(() -> grid.getAdapter().getCount() > 0);

        assertEquals("全部图片", activity.titleView.getText().toString());
        assertEquals(7, grid.getAdapter().getCount());
        TextView name = grid.getAdapter().getView(3, null, grid).findViewById(R.id.grid_name);
        assertEquals("售楼处实景", name.getText().toString());

        // A null view is passed, so what opens can depend only on the position, here the third
        // picture.
        grid.performItemClick(null, 2, 2);
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePrevActivity.class.getName(), big.getComponent().getClassName());
        // For this picture the preview is the "_800" variant of the file, not the grid picture.
        assertEquals(SERVER.server().baseUrl() + "img/pic_201_xg3_800.jpg", big.getStringExtra("url"));
    }

    @Test
    public void theHouseTypeRequestShowsThePlansOnly() throws InterruptedException {
        // Request 1 narrows the same building's pictures from seven to its two plans.
        ImageThumbActivity activity = start(1);
        GridView grid = activity.findViewById(R.id.gridView1);
        NewHouseBuildingDetailActivityTest.waitUntil(() -> grid.getAdapter().getCount() > 0);

        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        // the plan has no 800px picture: the picture itself
        assertEquals(SERVER.server().baseUrl() + "img/hx_201_2.jpg",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
