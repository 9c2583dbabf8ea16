/*
 * Shows SkuDialogFragment over a fresh AppCompatActivity and reads the sheet's views. Its
 * arguments hold an offer and a SkuTransferField, both built from JSON files in the directory
 * StandInServer.findDataDir returns. The chip helper finds an option by row and value, so tests
 * can click choices and check which stay enabled. The two show helpers differ only in where the
 * offer and the server time come from. The countdown test passes a page's now_time as the server
 * time and expects the remaining days, hours and seconds.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.beans.CouponListBean;
import com.ralsanex.platform.buildinginfo.beans.HouseTypeInfo;
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField;
import com.ralsanex.platform.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SkuDialogFragmentTest {

    /**
     * Rows are the children of row_layout in order, and each row's chips sit in its fl_container.
     * The first chip whose getAttrValue equals value is returned; if none matches, the test fails
     * with "no chip" and the value.
     */
    private static SkuItemView chip(View root, int row, String value) {
        ViewGroup rows = root.findViewById(R.id.row_layout);
        ViewGroup chips = rows.getChildAt(row).findViewById(R.id.fl_container);
        for (int i = 0; i < chips.getChildCount(); i++) {
            SkuItemView chip = (SkuItemView) chips.getChildAt(i);
            if (chip.getAttrValue().equals(value)) return chip;
        }
        throw new AssertionError("no chip " + value);
    }

    /**
     * Reads the whole file as UTF-8 and parses it as JSON; a file whose top level is not an array
     * makes getAsJsonArray throw.
     */
    private static JsonArray data(String file) throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(
                new File(StandInServer.findDataDir(), file).toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** The sheet of the first special offer of the stand-in server's data, shown over a screen. */
    private static SkuDialogFragment show() throws Exception {
        // the first special offer of the stand-in server's data, as the special house list hands it over
        return show(new Gson().fromJson(data("building_specials.json").get(0), CouponListBean.class), 0);
    }

    /** The sheet of an offer, handed over with the server time of the page it is opened from. */
    private static SkuDialogFragment show(CouponListBean offer, long servertime) throws Exception {
        // servertime and elapsedRealtime are set side by side at opening. The no-argument show
        // passes a servertime of 0; the countdown test passes the page's now_time in milliseconds.
        SkuTransferField field = new SkuTransferField();
        field.setServertime(servertime);
        field.setElapsedRealtime(SystemClock.elapsedRealtime());
        field.setCity("bj");
        field.setHid("101");
        field.setName("翠湖花园");
        field.setDistrict_name("海淀");
        field.setArea_name("中关村");
        Bundle args = new Bundle();
        // The offer and the field go in as Parcelables under the keys sku_bundle and
        // sku_transfer_field.
        args.putParcelable("sku_bundle", offer);
        args.putParcelable("sku_transfer_field", field);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SkuDialogFragment dialog = new SkuDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "sku");
        // show only commits the transaction; idling runs it, so requireView returns the sheet's
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void choosingAHouseTypeLeavesOnlyItsBuildingsAndTheFullChoiceShowsThatSkusPrice() throws Exception {
        View root = show().requireView();

        assertEquals("限时优惠", ((TextView) root.findViewById(R.id.title_view)).getText().toString());
        assertEquals("海淀-中关村", ((TextView) root.findViewById(R.id.tv_district)).getText().toString());
        // nothing chosen yet: every option can be picked
        assertTrue(chip(root, 1, "1号楼").isEnabled());

        // Picking 三居 in row 0 narrows row 1: 1号楼 becomes disabled while 2号楼 stays enabled.
        chip(root, 0, "三居").performClick();
        assertTrue(chip(root, 0, "三居").isSelected());
        assertFalse(chip(root, 1, "1号楼").isEnabled());
        assertTrue(chip(root, 1, "2号楼").isEnabled());

        // With both a house type and a building chosen, the sheet fills in that SKU. The original
        // price reads 原价450万, the current price 420万, the type 住宅, and mDivide shows.
        chip(root, 1, "2号楼").performClick();
        assertEquals("原价450万", ((TextView) root.findViewById(R.id.tv_origin_price)).getText().toString());
        assertEquals("420万", ((TextView) root.findViewById(R.id.tv_curr_price)).getText().toString());
        assertEquals("住宅", ((TextView) root.findViewById(R.id.tv_house_type)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mDivide).getVisibility());
    }

    /** The sheet spans the screen's width, its close mark on the screen; a tap on it closes the sheet. */
    @Test
    public void theSheetSpansTheScreenAndItsCloseMarkClosesIt() throws Exception {
        SkuDialogFragment dialog = show();
        View root = dialog.requireView();
        View close = root.findViewById(R.id.logo_view);
        // at receives the close mark's x and y on screen. Only x is checked: the mark must lie
        // wholly inside the screen, strictly between 0 and the width.
        int[] at = new int[2];
        close.getLocationOnScreen(at);
        int screen = root.getResources().getDisplayMetrics().widthPixels;
        // The sheet's root must be exactly as wide as the display's widthPixels.
        assertEquals(screen, root.getWidth());
        assertTrue(at[0] > 0 && at[0] + close.getWidth() < screen);
        // After the tap and an idle, isAdded is false, so the close mark removed the fragment.
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    /** The house-type page's 翠湖花园限时特价, with that page's server time (now_time), counts down to its over_time. */
    @Test
    public void theHouseTypePagesOfferCountsDownToItsEnd() throws Exception {
        // house_info is taken from the first page in building_housetype_pages.json. Its now_time,
        // converted by DateUtils.toMillis, becomes the server time, and the first entry of its
        // special list is the offer shown.
        HouseTypeInfo.HouseInfo info = new Gson().fromJson(
                data("building_housetype_pages.json").get(0).getAsJsonObject().get("house_info"), HouseTypeInfo.HouseInfo.class);
        View root = show(info.getSpecial().getList().get(0), DateUtils.toMillis(info.getNow_time())).requireView();
        // The time left from now_time to the offer's over_time shows as days, hours and seconds:
        // 48天, 13 and 59.
        assertEquals("48天", ((TextView) root.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("13", ((TextView) root.findViewById(R.id.tv_hour)).getText().toString());
        assertEquals("59", ((TextView) root.findViewById(R.id.tv_sec)).getText().toString());
    }
}
