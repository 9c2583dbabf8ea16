package cn.com.dradafen.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.circle.activity.CircleDetailActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineCircleActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheUsersCirclesAndOpensOne() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        MineCircleActivity activity = Robolectric.buildActivity(MineCircleActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_mine_circle);
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("望京买房圈", ((TextView) second.findViewById(R.id.tv_mine_name)).getText().toString());

        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g2", next.getStringExtra("gid"));
    }
}
