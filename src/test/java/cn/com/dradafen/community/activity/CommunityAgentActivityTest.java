package cn.com.dradafen.community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.house.adapter.AgentListAdapter;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityAgentActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheAgentsOfTheCommunityWithTheirMainCommunities() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityAgentActivity.class).putExtra("sina_id", "2001");
        CommunityAgentActivity activity = Robolectric.buildActivity(CommunityAgentActivity.class, intent).setup().get();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        AgentListAdapter adapter = (AgentListAdapter) list.getAdapter();
        for (int i = 0; i < 400 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the two agents of this community, not the other community's
        assertEquals(2, adapter.getData().size());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张经理", ((TextView) first.findViewById(R.id.tv_agent_name)).getText().toString());
        assertEquals("海淀-中关村/ 在售12套/ 出租3套", ((TextView) first.findViewById(R.id.tv_house_count)).getText().toString());
        assertEquals("主营: 翠湖小区|万柳书院", ((TextView) first.findViewById(R.id.tv_main_community)).getText().toString());
        // no main communities and nothing to rent: neither is shown
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, second.findViewById(R.id.tv_main_community).getVisibility());
        assertEquals("海淀-中关村/ 在售6套", ((TextView) second.findViewById(R.id.tv_house_count)).getText().toString());
    }
}
