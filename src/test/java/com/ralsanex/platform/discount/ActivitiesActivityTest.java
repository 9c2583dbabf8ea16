package com.ralsanex.platform.discount;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.discount.bean.DiscountPromotionListBean;
import com.ralsanex.platform.discount.fragment.DiscountPromotionFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsACarTripAndAnOtherActivityEachWithItsOwnRowKind() {
        ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        assertEquals("楼盘活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        DiscountPromotionFragment fragment = (DiscountPromotionFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.act_activity_fragment_frames);
        fragment.showPromotionList(new Gson().fromJson("{\"data\":["
                + "{\"is_kft\":\"1\",\"activity_title\":\"周末看房团\",\"start_time\":\"12-20 09:00\","
                + "\"hname\":[{\"hid\":\"101\",\"city\":\"bj\",\"name\":\"翠湖花园\"}]},"
                + "{\"is_kft\":\"2\",\"activity_title\":\"样板间开放\",\"start_time\":\"12-21 10:00\"}]}",
                DiscountPromotionListBean.class));

        ListView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertEquals(1, list.getAdapter().getItemViewType(1));
        assertEquals("样板间开放",
                ((DiscountPromotionListBean.EntryBean) list.getAdapter().getItem(1)).getActivity_title());
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        DiscountPromotionFragment fragment = (DiscountPromotionFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.act_activity_fragment_frames);

        fragment.showPromotionList(new Gson().fromJson("{\"data\":[]}", DiscountPromotionListBean.class));

        assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.load_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
    }
}
