/*
 * Lets the user pick house-search criteria on animated bubble clouds, then opens
 * HelpSearchHouseListActivity with the chosen values. onCreate sets the layout, runs the bubble
 * library's setup call, binds the views, and then resetFilters sets the start state: the
 * house-type question, the unit-price cloud visible, the total-price cloud hidden, progress at
 * zero and the finish control hidden. The total/unit price tabs call switchPriceList, which fades
 * out the visible price cloud and swaps the clouds when the fade ends. Tapping the finish control
 * sends the four criteria fields as intent extras.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.bubblecloud.BubbleCloudView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.util.StatisticsUtil;

import java.util.HashMap;

public class HelpSearchHouseActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The application context, saved in onCreate and passed to onContextReady.
     */
    private Context appContext;
    private String priceSum; // 总价
    private String priceRange; // 单价
    private String houseType; // 户型
    /**
     * Together with priceSum, priceRange and houseType, sent as the tags_id, price_sum, pricerange
     * and housetype extras; resetFilters sets all four to empty strings.
     */
    private String tagsId;

    private Button backButton; // 返回按钮

    private TextView totalPriceText; // 总价
    private TextView unitPriceText; // 单价
    private TextView titleText; // 标题
    private RelativeLayout priceSelectLayout; // 总价，单价选择布局
    private LinearLayout completeText; // 完成布局
    private ProgressBar progressBar; // 进度条

    private BubbleCloudView houseTypeCloud; // 户型云朵
    private BubbleCloudView totalPriceCloud; // 总价云朵
    private BubbleCloudView unitPriceCloud; // 单价云朵
    private BubbleCloudView otherSelectCloud; // 其它选择云朵

    private AlphaAnimation fadeInAnimation; // 渐入动画
    private AlphaAnimation fadeOutAnimation; // 渐出动画

    /**
     * Which price tab is active; the fade-out callbacks check it before swapping clouds.
     */
    private boolean totalPriceSelected = false; // 总价选择
    private boolean priceSumSelected = false; // 总价
    private boolean priceRangeSelected = false; // 单价
    private boolean houseTypeSelected = false; // 户型选择
    private boolean tagsSelected = false; // 云朵词选择

    private static String defaultText = "";

    private View currentView = null;

    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        // initViews must run before resetFilters, since resetFilters changes nearly every view it
        // binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_search_house);
        appContext = getApplicationContext();

        // 初始化云朵
        com.dodola.bubblecloud.b.a_2.a(getApplication());

        // 初始化控件
        initViews();
        // 重置过滤器
        resetFilters();
    }

    /**
     * 初始化控件
     */
    public void initViews() {

        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        unitPriceText = (TextView) findViewById(R.id.unit_price_text);
        completeText = (LinearLayout) findViewById(R.id.mComplete_text);
        // The finish control starts hidden by resetFilters but gets its listener now.
        completeText.setOnClickListener(this);

        priceSelectLayout = (RelativeLayout) findViewById(R.id.price_select_layout);
        progressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        backButton = (Button) findViewById(R.id._back);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_text);

        totalPriceText.setOnClickListener(this);
        unitPriceText.setOnClickListener(this);

        // Fades from fully transparent to opaque over 800 ms.
        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(800);

        // Fades down to 20% opacity, not zero, over 800 ms; the end callback then hides the cloud
        // with GONE. Both tab directions share this one instance.
        fadeOutAnimation = new AlphaAnimation(1f, 0.2f);
        fadeOutAnimation.setDuration(800);

        totalPriceCloud = (BubbleCloudView) findViewById(R.id.total_price_list);
        unitPriceCloud = (BubbleCloudView) findViewById(R.id.unit_price_list);
        houseTypeCloud = (BubbleCloudView) findViewById(R.id.house_type_list);
        otherSelectCloud= (BubbleCloudView) findViewById(R.id.other_select_list);
    }

    /**
     * 重置过滤器
     */
    public void resetFilters() {

        // Start state: unit-price cloud shown and total-price cloud hidden, which matches the
        // unit-price tab being selected below.
        houseTypeCloud.setVisibility(View.VISIBLE);
        titleText.setText("您想要什么户型？");
        priceSelectLayout.setVisibility(View.GONE);
        unitPriceCloud.setVisibility(View.VISIBLE);
        totalPriceCloud.setVisibility(View.GONE);
        otherSelectCloud.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        completeText.setVisibility(View.GONE);
        progressBar.setProgress(0);

        // Clears any earlier choice, so the extras are empty strings until something sets them.
        priceSum = "";
        priceRange = "";
        houseType = "";
        tagsId = "";
        priceSumSelected = false;
        priceRangeSelected = false;
        houseTypeSelected = false;
        tagsSelected = false;
        totalPriceSelected = false;

        //判断价格选择   是否选择总价云朵  或者 单价云朵

        if (totalPriceSelected) {
            totalPriceText.setSelected(true);
            unitPriceText.setSelected(false);
        } else {
            totalPriceText.setSelected(false);
            unitPriceText.setSelected(true);
        }
        // Called last, once the views are in their start state; the body is empty here.
        onContextReady(appContext);
    }

    /**
     * 事件统计接口：完成
     */
    private void trackFindHouseEvent() {
        // Event keys: ename identifies the event and c_module carries the label 完成.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ename", "ljmf_find_house");
        map.put("c_module", "完成");
        StatisticsUtil.onEvent(getApplicationContext(), map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.total_price_text:
                switchPriceList(true);
                break;
            case R.id.unit_price_text:
                switchPriceList(false);
                break;
            case R.id.mComplete_text: // 完成
                trackFindHouseEvent();
                // The extras carry whatever the four fields hold at this moment; right after
                // resetFilters they are all empty strings.
                Intent intent = new Intent(
                        HelpSearchHouseActivity.this,
                        HelpSearchHouseListActivity.class);
                intent.putExtra("price_sum", priceSum);
                intent.putExtra("pricerange", priceRange);
                intent.putExtra("housetype", houseType);
                intent.putExtra("tags_id", tagsId);
                startActivity(intent);
                // Finishes so going back from the list skips this screen.
                finish();
                break;
            case R.id._back: // 退出
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 切换单价和总价选择
     *
     * @param customSelect true 总价选择 false 单价选择
     */
    public void switchPriceList(boolean customSelect) {
        // The tab is marked at once, but the cloud swap waits until the fade ends.
        if (customSelect) {
            totalPriceSelected = true;
            totalPriceText.setSelected(true);
            unitPriceText.setSelected(false);

            // If the unit-price cloud is already hidden, nothing animates, so tapping the active
            // tab leaves the clouds as they are.
            if (unitPriceCloud.getVisibility() == View.VISIBLE) {
                // 隐藏单价云朵
                unitPriceCloud.startAnimation(fadeOutAnimation);
                // Set right after startAnimation, but the animation runs on later frames, so this
                // listener is in place before it ends; it replaces any listener the other branch
                // set.
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // If the user picked the other tab during the 800 ms fade, the flag no
                        // longer matches and the swap is skipped, so the clouds do not flip to the
                        // earlier choice.
                        if (!totalPriceSelected) {
                            return;
                        }
                        unitPriceCloud.setVisibility(View.GONE);
                        totalPriceCloud.setVisibility(View.VISIBLE);
                        totalPriceCloud.a();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        } else {
            totalPriceSelected = false;
            totalPriceText.setSelected(false);
            unitPriceText.setSelected(true);

            if (totalPriceCloud.getVisibility() == View.VISIBLE) {

                // Same fade as the other branch, mirrored for returning to the unit-price cloud.
                totalPriceCloud.startAnimation(fadeOutAnimation);
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Mirrors the check above: skips the swap if the total-price tab was
                        // chosen again during the fade.
                        if (totalPriceSelected) {
                            return;
                        }
                        totalPriceCloud.setVisibility(View.GONE);
                        unitPriceCloud.setVisibility(View.VISIBLE);
                        unitPriceCloud.a();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called once from resetFilters with the application context; the body is empty here.
     */
    protected void onContextReady(Context context) {

    }

    @Override
    protected int getRootLayoutId() {
        // Same layout id that onCreate passes to setContentView.
        return R.layout.help_search_house;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Empty; setup runs in onCreate instead.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
