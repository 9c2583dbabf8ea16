/*
 * Opens the seller dynamics screen for city bj and seller s1 and polls until its adapter has data.
 * It then checks the three canned rows: the page title, the seller, estate, district and follow
 * label on the first dynamic, and the label and date of the news row at position 2.
 */
package com.ralsanex.platform.housecircle.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.housecircle.adapter.SellerDynamicAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SellerDynamicActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheSellersDynamicsWithTheirHouseAndNews() throws Exception {
        // Both extras go to the screen, and the three rows asserted below are those the canned
        // file gives seller s1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerDynamicActivity.class)
                .putExtra("city", "bj").putExtra("id", "s1");
        SellerDynamicActivity activity = Robolectric.buildActivity(SellerDynamicActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.seller_dynamic_rv);
        // The adapter is read once before waiting, because the activity has it in place after
        // setup and fills it later.
        SellerDynamicAdapter adapter = (SellerDynamicAdapter) rows.getAdapter();
        // Stops as soon as any data is present, or after 400 passes of a 25 ms sleep and a
        // main-looper idle.
        for (int i = 0; i < 400 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // content_seller_dynamics.json: sd1 (a dynamic), sd2 (the seller), sd3 (a news link) are seller s1's.
        assertEquals(3, adapter.getData().size());
        assertEquals("案场动态", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // An AT_MOST height of 4000 leaves room for all three rows to be laid out and bound, so
        // positions 0 and 2 both have holders.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View dynamic = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("置业顾问小王", ((TextView) dynamic.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("翠湖花园", ((TextView) dynamic.findViewById(R.id.tv_estate_name)).getText().toString());
        assertEquals("海淀-翠湖", ((TextView) dynamic.findViewById(R.id.tv_district_area)).getText().toString());
        assertEquals("关注", ((TextView) dynamic.findViewById(R.id.app_attention_text)).getText().toString());
        View news = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("翠湖花园取得预售证", ((TextView) news.findViewById(R.id.tv_news_label)).getText().toString());
        assertEquals("2023-11-15", ((TextView) news.findViewById(R.id.tv_news_date)).getText().toString());
    }
}
