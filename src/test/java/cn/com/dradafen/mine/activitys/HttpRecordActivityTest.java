/*
 * Checks that HttpRecordActivity lists recorded HTTP calls and opens a call's response. The first
 * test makes a real GET through HttpRequestUtil and waits until HttpRecordUtils holds a new newest
 * entry for that path. It then reads the first row of the activity's RecyclerView. The second test
 * writes a failed call straight into the record and taps its response field, expecting a dialog.
 * Both lay the list out by hand before reading rows.
 */
package cn.com.dradafen.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRecordUtils;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRecordActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheRequestsTheAppMade() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // The record list is process-wide and can already hold calls from earlier tests, so only
        // growth past this size counts.
        int before = HttpRecordUtils.getRecordList().size();
        new HttpRequestUtil(org.robolectric.RuntimeEnvironment.getApplication()).doAsyncRequestGet(
                HttpConstant.getUrl("appnew_group/mygroup"), new RequestParams(), new HttpRequestUtil.EmptyRequestCallBack());
        // The wait ends once the list has grown and its entry at index 0 is for the requested
        // path, meaning the newest call sits first; it gives up after about 10 s.
        for (int i = 0; i < 400 && (HttpRecordUtils.getRecordList().size() == before
                || !HttpRecordUtils.getRecordList().get(0).getUrl().contains("appnew_group/mygroup")); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HttpRecordActivity activity = Robolectric.buildActivity(HttpRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_http_record);
        // Under Robolectric nothing lays the RecyclerView out, and
        // findViewHolderForAdapterPosition returns null until measure and layout have created
        // rows; 1080 by 1920 is an exact size for that pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String url = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_http_url)).getText().toString();
        // The row shows the path without the host, followed by "(", and the URL text itself is the
        // failure message so a mismatch shows what was there.
        org.junit.Assert.assertTrue(url, url.startsWith("appnew_group/mygroup("));
    }

    @Test
    public void theResponseOfAFailedCallOpens() {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // a call that failed keeps the error's message, not JSON, as its response
        HttpRecordUtils.record(null, HttpConstant.getUrl("appnew_group/mygroup"), "GET", null,
                "Failed to connect to /127.0.0.1:9", 10, false);
        HttpRecordActivity activity = Robolectric.buildActivity(HttpRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_http_record);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The response here is plain error text rather than JSON, and tapping it must still open a
        // dialog instead of throwing.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_http_response).performClick();
        org.junit.Assert.assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
