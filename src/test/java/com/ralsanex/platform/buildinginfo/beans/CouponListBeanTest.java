/*
 * Writes a CouponListBean built from JSON into a Parcel and reads it back through CREATOR. It
 * checks that the sku list, the selector list and the later plain fields survive the round trip. A
 * Parcel is read in the order it was written, so a field missing or out of order in writeToParcel
 * or in the creator would shift every field after it. The checks on the last fields would catch
 * that.
 */
package com.ralsanex.platform.buildinginfo.beans;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponListBeanTest {

    @Test
    public void aCouponReadBackFromAParcelKeepsItsSkusAndEveryLaterField() {
        CouponListBean coupon = new Gson().fromJson("{\"id\":\"s1\",\"shop_title\":\"翠湖花园限时特价\",\"end_time\":\"2027-01-31\","
                + "\"sku_data\":[{\"sku_id\":\"k1\",\"current_price\":\"280万\"}],"
                + "\"fields_selector_lists\":[{\"name\":\"户型\",\"key\":\"house_type\",\"selectedProperty\":\"两居\"}],"
                + "\"city\":\"bj\",\"hid\":\"101\",\"item_type\":3,\"activity_hids\":\"101,102\",\"hname\":[{}],"
                + "\"share_url\":\"https://example.com/share\",\"receive_title\":\"已领取\"}", CouponListBean.class);

        Parcel parcel = Parcel.obtain();
        coupon.writeToParcel(parcel, 0);
        // The read position is rewound to the start, since after writing it sits at the end of the
        // data.
        parcel.setDataPosition(0);
        CouponListBean back = CouponListBean.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool only after the bean has been fully read from it.
        parcel.recycle();

        assertEquals("k1", back.getSku_data().get(0).get("sku_id").getAsString());
        assertEquals("两居", back.getFields_selector_lists().get(0).getSelectedProperty());
        assertEquals("bj", back.getCity());
        assertEquals(3, back.getItem_type());
        assertEquals("101,102", back.getActivity_hids());
        // hname holds one empty object, and a count of 1 shows the list survives even when its
        // element has no fields.
        assertEquals(1, back.getHname().size());
        assertEquals("https://example.com/share", back.getShare_url());
        assertEquals("已领取", back.getReceive_title());
    }
}
