/*
 * Checks the rent listing's full-size picture screen and its thumbnail grid. Opening at a given
 * index sets the "n/total" title. The right button starts the grid screen with the thumbnail list.
 * A tap in the grid finishes that screen with the chosen index, and feeding that result back moves
 * the gallery to it. A second test checks that the left button does not go below the first
 * picture.
 */
package com.ralsanex.platform.renthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A rent listing's pictures, as its detail screen opens them (curPosition, piclist, smallpiclist), and the thumbnails. */
@RunWith(RobolectricTestRunner.class)
public class RentHouseBigPicActTest {

    /**
     * Three full-size paths and three thumbnails in the same order, so a position in one list
     * names the same picture in the other.
     */
    private static final ArrayList<String> PICS = new ArrayList<>(Arrays.asList("img/zf301_1.png", "img/zf301_2.png", "img/zf301_3.png"));
    private static final ArrayList<String> THUMBS = new ArrayList<>(Arrays.asList("img/zf301_s1.png", "img/zf301_s2.png", "img/zf301_s3.png"));

    @Test
    public void showsThePictureTappedAndGoesToTheOneChosenAmongTheThumbnails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentHouseBigPicAct.class);
        intent.putExtra("curPosition", 1);
        intent.putStringArrayListExtra("piclist", PICS);
        intent.putStringArrayListExtra("smallpiclist", THUMBS);
        ActivityController<RentHouseBigPicAct> controller = Robolectric.buildActivity(RentHouseBigPicAct.class, intent).setup();
        RentHouseBigPicAct activity = controller.get();
        // curPosition is zero-based and the title is one-based: position 1 of 3 shows as "2/3".
        assertEquals("2/3", activity.titleView.getText().toString());

        // the thumbnails get the small pictures
        activity.btnRight1.performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentHouseAllPicAct.class.getName(), all.getComponent().getClassName());
        // The grid screen must get the same thumbnail list, compared element by element with
        // equals.
        assertEquals(THUMBS, all.getStringArrayListExtra("smallpiclist"));

        // Robolectric only records the started intent, so the grid screen is built here from that
        // recorded intent.
        RentHouseAllPicAct thumbs = Robolectric.buildActivity(RentHouseAllPicAct.class, all).setup().get();
        assertEquals("全部图片(3)", thumbs.titleView.getText().toString());
        // The grid is not looked up by id; it is found by walking the window's whole view tree.
        GridView grid = findGrid(thumbs.getWindow().getDecorView());
        assertNotNull(grid);
        assertEquals(3, grid.getAdapter().getCount());
        // A click at position 2 with id 2 must finish the grid with result code 0 (the value of
        // Activity.RESULT_CANCELED) and curPosition 2 in the result intent.
        grid.performItemClick(null, 2, 2);
        assertEquals(0, shadowOf(thumbs).getResultCode());
        Intent chosen = shadowOf(thumbs).getResultIntent();
        assertEquals(2, chosen.getIntExtra("curPosition", -1));

        // back on the pictures: the chosen one is shown
        shadowOf(activity).receiveResult(all, 0, chosen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((com.ralsanex.platform.view.widget.GalleryView) activity.findViewById(R.id.rent_house_big_pic_imageflow)).getSelectedItemPosition());
    }

    @Test
    public void thePreviousButtonStopsAtTheFirstPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentHouseBigPicAct.class);
        intent.putExtra("curPosition", 0);
        // No thumbnail list is passed here, because this test never opens the grid.
        intent.putStringArrayListExtra("piclist", PICS);
        RentHouseBigPicAct activity = Robolectric.buildActivity(RentHouseBigPicAct.class, intent).setup().get();
        // At index 0 the left button must leave both the selection at 0 and the title at "1/3":
        // there is no wrap to the last picture.
        activity.findViewById(R.id.rent_house_big_pic_leftbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((com.ralsanex.platform.view.widget.GalleryView) activity.findViewById(R.id.rent_house_big_pic_imageflow)).getSelectedItemPosition());
        assertEquals("1/3", activity.titleView.getText().toString());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * GridView found, or null when there is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView found = findGrid(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
