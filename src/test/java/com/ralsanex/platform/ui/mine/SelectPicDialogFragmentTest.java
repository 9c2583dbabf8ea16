/*
 * Checks under Robolectric that SelectPicDialogFragment, shown by hand on a bare
 * AppCompatActivity, builds a BottomDialog with the camera and album rows, and that a press on the
 * frame above its content removes the fragment. The main looper is idled after the show and again
 * after the touch, so the fragment transaction and the dismissal run before the asserts read their
 * results.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ui.mine.widget.BottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing of the app shows this chooser (the avatar picker of MyInfoActivity is MoreActionDialog): it is shown directly. */
@RunWith(RobolectricTestRunner.class)
public class SelectPicDialogFragmentTest {

    @Test
    public void showsThePictureSourcesAtTheBottomAndATouchOutsideThemClosesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelectPicDialogFragment dialog = new SelectPicDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "select_pic");
        // show() only commits a fragment transaction; idling the main looper runs it, so
        // getDialog() and requireView() are set when the asserts run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog() instanceof BottomDialog);
        assertTrue(dialog.getDialog().isShowing());
        View content = dialog.requireView();
        assertEquals("拍照", ((TextView) content.findViewById(R.id.pick_by_system)).getText().toString());
        assertEquals("从相册选择", ((TextView) content.findViewById(R.id.pick_from_album)).getText().toString());

        // the frame BottomDialog puts round the content: a press above the content cancels the dialog
        View frame = (View) content.getParent();
        // Measuring and laying out the frame at 1080x1920 gives it real bounds, so the press at
        // (540, 100) lands inside it near the top, away from the content.
        frame.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 1080, 1920);
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded() being false shows the cancel removed the whole fragment, not only hid its
        // dialog.
        assertFalse(dialog.isAdded());
    }
}
