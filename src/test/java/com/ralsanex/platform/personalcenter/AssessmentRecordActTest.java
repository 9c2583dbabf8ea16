/*
 * Robolectric tests of AssessmentRecordAct, whose new-house and second-hand records are found as
 * pages among its ViewPager's children. One test stores a new-house record through the DAO and
 * checks its row text and the report intent its click starts. It then deletes the record from the
 * long-press dialog and expects the table empty and the no-data tip shown. The other switches to
 * the second-hand tab with nothing stored and expects the tip shown and the list hidden.
 */
package com.ralsanex.platform.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.assessment.NewHouseReportActivity;
import com.ralsanex.platform.daobean.AssessmentNewHouseDao;
import com.ralsanex.platform.daobean.AssessmentSecondHandHouseDao;
import com.ralsanex.platform.personalcenter.view.AssessmentRecordNewHouseView;
import com.ralsanex.platform.personalcenter.view.AssessmentRecordSecondHouseView;
import com.ralsanex.platform.preferential.bean.AssessmentRecordNewHouseBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的评估: the stored new-house and second-hand assessment records. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentRecordActTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The new-house DAO is kept so a test can insert a record and later read the table back.
     */
    private AssessmentNewHouseDao newHouseDao;

    @Before
    public void noRecordsYet() {
        // Both tables are wiped before every test, so a record inserted by one test never shows up
        // in another.
        newHouseDao = new AssessmentNewHouseDao(RuntimeEnvironment.getApplication());
        newHouseDao.deleteAll();
        new AssessmentSecondHandHouseDao(RuntimeEnvironment.getApplication()).deleteAll();
    }

    /**
     * Searches only the views the pager currently holds as direct children and returns the first
     * of the given type. A page the pager has not added fails with an AssertionError naming the
     * type.
     */
    private static <T extends View> T page(AssessmentRecordAct activity, Class<T> type) {
        ViewPager pager = activity.findViewById(R.id.collection_record_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) {
                return type.cast(pager.getChildAt(i));
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Returns the first direct child of the given type, so the tip found by TextView must be the
     * page's first TextView child; nested views are not searched.
     */
    private static View child(View parent, Class<?> type) {
        android.view.ViewGroup group = (android.view.ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aStoredRecordIsListedOpensItsReportAndCanBeDeleted() {
        AssessmentRecordNewHouseBean bean = new AssessmentRecordNewHouseBean();
        bean.id = "r1";
        bean.city = "sh";
        bean.unit_id = "u1";
        bean.block_id = "b1";
        bean.room_id = "301";
        bean.name = "静安花园";
        bean.address = "静安区南京西路100弄";
        bean.date = "2026-12-01";
        // The record is stored before the activity is built, so the page finds it on its first
        // read of the table.
        newHouseDao.insert(bean);

        AssessmentRecordAct activity = Robolectric.buildActivity(AssessmentRecordAct.class).setup().get();
        // Runs the posted main-looper work so the page has filled its list before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        AssessmentRecordNewHouseView newHouse = page(activity, AssessmentRecordNewHouseView.class);
        ListView list = (ListView) child(newHouse, ListView.class);

        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("静安花园", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("静安区南京西路100弄", ((TextView) row.findViewById(R.id.address)).getText().toString());
        // The date row prefixes the stored date with 评估日期：.
        assertEquals("评估日期：2026-12-01", ((TextView) row.findViewById(R.id.date)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHouseReportActivity.class.getName(), report.getComponent().getClassName());
        // The report intent carries unit_id, room_id and city taken from the bean; block_id and id
        // are not checked.
        assertEquals("u1", report.getStringExtra("unit_id"));
        assertEquals("301", report.getStringExtra("room_id"));
        assertEquals("sh", report.getStringExtra("city"));

        // a long press asks what to do; "删除" removes the record and the tip comes back
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the dialog is the 删除 entry.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Counting through the DAO shows the record left the table, not just the adapter.
        assertEquals(0, newHouseDao.findAll().size());
        TextView tip = (TextView) child(newHouse, TextView.class);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(activity.getString(R.string.assessment_no_data_tip), tip.getText().toString());
    }

    @Test
    public void theSecondHandPageWithNoRecordsShowsTheTip() {
        AssessmentRecordAct activity = Robolectric.buildActivity(AssessmentRecordAct.class).setup().get();
        // Tapping the second-hand tab must move the pager to index 1, as asserted below.
        activity.findViewById(R.id.collection_record_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AssessmentRecordSecondHouseView second = page(activity, AssessmentRecordSecondHouseView.class);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.collection_record_viewpager)).getCurrentItem());
        TextView tip = (TextView) child(second, TextView.class);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // With nothing stored the list is GONE while the tip is VISIBLE.
        assertEquals(View.GONE, child(second, ListView.class).getVisibility());
    }
}
