package com.ralsanex.platform.newlookhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.daobean.NewLookHouseHouseDao;
import com.ralsanex.platform.daobean.NewLookHouseLineDao;
import com.ralsanex.platform.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.info.NewLookHouseParentSignInfo;
import com.ralsanex.platform.util.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "My buses": the lines signed up for, one card per phone that signed up, from the look-house tables. */
@RunWith(RobolectricTestRunner.class)
public class NewLookHouseBusActivityTest {

    /**
     * Up to about five seconds of 25 ms rounds that advance the looper's clock, then one idle() to
     * run the last posted work.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first ListView, including the root itself, or null when there is
     * none. The empty-page test relies on the null.
     */
    private static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheSignedUpLineWithThePhone() throws InterruptedException {
        // Both tests set this flag to false before starting the page, so they start from the same
        // preference state.
        SharedPrefUtil.put("leju_new_lookhouse_bus_enter_times", false);
        NewLookHouseInfo.NewLookHouseParentItemInfo line = LookHouseLines.haidian();
        new NewLookHouseLineDao(RuntimeEnvironment.getApplication()).insert(line);
        new NewLookHouseHouseDao(RuntimeEnvironment.getApplication()).insert(line.getListOfNewLookHouseChildInfoList().get(0));
        NewLookHouseParentSignInfo.NewLookHouseSignInfo sign = new NewLookHouseParentSignInfo.NewLookHouseSignInfo();
        sign.setLine_id("301");
        sign.setSign_phone_no("13900000001");
        new NewLookHouseSignInfoDao(RuntimeEnvironment.getApplication()).insert(sign);

        final NewLookHouseBusActivity activity = Robolectric.buildActivity(NewLookHouseBusActivity.class).setup().get();
        final View decor = activity.getWindow().getDecorView();
        waitUntil(() -> findList(decor) != null);

        assertEquals("我的看房班车", activity.titleView.getText().toString());
        ListView cards = findList(decor);
        // One card for the one sign-up. A second phone signing up for the same line would add a
        // second card.
        assertEquals(1, cards.getAdapter().getCount());
        View card = cards.getAdapter().getView(0, null, cards);
        assertEquals("海淀专线", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        // The phone comes from the sign-up row, not from the line, whose own phone is a different
        // number.
        assertEquals("报名电话:13900000001", ((TextView) card.findViewById(R.id.tv_phone_no)).getText().toString());
        ListView houses = (ListView) card.findViewById(R.id.customer_list);
        assertEquals(1, houses.getAdapter().getCount());
    }

    @Test
    public void withoutSignUpsTheEmptyNoteShows() throws InterruptedException {
        SharedPrefUtil.put("leju_new_lookhouse_bus_enter_times", false);
        final NewLookHouseBusActivity activity = Robolectric.buildActivity(NewLookHouseBusActivity.class).setup().get();
        final View decor = activity.getWindow().getDecorView();
        // Waits for the resource string, then checks the literal text as well, so a change to the
        // resource would also fail the test.
        waitUntil(() -> hasText(decor, activity.getString(R.string.str_no_buses)));
        assertTrue(hasText(decor, "您还没有报名看房班车"));
        // With no sign-ups the page shows no list at all, not an empty one.
        assertNull(findList(decor));
    }

    /**
     * Searches the whole tree for a TextView whose text equals the string. contentEquals compares
     * any CharSequence, so styled text still matches.
     */
    private static boolean hasText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
