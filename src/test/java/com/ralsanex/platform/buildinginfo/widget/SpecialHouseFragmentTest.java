/*
 * Shows SpecialHouseFragment as a dialog over a bare AppCompatActivity and checks its title, the
 * offers it loads, the first row's texts, and that tapping a row opens SkuDialogFragment for the
 * same building. The arguments are a unique id, an offer count and a SkuTransferField. Loading is
 * asynchronous, so the test polls the adapter's list while driving the main looper. When the error
 * layout is shown, the test taps it to retry the load.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.adaper.SpecialHouseAdapter;
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpecialHouseFragmentTest {

    /**
     * As a class rule it is set up once before the tests of this class and torn down after them.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheBuildingsSpecialOffersAndARowOpensItsSkuDialog() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SkuTransferField field = new SkuTransferField();
        field.setCity("bj");
        field.setHid("101");
        field.setName("翠湖花园");
        field.setPage("4");
        Bundle args = new Bundle();
        args.putString("house_unique_id", "u101");
        // The title is built from this count: "2" gives 特价房源(2) below.
        args.putString("total", "2");
        args.putParcelable("sku_transfer_field", field);
        SpecialHouseFragment fragment = new SpecialHouseFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "special");
        // show() commits the dialog transaction asynchronously; idling the main looper runs it, so
        // requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle();

        View root = fragment.requireView();
        assertEquals("特价房源(2)", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        SpecialHouseAdapter adapter = (SpecialHouseAdapter) list.getAdapter();
        // Up to 800 rounds of 25 ms real sleep plus 25 ms of looper time, about 20 s of wall time
        // at most. The loop stops as soon as the adapter holds offers. The sleep gives background
        // work real time, and the idle delivers its results.
        for (int i = 0; i < 800 && adapter.getMHouses().isEmpty(); i++) {
            View error = root.findViewById(R.id.errorLayout);
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // only the offers of this building's unique id
        assertEquals(2, adapter.getMHouses().size());
        // A RecyclerView creates no rows until it is measured and laid out, so without these calls
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠湖花园限时特价", ((TextView) first.findViewById(R.id.header)).getText().toString());
        assertEquals("300万", ((TextView) first.findViewById(R.id.unit)).getText().toString());

        first.findViewById(R.id.container).performClick();
        // The row click shows the dialog under the tag "sku"; idling commits that transaction
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        SkuDialogFragment sku = (SkuDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sku");
        assertNotNull(sku);
        assertEquals("翠湖花园", ((TextView) sku.requireView().findViewById(R.id.tvHouseName)).getText().toString());
    }
}
