/*
 * Seeds two visited houses straight into Realm and opens the footprint screen. It checks that the
 * later visit is listed first, then long-presses that row, confirms the dialog, and checks that
 * the row is gone from both the list and the database. No server rule is declared; the rows
 * checked are the seeded records.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.realm.config.RealmConfigHolder;
import com.ralsanex.platform.ui.mine.model.FootPrintBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class FootprintActivityTest {

    /**
     * Writes one record in its own transaction. City, district and area are fixed, so calls differ
     * only by id, name and time. copyToRealmOrUpdate replaces an existing record with the same
     * primary key instead of adding another.
     */
    private static void visit(Realm realm, String hid, String name, long time) {
        FootPrintBean bean = new FootPrintBean();
        bean.hid = hid;
        bean.city = "bj";
        bean.houseName = name;
        bean.district_name = "海淀";
        bean.building_area = "89-128㎡";
        bean.timestamp = time;
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(bean);
        realm.commitTransaction();
    }

    @Test
    public void listsTheVisitedHousesNewestFirstAndALongPressDeletesOne() {
        Realm realm = RealmConfigHolder.INSTANCE.getRealm();
        // Timestamps 1000 and 2000: 102 is newer, so it is expected as row 0 and 101 as row 1.
        visit(realm, "101", "翠湖花园", 1000L);
        visit(realm, "102", "望京新城", 2000L);

        FootprintActivity activity = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Measured and laid out by hand because a RecyclerView has no child views until layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("望京新城", ((TextView) list.getChildAt(0).findViewById(R.id.tv_house_name)).getText().toString());
        assertEquals("海淀", ((TextView) list.getChildAt(1).findViewById(R.id.tv_district)).getText().toString());

        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the list reflects the deletion before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // One record is left in the database, and it is 101, the row that was not pressed.
        assertEquals(1, realm.where(FootPrintBean.class).findAll().size());
        assertEquals("101", realm.where(FootPrintBean.class).findFirst().hid);
    }
}
