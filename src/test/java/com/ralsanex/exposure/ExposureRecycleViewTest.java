/*
 * Checks that an ExposureRecycleView made in code lays out an inline adapter's rows the way a
 * plain RecyclerView would. Three rows of 100 pixels fit in a box 1920 pixels high, so all three
 * are bound and the third reads "row 2". As in the list test, the shared ExposureGlobals page id
 * is set for the test and restored in finally.
 */
package com.ralsanex.exposure;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.exposure.support.ExposureGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExposureRecycleViewTest {

    @Test
    public void aListBuiltInCodeShowsItsRows() {
        // Saved here so that finally can put back the static page id, even if an assertion fails.
        String pageId = ExposureGlobals.pageId;
        ExposureGlobals.setPageId("HomeFragment");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // made in code, as a screen adds a list to its layout: it has no tag from xml
            ExposureRecycleView list = new ExposureRecycleView(activity);
            // A RecyclerView with no layout manager skips layout, so the child count would be 0
            // without this line.
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    TextView row = new TextView(parent.getContext());
                    // The fixed height of 100 makes the fit exact: the three rows take 300 of the
                    // 1920 pixels.
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                    // ViewHolder is abstract, hence the empty anonymous subclass.
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText("row " + position);
                }

                @Override
                public int getItemCount() {
                    return 3;
                }
            });
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals(3, list.getChildCount());
            // Children are laid out top to bottom in adapter order, so child 2 is position 2.
            assertEquals("row 2", ((TextView) list.getChildAt(2)).getText().toString());
        } finally {
            ExposureGlobals.setPageId(pageId);
        }
    }
}
