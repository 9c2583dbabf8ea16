/*
 * Hosts the question column fragment directly in a HouseCircleActivity with a position argument of
 * 3, then waits on the canned responses. For sh it expects one question row plus a footer. It
 * checks that row's title and no-answer text, and that tapping it opens the question detail with
 * the question id and hid. For gz it expects the empty view to show while the error view stays
 * gone.
 */
package com.ralsanex.platform.housecirclenew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Nothing in this version puts the question column in a pager: the test hosts it in the house-circle
 * screen as a pager page would be (a "position" argument).
 */
@RunWith(RobolectricTestRunner.class)
public class HouseCircleKnowFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * commitNow attaches the fragment synchronously, so its view and list exist when open returns.
     */
    private static HouseCircleKnowFragment open(HouseCircleActivity host) {
        HouseCircleKnowFragment fragment = new HouseCircleKnowFragment();
        Bundle args = new Bundle();
        // The value a pager page would receive; the first test checks that it comes back as the
        // fragment root view's tag.
        args.putInt("position", 3);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theQuestionColumnListsTheCitysQuestionsAndARowOpensItsQuestion() throws Exception {
        // The city code is static and is set before the host is built, so the fragment's first
        // request uses sh.
        LocationConfig.currentCityCode = "sh";
        HouseCircleActivity host = Robolectric.buildActivity(HouseCircleActivity.class).setup().get();
        HouseCircleKnowFragment fragment = open(host);

        RecyclerView rows = fragment.getView().findViewById(R.id.recyclerView);
        // v70/ask/get_city_ask_list.json answers sh's one question, q4; the last row is the footer
        for (int i = 0; i < 400 && rows.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The tag is compared by equals against an autoboxed Integer 3.
        assertEquals(3, fragment.getView().getTag());
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("浦江华庭有江景房吗？", ((TextView) first.findViewById(R.id.header)).getText().toString());
        // no answer yet
        assertEquals("暂无回答", ((TextView) first.findViewById(R.id.content)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q4", detail.getStringExtra("questionid"));
        // hid is passed along with the question id, and both come from the canned question.
        assertEquals("201", detail.getStringExtra("hid"));
    }

    @Test
    public void aCityWithoutQuestionsShowsTheEmptyView() throws Exception {
        LocationConfig.currentCityCode = "gz";
        HouseCircleActivity host = Robolectric.buildActivity(HouseCircleActivity.class).setup().get();
        HouseCircleKnowFragment fragment = open(host);
        View empty = fragment.getView().findViewById(R.id.emptyLayout);
        // The empty layout turns visible only once the response is handled, so the loop waits for
        // that change rather than for list items.
        for (int i = 0; i < 400 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Checking that the error layout stays gone tells an empty answer apart from a failed
        // request.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.errorLayout).getVisibility());
    }
}
