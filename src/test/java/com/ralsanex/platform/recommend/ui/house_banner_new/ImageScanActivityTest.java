/*
 * Drives the picture viewer and the picture list through the static HouseDetailActivity.mediaList,
 * which both screens read; the intents carry only positions. The first test fills that list with
 * two groups and opens the viewer at group 0, picture 1, checking the title, caption and counters.
 * It then taps the list button and starts the list screen from the captured intent, expecting one
 * row per group. The second test empties the list and expects the list screen to toast that it has
 * nothing to show. The list is static, so each test clears it first.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.house_detail.HouseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageScanActivityTest {

    /**
     * Builds one group of the given type with one picture per title, in order. Every picture gets
     * the same pic_middle URL, since only titles are checked.
     */
    private static DetailTopBean.EntryBean.MediaBean group(String type, String... titles) {
        DetailTopBean.EntryBean.MediaBean media = new DetailTopBean.EntryBean.MediaBean();
        media.type = type;
        media.list = new ArrayList<>();
        for (String title : titles) {
            DetailTopBean.EntryBean.MediaBean.ListBean picture = new DetailTopBean.EntryBean.MediaBean.ListBean();
            picture.title = title;
            picture.pic_middle = "http://127.0.0.1:1/img.jpg";
            media.list.add(picture);
        }
        return media;
    }

    @Test
    public void opensAtThePictureTheDetailPageWasShowing() throws Exception {
        // the detail page leaves its pictures, by kind, in this list before it opens the viewer
        HouseDetailActivity.mediaList.clear();
        // Group 0 has two pictures and group 1 has one, so out_key 0 with inner_key 1 selects 园林.
        // The counters then read 2 and 2: the position is shown counting from one, and the total
        // is group 0's size rather than all three pictures.
        HouseDetailActivity.mediaList.add(group("效果图", "正门", "园林"));
        HouseDetailActivity.mediaList.add(group("实景图", "样板间"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageScanActivity.class)
                .putExtra("out_key", 0).putExtra("inner_key", 1);
        ImageScanActivity activity = Robolectric.buildActivity(ImageScanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("效果图", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("园林", ((TextView) activity.findViewById(R.id.scan_fragment_content)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.scan_fragment_current_text)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.scan_fragment_total_text)).getText().toString());

        // its "list" button opens the list of all pictures, a row a kind
        // (the binder's click debounce is a static flag another test may have left shut)
        java.lang.reflect.Field open = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        open.setAccessible(true);
        // The receiver is null because the field is static.
        open.setBoolean(null, true);
        activity.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric the click only records the intent; the test launches the list screen
        // from it itself.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerListActivityNew.class.getName(), list.getComponent().getClassName());
        BannerListActivityNew banners = Robolectric.buildActivity(BannerListActivityNew.class, list).setup().get();
        android.support.v7.widget.RecyclerView rows = banners.findViewById(R.id.banner_list_recyclerView_new);
        // Two groups give two rows, whatever the number of pictures in each.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void theListSaysSoWhenThereAreNoPictures() {
        // Cleared so groups left by the other test can't reach this screen through the static
        // list.
        HouseDetailActivity.mediaList.clear();
        Robolectric.buildActivity(BannerListActivityNew.class).setup();
        assertEquals("列表数据为空~", ShadowToast.getTextOfLatestToast());
    }
}
