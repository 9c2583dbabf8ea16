/*
 * Shows price analysis for a city or one of its regions, fetched from cricxf/city_info.json.
 * initViews reads the city and region extras and sends the first request. onRequestSuccess parses
 * the "entry" object into mBean and fills the text fields and trend image; on the first response
 * it also builds the region picker list. Picking a different region hides the data, updates city
 * and region, and requests again through doRequestPriceAnalyse. Tapping the trend image opens it
 * full screen in ImagePrevActivity.
 */
package com.ralsanex.platform.assessment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ad.ADUtils;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.assessment.bean.HousePriceAnalyseBean;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.concurrent.Future;

import org.json.JSONObject;

public class HousePriceAnalyseActivity extends AssessmentBaseActivity implements View.OnClickListener {
    private String city, region;
    private HousePriceAnalyseBean mBean;
    private HousePriceAnalyseBean.Region[] mRegions;
    private ImageView mPriceView;
    private View mRegionDataLayout, mSubLayout;
    private TextView mNameView;
    private String[] mNames;
    /**
     * Position of the current region in mNames; it stays 0 when the requested region is not in the
     * list.
     */
    private int mIndex;
    private Future mFuture;

    @Override
    protected void onResume() {
        // Reloads the trend image each time the screen resumes, but only after a response has
        // filled mBean.
        if (mPriceView != null && mBean != null) {
            new ImageViewAsyncLoadingTask().execute(mPriceView, mBean.price_list_url,
                    R.drawable.assessment_activity_price_trend_default);
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (mFuture != null && !mFuture.isCancelled() && !mFuture.isDone()) {
            mFuture.cancel(true);
            mFuture = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        addDataLayout(R.layout.assessment_activity_houseprice_analyse);
        setTitle("房价分析");
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        findViewById(R.id.region_layout).setOnClickListener(this);
        mNameView = (TextView) findViewById(R.id.region_list);
        mPriceView = (ImageView) findViewById(R.id.price_trend);
        mRegionDataLayout = findViewById(R.id.region_data_layout);
        city = getIntent().getStringExtra("city");
        region = getIntent().getStringExtra("region");
        doRequestPriceAnalyse();
        showADView((ImageView) findViewById(R.id.ad), 32);
        mSubLayout = findViewById(R.id.sub_layout);
    }

    private void doRequestPriceAnalyse() {
        put("city", city);
        // An empty or null region means a whole-city request, so a region put by an earlier
        // request is removed rather than sent again.
        if (!TextUtils.isEmpty(region)) {
            put("region", region);
        } else {
            remove("region");
        }
        doAsyncRequestGet("cricxf/city_info.json");
        // The label shows the chosen region, or a prompt when the request covers the whole city.
        if (!TextUtils.isEmpty(region)) {
            mNameView.setText(region);
        } else {
            mNameView.setText("区域板块选择");
        }
    }

    @Override
    protected void bindTextView(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    };

    private void fillData() {
        if (mBean != null) {
            // The Chinese city name is added in front only when a region is selected; a whole-city
            // request shows mBean.name alone.
            bindTextView(R.id.name, (TextUtils.isEmpty(region) ? "" : AssessmentActivity.mCityCN) + mBean.name + "房价分析");
            bindTextView(R.id.price, mBean.price + "   " + mBean.price_ratio);
            bindTextView(R.id.desc, mBean.desc);
            mPriceView.setOnClickListener(this);
            new ImageViewAsyncLoadingTask().execute(mPriceView, mBean.price_list_url,
                    R.drawable.assessment_activity_price_trend_default);
            // The extra region indicators appear only for a region request and are hidden for a
            // whole-city one.
            if (!TextUtils.isEmpty(region)) {
                mRegionDataLayout.setVisibility(View.VISIBLE);
                bindTextView(R.id.eszzgpl, mBean.eszzgpl);
                bindTextView(R.id.yesfzzxslb, mBean.yesfzzxslb);
                bindTextView(R.id.csfjsrb, mBean.csfjsrb);
                bindTextView(R.id.csfjzjb, mBean.csfjzjb);
                bindTextView(R.id.ejindex, mBean.ejindex);
            } else {
                mRegionDataLayout.setVisibility(View.GONE);
            }

            // This runs after the async response, by which time the region row has been laid out
            // and getBottom returns its real position.
            mSubLayout.setLayoutParams(initLayoutParams(findViewById(R.id.region_layout)));
        }
    }

    /**
     * 计算子布局的大小：填满 startView 下方剩余的屏幕高度
     * 
     * @param startView
     * @return
     */
    private FrameLayout.LayoutParams initLayoutParams(View startView) {
        // Height is the screen height minus the start view's bottom, the status bar (frame.top)
        // and the header's bottom; for example 1920 - 300 - 72 - 144 = 1404 pixels.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);// 状态栏高度
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppContext.screenHeight
                - startView.getBottom() - frame.top - headerView.getBottom());
        return params;
    }

    @Override
    protected void onRequestSuccess(JSONObject json) {
        if (json != null) {
            try {
                // Clearing mBean first means a failed parse reaches the null check below and shows
                // the no-data toast instead of keeping an old result.
                mBean = null;
                mBean = new Gson().fromJson(json.getString("entry"), HousePriceAnalyseBean.class);
                fillData();
                JSONObject entryJson = json.getJSONObject("entry"); // 获得整个entry对象
                // The region list is parsed only from the first response that has one; later
                // region responses reuse it, so mIndex stays aligned with the dialog items.
                if (mRegions == null) {
                    if (!entryJson.isNull("region_list")) {
                        mRegions = new Gson().fromJson(entryJson.getString("region_list"),
                                HousePriceAnalyseBean.Region[].class);
                        if (mRegions != null && mRegions.length > 0) {
                            mNames = new String[mRegions.length];
                            for (int i = 0; i < mRegions.length; i++) {
                                mNames[i] = mRegions[i].region_name;
                                if (!TextUtils.isEmpty(region) && region.equals(mNames[i])) {
                                    mIndex = i;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or JSON failure, including one raised inside fillData, hides the data
                // layout.
                hideDataLayout();
                e.printStackTrace();
            }
            if (mBean == null) {
                showToast("没有找到数据!");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.title_btn_left:
            finish();
            break;
        case R.id.region_layout:
            // mNames stays null until a response with a non-empty region_list arrives, so until
            // then the picker only shows a toast.
            if (mNames != null) {
                showSingeChoiceDialog(mNames, mIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Picking the current region again does nothing; any other pick hides the
                        // data layout and sends a new request.
                        if (mIndex != which) {
                            mIndex = which;
                            hideDataLayout();
                            city = mRegions[which].city_code;
                            region = mRegions[which].region_name;
                            // A city code of "all" stands for the whole city, so the request goes
                            // back to the English city code with no region.
                            if ("all".equalsIgnoreCase(city)) {
                                city = AssessmentActivity.mCityEN;
                                region = null;
                            }
                            doRequestPriceAnalyse();
                        }
                    }
                });
            } else {
                showToast("未获取到区域板块");
            }
            break;
        case R.id.price_trend:
            if (mBean != null) {
                Intent intent = new Intent(this, ImagePrevActivity.class);
                intent.putExtra("title", "价格走势");
                intent.putExtra("url", mBean.price_list_url);
                startActivity(intent);
            }
            break;
        case R.id.ad:
            try {
                // The tapped ad view carries its AdBean as its tag; a failure is logged and the
                // click is still counted below.
                ADUtils.clickAD(HousePriceAnalyseActivity.this, (AdBean) view.getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataCollectionUtil.sendUMengData(getApplicationContext(), "fangjia_ad_click", "房价分析页广告点击量");
            break;
        }
    }

}
