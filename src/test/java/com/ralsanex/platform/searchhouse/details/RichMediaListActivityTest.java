/*
 * Robolectric tests for the rich media list, which open() starts with the media type, city, house
 * id and house name. For the picture guides of house 101, the first test checks the title and
 * rows, and checks that tapping a row starts the album for that house, city and image. For the
 * aerial shots of house 102, the second test waits for the error page. The title differs with the
 * media type.
 */
package com.ralsanex.platform.searchhouse.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class RichMediaListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** As the house detail page opens it (openRichMedia). */
    private static RichMediaListActivity open(RichMediaListActivity.RichMediaType type, String hid) {
        // The enum goes in as a Serializable extra.
        return Robolectric.buildActivity(RichMediaListActivity.class, new Intent()
                .putExtra("richmediatype_tag", type)
                .putExtra("richmediatype_tag_city", "bj")
                .putExtra("richmediatype_tag_hid", hid)
                .putExtra("richmediatype_tag_name", "翠湖花园")).setup().get();
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheHousesPictureGuidesAndOpensATappedOnesAlbum() throws InterruptedException {
        RichMediaListActivity activity = open(RichMediaListActivity.RichMediaType.IMAGE, "101");
        final ListView list = activity.findViewById(R.id.ll_richmedialist_list);
        // The threshold is above one because the blank footer counts as a row of its own.
        waitUntil(() -> list.getAdapter().getCount() > 1);

        assertEquals("图解看房列表页", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        // house 101's two guides, then the list's blank footer
        assertEquals(2 + 1, list.getAdapter().getCount());
        // Position 1 is the second guide, the one tapped below, so the album intent carries its
        // image id "g2".
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("三居样板间图解", ((TextView) row.findViewById(R.id.tv_rich_media_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());

        row.performClick();
        // getNextStartedActivity takes the intent recorded by the click; no real activity is
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HousesAlbumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("housesalbum_tag_hid"));
        assertEquals("bj", next.getStringExtra("housesalbum_tag_city"));
        assertEquals("g2", next.getStringExtra("housesalbum_tag_imageid"));
    }

    @Test
    public void aHouseWithoutAerialShotsShowsTheErrorPage() throws InterruptedException {
        // House 102 has no aerial shots, so this type leads to the error page rather than a list.
        RichMediaListActivity activity = open(RichMediaListActivity.RichMediaType.AERIAL, "102");
        final View error = activity.findViewById(R.id.view_loading_error);
        // Polls for up to 200 rounds of 25 ms until the error view shows.
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals("航拍列表页", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
