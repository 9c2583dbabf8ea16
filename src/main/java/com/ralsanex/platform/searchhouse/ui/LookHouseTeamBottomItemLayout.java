/*
 * Builds one item view for a house-viewing tour line. It inflates its own layout, and bindLine
 * fills a route list plus the tour's title, sign-up count, deadline and picture from a
 * LineOfHousesBean. bindLine also stores data in view tags and attaches one shared click listener,
 * which acts by view id: it logs a sign-up, opens a muster-info dialog, places a call or opens the
 * line's map detail screen. Until bindLine receives an introduction, those four views have no
 * click handling.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.adapter.HouseTeamLineAdapter;
import com.ralsanex.platform.searchhouse.bean.LookHoustTeamEntry;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.view.CallDialog;
import com.platform.lib.util.DateUtil;
import com.platform.lib.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 看房团搜索的item条目自定义
 */
public class LookHouseTeamBottomItemLayout extends LinearLayout {
    private ListView lineListView;//线路
    private View callView;
    private View phoneView;
    private View tipView;
    private TextView titleView;
    private TextView personView;
    private TextView timeView;
    private ImageView picView;
    /**
     * Created for the first non-empty route list and reused after that.
     */
    private HouseTeamLineAdapter lineAdapter;
    /**
     * Introduction from the latest bind; the sign-up click reads its title from here.
     */
    private LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineIntroductionBean introduction;
    private Context context;


    /**
     * All three constructors end in initLayout, so the view is built the same way however it is
     * created.
     */
    public LookHouseTeamBottomItemLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public LookHouseTeamBottomItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public LookHouseTeamBottomItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }


    private void initLayout(Context context) {
        this.context = context;
        // Inflated with no parent and added as the only child, so findViews searches that child.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_look_house_team_bottom_item, null);
        addView(view);
        findViews();
        setUpExtras();
    }

    private void findViews() {
        picView = (ImageView) findViewById(R.id.bottom_item_map_img);
        titleView = (TextView) findViewById(R.id.pop_kft_map_tv_name);
        personView = (TextView) findViewById(R.id.pop_kft_map_tv_person);
        timeView = (TextView) findViewById(R.id.pop_kft_map_tv_time);
        lineListView = (ListView) findViewById(R.id.pop_kft_map_listview);
        callView = findViewById(R.id.pop_kft_map_ll_call);
        phoneView = findViewById(R.id.fg_look_house_team_btn_phone);
        tipView = findViewById(R.id.look_house_tip_btn);
        // The route list's item click listener is attached once, at construction.
        setUpLineList();
    }

    /**
     * 设置线路条目点击监听
     */
    private void setUpLineList() {
        lineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object o = parent.getAdapter().getItem(position);
                if (o instanceof LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineHaveHousesBean) {
                    LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineHaveHousesBean line = (LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineHaveHousesBean) o;

                }
            }
        });
    }


    /**
     * 数据绑定显示
     */
    public void bindLine(LookHoustTeamEntry.LineOfHousesBean data) {
        // Null data or a null line detail leaves the view unchanged.
        if (data != null) {
            LookHoustTeamEntry.LineOfHousesBean.LineDetailBean line_detail = data.getLine_detail();
            if (line_detail != null) {
                //线路显示
                if (line_detail.getLine_have_houses() != null && line_detail.getLine_have_houses().size() > 0) {
                    List<LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineHaveHousesBean> line_have_houses = line_detail.getLine_have_houses();
                    // The first non-empty list creates the adapter; later lists replace its data
                    // and refresh it.
                    if (lineAdapter == null) {
                        lineAdapter = new HouseTeamLineAdapter(context, line_have_houses);
                        lineListView.setAdapter(lineAdapter);
                    } else {
                        lineAdapter.setData(line_have_houses);
                        lineAdapter.notifyDataSetChanged();
                    }
                } else if (lineAdapter != null) {
                    // An empty or missing list clears the previous routes; if no adapter exists
                    // yet, the list stays empty.
                    lineAdapter.setData(new ArrayList<LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineHaveHousesBean>());
                    lineAdapter.notifyDataSetChanged();
                }
                //线路的具体描述
                if (line_detail.getLine_introduction() != null) {
                    // When the introduction is null, the text, tags and listeners from the
                    // previous bind stay.
                    introduction = line_detail.getLine_introduction();
                    timeView.setText(introduction.getDead_line());
                    // Appending an empty string turns the count into text before setText.
                    personView.setText(introduction.getSignup_unum() + "");
                    titleView.setText(introduction.getTitle());
                    // The phone button's tag is the contact number string; the other three views
                    // carry the introduction bean, and the click listener checks each tag's type.
                    phoneView.setTag(introduction.getContact_tel());
                    phoneView.setOnClickListener(itemClickListener);
                    callView.setTag(introduction);
                    callView.setOnClickListener(itemClickListener);
                    tipView.setTag(introduction);
                    tipView.setOnClickListener(itemClickListener);
                    picView.setOnClickListener(itemClickListener);
                    picView.setTag(introduction);
                    Glide.with(context).load(introduction.getPic()).into(picView);
                }
            }
        }

    }

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Handling is chosen by view id, and each case checks the tag's type before using it,
            // so a view with a missing or wrong tag does nothing.
            switch (v.getId()) {
                case R.id.pop_kft_map_ll_call://立即报名
                    if (tag instanceof LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineIntroductionBean) {
                        EventTracker.trackAction(context, "立即报名",
                                introduction
                                .getTitle());

                    }
                    break;
                case R.id.look_house_tip_btn://集合信息
                    if (tag instanceof LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineIntroductionBean) {
                        LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineIntroductionBean introduction = (LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineIntroductionBean) tag;
                        MusterInfoDialog dialog = new MusterInfoDialog(context);
                        dialog.show();
                        String muster_time = introduction.getMuster_time();
                        // A numeric muster time is parsed as a long and formatted with the pattern
                        // yyyy-MM-dd HH:mm in the US locale; any other string is shown as given.
                        if (NetworkUtils.isNumeric(muster_time)) {
                            muster_time = DateUtil.format(Long.parseLong(muster_time), "yyyy-MM-dd HH:mm", Locale.US);
                        }
                        dialog.setMusterTime(muster_time);
                        dialog.setMusterLocation
                                (introduction.getMuster_location());
                        String bus_addr = introduction.getBus_addr();
                        // An empty bus address falls back to the muster location.
                        if (TextUtils.isEmpty(bus_addr)
                                ) {
                            bus_addr = introduction.getMuster_location();
                        }
                        dialog.setBusAddress(bus_addr);
                        dialog.setContactName
                                (introduction.getContact_name());
                        dialog.setContactTel
                                (introduction.getContact_tel());


                    }
                    break;
                case R.id.fg_look_house_team_btn_phone:
                    // Calling needs an Activity, so with any other context both the call and its
                    // tracking are skipped.
                    if (tag instanceof String && context instanceof Activity) {
                        String phoneNum = (String) tag;
                        CallDialog.call((Activity) context, phoneNum);
                        //统计打电话
                        EventTracker.trackCall(context, "看房团", phoneNum, "", "");

                    }
                    break;

                case R.id.bottom_item_map_img:
                    if (tag instanceof LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineIntroductionBean) {
                        LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineIntroductionBean bean = (LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineIntroductionBean) tag;
                        Intent intent = new Intent(getContext(), LookHouseTeamMapDetailActivity.class);
                        // Title and id are sent as strings; concatenation turns a null title into
                        // the text null.
                        intent.putExtra("title",bean.getTitle() + "");
                        intent.putExtra("id", bean.getLine_id() + "");
                        context.startActivity(intent);


                    }


            }
        }
    };

    private void setUpExtras() {


    }


}
