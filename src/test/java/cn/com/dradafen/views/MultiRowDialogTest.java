/*
 * Checks MultiRowDialog: each addItem call appends one row to the layout_add container in call
 * order. A click on a row runs that row's action and dismisses the dialog. A row given a
 * preference key shows a red dot until that key is saved as false. Each builder call returns the
 * dialog, so rows chain in one expression.
 */
package cn.com.dradafen.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.SharedPreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class MultiRowDialogTest {

    @Test
    public void rowsRunTheirActionAndCloseTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder clicked = new StringBuilder();
        // Rows come from two overloads: text and action, or text, colour and action.
        MultiRowDialog dialog = new MultiRowDialog(activity)
                .addItem("举报", v -> clicked.append("report"))
                .addItem("删除", R.color.title_red, v -> clicked.append("delete"));
        dialog.show();

        LinearLayout rows = dialog.findViewById(R.id.layout_add);
        assertEquals(2, rows.getChildCount());
        // Child 1 is the second row added, so rows keep their call order.
        assertEquals("删除", ((TextView) rows.getChildAt(1).findViewById(R.id.textview)).getText().toString());

        // The click both runs the delete action and closes the dialog; the report action is never
        // run.
        rows.getChildAt(1).performClick();
        assertEquals("delete", clicked.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newMarkShowsUntilItsKeyIsSetToFalse() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Overload with a preference key; the action may be null for a row that only shows text.
        MultiRowDialog dialog = new MultiRowDialog(activity).addItem("分享到圈子", "share_circle_new", R.color.text_333, null);
        View dot = ((LinearLayout) dialog.findViewById(R.id.layout_add)).getChildAt(0).findViewById(R.id.iv_red_dot);
        // The key has never been saved, so the dot is shown.
        assertTrue(dot.getVisibility() == View.VISIBLE);

        // The dot's state is read when the row is added, so a new dialog is built after the key is
        // saved as false.
        SharedPreferenceUtil.saveBoolean(activity, "share_circle_new", false);
        dialog = new MultiRowDialog(activity).addItem("分享到圈子", "share_circle_new", R.color.text_333, null);
        dot = ((LinearLayout) dialog.findViewById(R.id.layout_add)).getChildAt(0).findViewById(R.id.iv_red_dot);
        assertEquals(View.GONE, dot.getVisibility());
    }
}
