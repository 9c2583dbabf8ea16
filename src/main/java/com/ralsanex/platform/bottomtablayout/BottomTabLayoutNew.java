/*
 * A bottom tab bar that owns five fragments and swaps them inside its content container.
 * Construction inflates the layout, binds views, builds the fragment list, selects tab 0 and
 * applies the cached skin. Tab clicks and selectTab both run updateTabSelection and then
 * switchFragment with the same index, which keeps the highlighted tab and the visible fragment
 * paired. iconViews, textViews and fragments share one index order: home, message, explore,
 * circle/ranklist, mine. setActivitySkin swaps icons and text colors between a normal look and an
 * event look, and BottomTabLayoutManager drives the remaining public methods.
 */
package com.ralsanex.platform.bottomtablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ViewUtilsKt;
import com.ralsanex.platform.explorehouse.ui.fragment.ExploreHouseFragment;
import com.ralsanex.platform.housecirclenew.HouseCircleOrRanklistFragment;
import com.ralsanex.platform.ui.home.HomeContainerFragment;
import com.ralsanex.platform.ui.message.MessageFragment;
import com.ralsanex.platform.ui.mine.MineFragment;
import com.ralsanex.platform.util.CacheStore;
import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.BaseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottomTabLayoutNew extends LinearLayout {

    @BindView(R.id.horizontal_divider)
    View horizontalDivider;

    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.tab_item_recommend)
    LinearLayout tabItemRecommend;
    @BindView(R.id.tab_item_youhui)
    LinearLayout tabItemYouhui;
    @BindView(R.id.tab_item_circle)
    LinearLayout tabItemCircle;
    @BindView(R.id.tab_item_mine)
    LinearLayout tabItemMine;
    @BindView(R.id.tab_item_explore)
    LinearLayout tabItemExplore;


    @BindView(R.id.imageview_main)
    ImageView imageviewMain;
    @BindView(R.id.textview_main)
    TextView textviewMain;
    @BindView(R.id.main_tab_num_text)
    TextView mainTabNumText;
    @BindView(R.id.imageview_youhui)
    ImageView imageviewYouhui;
    @BindView(R.id.textview_youhui)
    TextView textviewYouhui;
    @BindView(R.id.tab_num_text_youhui)
    TextView tabNumTextYouhui;
    @BindView(R.id.imageview_sun_buy)
    ImageView imageviewSunBuy;
    @BindView(R.id.textview_sun_buy)
    TextView textviewSunBuy;
    @BindView(R.id.imageview_explore)
    ImageView imageviewExplore;
    @BindView(R.id.textview_explore)
    TextView textviewExplore;
    @BindView(R.id.imageview_circle)
    ImageView imageviewCircle;
    @BindView(R.id.textview_circle)
    TextView textviewCircle;
    @BindView(R.id.tab_num_text_circle)
    TextView tabNumTextCircle;
    @BindView(R.id.imageview_mine)
    ImageView imageviewMine;
    @BindView(R.id.textview_mine)
    TextView textviewMine;
    @BindView(R.id.tab_num_text_mine)
    TextView tabNumTextMine;

    @BindView(R.id.content_container)
    FrameLayout contentContainer;

    private FragmentActivity activity;
    private List<ImageView> iconViews;
    private List<TextView> textViews;
    /**
     * setActivitySkin keeps this to exactly "0" or "1", and toggleCircleRanklistTab reads it to
     * choose the tab 3 icon variant.
     */
    public String activitySkin = "0"; //0:普通模式 1：活动模式

    public BottomTabLayoutNew(Context context) {
        this(context, null);
    }

    public BottomTabLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be a FragmentActivity, because initView casts it to reach the support
     * FragmentManager. Registering with the manager last means the manager only sees a fully
     * initialized layout.
     */
    public BottomTabLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        BottomTabLayoutManager.getInstance().setTabLayout(this);
    }


    /**
     * An out-of-range index falls back to tab 0, so 7 or -1 both highlight the first tab. Each
     * icon and label is marked selected only at the chosen index, and only that label is bold.
     */
    private void updateTabSelection(int index) {
        if (index > 4 || index < 0) {
            index = 0;
        }

        for (int i = 0; i < iconViews.size(); i++) {
            if (iconViews.get(i) != null) {
                iconViews.get(i).setSelected(i == index);
            }
        }

        for (int i = 0; i < textViews.size(); i++) {
            if (textViews.get(i) != null) {
                textViews.get(i).setSelected(i == index);
                setTabTextBold(textViews.get(i), i == index);
            }
        }
    }

    /**
     * Parallel to iconViews and textViews by index. currentFragment is whichever fragment
     * switchFragment last showed, and it is null before the first switch.
     */
    private List<Fragment> fragments;
    private Fragment currentFragment;

    /**
     * Uses the same clamp as updateTabSelection, so an invalid index shows the home fragment that
     * the clamped selection highlights.
     */
    private Fragment getFragment(int index) {
        if (index > 4 || index < 0) {
            index = 0;
        }
        return fragments.get(index);
    }

    /**
     * The order here fixes the tab indexes used everywhere else. toggleCircleRanklistTab and
     * updateCircleFragment expect HouseCircleOrRanklistFragment at index 3.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(restoredOr(new HomeContainerFragment()));
        fragments.add(restoredOr(new MessageFragment()));
        fragments.add(restoredOr(new ExploreHouseFragment()));
        fragments.add(restoredOr(new HouseCircleOrRanklistFragment()));
        fragments.add(restoredOr(new MineFragment()));
    }

    /**
     * Looks up a fragment already added under the class's canonical name, which is the same tag
     * switchFragment uses when adding. After the activity is recreated, the existing instance is
     * reused and the newly created one is dropped.
     */
    private Fragment restoredOr(Fragment created) {
        Fragment restored = activity.getSupportFragmentManager().findFragmentByTag(created.getClass().getCanonicalName());
        return restored != null ? restored : created;
    }

    /**
     * Order matters here. Views must be bound before initTabViews collects them and before the
     * skin is applied, and the fragment list must exist before the first switchFragment.
     */
    private void initView(Context context) {
        activity = (FragmentActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_tab_layout_new, this, true);
        ButterKnife.bind(this, view);
        initFragments();
        initTabViews();
        updateTabSelection(0);
        switchFragment(getFragment(0));
        applySkinFromConfig();
    }

    /**
     * The icon and text lists follow the fragment order, so explore sits at index 2 and circle at
     * index 3.
     */
    private void initTabViews() {
        iconViews = new ArrayList<>();
        iconViews.add(imageviewMain);
        iconViews.add(imageviewYouhui);
        iconViews.add(imageviewExplore);
        iconViews.add(imageviewCircle);
        iconViews.add(imageviewMine);

        textViews = new ArrayList<>();
        textViews.add(textviewMain);
        textViews.add(textviewYouhui);
        textViews.add(textviewExplore);
        textViews.add(textviewCircle);
        textViews.add(textviewMine);
    }

    private void setTabIcon(ImageView imageView, @DrawableRes int drawableId) {
        imageView.setImageResource(drawableId);
    }

    /**
     * The color is loaded as a ColorStateList, so the label color can follow the selected flag
     * that updateTabSelection sets.
     */
    private void setTabTextColor(TextView textView, @ColorRes int colorId) {
        textView.setTextColor(ResourcesCompat.getColorStateList(getResources(), colorId, null));
    }

    private void setTabTextBold(TextView textView, boolean bold) {
        if (bold) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }


    /**
     * Builds one transaction that hides the outgoing fragment, adds the incoming one under its
     * class-name tag if it is not yet added, and shows it. commitAllowingStateLoss avoids an
     * exception when this runs after the activity has saved its state, but the change may then be
     * missing from that saved state.
     */
    private void switchFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // While no fragment has been shown yet, hide every other list fragment that the
        // FragmentManager already has added, such as ones restored after recreation, so only the
        // target ends up visible.
        if (currentFragment == null) {
            for (Fragment added : fragments) {
                if (added != fragment && added.isAdded()) {
                    fragmentTransaction.hide(added);
                }
            }
        }
        if (!fragment.isAdded()) {
            String tag = fragment.getClass().getCanonicalName();
            if (currentFragment == null) {
                fragmentTransaction.add(R.id.content_container, fragment, tag).show(fragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(currentFragment).add(R.id.content_container, fragment, tag).show(fragment).commitAllowingStateLoss();
            }
        } else {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        }
        // Recorded even when the transaction only re-shows an added fragment, so the next switch
        // hides this one.
        currentFragment = fragment;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public void setTabBarVisible(boolean visible) {
        if (visible) {
            tabLayout.setVisibility(VISIBLE);
        } else {
            tabLayout.setVisibility(GONE);
        }
    }

    /**
     * Reads the "festival_status" cache entry and passes it on; any value other than "1" gives the
     * normal skin.
     */
    public void applySkinFromConfig(){
        String festivalStatus = CacheStore.Companion.create().loadCache("festival_status");
        setActivitySkin(festivalStatus);

    }

    /**
     * The size check ensures all five fragments exist, so index 3 is present. Updates the tab 3
     * label and icon and tells the fragment which view to show. The icon variant follows
     * activitySkin: for example, "1" with showCircle false picks the ranklist line drawable.
     */
    public void toggleCircleRanklistTab(boolean showCircle) {
        if (fragments != null && fragments.size() > 4) {
            Fragment fragment = fragments.get(3);
            if (fragment instanceof HouseCircleOrRanklistFragment) {
                HouseCircleOrRanklistFragment circleOrRanklistFragment = (HouseCircleOrRanklistFragment) fragment;
                if (showCircle) {
                    textViews.get(3).setText("购房圈");
                    if (TextUtils.equals("1", activitySkin)){
                        iconViews.get(3).setImageResource(R.drawable.ic_tabbar_bottom_4_line);
                    }else{
                        iconViews.get(3).setImageResource(R.drawable.ic_tabbar_bottom_4);
                    }
                    circleOrRanklistFragment.showHouseCircle();
                } else {
                    textViews.get(3).setText("榜单");
                    if (TextUtils.equals("1", activitySkin)){
                        iconViews.get(3).setImageResource(R.drawable.ic_tabbar_bottom_4_rank_line);
                    }else{
                        iconViews.get(3).setImageResource(R.drawable.ic_tabbar_bottom_4_rank);
                    }

                    circleOrRanklistFragment.showRanklist();
                }
            }
        }
    }

    /**
     * Uses the same guards as toggleCircleRanklistTab and passes num unchanged to the fragment.
     */
    public void updateCircleFragment(int num) {
        if (fragments != null && fragments.size() > 4) {
            Fragment fragment = fragments.get(3);
            if (fragment instanceof HouseCircleOrRanklistFragment) {
                HouseCircleOrRanklistFragment circleOrRanklistFragment = (HouseCircleOrRanklistFragment) fragment;
                circleOrRanklistFragment.showHouseCircleAt(num);
            }
        }
    }

    /**
     * Lets code outside the click handler change tabs, with the same clamping and the same
     * selection-then-switch order as a click.
     */
    public void selectTab(int index) {
        updateTabSelection(index);
        switchFragment(getFragment(index));
    }

    /**
     * Any positive count shows the badge. Zero or a negative count hides it with INVISIBLE, which
     * keeps its space in the layout.
     */
    public void setYouhuiBadgeVisible(int visible) {
        if (visible > 0) {
            tabNumTextYouhui.setVisibility(VISIBLE);
        } else {
            tabNumTextYouhui.setVisibility(INVISIBLE);
        }
    }

    /**
     * All five tab containers share this handler. The switch maps each id to its fragment index;
     * note that explore maps to 2 and circle to 3.
     */
    @OnClick({R.id.tab_item_recommend, R.id.tab_item_youhui, R.id.tab_item_circle, R.id.tab_item_mine, R.id.tab_item_explore})
    public void onViewClicked(View view) {
        // getExpandJson serializes the expand map when it is called, so the bar entry put below is
        // included in the tracked event.
        BaseEvent event = new BaseEvent(MainActivity.class) {
            @Override
            public String getExpandJson() {
                return ResourceUtils.mapToJson(getExpandMap());
            }

            @Override
            public String getEventName() {
                return "app_mf_tabbar_Click";
            }
        };
        HashMap<String, String> expandMap = event.getExpandMap();
        switch (view.getId()) {
            case R.id.tab_item_recommend:
                expandMap.put("bar", "首页");
                updateTabSelection(0);
                switchFragment(getFragment(0));
                break;
            case R.id.tab_item_youhui:
                expandMap.put("bar", "消息");
                updateTabSelection(1);
                switchFragment(getFragment(1));
                break;
            case R.id.tab_item_circle:
                expandMap.put("bar", "榜单/购房圈");
                updateTabSelection(3);
                switchFragment(getFragment(3));
                break;
            case R.id.tab_item_mine:
                expandMap.put("bar", "我的");
                updateTabSelection(4);
                switchFragment(getFragment(4));
                break;
            case R.id.tab_item_explore:
                expandMap.put("bar", "探盘");
                updateTabSelection(2);
                switchFragment(getFragment(2));
                break;
        }

        // The event is tracked after the switch, even for an unmatched id, in which case the
        // expand map has no bar entry.
        EventTracker.INSTANCE.trackEvent(event);
    }

    /**
     * activitySkin ends as "1" only when status is "1" and ViewUtilsKt.isFlagEnabled() returns
     * true. Anything else, including null, gives "0"; for example, "1" with the flag off renders
     * the normal skin.
     */
    public void setActivitySkin(String status){
        activitySkin = status;
        if (TextUtils.equals("1", status) && ViewUtilsKt.isFlagEnabled()){
            activitySkin = "1";
        }else{
            activitySkin = "0";
        }
        // Both branches set tab 3's icon to the circle drawable, whatever toggleCircleRanklistTab
        // last chose, and neither branch changes the label texts.
        if (TextUtils.equals("1", status) && ViewUtilsKt.isFlagEnabled()) {
            //活动底部导航皮肤
            horizontalDivider.setVisibility(GONE);
            tabLayout.setBackgroundResource(R.drawable.bt_tablayout_bg_line);
            setTabIcon(imageviewMain, R.drawable.ic_tab_first_holiday);
            setTabTextColor(textviewMain, R.color.color_tab_text_holiday);
            setTabIcon(imageviewYouhui, R.drawable.ic_tab_message_holiday);
            setTabTextColor(textviewYouhui, R.color.color_tab_text_holiday);
            setTabIcon(imageviewExplore, R.drawable.ic_tab_third_holiday);
            setTabTextColor(textviewExplore, R.color.color_tab_text_holiday);
            setTabIcon(imageviewCircle, R.drawable.ic_tabbar_bottom_4_line);
            setTabTextColor(textviewCircle, R.color.color_tab_text_holiday);
            setTabIcon(imageviewMine, R.drawable.ic_tab_fifith_holiday);
            setTabTextColor(textviewMine, R.color.color_tab_text_holiday);
        } else {
            // The normal skin shows the divider again and uses the white background.
            horizontalDivider.setVisibility(VISIBLE);
            tabLayout.setBackgroundResource(R.drawable.white);
            setTabIcon(imageviewMain, R.drawable.ic_tab_first);
            setTabTextColor(textviewMain, R.color.color_tab_text);
            setTabIcon(imageviewYouhui, R.drawable.ic_tab_youhui);
            setTabTextColor(textviewYouhui, R.color.color_tab_text);
            setTabIcon(imageviewExplore, R.drawable.ic_tab_third);
            setTabTextColor(textviewExplore, R.color.color_tab_text);
            setTabIcon(imageviewCircle, R.drawable.ic_tabbar_bottom_4);
            setTabTextColor(textviewCircle, R.color.color_tab_text);
            setTabIcon(imageviewMine, R.drawable.ic_tab_fifith);
            setTabTextColor(textviewMine, R.color.color_tab_text);
        }
    }
}
