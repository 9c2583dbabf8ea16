package cn.com.dradafen.map.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.AgentShopActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.ShadowAndroidPlatform;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidPlatform.class)
public class AgentListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheCitysAgentsAndOpensTheTappedAgentsShop() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // as the search page's agent tab opens it
        AgentListActivity activity = Robolectric.buildActivity(AgentListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("置业专家", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张经理", ((TextView) first.findViewById(R.id.tv_agent_name)).getText().toString());
        assertEquals("安居地产/ 从业5年", ((TextView) first.findViewById(R.id.tv_company)).getText().toString());
        first.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("r1", shop.getStringExtra("rid"));
    }
}
