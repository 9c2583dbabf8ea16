/*
 * Checks the consultant dialog that showEvaluation opens. A Zygw parsed from JSON supplies the
 * name, and the building name is placed into the fixed greeting in tv_msg. The consultant's
 * is_svip and level_ident decide which medal is visible. A tap on the confirm view reaches the
 * caller's listener with that view, and the dialog closes.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaluationDialogTest {

    @Test
    public void introducesTheConsultantAndHandsTheConfirmClickToTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // is_svip 1 with level_ident 0 is the case checked: the gold medal shows and the svip
        // medal stays gone.
        EvaluationInfo.Zygw consultant = new Gson().fromJson(
                "{\"username\":\"王顾问\",\"is_svip\":\"1\",\"level_ident\":\"0\"}", EvaluationInfo.Zygw.class);
        List<View> clicked = new ArrayList<>();
        EvaluationDialog dialog = new EvaluationDialog(activity, R.style.AlertViewDialog);

        // clicked::add records each view the listener is handed. The fourth argument, 翠湖花园, is the
        // building name that appears in tv_msg.
        dialog.showEvaluation(consultant, clicked::add, "", "翠湖花园", android.view.Gravity.CENTER);

        assertEquals("王顾问", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("我是翠湖花园楼盘置业顾问是否让我在案场为您提供1对1服务",
                ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.building_info_evaluation_group).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_medal_gold).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_medal_svip).getVisibility());

        View confirm = dialog.findViewById(R.id.building_info_subscribe);
        confirm.performClick();
        // assertSame shows the listener receives the confirm view itself, not some other view.
        assertSame(confirm, clicked.get(0));
        assertFalse(dialog.isShowing());
    }
}
