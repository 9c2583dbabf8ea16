/*
 * Robolectric tests for PreViewImageActivity over three pictures with a.jpg already selected. The
 * open helper takes the starting index and the selection limit. Picking the shown picture while
 * under the limit adds it, and confirming returns the picks, broadcasts them as "close" and
 * finishes. At the limit the pick is refused and the screen stays open.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreViewImageActivityTest {

    /**
     * Every test sees the same three pictures and the same single earlier pick. Only the shown
     * index and the limit vary.
     */
    private static PreViewImageActivity open(int index, int max) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreViewImageActivity.class)
                .putStringArrayListExtra(MultiImageSelectorFragment.EXTRA_IMAGE_LIST,
                        new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg")))
                .putStringArrayListExtra(MultiImageSelectorFragment.EXTRA_SELECTED_LIST,
                        new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg")))
                .putExtra(PreViewImageActivity.CURRENT_INDEX, index)
                .putExtra(PreViewImageActivity.MAX_SELECT_COUNT, max);
        return Robolectric.buildActivity(PreViewImageActivity.class, intent).setup().get();
    }

    @Test
    public void pickingTheShownPictureAndConfirmingReturnsAndBroadcastsThePicks() {
        // Index 1 shows b.jpg, and a limit of 9 leaves room.
        PreViewImageActivity activity = open(1, 9);

        // Picking b.jpg adds it to a.jpg, making 2 picks.
        activity.findViewById(R.id.preview_select_layout).performClick();
        Button confirm = activity.findViewById(R.id.preview_confirm);
        assertTrue(confirm.isEnabled());
        assertEquals("确定(2)", confirm.getText().toString());
        confirm.performClick();

        // The earlier pick comes first and the new one after it.
        List<String> picks = Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(picks, shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
        // Every broadcast the application sent during the test is recorded, and the last one comes
        // from the confirm click.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent close = sent.get(sent.size() - 1);
        assertEquals("close", close.getAction());
        assertEquals(picks, close.getStringArrayListExtra("select_result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void atTheLimitThePictureIsNotPicked() {
        // Index 2 shows c.jpg. With a limit of 1 and a.jpg already picked, the limit is already
        // reached.
        PreViewImageActivity activity = open(2, 1);

        activity.findViewById(R.id.preview_select_layout).performClick();

        // The count stays at 1, and the refused pick leaves the screen open.
        assertEquals("确定(1)", ((Button) activity.findViewById(R.id.preview_confirm)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
