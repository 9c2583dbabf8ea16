/*
 * Opens PayChannelActivity with a PayType, a pipe-separated channel list and an order amount. It
 * checks the title, the amount text and one list row per channel, then taps the first channel. In
 * this setup, choosing alipay ends with the toast 支付服务不可用，订单未支付.
 */
package com.ralsanex.mobile.pay.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.mobile.pay.R;
import com.ralsanex.mobile.pay.model.PayType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayChannelActivityTest {

    @Test
    public void listsTheCallersChannelsAndAChosenChannelEndsUnpaid() {
        PayType payType = new PayType();
        payType.setPayId("P1001");
        payType.setSerialSn("S2002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayChannelActivity.class)
                .putExtra("pay_type_data", payType)
                .putExtra("pay_channels", "alipay|chinapay")
                .putExtra("order_amount", 88.5d);
        PayChannelActivity activity = Robolectric.buildActivity(PayChannelActivity.class, intent).setup().get();
        // Runs posted UI work before the views are read.
        ShadowLooper.idleMainLooper();

        assertEquals("选择支付方式", ((TextView) activity.findViewById(R.id.pay_title_text)).getText().toString());
        assertEquals("88.5", ((TextView) activity.findViewById(R.id.tv_order_amount)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_pay_channel);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("支付宝", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("银联支付", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

        // Passing the built row, position 0 and id 0 runs the list's item click listener as a tap
        // on the first channel would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        // The toast is the only outcome checked; no result screen is asserted.
        assertEquals("支付服务不可用，订单未支付", ShadowToast.getTextOfLatestToast());
    }
}
