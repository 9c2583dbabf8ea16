/*
 * Opens the all-floor-plans screen with three image URLs in the list extra and checks that the
 * title counts them. It lays out the grid, found by walking the window, and taps the second image.
 * The tap must start the photo viewer with index 1, isUrlList set, and the same three URLs.
 */
package cn.com.dradafen.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.house.activity.PhotoShowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityAllHxActivityTest {

    /**
     * Depth-first lookup that returns the first RecyclerView in child order, or null if there is
     * none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheFloorPlansAndOpensTheTappedOneFullScreen() {
        ArrayList<String> plans = new ArrayList<>(Arrays.asList("http://esf-api.example/img/fx1.jpg",
                "http://esf-api.example/img/fx2.jpg", "http://esf-api.example/img/fx3.jpg"));
        // as the community page opens it when the community's floor plans come with it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityAllHxActivity.class).putExtra("list", plans);
        CommunityAllHxActivity activity = Robolectric.buildActivity(CommunityAllHxActivity.class, intent).setup().get();
        // The count in parentheses is the size of the list extra, so three URLs give (3).
        assertEquals("全部户型 (3)", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        RecyclerView list = findList(activity.getWindow().getDecorView());
        // The data comes in the intent, so there is nothing to wait for, but a layout pass is
        // still needed to create the rows before one is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());

        // The click is made on the image view inside row 1, not on the row itself.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), photos.getComponent().getClassName());
        // A default of -1 makes a missing index fail instead of matching a real position.
        assertEquals(1, photos.getIntExtra("index", -1));
        assertTrue(photos.getBooleanExtra("isUrlList", false));
        // ArrayList equality compares the elements in order, so the viewer must receive all three
        // URLs in their original order.
        assertEquals(plans, photos.getSerializableExtra("showUrlList"));
    }
}
