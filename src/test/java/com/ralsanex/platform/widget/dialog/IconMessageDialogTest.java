/*
 * Builds an IconMessageDialog with icon type 2 and a message, creates it with true, and shows it.
 * The dialog's container must then hold exactly two children, an ImageView first and the message
 * TextView second.
 */
package com.ralsanex.platform.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IconMessageDialogTest {

    @Test
    public void showsTheSuccessIconAboveItsMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconMessageDialog dialog = new IconMessageDialog.Builder(activity)
                .setIconType(2)
                .setMessage("密码已重置")
                .create(true);
        dialog.show();

        ViewGroup container = dialog.findViewById(R.id.container_linearLayout);
        assertTrue(dialog.isShowing());
        // Exactly two children: the icon is added ahead of the text, and nothing else is added.
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof ImageView);
        assertEquals("密码已重置", ((TextView) container.getChildAt(1)).getText().toString());
    }
}
