/*
 * Robolectric tests of the rank-list detail screen, run against the server that the class-level
 * ServerRule holds open for every test in the class. The first test opens the screen for list
 * "501" and drives the main looper until the server's reply fills the recycler. It then checks the
 * header and the two ranked rows, and checks that tapping a row starts the building screen with
 * that row's hid. The second test binds a detail with no introduction by hand and checks that the
 * description stays hidden across the delayed dash. The third test draws the description natively
 * and looks for dash pixels under its second line.
 */
package com.ralsanex.platform.ranklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.google.gson.Gson;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.ranklist.model.RankListDetail;
import com.ralsanex.platform.widget.DashTextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RanlListDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheRankedHousesOfTheListItIsOpenedWithAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RanlListDetailActivity.class).putExtra("parameter_key", "501");
        // setup() takes the activity through create, start and resume, so the screen has asked for
        // its detail before the polling below begins.
        RanlListDetailActivity activity = Robolectric.buildActivity(RanlListDetailActivity.class, intent).setup().get();
        RecyclerView houses = activity.findViewById(R.id.recyclerView);
        // Each round sleeps 25 ms in real time so the reply can arrive off the main thread, then
        // idleFor runs the main-looper work that the reply posted. The loop ends at the first
        // non-empty adapter, or after 800 rounds.
        for (int i = 0; i < 800 && houses.getAdapter().getItemCount() == 0; i++) {
            // If a load ended on the empty or error view, clicking whichever one is shown requests
            // the list again, so a single failed load does not use up the wait.
            for (View retry : new View[]{activity.findViewById(R.id.emptyBtn), activity.findViewById(R.id.errorLayout)}) {
                if (retry != null && retry.isShown()) retry.performClick();
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("北京必看榜", ((TextView) activity.findViewById(R.id.top_info_title1)).getText().toString());
        assertEquals("李编辑", ((TextView) activity.findViewById(R.id.editor_name)).getText().toString());
        assertEquals(2, houses.getAdapter().getItemCount());
        // A spec of 0 means UNSPECIFIED. The following layout call makes the recycler attach its
        // rows as children; without it, getChildAt would return null.
        houses.measure(0, 0);
        houses.layout(0, 0, 1080, 1920);
        View second = houses.getChildAt(1);
        assertEquals("望京新城", ((TextView) second.findViewById(R.id.rank_label_title_tv)).getText().toString());
        // rank_iv is read as a TextView that holds the row's place in the list, so the second row
        // reads 2.
        assertEquals("2", ((TextView) second.findViewById(R.id.rank_iv)).getText().toString());

        second.performClick();
        // getNextStartedActivity returns the intent that the row click started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("hid"));
    }

    @Test
    public void aDetailWithNoIntroduceHidesTheDescriptionAndTheScreenStaysOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RanlListDetailActivity.class).putExtra("parameter_key", "501");
        RanlListDetailActivity activity = Robolectric.buildActivity(RanlListDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.top_info_title1);
        // idle() runs only work that is already due and leaves the looper clock where it is.
        // Waiting for the title this way therefore cannot trigger the three-second dash before the
        // detail is rebound.
        for (int i = 0; i < 400 && title.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // as the detail reply gives a list whose editor wrote no introduction, within the three seconds
        // before the first detail's dash is drawn
        RankListDetail detail = new Gson().fromJson("{\"city\": \"bj\", \"date\": \"2026年12月\", \"editor_face\": \"\", \"editor_id\": \"7\","
                + " \"editor_name\": \"李编辑\", \"editor_position\": \"楼市编辑\", \"header\": [], \"house\": [], \"pid\": \"1\","
                + " \"project_id\": \"501\", \"sub_title\": \"北京热销楼盘TOP2\", \"title\": \"北京必看榜\", \"type\": \"11\"}", RankListDetail.class);
        // bindDetail is called again here, over the detail that the server reply already bound.
        activity.bindDetail(detail);
        assertEquals(View.GONE, activity.findViewById(R.id.top_describe_layout).getVisibility());

        // the dash under the introduction is drawn three seconds after binding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The delayed dash work has now run. The description must still be GONE, and the test
        // would fail had that callback thrown.
        assertEquals(View.GONE, activity.findViewById(R.id.top_describe_layout).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn: the introduction wraps
    public void anIntroductionOfTwoLinesIsDashedUnderItsLastLineToo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RanlListDetailActivity.class).putExtra("parameter_key", "501");
        RanlListDetailActivity activity = Robolectric.buildActivity(RanlListDetailActivity.class, intent).setup().get();
        DashTextView describe = activity.findViewById(R.id.top_describe);
        describe.setText("按本月成交套数排出的北京热销楼盘，望京新城与翠湖花园位列前两名。");
        // The view is exactly 264 px wide with an unbounded height, so the sentence must wrap and
        // the view takes the height its lines need.
        describe.measure(View.MeasureSpec.makeMeasureSpec(264, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        describe.layout(0, 0, 264, describe.getMeasuredHeight());
        // The scan below reads line index 1, so it checks the last line only when the text wraps
        // onto exactly two lines.
        assertEquals(2, describe.getLineCount());
        Bitmap drawn = Bitmap.createBitmap(264, describe.getHeight(), Bitmap.Config.ARGB_8888);
        describe.draw(new Canvas(drawn));
        // the dash (#28127B) is blue where the text (#333333) is grey
        boolean dashed = false;
        for (int y = describe.getLayout().getLineTop(1); y < describe.getLayout().getLineBottom(1); y++) {
            for (int x = 0; x < 264; x++) {
                int pixel = drawn.getPixel(x, y);
                // A pixel counts as dash only when it is not transparent and its blue exceeds its
                // red by more than 40. For the text colour #333333, 0x33 minus 0x33 is 0, so it
                // fails. For the dash colour #28127B, blue 123 minus red 40 is 83, so it passes.
                dashed |= Color.alpha(pixel) > 0 && Color.blue(pixel) > Color.red(pixel) + 40;
            }
        }
        // One qualifying pixel inside the second line's band is enough to show that the dash was
        // drawn under that line, and not only under the first.
        assertTrue(dashed);
    }
}
