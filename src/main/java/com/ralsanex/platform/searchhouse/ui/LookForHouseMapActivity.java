/*
 * Hosts the house-search screen, which swaps four fragments (new-home map and list, second-hand
 * map and list) in one container and keeps a filter bar for each kind of house. bindViews picks
 * the first fragment and the check box state, setListeners wires the radio group, check box,
 * search icon and both filter bars, and initData creates the listener lists and logs a visit
 * event. When a filter bar changes, the value goes to the ConditionChangeListener objects
 * registered for that kind. currentFragment tracks the fragment on show; switchFragment replaces
 * it and closes any open filter popup.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralsanex.platform.AppConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mapsearch.ui.fragment.MapSearchNewHouseFragment;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.view.ConditionMoreView;
import com.ralsanex.platform.searchhouse.view.ConditionNormalView;
import com.ralsanex.platform.searchhouse.view.HouseConditionView;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookForHouseMapActivity extends BaseActivity {


    /**
     * Application context, set in onCreate and passed to most tracking calls.
     */
    private Context context;
    /**
     * This activity itself, set in onCreate and used for view lookups and for starting the search
     * screens.
     */
    private Activity activity;
    private RadioButton newHousesButton;
    private RadioButton secondHouseButton;
    private RadioGroup newOrSecondGroup;
    private CheckBox switchMapListCheckBox;
    private Button backButton;
    /**
     * The fragment now visible in fragment_container. switchFragment hides it and replaces it, and
     * onResume and onStop forward visibility to it, so bindViews must set it before either runs.
     */
    private Fragment currentFragment;

    private MapSearchNewHouseFragment newHouseFragment;//新房地图Fragment
    private NewHousesListFragment newHouseListFragment;//新房列表Fragment
    private SecondHandHouseMapFragment secondHouseMapFragment;//二手房地图Fragment
    private SecondHandHouseListFragment secondHouseListFragment;//二手房列表Fragment

    /**
     * Filter bars for each house kind; the radio and check box handlers make only the selected
     * kind's bar visible.
     */
    private HouseConditionView newHouseConditionView;
    private HouseConditionView secondHouseConditionView;

    private ImageView searchImageView;

    /**
     * Receivers of filter changes for each house kind, created in initData. Add and remove ignore
     * null, and notify walks each list in the order listeners were added.
     */
    private List<ConditionChangeListener> newHouseListeners;
    private List<ConditionChangeListener> secondHouseListeners;

    /**
     * Starts this screen from another activity. With CLEAR_TOP and SINGLE_TOP, an instance already
     * in the task is brought forward and the activities above it are cleared, instead of a second
     * instance being created.
     */
    public static void launch(Activity from) {
        Intent launchIntent = new Intent();
        launchIntent.setClass(from, LookForHouseMapActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(launchIntent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setUpViews();
    }

    protected void setUpViews() {
        // Order matters. bindViews sets the initial check box state before setListeners attaches
        // its listener, so that setChecked call neither switches a fragment nor logs an event.
        // initData runs last, so the listener lists exist only after it.
        bindViews();
        setListeners();
        initData();
    }

    private void initData() {
        newHouseListeners = new ArrayList<>();
        secondHouseListeners = new ArrayList<>();

        //统计
        //进入楼盘列表事件
        Map<String, String> m = new HashMap<>();
        // Logs one visit event each time the screen is set up.
        m.put("ename", "ljmf_page_Visitor");
        m.put("c_module", "楼盘列表");
        StatisticsUtil.trackEvent(context, m);
    }

    /**
     * 添加监听器
     */
    private void setListeners() {
        newOrSecondGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both buttons are redrawn so that their checked look updates.
                secondHouseButton.invalidate();
                newHousesButton.invalidate();

                Map<String, String> m = new HashMap<>();
                m.put("ename", "ljmf_map_house");

                // Each branch shows the fragment for the chosen kind, with the check box choosing
                // map or list, and shows only that kind's filter bar. An unknown id changes
                // nothing on screen, but the event is still logged with ename only and no
                // c_module.
                switch (checkedId) {
                    case R.id.rb_new_houses://点击新房
                        switchFragment(switchMapListCheckBox.isChecked() ? newHouseFragment : newHouseListFragment);

                        // 切换条件筛选view
                        newHouseConditionView.setVisibility(View.VISIBLE);
                        secondHouseConditionView.setVisibility(View.GONE);

                        m.put("c_module", "新房");

                        break;
                    case R.id.rb_second_house://点击二手房
                        switchFragment(switchMapListCheckBox.isChecked() ? secondHouseListFragment : secondHouseMapFragment);

                        // 切换条件筛选view
                        newHouseConditionView.setVisibility(View.GONE);
                        secondHouseConditionView.setVisibility(View.VISIBLE);

                        m.put("c_module", "二手房");
                        break;
                    default:
                        break;
                }

                //统计
                //切换二手房/新房事件
                StatisticsUtil.trackEvent(context, m);
            }
        });
        backButton.setOnClickListener(v -> finish());
        // Same swap as the radio handler, but driven by the check box: the radio group gives the
        // kind and isChecked picks the fragment. For new homes checked means the map fragment; for
        // second-hand it means the list fragment.
        switchMapListCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isNewHouseSelected()) {
                switchFragment(isChecked ? newHouseFragment : newHouseListFragment);
                // 切换条件筛选view
                newHouseConditionView.setVisibility(View.VISIBLE);
                secondHouseConditionView.setVisibility(View.GONE);

            } else {
                switchFragment(isChecked ? secondHouseListFragment : secondHouseMapFragment);

                // 切换条件筛选view
                newHouseConditionView.setVisibility(View.GONE);
                secondHouseConditionView.setVisibility(View.VISIBLE);

            }

            //统计
            //切换列表筛选事件
            Map<String, String> m = new HashMap<>();
            // The event name and module both follow the new check box state.
            m.put("ename", isChecked ? "ljmf_house_index" : "ljmf_map_house");
            m.put("c_module", isChecked ? "地图" : "列表");
            StatisticsUtil.trackEvent(getApplicationContext(), m);


        });
        searchImageView.setOnClickListener(v -> {
            //统计
            //点击搜索栏事件
            Map<String, String> m = new HashMap<>();
            // The event name depends on the check box state at the moment of the tap.
            m.put("ename", switchMapListCheckBox.isChecked() ? "ljmf_map_house" : "ljmf_house_index");
            m.put("c_module", getString(R.string.search));
            StatisticsUtil.trackEvent(context, m);

            // Opens the search screen that matches the kind currently selected in the radio group.
            startActivity(new Intent(activity, isNewHouseSelected() ? SearchFilterActivity.class : SecondHouseSearchActivity.class));
        });

        // Filter-bar callbacks are wired here, but they only use the listener lists when a filter
        // changes, which is after initData has created them.
        bindNewHouseConditionListeners();
        bindSecondHouseConditionListeners();
    }

    private boolean isNewHouseSelected() {
        // True only when the new-home button is checked; no selection counts as second-hand.
        return newOrSecondGroup.getCheckedRadioButtonId() == R.id.rb_new_houses;
    }

    protected void bindViews() {
        // Views are looked up through the activity field, which onCreate sets before this runs.
        backButton = (Button) ThreadUtil.findView(activity, R.id.btn_back);
        newOrSecondGroup = (RadioGroup) ThreadUtil.findView(activity, R.id.rg_new_or_second_house);
        newHousesButton = (RadioButton) ThreadUtil.findView(activity, R.id.rb_new_houses);
        secondHouseButton = (RadioButton) ThreadUtil.findView(activity, R.id.rb_second_house);
        switchMapListCheckBox = (CheckBox) ThreadUtil.findView(activity, R.id.cb_switch_map_or_list);
        searchImageView = (ImageView) ThreadUtil.findView(activity, R.id.iv_search_house);

        newHouseConditionView = (HouseConditionView) ThreadUtil.findView(activity, R.id.ll_new_house_condition_view);
        secondHouseConditionView = (HouseConditionView) ThreadUtil.findView(activity, R.id.ll_second_house_condition_view);

        /**
         * 只显示新房列表
         */
        if (getIntent().getBooleanExtra("only_show_new_house_list", false)) {
            // Intent-extra route: only the new-home list is shown, the second-hand button is
            // hidden and the check box starts unchecked, which for new homes means the list.
            newHouseListFragment = new NewHousesListFragment();

            secondHouseButton.setVisibility(View.GONE);

            //设置背景透明
            newHousesButton.setBackground(new ColorDrawable(Color.TRANSPARENT));

            newHouseListFragment = new NewHousesListFragment();
            //设置初始化Fragment
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Fragments the manager restored are dropped before the first add, so the container
            // holds only the newly added fragment.
            removeRestoredFragments(transaction);
            transaction.add(R.id.fragment_container, newHouseListFragment);
            // The first add goes on the back stack, like every later switch.
            transaction.addToBackStack((String) null);
            transaction.commit();
            currentFragment = newHouseListFragment;

            // The map fragment is created but not added; switchFragment adds it the first time it
            // is shown.
            newHouseFragment = new MapSearchNewHouseFragment();//新房地图Fragment
            // Runs before setListeners, so no check box listener fires here.
            switchMapListCheckBox.setChecked(false);


        } else {
            //屏蔽版本筛选二手房
            if (!AppConfig.showSecondHouse) {
                // With second-hand houses turned off in AppConfig, the second-hand button is
                // hidden, but the screen still starts on the new-home map.
                newHouseListFragment = new NewHousesListFragment();

                secondHouseButton.setVisibility(View.GONE);

                //设置背景透明
                newHousesButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
            // Default route: the screen starts on the new-home map with the check box checked.
            newHouseFragment = new MapSearchNewHouseFragment();//新房地图Fragment

            //设置初始化Fragment
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            removeRestoredFragments(transaction);
            transaction.add(R.id.fragment_container, newHouseFragment);
            transaction.addToBackStack((String) null);
            transaction.commit();
            currentFragment = newHouseFragment;

            // Created but not added; it is added the first time the list is shown.
            newHouseListFragment = new NewHousesListFragment();//新房列表Fragment
            switchMapListCheckBox.setChecked(true);
        }

        // Both second-hand fragments are created on every route, even when their button is hidden,
        // so switchFragment gets a non-null target for them.
        secondHouseListFragment = new SecondHandHouseListFragment();//二手房列表Fragment
        secondHouseMapFragment = new SecondHandHouseMapFragment();//二手房地图Fragment

    }

    /** Removes the fragments restored into the container, so a recreate does not stack them. */
    private void removeRestoredFragments(FragmentTransaction transaction) {
        // Matches by container id, so fragments held in other containers stay.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fragment_container) {
                transaction.remove(restored);
            }
        }
    }

    /**
     * 关闭新房和二手房的筛选菜单
     */
    private void resetConditionViews() {
        //reset condition view
        newHouseConditionView.dismissPopup();
        secondHouseConditionView.dismissPopup();
    }

    /** The second-hand map was dragged: its filter menus close. */
    public void onMapMoved() {
        // Closes the popups of both filter bars, not only the second-hand one.
        resetConditionViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards activity visibility to the fragment on show as a change in its hidden state,
        // pairing with onStop.
        currentFragment.onHiddenChanged(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the fragment on show as hidden while the activity is stopped.
        currentFragment.onHiddenChanged(true);
    }

    /**
     * 切换Fragement
     */
    public void switchFragment(Fragment target) {
        // A target that is already added is shown again; otherwise it is added to the container.
        // The old fragment is hidden, not removed, so it keeps its state for the next switch.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.fragment_container, target);
        }
        transaction.hide(currentFragment);
        currentFragment = target;
        // Each switch adds a back stack entry; onKeyDown finishes the activity on back instead of
        // popping these entries.
        transaction.addToBackStack((String) null);
        // After the commit, resetConditionViews closes any open filter popup so it does not stay
        // over the new fragment.
        transaction.commit();

        //重置条件筛选
        resetConditionViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, an open filter menu is closed first and the key is consumed. The new-home bar
        // is checked before the second-hand one, so each press closes at most one menu.
        if (keyCode == KeyEvent.KEYCODE_BACK
                ) {
            //先关闭打开的筛选菜单
            if (newHouseConditionView.isMenuOpen()) {
                newHouseConditionView.dismissPopup();
                return true;
            } else if (secondHouseConditionView.isMenuOpen()) {
                secondHouseConditionView.dismissPopup();
                return true;
            }

            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.fragment_container)).disallowAddToBackStack();
            // With no menu open, the activity finishes and true is returned, so the default back
            // handling does not run.
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // new house filter the relate code
    private void bindNewHouseConditionListeners() {

        // Each of the three single-choice filters (house type, district, price) passes the chosen
        // value to the new-home listeners, then logs the module and the value's display name.
        newHouseConditionView.setOnHouseTypeChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData value) {
                notifyNewHouseListeners(value);

                //统计
                //点击房屋类型事件
                Map<String, String> m = new HashMap<>();
                m.put("ename", "ljmf_house_index");
                m.put("c_module", getString(R.string.condition_house_type));
                m.put("c_type", value.getDisplayName());
                StatisticsUtil.trackEvent(getApplicationContext(), m);
            }

        });

        newHouseConditionView.setOnDistrictChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData value) {
                notifyNewHouseListeners(value);

                //统计
                //点击区域事件
                Map<String, String> m = new HashMap<>();
                m.put("ename", "ljmf_house_index");
                m.put("c_module", getString(R.string.condition_district));
                m.put("c_type", value.getDisplayName());
                StatisticsUtil.trackEvent(getApplicationContext(), m);
            }

        });
        newHouseConditionView.setOnPriceChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData value) {
                notifyNewHouseListeners(value);

                //统计
                //点击价格事件
                Map<String, String> m = new HashMap<>();
                m.put("ename", "ljmf_house_index");
                m.put("c_module", getString(R.string.condition_price));
                m.put("c_type", value.getDisplayName());
                StatisticsUtil.trackEvent(getApplicationContext(), m);
            }

        });
        // A change in the more filter is only logged; listeners are told when the more panel is
        // confirmed or reset.
        newHouseConditionView.setOnMoreChangeListener(new ConditionMoreView.ConditionMoreChangedListener() {
            @Override
            public void onMoreChanged(List<ConditionData> values) {


                //统计
                //点击更多事件
                StringBuilder sb = new StringBuilder();
                // Names are joined with underscores and the last one is removed: names A and B
                // give A_B_, then A_B. When isNotEmpty is false, c_type is an empty string.
                if (StringUtils.isNotEmpty(values)) {
                    for (ConditionData data : values) {
                        sb.append(data.getDisplayName()).append("_");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                }
                Map<String, String> m = new HashMap<>();
                m.put("ename", "ljmf_house_index");
                m.put("c_module", getString(R.string.condition_more));
                m.put("c_type", sb.toString());
                StatisticsUtil.trackEvent(getApplicationContext(), m);
            }

        });
        newHouseConditionView.setOnMoreConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm and reset both notify with null, so listeners get no single changed
                // condition.
                notifyNewHouseListeners(null);
            }
        });

        newHouseConditionView.setOnMoreResetChangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyNewHouseListeners(null);
            }
        });
    }

    /**
     * 获取当前三个筛选条件的数据model
     */
    public Map<String, ConditionData> getNewHouseConditionValues() {
        // Delegates to the new-home bar, which builds the map and its keys.
        return newHouseConditionView.getCommonTransferValuesMap();
    }

    /**
     * Null is ignored. A listener added twice is stored twice and notified twice.
     */
    public void addNewHouseListener(ConditionChangeListener listener) {
        if (listener != null) {
            newHouseListeners.add(listener);
        }
    }

    public void notifyNewHouseListeners(ConditionData conditionData) {
        // Listeners are called in the order they were added, on the caller's thread. A listener
        // must not add or remove listeners inside onConditionChanged, because this loop iterates
        // the list directly.
        if (StringUtils.isNotEmpty(newHouseListeners)) {
            for (ConditionChangeListener listener : newHouseListeners) {
                listener.onConditionChanged(conditionData);
            }
        }
    }

    public void removeNewHouseListener(ConditionChangeListener listener) {
        if (listener != null) {
            // Removes only the first matching entry.
            newHouseListeners.remove(listener);
        }
    }

    /**
     * Resets the bar's selections, then calls the new-home list fragment directly with null, but
     * only if it is registered; other listeners are not notified.
     */
    protected void clearNewHouseFilter() {
        // 地图筛选重置操作
        newHouseConditionView.resetConditions();
        if (newHouseListeners.contains(newHouseListFragment)) {
            newHouseListFragment.onConditionChanged(null);
        }
    }

    // second house filter them relate code
    private void bindSecondHouseConditionListeners() {
        // Mirrors the new-home wiring, but values go to the second-hand listeners.
        secondHouseConditionView.setOnHouseTypeChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData value) {
                notifySecondHouseListeners(value);

                //统计
                //点击房屋类型事件
                Map<String, String> m = new HashMap<>();
                m.put("ename", "ljmf_house_index");
                m.put("c_module", getString(R.string.condition_house_type));
                m.put("c_type", value.getDisplayName());
                StatisticsUtil.trackEvent(getApplicationContext(), m);
            }

        });

        secondHouseConditionView.setOnDistrictChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData value) {
                notifySecondHouseListeners(value);

                //统计
                //点击区域事件
                Map<String, String> m = new HashMap<>();
                m.put("ename", "ljmf_house_index");
                m.put("c_module", getString(R.string.condition_district));
                m.put("c_type", value.getDisplayName());
                StatisticsUtil.trackEvent(getApplicationContext(), m);
            }

        });
        secondHouseConditionView.setOnPriceChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData value) {
                notifySecondHouseListeners(value);

                //统计
                //点击价格事件
                Map<String, String> m = new HashMap<>();
                m.put("ename", "ljmf_house_index");
                m.put("c_module", getString(R.string.condition_price));
                m.put("c_type", value.getDisplayName());
                StatisticsUtil.trackEvent(getApplicationContext(), m);
            }

        });
        secondHouseConditionView.setOnMoreChangeListener(new ConditionMoreView.ConditionMoreChangedListener() {
            @Override
            public void onMoreChanged(List<ConditionData> values) {

                //统计
                //点击更多事件
                StringBuilder sb = new StringBuilder();
                // Same underscore join as the new-home more filter.
                if (StringUtils.isNotEmpty(values)) {
                    for (ConditionData data : values) {
                        sb.append(data.getDisplayName()).append("_");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                }
                Map<String, String> m = new HashMap<>();
                m.put("ename", "ljmf_house_index");
                m.put("c_module", getString(R.string.condition_more));
                m.put("c_type", sb.toString());
                StatisticsUtil.trackEvent(getApplicationContext(), m);
            }

        });
        secondHouseConditionView.setOnMoreConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifySecondHouseListeners(null);
            }
        });

        secondHouseConditionView.setOnMoreResetChangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifySecondHouseListeners(null);
            }
        });
    }

    /**
     * 获取当前三个筛选条件的数据model
     */
    public Map<String, ConditionData> getSecondHouseConditionValues() {
        return secondHouseConditionView.getCommonTransferValuesMap();
    }

    /**
     * Same null and duplicate rules as addNewHouseListener.
     */
    public void addSecondHouseListener(ConditionChangeListener listener) {
        if (listener != null) {
            secondHouseListeners.add(listener);
        }
    }

    public void notifySecondHouseListeners(ConditionData conditionData) {
        if (StringUtils.isNotEmpty(secondHouseListeners)) {
            for (ConditionChangeListener listener : secondHouseListeners) {
                listener.onConditionChanged(conditionData);
            }
        }
    }

    public void removeSecondHouseListener(ConditionChangeListener listener) {
        if (listener != null) {
            secondHouseListeners.remove(listener);
        }
    }

    /**
     * Same reset as for new homes, except that the direct call goes to the second-hand map
     * fragment when it is registered.
     */
    protected void clearSecondHouseFilter() {
        // 地图筛选重置操作
        secondHouseConditionView.resetConditions();
        if (secondHouseListeners.contains(secondHouseMapFragment)) {
            secondHouseMapFragment.onConditionChanged(null);
        }
    }

    /**
     * Receives filter changes for one house kind. The value is null after the more panel is
     * confirmed or reset, and after a clear.
     */
    public interface ConditionChangeListener {

        void onConditionChanged(ConditionData value);
    }

    @Override
    protected int getRootLayoutId() {
        // Layout id supplied to the base class for this screen.
        return R.layout.activity_look_for_house_map;
    }

    @Override
    protected String getUMengTagName() {
        // Page name supplied to the base class.
        return "地图找房";
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used by this screen.
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so any setup the base class starts from there
        // finds them; bindViews and the tracking calls read them.
        context = getApplicationContext();
        activity = this;

        super.onCreate(savedInstanceState);
    }
}
