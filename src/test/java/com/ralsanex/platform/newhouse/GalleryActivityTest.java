/*
 * Opens the picture gallery of building 201 with the extras the building page's banner passes.
 * These include a building bean and a picture type from ImageThumbGridViewActivityTest. Once the
 * gallery has its adapter, the test checks that it opens at the picture whose id was passed, with
 * the counter, description and phone bar filled in. Tapping a picture must start ImagePrevActivity
 * on that picture's large image URL on the server. The album button must start
 * ImageThumbGridViewActivity for the same hid. An id that matches no picture opens at the first
 * one.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

/** The picture gallery of a building (xf/detail.json, module pics), started as the building page's banner starts it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() {
        AppContext.screenWidth = 480;
    }

    private static GalleryActivity start(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        intent.putExtra("phone", "4000000201,8");
        intent.putExtra("title", "楼盘图片");
        intent.putExtra("id", id);
        intent.putExtra("hid", "201");
        // The building bean and the current type come from helpers in
        // ImageThumbGridViewActivityTest, so both screens are started from the same data.
        intent.putExtra("BuildingDetailBean", ImageThumbGridViewActivityTest.building());
        intent.putExtra("city", "bj");
        // The title of this xg type is what the big-picture screen later receives as its title.
        intent.putExtra("cur_type", ImageThumbGridViewActivityTest.type("xg", "效果图"));
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    private static String text(GalleryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtTheGivenPictureAndATapOpensThatBigPicture() throws InterruptedException {
        GalleryActivity activity = start("p2");
        Gallery gallery = activity.findViewById(R.id.gallery);
        // Waits until the gallery has its adapter before any view is read.
        NewHouseBuildingDetailActivityTest.waitUntil(() -> gallery.getAdapter() != null);

        assertEquals("楼盘图片", activity.titleView.getText().toString());
        assertEquals(3, gallery.getAdapter().getCount());
        // Id p2 is the second of three pictures, so the selected position is 1 and the counter,
        // which counts from one, reads 2/3.
        assertEquals(1, gallery.getSelectedItemPosition());
        assertEquals("2/3", text(activity, R.id.image_num));
        assertEquals("园林效果图", text(activity, R.id.image_desc));
        // The phone extra 4000000201,8 is shown with the part after the comma placed after 转.
        assertEquals("售楼电话：4000000201 转 8", text(activity, R.id.btn_phone_text));

        // Position 2 is the third picture, so the expected large URL under the server's base URL
        // names xg3.
        gallery.performItemClick(gallery.getAdapter().getView(2, null, gallery), 2, 2);
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePrevActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("效果图", big.getStringExtra("title"));
        assertEquals(SERVER.server().baseUrl() + "img/pic_201_xg3_800.jpg", big.getStringExtra("url"));

        // the album button opens the thumbnail grid on the same building
        activity.findViewById(R.id.title_btn_right1).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageThumbGridViewActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("201", album.getStringExtra("hid"));
    }

    @Test
    public void anUnknownPictureIdOpensAtTheFirst() throws InterruptedException {
        GalleryActivity activity = start("nope");
        Gallery gallery = activity.findViewById(R.id.gallery);
        NewHouseBuildingDetailActivityTest.waitUntil(() -> gallery.getAdapter() != null);

        // No picture matched "nope", so position 0 is selected and the counter reads 1/3.
        assertEquals(0, gallery.getSelectedItemPosition());
        assertEquals("1/3", text(activity, R.id.image_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
    }
}
