/*
 * Checks the group dialog. showQun(null) leaves it closed. A SheQun opens it, with its first,
 * second and fourth constructor arguments in tv_title, tv_notice and tv_desc. The dialog then
 * stays open until iv_cancel is tapped.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ui.home.model.SheQun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildingInfoWechatDialogTest {

    @Test
    public void showsTheGroupUntilItIsClosed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BuildingInfoWechatDialog dialog = new BuildingInfoWechatDialog(activity, R.style.AlertViewDialog);

        // a building without a group shows nothing
        dialog.showQun(null);
        assertFalse(dialog.isShowing());

        // Only the title, notice and description are given; every other SheQun argument is null,
        // so the dialog must show with those three texts alone.
        dialog.showQun(new SheQun("加入楼盘群", "与业主交流", null, "扫码进群", null, null, null, null));
        assertTrue(dialog.isShowing());
        assertEquals("加入楼盘群", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("与业主交流", ((TextView) dialog.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals("扫码进群", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
