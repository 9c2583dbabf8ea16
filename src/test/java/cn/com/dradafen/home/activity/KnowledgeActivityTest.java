/*
 * Drives KnowledgeActivity under Robolectric against the class-wide ServerRule. The test sets the
 * static city code and provider, builds the activity, and polls until the list shows the expected
 * first title. It then checks the category and sub-category radio groups and the article count. It
 * switches to the second sub-category and checks that tapping a row starts KnowledgeDetailActivity
 * with that article's id. The two helpers read rows through the list's adapter, so they need no
 * measured layout.
 */
package cn.com.dradafen.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
public class KnowledgeActivityTest {

    /**
     * JUnit creates this rule once for the whole class, so both assertions on server data in this
     * file rely on the same instance.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls at most 400 rounds of a 25 ms sleep plus a main-looper idle, about 10 s in all, so
     * posted callbacks can deliver the loaded data. It returns quietly on timeout and leaves the
     * failure to the assertions that follow.
     */
    private static void waitFor(ListView list, String firstTitle) throws InterruptedException {
        for (int i = 0; i < 400 && !firstTitle.equals(title(list, 0)); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns null while there is no adapter or the position is past its count, so waitFor keeps
     * polling instead of throwing. Each call builds a fresh row with a null convertView.
     */
    private static String title(ListView list, int position) {
        if (list.getAdapter() == null || list.getAdapter().getCount() <= position) return null;
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.knowledge_title_tv)).getText().toString();
    }

    @Test
    public void listsTheArticlesOfTheChosenSubCategoryAndOpensOne() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        KnowledgeActivity activity = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // the first category and its first sub-category are chosen by themselves
        waitFor(list, "买房前要准备哪些材料？");
        RadioGroup categories = activity.findViewById(R.id.rg_group);
        assertEquals(2, categories.getChildCount());
        assertEquals("买房", ((RadioButton) categories.getChildAt(0)).getText().toString());
        // The list's adapter wraps the real one in a HeaderViewListAdapter, so the wrapped count
        // of 2 excludes any header or footer rows.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals("怎样判断房子是否满五唯一？", title(list, 1));

        RadioGroup subs = activity.findViewById(R.id.rg_sub_group);
        ((RadioButton) subs.getChildAt(1)).performClick();
        // The click reloads the list, and waiting for a new first title proves the reload happened
        // and not just the old data.
        waitFor(list, "商贷和公积金贷款怎么选？");
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        // The click passes no view and id 0. The started intent is read from the shadow activity,
        // which records startActivity calls instead of launching anything.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("k3", detail.getStringExtra("id"));
    }
}
