/*
 * Robolectric test of LiveDetailFragment. A Menu carrying only a DetailInfo of two picture URLs
 * and an HTML description is shown in a bare FragmentActivity. The test checks that one row is
 * made per picture and one more for the text, and that the text row shows the description with its
 * tags removed.
 */
package com.ralsanex.platform.live.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ui.live.model.DetailInfo;
import com.ralsanex.platform.ui.live.model.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveDetailFragmentTest {

    @Test
    public void showsTheRoomsPicturesThenItsTextWithoutMarkup() {
        DetailInfo detail = new DetailInfo(new ArrayList<>(Arrays.asList("http://127.0.0.1/img/a.jpg", "http://127.0.0.1/img/b.jpg")),
                "<p>翠湖花园<b>样板间</b>直播</p>");
        // Every section but the detail is null, so the detail section is the only one the list can
        // show.
        Menu menu = new Menu(null, null, detail, null, null, null, null, null, null, null, 0);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LiveDetailFragment.Companion.newInstance(menu)).commitNow();

        RecyclerView rows = activity.findViewById(R.id.rv_live_detail);
        // Two picture rows plus one text row; the text row is last, at position 2.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View text = rows.findViewHolderForAdapterPosition(2).itemView;
        // The <p> and <b> tags of the description are removed and their text is joined.
        assertEquals("翠湖花园样板间直播", ((TextView) text.findViewById(R.id.tv_desc)).getText().toString());
    }
}
