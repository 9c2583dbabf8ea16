/*
 * Shows a new-home project's detail page: onCreate inflates the info layout hidden, reads the
 * project id, city and phone from the launching intent, and fetches the project JSON, whose
 * "entry" object Gson parses into a bean that fillData binds into the text views. A 50 ms timer
 * polls the line counts of four long-text views from its own thread. Once all four are laid out,
 * it posts to a main-thread handler that cancels the timer and decides which "show more" toggles
 * to reveal. onClick then expands or collapses those sections against the measured counts, closes
 * the page, or opens the phone dialog and sends a call-tracking record.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.newhouse.bean.NewHouseBuildingDetailBean;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼盘信息activity
 */
public class NewHouseBuildingDetailActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Collapsed line limit for the introduction; when the measured text is longer, a toggle
     * switches maxLines between this value and the full count.
     */
    private static final int INTRODUCE_MINLINES = 6;// 项目介绍

    /**
     * Thresholds above which the nearby and in-park amenity texts count as truncated; these
     * sections collapse by swapping to a separate full-text view rather than by changing maxLines.
     */
    private static final int PEITAO_NEARBY_MINLINES = 4;// 周边配套
    private static final int PEITAO_INSIDE_MINLINES = 2;// 园内配套

    /**
     * Collapsed line limit for the price-trend description, used the same way as
     * INTRODUCE_MINLINES.
     */
    private static final int PRICE_TREND_MINLINES = 3;// 价格走势

    private TextView mNearByPeitaoTv;// 周边配套
    /**
     * Full-text twins of the amenity views, bound to the same strings in fillData; the handler and
     * the toggle show one view of each pair and hide the other.
     */
    private TextView mNearByPeitaoTv_full;// 周边扩张配套
    /**
     * One toggle serves both amenity sections, so a single tap expands or collapses nearby and
     * in-park together.
     */
    private TextView mMorePeitaoTv;// 查看更多
    private TextView mInsidePeitaoTV_full;// 园内扩张配套

    private TextView mInsidePeitaoTV;// 园内配套

    private TextView mIntroduceTv;// 项目简介
    private TextView mMoreIntroduceTv;// 查看更多

    private TextView mPriceTrendTv;// 价格走势
    private TextView mMorePriceTrendTv;
    private View mDetailView;

    /**
     * Raw sales number from the intent; it may contain a full-width or ASCII comma before an
     * extension, which the display shows as " 转 ".
     */
    private String phone;
    private Intent intent;
    private String hid;// 楼盘id
    private String field_city;
    private String city_cn;// 城市中文名称

    /**
     * True while the matching section is expanded; onClick reads the flag to choose between
     * expanding and collapsing, then flips it.
     */
    private boolean flag_peitao1 = false;// 周边配套点击收起
    private boolean flag_peitao2 = false;// 园内配套点击收起
    private boolean flag_introduce = false;// 项目介绍点击收起
    private boolean flag_pricetrend = false;// 价格走势点击收起

    /**
     * 模型类
     */
    private NewHouseBuildingDetailBean detail = null;
    /**
     * Written by the timer thread and read by the handler and onClick; each stays 0 until its view
     * has been laid out.
     */
    private int linePeitao1;// 当前周边配套行数
    private int linePeitao2;// 当前园内配套行数
    private int lineIntroduce;// 当前项目介绍行数
    private int linePrice;// 当前价格走势行数

    /**
     * 初始化标题
     */
    private void initTitleView() {
        // The right buttons are hidden and the left button routes through onClick, which finishes
        // the activity.
        hideButton(btnRight1);
        hideButton(btnRight2);
        btnLeft.setOnClickListener(this);
        titleView.setText(R.string.str_newhouse_detail_title);
    }

    /**
     * 初始化组件
     */
    private void initView() {
        mNearByPeitaoTv = (TextView) findViewById(R.id.nearby_peitao);
        mNearByPeitaoTv_full = (TextView) findViewById(R.id.nearby_peitao_full);
        mInsidePeitaoTV = (TextView) findViewById(R.id.insite_peitao);
        mInsidePeitaoTV_full = (TextView) findViewById(R.id.insite_peitao_full);
        mMorePeitaoTv = (TextView) findViewById(R.id.more_peitao);
        mPriceTrendTv = (TextView) findViewById(R.id.trent_describe);
        mMorePriceTrendTv = (TextView) findViewById(R.id.more_price_trend);
        mIntroduceTv = (TextView) findViewById(R.id.introduce);
        mMoreIntroduceTv = (TextView) findViewById(R.id.more_introduce);
        // Stays GONE until a successful response, so the text views are not laid out and the
        // line-count poll keeps reading 0 until real data is shown.
        mDetailView.setVisibility(View.GONE);
    }

    /**
     * 横线下箭头
     * @param view
     */
    private void setDownarrow(TextView view)
    {
        // Puts the arrow in the end (right) drawable slot of the toggle text; the down arrow marks
        // the collapsed state and the up arrow the expanded state.
        Drawable drawable = getResources().getDrawable(
                R.drawable.newhouse_arrow_down);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawable, null);
    }

    /**
     * 横线上箭头
     * @param view
     */
    private void setUParrow(TextView view) {
        Drawable drawable = getResources().getDrawable(
                R.drawable.newhouse_arrow_up);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawable, null);
    }

    /**
     * 点击打开系统拨号
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_btn_left:
                this.finish();
                break;
            // 售楼电话
            case R.id.btn_phone_text:
                // A comma in the number is shown as " 转 " in the dialog label, while the raw
                // number is passed separately for dialing. An empty phone falls back to the default
                // number shown on the button; the tap can only arrive after fillData set the listener.
                String dialPhone = TextUtils.isEmpty(phone) ? "400-000-0000" : phone;
                new AlertDialogPhone(NewHouseBuildingDetailActivity.this, dialPhone,
                        dialPhone.indexOf(",") != -1 ? dialPhone.replace(",", " 转 ")
                                : dialPhone).show();
                collectionData();
                break;
            // 点击事件
            case R.id.more_peitao: {// 周边配套
                // Expanding swaps both amenity pairs to their full views whichever one was
                // truncated; a short in-park text just shows its full twin, which has the same
                // content.
                if (flag_peitao1 == false) {
                    mNearByPeitaoTv.setVisibility(View.GONE);
                    mNearByPeitaoTv_full.setVisibility(View.VISIBLE);
                    mInsidePeitaoTV.setVisibility(View.GONE);
                    mInsidePeitaoTV_full.setVisibility(View.VISIBLE);
                    setUParrow(mMorePeitaoTv);
                    flag_peitao1 = true;
                    mMorePeitaoTv.setText("收起");
                } else {
                    mNearByPeitaoTv.setVisibility(View.VISIBLE);
                    mNearByPeitaoTv_full.setVisibility(View.GONE);
                    mInsidePeitaoTV.setVisibility(View.VISIBLE);
                    mInsidePeitaoTV_full.setVisibility(View.GONE);
                    setDownarrow(mMorePeitaoTv);
                    flag_peitao1 = false;
                    mMorePeitaoTv.setText("查看更多周边配套");
                }

                break;
            }
            case R.id.more_price_trend: {
                if (flag_pricetrend == false) {
                    // Expands to the count the timer measured; collapsing returns to the fixed
                    // limit of 3 lines.
                    mPriceTrendTv.setMaxLines(linePrice);
                    setUParrow(mMorePriceTrendTv);
                    mMorePriceTrendTv.setText("收起");
                    flag_pricetrend = true;
                } else {
                    mPriceTrendTv.setMaxLines(PRICE_TREND_MINLINES);
                    setDownarrow(mMorePriceTrendTv);
                    mMorePriceTrendTv.setText("查看更多内容");
                    flag_pricetrend = false;
                }
                break;
            }
            case R.id.more_introduce: {// 项目介绍点击事件
                if (flag_introduce == false) {
                    // Same scheme as the price trend: the measured count when expanding, 6 lines
                    // when collapsing.
                    mIntroduceTv.setMaxLines(lineIntroduce);
                    setUParrow(mMoreIntroduceTv);
                    mMoreIntroduceTv.setText("收起");
                    flag_introduce = true;
                } else {
                    mIntroduceTv.setMaxLines(INTRODUCE_MINLINES);
                    setDownarrow(mMoreIntroduceTv);
                    mMoreIntroduceTv.setText("查看更多项目介绍");
                    flag_introduce = false;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 收集数据
     */
    private void collectionData() {
        // Builds a call-log record for the data-collection service. City, project id and project
        // name are added only when detail has been parsed; otherwise just the table name and
        // timestamp are sent.
        Map<String, String> map = new HashMap<String, String>();
        map.put("table", "house_loupan_call");
        map.put("house_loupan_calltime", Utils.getCurFormatDate());
        if (detail != null) {
            map.put("city", field_city);
            map.put("city_name", city_cn);
            map.put("house_loupanid_call", hid);
            map.put("loupan_name", detail.name);
        }
        DataCollectionUtil.sendLejuData(this, map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView needs mDetailView already inflated, and getIntentData must run
        // before requestHttpInfo because the request sends hid and city.
        super.onCreate(savedInstanceState);
        initTitleView();
        mDetailView = View.inflate(this, R.layout.newhouse_activity_building_detail_info, null);
        addView(mDetailView);
        initView();
        getIntentData();
        requestHttpInfo();

        // Polling starts at once and repeats every 50 ms. It stops only through the handler, once
        // all four counts are positive, or through onDestroy, so after a failed request it runs
        // until the page closes.
        timer.schedule(task, 0, 50);// 每隔50ms执行一次计时器
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing queued messages keeps the handler from touching the
        // views of a destroyed activity.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Daemon timer, so its thread does not keep the process alive.
     */
    Timer timer = new Timer(true);

    TimerTask task = new TimerTask() {

        @Override
        public void run() {

            // getLineCount returns 0 while a TextView has no layout, which holds until mDetailView
            // is made visible and measured.
            linePeitao1 = mNearByPeitaoTv.getLineCount();
            linePeitao2 = mInsidePeitaoTV.getLineCount();
            lineIntroduce = mIntroduceTv.getLineCount();
            linePrice = mPriceTrendTv.getLineCount();

            // All four counts must be positive; any section still unmeasured keeps the poll going.
            if (linePeitao1 > 0 && linePeitao2 > 0 && lineIntroduce > 0
                    && linePrice > 0) {
                handler.sendEmptyMessage(0);
            }
        }

    };

    /**
     * Created on the main thread during field initialisation, so handleMessage runs on the main
     * looper, where the views can be changed.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The counts are final now, so polling is stopped before the toggles are decided.
            timer.cancel();// 停止计时器

            // A nearby-amenity text longer than 4 lines shows the collapsed view plus the toggle;
            // otherwise the full view is shown and the toggle is hidden.
            if (linePeitao1 > PEITAO_NEARBY_MINLINES) {
                if (mNearByPeitaoTv.getVisibility() == View.GONE) {
                    mNearByPeitaoTv.setVisibility(View.VISIBLE);
                }
                if (mNearByPeitaoTv_full.getVisibility() == View.VISIBLE) {
                    mNearByPeitaoTv_full.setVisibility(View.GONE);
                }
                if (mMorePeitaoTv.getVisibility() == View.GONE) {
                    mMorePeitaoTv.setVisibility(View.VISIBLE);
                }
                mMorePeitaoTv.setOnClickListener(NewHouseBuildingDetailActivity.this);
            } else {
                // 展开
                if (mNearByPeitaoTv.getVisibility() == View.VISIBLE) {
                    mNearByPeitaoTv.setVisibility(View.GONE);
                }
                if (mNearByPeitaoTv_full.getVisibility() == View.GONE) {
                    mNearByPeitaoTv_full.setVisibility(View.VISIBLE);
                }
                if (mMorePeitaoTv.getVisibility() == View.VISIBLE) {
                    mMorePeitaoTv.setVisibility(View.GONE);
                }
            }

            // Same rule for the in-park amenities, with a limit of 2 lines and the same shared
            // toggle.
            if (linePeitao2 > PEITAO_INSIDE_MINLINES) {
                if (mInsidePeitaoTV.getVisibility() == View.GONE) {
                    mInsidePeitaoTV.setVisibility(View.VISIBLE);
                }
                if (mInsidePeitaoTV_full.getVisibility() == View.VISIBLE) {
                    mInsidePeitaoTV_full.setVisibility(View.GONE);
                }
                if (mMorePeitaoTv.getVisibility() == View.GONE) {
                    mMorePeitaoTv.setVisibility(View.VISIBLE);
                }
                mMorePeitaoTv.setOnClickListener(NewHouseBuildingDetailActivity.this);
            } else {
                if (mInsidePeitaoTV.getVisibility() == View.VISIBLE) {
                    mInsidePeitaoTV.setVisibility(View.GONE);
                }
                if (mInsidePeitaoTV_full.getVisibility() == View.GONE) {
                    mInsidePeitaoTV_full.setVisibility(View.VISIBLE);
                }
                if (mMorePeitaoTv.getVisibility() == View.VISIBLE) {
                    mMorePeitaoTv.setVisibility(View.GONE);
                }
            }

            // The introduction collapses through maxLines, so only its toggle's visibility and
            // listener are set here.
            if (lineIntroduce > INTRODUCE_MINLINES) {
                if (mMoreIntroduceTv.getVisibility() == View.GONE) {
                    mMoreIntroduceTv.setVisibility(View.VISIBLE);
                }
                mMoreIntroduceTv.setOnClickListener(NewHouseBuildingDetailActivity.this);
            }else {
				if (mMoreIntroduceTv.getVisibility() == View.VISIBLE) {
					mMoreIntroduceTv.setVisibility(View.GONE);
				}
			}

            // Re-decides the shared toggle from both sections, because the in-park block can hide
            // it after the nearby block showed it. Example: nearby 6 lines and in-park 1 line; the
            // first block shows the toggle, the second hides it, and this block shows it again
            // while keeping the listener set by the first block.
            if (linePeitao1 > PEITAO_NEARBY_MINLINES
                    || linePeitao2 > PEITAO_INSIDE_MINLINES) {
                if (mMorePeitaoTv.getVisibility() == View.GONE) {
                    mMorePeitaoTv.setVisibility(View.VISIBLE);
                }
            } else {
                if (mMorePeitaoTv.getVisibility() == View.VISIBLE) {
                    mMorePeitaoTv.setVisibility(View.GONE);
                }
            }

            // A price-trend text longer than 3 lines gets its toggle and listener; otherwise the
            // toggle is hidden.
            if (linePrice > PRICE_TREND_MINLINES) {
                if (mMorePriceTrendTv.getVisibility() == View.GONE) {
                    mMorePriceTrendTv.setVisibility(View.VISIBLE);
                }
                mMorePriceTrendTv.setOnClickListener(NewHouseBuildingDetailActivity.this);
            } else {
                if (mMorePriceTrendTv.getVisibility() == View.VISIBLE) {
                    mMorePriceTrendTv.setVisibility(View.GONE);
                }
            }
        }

    };

    /**
     * 获取intent传递过来的值
     */
    private void getIntentData() {
        intent = getIntent();
        // The launching intent must carry extras, since getExtras() returns null otherwise and
        // this call would fail. Missing keys leave the fields null.
        hid = intent.getExtras().getString("hid");
        field_city = intent.getExtras().getString("city");
        city_cn = intent.getExtras().getString("city_cn");
        phone = intent.getExtras().getString("phone");
    }

    /**
     * 请求楼盘详情数据
     */
    public void requestHttpInfo() {
        // The loading dialog is closed in requestSuccess in every case, parse errors included, and
        // in doForFailRequest on failure.
        showLoadDialog();
        HttpRequestUtil request = new HttpRequestUtil(
                NewHouseBuildingDetailActivity.this);
        request.put("appkey", "YOUR_APP_KEY");
        request.put("hid", hid);
        request.put("city", field_city);
        request.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

            @Override
            public void requestSuccess(JSONObject obj) {
                // A null body leaves the detail view hidden. If parsing throws, the view is still
                // shown but left unfilled, and detail keeps its previous value.
                if (obj != null) {
                    mDetailView.setVisibility(View.VISIBLE);
                    Gson gson;
                    try {
                        gson = new Gson();
                        detail = gson.fromJson(obj.getString("entry"),
                                NewHouseBuildingDetailBean.class);
                        if (detail != null) {
                            fillData(detail);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                closeLoadDialog();
            }

            @Override
            public void requestFailure(int statusCode, String failReason) {
                // A failure reason of an empty JSON object is replaced by the generic
                // network-failure text; any other reason is shown as it is.
                if ("{}".equals(failReason)) {
                    doForFailRequest(getString(R.string.network_fails));
                } else {
                    doForFailRequest(failReason);
                }
            }

            @Override
            public void indexCallBack(int requestCode) {
            }
        });
        // Sends a GET to xf/options.json on the NEW_HOUSE endpoint with appkey, hid and city as
        // parameters.
        request.doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/options.json");
    }

    /**
     * 数据绑定
     */
    private void fillData(NewHouseBuildingDetailBean data) {
        // Expects baseinfo, salesinfo, priceinfo and zhuangxiu all to be present in the parsed
        // bean. Each amenity string feeds both its collapsed view and its full view.
        if (data != null) {
            bindTextView(mDetailView, R.id.property_type, data.baseinfo.hometype);
            bindTextView(mDetailView, R.id.building_type, data.baseinfo.archtype);
            bindTextView(mDetailView, R.id.building_feature, data.baseinfo.special);
            bindTextView(mDetailView, R.id.checkin_time, data.salesinfo.delivertime);
            bindTextView(mDetailView, R.id.right_time,
                    data.baseinfo.property_duration);
            bindTextView(mDetailView, R.id.decorate, data.zhuangxiu.fitment);
            bindTextView(mDetailView, R.id.plot_ratio, data.baseinfo.plotratio);
            bindTextView(mDetailView, R.id.green_ratio, data.baseinfo.greenratio);
            bindTextView(mDetailView, R.id.house_num,
                    data.baseinfo.plan_user_count);
            bindTextView(mDetailView, R.id.property_fee,
                    data.baseinfo.property_fee);
            bindTextView(mDetailView, R.id.property_company,
                    data.baseinfo.property_company);
            bindTextView(mDetailView, R.id.developer, data.baseinfo.developer);
            bindTextView(mDetailView, R.id.orientation, data.baseinfo.orientation);
            bindTextView(mDetailView, R.id.tablewater, data.baseinfo.tablewater);
            bindTextView(mDetailView, R.id.saleaddress, data.salesinfo.saleaddress);
            bindTextView(mDetailView, R.id.price_explain,
                    data.priceinfo.price_explain);
            bindTextView(mDetailView, R.id.payment_type,
                    data.priceinfo.payment_type);
            bindTextView(mDetailView, R.id.payment_monthly,
                    data.priceinfo.payment_monthly);
            bindTextView(mDetailView, R.id.payment_first,
                    data.priceinfo.payment_first);
            bindTextView(mDetailView, R.id.insite_peitao, data.insite_peitao);
            bindTextView(mDetailView, R.id.nearby_peitao, data.nearby_peitao);
            bindTextView(mDetailView, R.id.insite_peitao_full, data.insite_peitao);
            bindTextView(mDetailView, R.id.nearby_peitao_full, data.nearby_peitao);
            bindTextView(mDetailView, R.id.elevator_count, data.zhuangxiu.elevator_count);
            bindTextView(mDetailView, R.id.introduce, data.introduce);
            bindTextView(mDetailView, R.id.price_history, data.priceinfo.price_history);
            bindTextView(mDetailView, R.id.open_time2, data.salesinfo.opentime2);
            bindTextView(mDetailView, R.id.saletext, data.salesinfo.salestate);
            bindTextView(mDetailView, R.id.price_display, data.priceinfo.price_avg);
            bindTextView(mDetailView, R.id.trent_describe,
                    data.priceinfo.price_ana_desc);

            // For display, a full-width comma becomes an ASCII comma, and any ASCII comma is then
            // shown as " 转 ". Example: "400-1234，567" becomes "售楼电话：400-1234 转 567". An empty
            // phone keeps the default number.
            String phoneText = "售楼电话：400-000-0000";
            if (!TextUtils.isEmpty(phone)) {
                if(phone.indexOf("，") != -1){
                    phoneText = "售楼电话：" + phone.replace("，", ",");
                }else {
                    phoneText = "售楼电话：" + phone;
                }
            }
            bindTextView(mDetailView, R.id.btn_phone_text, phoneText.indexOf(",") == -1 ? phoneText : phoneText.replace(",", " 转 "));
            // The listener is set only after binding, so the phone tap can arrive only once the
            // data has loaded.
            findViewById(R.id.btn_phone_text).setOnClickListener(this);
            // Reads the detail field, which equals data here because requestSuccess assigns it
            // before calling fillData.
            addData2PriceTrend();
        }

    }

    /**
     * 添加价格走势数据
     */
    private void addData2PriceTrend() {
        // When both chart URLs are empty, the trend block is left as the layout has it. Otherwise
        // it is filled, and the block is made visible at the end.
        if (TextUtils.isEmpty(detail.priceinfo.city_price_ana) && TextUtils.isEmpty(detail.priceinfo.house_price_ana)) {
        } else {
            if (TextUtils.isEmpty(detail.priceinfo.house_price_ana)) {
            } else {
                // The building chart loads at first only if its URL exists. With only a city
                // chart, the image keeps its current content until the right radio button is
                // picked.
                new ImageViewAsyncLoadingTask().execute((ImageView) mDetailView.findViewById(R.id.price_iView),
                        detail.priceinfo.house_price_ana,
                        R.drawable.newhouse_building_info_banner_default, true);
            }
            ((RadioButton) mDetailView.findViewById(R.id.rBtnRight))
                    .setText(AppContext.cityCN + getString(R.string.main_house_price));
            final TextView avgPrice = (TextView) mDetailView.findViewById(R.id.price_trend_price);// 价格走势均价
            final TextView priceSeq = (TextView) mDetailView.findViewById(R.id.price_trend_huanbi);// 价格走势环比
            // The initial texts match the left (building) tab: the average price and the
            // building's huanbi figure.
            avgPrice.setText(Html.fromHtml(getString(
                    R.string.newhouse_info__detail_price_trend_ave_price_detail,
                    detail.priceinfo.price_avg)));
            priceSeq.setText(Html.fromHtml(getString(
                    R.string.newhouse_info__detail_price_trend_seq_detail,
                    detail.priceinfo.loupan_huanbi)));
            ((RadioGroup) mDetailView.findViewById(R.id.price_rGroup))
                    .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // The left tab shows the building chart and the building huanbi; the
                            // right tab shows the city chart and the city huanbi. Both tabs show
                            // the building's own average price.
                            if (checkedId == R.id.rBtnLeft) {
                                new ImageViewAsyncLoadingTask().execute((ImageView) mDetailView.findViewById(R.id.price_iView),
                                        detail.priceinfo.house_price_ana,
                                        R.drawable.newhouse_building_info_banner_default, true);
                                avgPrice.setText(Html.fromHtml(getString(
                                        R.string.newhouse_info__detail_price_trend_ave_price_detail,
                                        detail.priceinfo.price_avg)));
                                priceSeq.setText(Html.fromHtml(getString(
                                        R.string.newhouse_info__detail_price_trend_seq_detail,
                                        detail.priceinfo.loupan_huanbi)));
                            } else if (checkedId == R.id.rBtnRight) {
                                new ImageViewAsyncLoadingTask().execute((ImageView) mDetailView.findViewById(R.id.price_iView),
                                        detail.priceinfo.city_price_ana,
                                        R.drawable.newhouse_building_info_banner_default, true);
                                avgPrice.setText(Html.fromHtml(getString(
                                        R.string.newhouse_info__detail_price_trend_ave_price_detail,
                                        detail.priceinfo.price_avg)));
                                priceSeq.setText(Html.fromHtml(getString(
                                        R.string.newhouse_info__detail_price_trend_seq_detail,
                                        detail.priceinfo.city_huanbi)));
                            }
                        }
                    });
            // Reached only when at least one chart URL exists.
            mDetailView.findViewById(R.id.price_trend_linear)
                    .setVisibility(View.VISIBLE);
        }

    }

    /**
     * textview数据绑定
     * @param view
     * @param id
     * @param text
     */
    private void bindTextView(View view, int id, CharSequence text) {
        // Skips binding when there is no root view or the id is zero; a null text clears the
        // TextView.
        if (view == null || id == 0) {
            return;
        }
        ((TextView) view.findViewById(id)).setText(text);
    }

    /**
     * 失败时处理
     * @param msg
     */
    private void doForFailRequest(String msg) {
        // Mirrors the success path by closing the loading dialog before the message is shown.
        closeLoadDialog();
        showToast(msg);
    }
}
