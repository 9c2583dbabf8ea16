/*
 * Checks GroupInnerView's two outcomes. With data, num is shown with the 人成团 suffix (5 becomes
 * 5人成团) and price is shown as given. With null, the whole view is set to GONE.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupInnerViewTest {

    @Test
    public void showsTheGroupSizeAndPriceAndHidesWithoutData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupInnerView view = new GroupInnerView(activity);
        DetailTopBean.EntryBean.CouponTuijianBean.ContentListDisplayBean data =
                new DetailTopBean.EntryBean.CouponTuijianBean.ContentListDisplayBean();
        data.num = "5";
        data.price = "9.5";

        view.setGroupData(data);
        assertEquals("5人成团", ((TextView) view.findViewById(R.id.group_number_tv)).getText().toString());
        assertEquals("9.5", ((TextView) view.findViewById(R.id.group_money_tv)).getText().toString());

        // The same view is reused, so the null call has to hide a view that was just filled.
        view.setGroupData(null);
        assertEquals(View.GONE, view.getVisibility());
    }
}
