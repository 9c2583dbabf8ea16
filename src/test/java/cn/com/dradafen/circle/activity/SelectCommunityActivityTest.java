/*
 * Checks the community picker. Typing 望京 into the search box starts a lookup against the
 * class-rule server and fills the list with matches. Clicking the single result finishes with
 * RESULT_OK and returns a serializable SearchRecordBean carrying the sina id and name.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.search.bean.SearchRecordBean;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectCommunityActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsOnlyCommunitiesForATypedWordAndHandsBackThePickedOne() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        SelectCommunityActivity activity = Robolectric.buildActivity(SelectCommunityActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.select_community_lv);
        ((EditText) activity.findViewById(R.id.select_community_et)).setText("望京");
        // Setting the text starts the search; this polls for up to about 10 seconds until the
        // first row arrives.
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the 望京 block itself is not a community and is left out
        assertEquals(1, list.getAdapter().getCount());
        // The adapter items are the names themselves, not beans.
        assertEquals("望京西园", list.getAdapter().getItem(0));

        // performItemClick with a null view only fires the item-click listener for position 0, so
        // no row has to be laid out first.
        list.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is read under the key SearchRecordBean, the same key PublishActivityTest
        // feeds back to the composer.
        SearchRecordBean picked = (SearchRecordBean) shadowOf(activity).getResultIntent().getSerializableExtra("SearchRecordBean");
        assertEquals("2002", picked.getSina_id());
        assertEquals("望京西园", picked.getRecordName());
    }
}
