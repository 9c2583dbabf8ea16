/*
 * Checks that PicSelectorActivity returns the pictures it was started with, in default_list, as
 * its select_result when the user is done. The first test uses the done button in the page and the
 * second the one in the title bar. The first test also checks that the title extra and the "所有图片"
 * folder name are shown. Both start the selector with a limit of 9 and select_count_mode 1. Both
 * idle the main looper once, so work posted during setup has run before anything is read.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PicSelectorActivityTest {

    @Test
    public void thePicturesAlreadyChosenAreHandedBackWhenTheUserIsDone() {
        // The result is expected to equal this list, element for element and in the same order.
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"));
        Intent start = new Intent()
                .putExtra("title", "选择图片")
                .putExtra("max_select_count", 9)
                .putExtra("select_count_mode", 1)
                .putStringArrayListExtra("default_list", chosen);
        PicSelectorActivity activity = Robolectric.buildActivity(PicSelectorActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择图片", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("所有图片", ((TextView) activity.findViewById(R.id.folder_name)).getText().toString());

        ((Button) activity.findViewById(R.id.btn_done)).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // assertEquals on two lists compares their elements in order, so the selector has to keep
        // the order it was given.
        assertEquals(chosen, shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void theTitleBarsDoneButtonHandsBackThePicturesChosen() {
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg"));
        // No title extra here; only the title bar's done button is under test.
        Intent start = new Intent()
                .putExtra("max_select_count", 9)
                .putExtra("select_count_mode", 1)
                .putStringArrayListExtra("default_list", chosen);
        PicSelectorActivity activity = Robolectric.buildActivity(PicSelectorActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // tv_done is a separate view from btn_done yet must produce the same result.
        activity.findViewById(R.id.tv_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(chosen, shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
