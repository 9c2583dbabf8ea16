/*
 * Robolectric test of the city's community list. With city bj set and house_type 3 in the intent,
 * it waits for the list to fill from the class rule's server. It then checks that only Beijing's
 * two communities appear, reads the first row's name and priced text, and taps that row to check
 * that the detail page is started.
 */
package cn.com.dradafen.community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.community.adapter.HouseListCommunityAdapter;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheCitysCommunitiesAndOpensOne() throws Exception {
        // City code and name are static, so they are set before the activity is built.
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        CommunityListActivity activity = Robolectric.buildActivity(CommunityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityListActivity.class).putExtra("house_type", 3)).setup().get();
        RecyclerView list = activity.findViewById(R.id.community_list_rv);
        // The adapter can still be null before the first response, so both null and empty are
        // waited on. The limit is about 10 seconds, 400 rounds of 25 ms.
        for (int i = 0; i < 400 && (list.getAdapter() == null || ((HouseListCommunityAdapter) list.getAdapter()).getData().isEmpty()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HouseListCommunityAdapter adapter = (HouseListCommunityAdapter) list.getAdapter();
        // the two communities of Beijing, not Shanghai's
        assertEquals(2, adapter.getData().size());
        // Measuring and laying out the list binds its rows; findViewHolderForAdapterPosition would
        // return null without it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠湖小区", ((TextView) first.findViewById(R.id.community_title_tv)).getText().toString());
        // The price row shows the number with its unit appended: 68000 becomes "68000元/㎡".
        assertEquals("68000元/㎡", ((TextView) first.findViewById(R.id.community_price_tv)).getText().toString());

        // Only the started class is checked here, not the extras the intent carries.
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
