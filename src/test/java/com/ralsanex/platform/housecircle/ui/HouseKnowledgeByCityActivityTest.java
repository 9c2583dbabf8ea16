/*
 * Tests the per-city question screen opened for bj. open builds it and polls until the first two
 * columns both have views whose question lists are non-empty, and rows fetches a column's list by
 * its index in the fragment manager. The tests check the first column's rows and that tapping one
 * opens the question detail with its id. They also check that tapping the second tab switches the
 * pager to that category's questions, and that an answered question shows its answer under its
 * title.
 */
package com.ralsanex.platform.housecircle.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseKnowledgeByCityActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** The rows of the column at the index (each column is a page of the pager, all loaded at once). */
    private static RecyclerView rows(HouseKnowledgeByCityActivity activity, int column) {
        // The fragment manager's list index is used as the column index, which relies on the pages
        // having been added in column order.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Returns null while the page is missing or has no view, so the polling in open keeps
        // waiting instead of throwing.
        return pages.size() <= column || pages.get(column).getView() == null ? null
                : pages.get(column).getView().findViewById(R.id.knowledge_rv);
    }

    /** The screen for bj, once both columns (全部, 买房) have their questions. */
    private static HouseKnowledgeByCityActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseKnowledgeByCityActivity.class)
                .putExtra("city", "bj");
        HouseKnowledgeByCityActivity activity = Robolectric.buildActivity(HouseKnowledgeByCityActivity.class, intent)
                .setup().get();
        // Up to 400 passes, each checking both lists for a view, an adapter and at least one item.
        // If either is not ready, the pass sleeps 25 ms and idles the main looper. At the limit
        // the activity is returned anyway and the tests' assertions report the failure.
        for (int i = 0; i < 400; i++) {
            RecyclerView all = rows(activity, 0), buy = rows(activity, 1);
            if (all != null && buy != null && all.getAdapter() != null && buy.getAdapter() != null
                    && all.getAdapter().getItemCount() > 0 && buy.getAdapter().getItemCount() > 0) break;
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void theFirstColumnListsTheCitysQuestionsAndARowOpensTheQuestion() throws Exception {
        HouseKnowledgeByCityActivity activity = open();
        RecyclerView rows = rows(activity, 0);
        assertEquals(3, rows.getAdapter().getItemCount());
        // AT_MOST 1920 lets the list take the height of its rows up to a screen, and layout then
        // uses that measured height. This binds holders for all three rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠湖花园离地铁多远？", ((TextView) first.findViewById(R.id.title)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // q1 is the id of the first row's question in the canned list.
        assertEquals("q1", detail.getStringExtra("questionid"));
    }

    @Test
    public void theBuyingColumnListsTheQuestionsOfItsCategory() throws Exception {
        HouseKnowledgeByCityActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.knowledge_tabLayout);
        // Clicking the tab's own view goes through TabLayout's click handling, which is what moves
        // the pager to page 1.
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.knowledge_viewPager)).getCurrentItem());

        // v70/ask/get_city_ask_list.json with category 1: bj's questions of that category
        RecyclerView rows = rows(activity, 1);
        // Both columns were already filled in open, so the second column's list needs no further
        // waiting after the tap.
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals("望京新城什么时候交房？",
                ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anAnsweredQuestionShowsItsAnswer() throws Exception {
        HouseKnowledgeByCityActivity activity = open();
        RecyclerView rows = rows(activity, 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // Position 2 of the first column holds the same question as position 1 of the buying
        // column, here checked with its answer text.
        View wangjing = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("望京新城什么时候交房？", ((TextView) wangjing.findViewById(R.id.title)).getText().toString());
        assertEquals("明年六月交房。", ((TextView) wangjing.findViewById(R.id.content)).getText().toString());
    }
}
