/*
 * Checks the tip dialog on one instance. showMessage opens it with the given text in tv_content,
 * and btn_ok closes it. A later showMessage(null) clears the body rather than keeping the earlier
 * text.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildingInfoTipDialogTest {

    @Test
    public void showsThePriceNoteUntilOkIsPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PriceAdapter shows a price's expiry note this way
        BuildingInfoTipDialog dialog = new BuildingInfoTipDialog(activity, R.style.AlertViewDialog);
        dialog.showMessage("价格有效期至2026年12月31日");

        assertTrue(dialog.isShowing());
        assertEquals("价格有效期至2026年12月31日",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Here btn_ok is the only way the dialog is closed; the same instance is then reused to
        // check that a null message empties the body.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());

        // a price without a note shows an empty body, not the last note
        dialog.showMessage(null);
        assertEquals("", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }
}
