/*
 * Robolectric test for PreImageViewActivity previewing two pictures that are both already
 * selected, opened on the second one. Unticking the shown picture lowers the count on the confirm
 * button. Confirming sets RESULT_OK with the pictures still picked and sends a "close" broadcast
 * carrying the same list. The activity then finishes.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreImageViewActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void unpickingTheShownPictureAndConfirmingReturnsAndBroadcastsTheRest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreImageViewActivity.class)
                .putStringArrayListExtra(MultiImageSelectorFragment.EXTRA_IMAGE_LIST,
                        new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg")))
                .putStringArrayListExtra(MultiImageSelectorFragment.EXTRA_SELECTED_LIST,
                        new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg")))
                .putExtra(PreViewImageActivity.CURRENT_INDEX, 1);
        // CURRENT_INDEX 1 shows b.jpg. Both pictures start selected, so the button reads 确定(2).
        PreImageViewActivity activity = Robolectric.buildActivity(PreImageViewActivity.class, intent).setup().get();
        Button confirm = activity.findViewById(R.id.preview_confirm);
        assertEquals("确定(2)", confirm.getText().toString());

        // The select layout toggles the shown picture, so b.jpg is dropped and the count goes from
        // 2 to 1.
        activity.findViewById(R.id.preview_select_layout).performClick();
        assertEquals("确定(1)", confirm.getText().toString());
        confirm.performClick();

        List<String> picks = Arrays.asList("/sdcard/DCIM/a.jpg");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(picks, shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
        // All broadcasts the application sent during the test are recorded, and the one from
        // confirming is the last.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent close = sent.get(sent.size() - 1);
        assertEquals("close", close.getAction());
        assertEquals(picks, close.getStringArrayListExtra("select_result"));
        assertTrue(activity.isFinishing());
    }
}
