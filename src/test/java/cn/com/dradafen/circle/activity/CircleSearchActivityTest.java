/*
 * Checks circle search against a ServerRule. Typing into the field runs the search with no button
 * press. The case waits for the initial three results, then an unknown word that leaves zero rows
 * and shows the empty view, then 望京 with one match. Clicking that match starts
 * CircleDetailActivity with its gid.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleSearchActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls for up to 400 × 25 ms until the adapter holds exactly count items; on timeout it
     * returns quietly and the assertions that follow fail instead.
     */
    private static void waitUntil(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void findsCirclesByNameShowsNoneForAnUnknownWordAndOpensOne() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        CircleSearchActivity activity = Robolectric.buildActivity(CircleSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.circle_search_rv);
        EditText word = activity.findViewById(R.id.circle_promotion_et);
        // Before anything is typed, the list holds all three circles.
        waitUntil(list, 3);

        // Setting the text alone triggers a new search.
        word.setText("没有这个圈");
        waitUntil(list, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());

        word.setText("望京");
        waitUntil(list, 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The list is laid out so the single match gets a view holder that can be read and
        // clicked.
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("望京买房圈", ((TextView) row.findViewById(R.id.tv_community_name)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g2", next.getStringExtra("gid"));
    }
}
