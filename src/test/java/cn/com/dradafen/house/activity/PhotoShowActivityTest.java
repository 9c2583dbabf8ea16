/*
 * Drives the picture viewer through Robolectric with HousePicBean lists built by pic, and checks
 * the pager size, the one-based "n/total" counter, the type label and the sn/fx radio buttons. The
 * first test passes the tapped index and the start position of each group in the intent. It then
 * checks that each button jumps the pager to its group's start and that the counter follows. The
 * second test passes only the list. It checks that the radio group is then hidden and that the
 * type label follows the current page instead.
 */
package cn.com.dradafen.house.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.R;
import cn.com.dradafen.bean.HousePicBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoShowActivityTest {

    /**
     * Only type and midd_url are filled, and the URL is built from the type, so the tests vary
     * nothing but the type string.
     */
    private static HousePicBean pic(String type) {
        HousePicBean bean = new HousePicBean();
        bean.type = type;
        bean.midd_url = "http://esf-api.example/img/" + type + ".jpg";
        return bean;
    }

    @Test
    public void theRoomTabsJumpBetweenInteriorAndFloorPlanPictures() {
        ArrayList<HousePicBean> pics = new ArrayList<>();
        pics.add(pic("sn"));
        pics.add(pic("sn"));
        // The two sn pictures sit at positions 0 and 1 and the fx picture at 2, which is why the
        // extras below give snPicIndex 0 and fxPicIndex 2.
        pics.add(pic("fx"));
        // as the house detail's picture pager opens it: the tapped picture and where each group starts
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShowActivity.class)
                .putExtra("showPicList", pics).putExtra("index", 1).putExtra("snPicIndex", 0).putExtra("fxPicIndex", 2);
        // setup() runs create, start and resume, so the views are bound from the intent before
        // they are looked up.
        PhotoShowActivity activity = Robolectric.buildActivity(PhotoShowActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TextView count = activity.findViewById(R.id.tv_count);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 1 is the second picture, and the counter is one-based: 1 + 1 = 2 out of 3.
        assertEquals("2/3", count.getText().toString());
        // With group positions given, the type label is hidden. The sn button starts checked
        // because the opening picture, index 1, is an sn one.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_type).getVisibility());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_sn)).isChecked());

        // The fx button moves the pager to fxPicIndex 2, so the counter reads 2 + 1 = 3.
        activity.findViewById(R.id.rb_fx).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", count.getText().toString());
        // The sn button returns to snPicIndex 0, the group's start, not to index 1 where the
        // viewer opened.
        activity.findViewById(R.id.rb_sn).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/3", count.getText().toString());
    }

    @Test
    public void aListWithoutGroupsNamesThePictureType() {
        ArrayList<HousePicBean> pics = new ArrayList<>();
        pics.add(pic("xq"));
        pics.add(pic("fx"));
        // Without index extras the viewer opens on page 0, and there are no group positions for
        // the buttons.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShowActivity.class).putExtra("showPicList", pics);
        PhotoShowActivity activity = Robolectric.buildActivity(PhotoShowActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.rg_pic_type).getVisibility());
        // Page 0 is the xq picture, so the label shows that type's text.
        assertEquals("小区图", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After moving to page 1 the label switches to the fx text, so the label is recomputed on
        // page change, not fixed at open.
        assertEquals("户型图", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
    }
}
