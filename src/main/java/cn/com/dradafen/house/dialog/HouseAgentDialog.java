/*
 * Shows a dialog that lists a house's agents in a RecyclerView through HouseAgentAdapter, passing
 * along the house and JSON object given by the caller. The constructor sets the layout first, then
 * sizes the window, then wires the views, because findViewById needs the content view in place.
 */
package cn.com.dradafen.house.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.house.adapter.HouseAgentAdapter;
import cn.com.dradafen.house.bean.HouseAgentBean;
import cn.com.dradafen.views.RecycleViewDivider;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

import org.json.JSONObject;

public class HouseAgentDialog extends Dialog {

    private List<HouseAgentBean> agentList;
    private Context context;
    private HouseBean house;
    private JSONObject jsonObject;
    private RecyclerView recycler;

    /**
     * All four arguments are stored as given and read once in initView. Nothing later refreshes
     * the list.
     */
    public HouseAgentDialog(Context context, List<HouseAgentBean> agentList, HouseBean house, JSONObject jsonObject) {
        super(context, R.style.dialog_menu);
        this.context = context;
        this.agentList = agentList;
        this.house = house;
        this.jsonObject = jsonObject;
        setContentView(R.layout.esf_dialog_house_agent);
        setProperty();
        initView();
    }

    private void initView() {
        this.recycler = findViewById(R.id.recycler);
        this.recycler.setLayoutManager(new LinearLayoutManager(this.context));
        this.recycler.addItemDecoration(new RecycleViewDivider(this.context, 1));
        // The adapter gets the same context, agent list, house and JSON object, plus a true flag.
        this.recycler.setAdapter(new HouseAgentAdapter(this.context, this.agentList, true, this.house, this.jsonObject));
        // Each of the three close views logs the click to analytics and then dismisses the dialog.
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            dismiss();
        });
        findViewById(R.id.iv_close1).setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            dismiss();
        });
        findViewById(R.id.iv_close2).setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            dismiss();
        });
    }


    /**
     * Stretches the window to the display's pixel width and sets dimAmount to 0 so the screen
     * behind is not darkened. The changes apply through setAttributes.
     */
    private void setProperty() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        attributes.dimAmount = 0.0f;
        attributes.width = defaultDisplay.getWidth();
        window.setAttributes(attributes);
    }
}
