/*
 * Checks HouseReportActivity: picking report reasons, the description's length counter and limit,
 * and the report it sends. The submit test polls until the activity finishes. It then reads what
 * ServerRule stored under esf_reports to check the posted fields.
 */
package cn.com.dradafen.house.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HouseReportActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Lays out list at 1080 by 1920 so its holders exist, then returns the row at position; a
     * position outside that area gives null, and itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void postsTheChosenReasonsInTapOrderAndCloses() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // The houseId extra h1 is expected back as houseid in the stored report.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseReportActivity.class).putExtra("houseId", "h1");
        HouseReportActivity activity = Robolectric.buildActivity(HouseReportActivity.class, intent).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.recycler);
        assertEquals("该房源不存在", ((TextView) row(reasons, 0).findViewById(R.id.tv_reason)).getText().toString());

        // nothing chosen: no request
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        // Row 2 is tapped before row 0, and the stored reason lists them in that tap order, joined
        // by a comma with no space.
        row(reasons, 2).performClick();
        row(reasons, 0).performClick();
        assertEquals(View.VISIBLE, row(reasons, 2).findViewById(R.id.iv_select).getVisibility());
        ((TextView) activity.findViewById(R.id.et_desc)).setText("价格虚高");
        // The counter shows typed length over the 80-character limit: 价格虚高 is 4 characters.
        assertEquals("4/80", ((TextView) activity.findViewById(R.id.tv_text_count)).getText().toString());
        activity.findViewById(R.id.tv_commit).performClick();
        // Up to 400 rounds of 25 ms, until the activity finishes after the submit.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<JsonObject> sent = SERVER.server().stored("esf_reports");
        // Exactly one report is stored, so the empty submit before the picks sent nothing.
        assertEquals(1, sent.size());
        assertEquals("h1", sent.get(0).get("houseid").getAsString());
        assertEquals("与实际价格相差太大,该房源不存在", sent.get(0).get("reason").getAsString());
        assertEquals("价格虚高", sent.get(0).get("content").getAsString());
    }

    @Test
    public void theDescriptionStopsAtItsEightyCharacters() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseReportActivity.class).putExtra("houseId", "h1");
        HouseReportActivity activity = Robolectric.buildActivity(HouseReportActivity.class, intent).setup().get();
        TextView desc = activity.findViewById(R.id.et_desc);
        // A new char[85] is all '\0', so the replace gives 85 copies of 价, five over the limit.
        desc.setText(new String(new char[85]).replace('\0', '价'));
        // The text is cut to 80 characters rather than refused.
        assertEquals(80, desc.getText().length());
        assertEquals("80/80", ((TextView) activity.findViewById(R.id.tv_text_count)).getText().toString());
    }
}
