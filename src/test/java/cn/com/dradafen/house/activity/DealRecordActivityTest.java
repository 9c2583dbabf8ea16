/*
 * Opens DealRecordActivity for a hand-built CommunityBean passed as the "communityBean" extra. The
 * test waits until the list holds more than its header rows. It then checks the deal count, the
 * header's name and price text, and the room-filter RadioGroup's size and default choice. Static
 * city code and provider are set before the activity is built.
 */
package cn.com.dradafen.house.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.bean.CommunityBean;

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
public class DealRecordActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theCommunitysDealsAreListedUnderItsHeaderWithTheRoomMenu() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // Only the fields read by the assertions, plus sinaid, are filled. The bean goes into the
        // intent as a serializable or parcelable extra.
        CommunityBean community = new CommunityBean();
        community.setSinaid("2002");
        community.setCommunityname("望京西园");
        community.setDistrict("朝阳");
        community.setAvgprice("98000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealRecordActivity.class)
                .putExtra("communityBean", community);
        DealRecordActivity activity = Robolectric.buildActivity(DealRecordActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.record_listView);
        // The adapter's count includes header rows, so the data has arrived once the count exceeds
        // the header count. The wait is capped at about 10 s.
        for (int i = 0; i < 400 && list.getAdapter().getCount() == list.getHeaderViewsCount(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Subtracting the headers leaves exactly one deal record.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // Position 0 is the header, which carries the community's name and price.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("望京西园", ((TextView) header.findViewById(R.id.name)).getText().toString());
        // The price text is the bean's avgprice followed by " 元/平".
        assertEquals("98000 元/平", ((TextView) header.findViewById(R.id.price)).getText().toString());
        // five room choices with a divider between each two, the first (all) checked
        RadioGroup menu = activity.findViewById(R.id.record_radioGroup);
        // Five choices with a divider between each pair give 5 + (5 − 1) = 9 children.
        assertEquals(9, menu.getChildCount());
        assertEquals(menu.getChildAt(0).getId(), menu.getCheckedRadioButtonId());
    }
}
