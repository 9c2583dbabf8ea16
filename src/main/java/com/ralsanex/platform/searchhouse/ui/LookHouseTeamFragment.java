/*
 * Shows one 看房团 line's details. The first onCreateView inflates the layout once, reads kftName,
 * aid, houseName and city from the host activity's Intent, wires the views, and sends one request
 * to lookHouseLineInfoUrl whose response goes to TeamInfoCallback. Both buttons read the
 * package-visible info field and do nothing while it is null. The phone button opens a CallDialog
 * and logs the call; the enroll area opens EnrollLookHouseActivity with the line's house names
 * joined into one string.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.searchhouse.adapter.LookHouseTeamAdapter;
import com.ralsanex.platform.searchhouse.bean.MapKftInfoBean;
import com.ralsanex.platform.searchhouse.bean.MapKftInfoBean.HouseEntity;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.view.MyFullListView;
import com.ralsanex.platform.view.dialog.CallDialog;

public class LookHouseTeamFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    View contentView;
    TextView nameText;
    TextView areaText;
    TextView typeText;
    TextView dateText;
    private Button phoneButton;
    private LinearLayout enrollLayout;
    MyFullListView houseList;
    LookHouseTeamAdapter houseAdapter;
    MapKftInfoBean info;

    private String kftName;
    private String projectId;
    String houseName;
    private String city;
    private HttpRequest httpClient = null;

    @Override
    protected void initData() {
        super.initData();
        // The adapter is created with info while info is still null, since no response has arrived
        // at this point.
        houseAdapter = new LookHouseTeamAdapter(context, info);
        kftName = getActivity().getIntent().getStringExtra("kftName");
        projectId = getActivity().getIntent().getStringExtra("aid");
        houseName = getActivity().getIntent().getStringExtra("houseName");
        city = getActivity().getIntent().getStringExtra("city");
        httpClient = new HttpRequest(context, new TeamInfoCallback(LookHouseTeamFragment.this));
    }

    @Override
    protected void initView() {
        super.initView();
        contentView = rootView.findViewById(R.id.content_view);
        nameText = (TextView) rootView.findViewById(R.id.team_name);
        areaText = (TextView) rootView.findViewById(R.id.kfgz);
        typeText = (TextView) rootView.findViewById(R.id.kftype);
        dateText = (TextView) rootView.findViewById(R.id.activity_time);
        phoneButton = (Button) rootView.findViewById(R.id.footerbutton);
        enrollLayout = (LinearLayout) rootView.findViewById(R.id.enroll_kft);
        houseList = (MyFullListView) rootView.findViewById(R.id.houseslist);
        houseList.setAdapter(houseAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        phoneButton.setOnClickListener(this);
        enrollLayout.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept, so the inflating, setup and request happen only on the first
        // onCreateView and later calls return the same view.
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.fragment_lookhouse_team, null);
            initData();
            initView();
            initListener();
            // The request comes last because requestKftInfo shows contentView, which initView has
            // just looked up.
            requestKftInfo();
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.footerbutton:
            // Needs a loaded info with a non-empty phone; the call is logged only after the dialog
            // is shown.
            if (info != null && !TextUtils.isEmpty(info.getPhone())) {
                CallDialog dialog = new CallDialog(context, info.getPhone());
                dialog.initViews();
                dialog.initListeners();
                dialog.show();
                StatisticsUtil.logCall(context, "看房团", info.getPhone(), "", "");
            }
            break;
        case R.id.enroll_kft:
            if (info != null) {
                String str = "";
                // Joins house names with "、" and then drops the trailing one: houses A and B give
                // "A、B", and no houses leave an empty string.
                for (HouseEntity entity : info.getHouse()) {
                    str += entity.getName() + "、";
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(0, str.length() - 1);
                }

                Intent intent = new Intent(context, EnrollLookHouseActivity.class);
                // The "" + prefix turns each value into a string; a null kftName or str is sent as
                // "null".
                intent.putExtra("a_id", "" + info.getActivity_id());
                intent.putExtra("line_id", "" + info.getId());
                intent.putExtra("title", "" + kftName);
                intent.putExtra("line", "" + str);
                startActivity(intent);
                StatisticsUtil.logClick(context, "立即预约", kftName);
            }
            break;
        }
    }

    private void requestKftInfo() {
        // An empty or missing city extra falls back to LocationConfig.currentCityCode.
        if (TextUtils.isEmpty(city)) {
            httpClient.addParam("city", LocationConfig.currentCityCode);
        } else {
            httpClient.addParam("city", city);
        }

        // A missing aid extra is sent as the text "null".
        httpClient.addParam("id", "" + projectId);
        httpClient.sendRequest(1, StringConstants.lookHouseLineInfoUrl);
        showLoading();
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (info == null) {
            }
        }
    }
}
