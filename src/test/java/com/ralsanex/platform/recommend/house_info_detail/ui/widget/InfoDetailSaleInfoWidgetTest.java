/*
 * Fills InfoDetailSaleInfoWidget, built directly in an empty activity, from one InfoLicence. It
 * checks that each licence field lands in its own titled row through that row's tv_content. The
 * row titles come from the widget's layout, and a field given as null shows as empty text.
 */
package com.ralsanex.platform.recommend.house_info_detail.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.house_info_detail.bean.InfoLicence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoDetailSaleInfoWidgetTest {

    /**
     * Reads the tv_content text of one titled row.
     */
    private static String content(View row) {
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void showsEachLicenceFieldInItsTitledRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InfoDetailSaleInfoWidget widget = new InfoDetailSaleInfoWidget(activity);

        // Two of the seven fields are null, to check how the widget shows a missing value.
        widget.setSaleInfoData(new InfoLicence("7", "Permit 2024-117", "2024-03-01",
                "Lakeside Garden", null, "Residential", null));

        View licence = widget.findViewById(R.id.info_project_licence);
        // The row's title is fixed text from the layout; only its content comes from the licence.
        assertEquals("预售许可证", ((TextView) licence.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Permit 2024-117", content(licence));
        assertEquals("2024-03-01", content(widget.findViewById(R.id.info_licence_send_time)));
        assertEquals("Residential", content(widget.findViewById(R.id.info_house_purpose)));
        // The sale-area row is expected to be blank because its value is missing.
        assertEquals("", content(widget.findViewById(R.id.info_house_sale_area)));
    }
}
