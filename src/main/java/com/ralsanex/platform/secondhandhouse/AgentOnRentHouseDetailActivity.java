/*
 * Shows one rental listing's details for an agent, fetched by house id, city and agent id taken
 * from the launching intent. onCreate builds the views, reads the ids, wires the clicks and starts
 * the GET request. onRequestSuccess parses the reply's "entry" object and hands it to
 * setDetailData, which fills every field and starts a timer. The timer task polls the
 * description's line count off the main thread and, once layout has produced lines, posts to
 * handler. The handler shows the expand toggle only for descriptions longer than three lines, and
 * the toggle, phone, chat and store buttons all go through onClick.
 */
package com.ralsanex.platform.secondhandhouse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bellabex.openchat.opensource.bean.ConversationFactory;
import com.bellabex.openchat.opensource.bean.DetailBean;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.AssessmentBaseActivity;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.secondhandhouse.bean.OnRentHouseDetailBean;
import com.ralsanex.platform.secondhandhouse.util.AgentDataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.IMUtils;
import com.ralsanex.platform.util.StringConstants;

import java.util.Timer;
import java.util.TimerTask;

import leju.common.widget.PageIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentOnRentHouseDetailActivity extends AssessmentBaseActivity implements
        View.OnClickListener {
    /**
     * Collapsed height of the description; only descriptions with more lines than this get the
     * expand toggle. For example, 7 lines shows the toggle, while 3 or fewer hides it.
     */
    private static final int BASE_INFO_MINLINES = 3;
    private OnRentHouseDetailBean detailNewBean;
    private TextView mDescribeTv, mMoreTv;
    private TextView mGoStoreTv;
    /**
     * False while the description is collapsed; onClick flips it each time the toggle is tapped.
     */
    private boolean flag_more;
    private Gallery smallImage;
    private PageIndicatorView pagePoint;
    private GalleryAdapter adapter;
    String agentid = null;
    String city = null;
    String hid = null;
    /**
     * Runs the line-count poll on a daemon thread; onDestroy cancels it so no poll outlives the
     * activity.
     */
    Timer timer = new Timer(true);
    /**
     * Description line count written by the timer task; it stays zero until the text has been laid
     * out.
     */
    private int lineNum;

    private void initView() {
        showButton(btnLeft, R.drawable.btn_back);
        setTitle("出租房源详情");
        addDataLayout(R.layout.on_rent_house_detail_new);
        mDescribeTv = (TextView) findViewById(R.id.house_describe);
        mMoreTv = (TextView) findViewById(R.id.rent_detail_describe_more);
        smallImage = (Gallery) findViewById(R.id.rent_house_small_imageview);
        pagePoint = (PageIndicatorView) findViewById(R.id.rent_house_detail_pagepoint);
        // Indicator state used until setDetailData resets it with the actual picture count.
        pagePoint.setPropertise(3, 0);

        mGoStoreTv = (TextView) findViewById(R.id.rent_house_detail_go_store_bottom);
        mGoStoreTv.setText(Html.fromHtml("<font color=\"#ff5418\">前往金店</font><font color=\"#666666\">查看更多出租房源</font>"));

        ViewGroup.LayoutParams layoutParams = smallImage.getLayoutParams();
        layoutParams.width = AppContext.screenWidth;
        // The gallery height keeps a 1.78 width-to-height ratio: a 1080-pixel screen gives 1080 /
        // 1.78 = 606.7, truncated to 606.
        layoutParams.height = (int) (AppContext.screenWidth / 1.78);
    }

    private void setDetailData(OnRentHouseDetailBean bean) {
        if (bean != null) {
            detailNewBean = bean;
            // With no pictures, the gallery gets no adapter and the indicator is hidden but still
            // takes up its space.
            if (bean.pics != null && bean.pics.length > 0) {
                adapter = new GalleryAdapter(bean.pics);
                smallImage.setAdapter(adapter);
                pagePoint.setPropertise(bean.pics.length, 0);
            } else {
                pagePoint.setVisibility(View.INVISIBLE);
            }

            // The grey label is followed by the desc text, and Html.fromHtml parses the whole
            // string, desc included.
            mDescribeTv.setText(Html.fromHtml("<font color=\"#999999\">房源描述：</font>"
                    + detailNewBean.desc));

            // 异步加载经纪人头像
            new ImageViewAsyncLoadingTask().execute(
                    (ImageView) findViewById(R.id.rent_house_detail_touxiang),
                    detailNewBean.picagent, R.drawable.second_house_rent_sale_detail_people_defalt);

            bindTextView(R.id.rent_house_detail_title, detailNewBean.title);
            bindTextView(R.id.building_area, detailNewBean.area);
            bindTextView(R.id.rome_type, detailNewBean.roomtype);
            bindTextView(R.id.building_floor, detailNewBean.floor);
            bindTextView(R.id.building_orientation, detailNewBean.direction);
            bindTextView(R.id.building_fit_condition, detailNewBean.fitment);
            bindTextView(R.id.inputdate_tv, detailNewBean.inputdate);
            bindTextView(R.id.rent_style, detailNewBean.renttype);
            bindTextView(R.id.pay_type, detailNewBean.paytype);

            bindTextView(R.id.rent_house_detail_moneyone,
                    Html.fromHtml("<font color=\"#999999\">租金：</font>" + detailNewBean.price));
            bindTextView(R.id.rent_house_detail_moneytwo, detailNewBean.price);
            bindTextView(R.id.unit_name, detailNewBean.unit_name);

            bindTextView(R.id.unit_belong_area, detailNewBean.district);
            bindTextView(R.id.subway_tv, detailNewBean.unit_ditie);
            bindTextView(R.id.bus_tv, detailNewBean.unit_gongjiao);
            bindTextView(R.id.house_address, detailNewBean.unit_address);

            bindTextView(R.id.rent_house_detail_storekeeper, "店主：" + detailNewBean.agent);
            bindTextView(R.id.house_type, detailNewBean.propertype);
            bindTextView(R.id.rent_house_detail_company, detailNewBean.conpany);
            bindTextView(R.id.btn_phone_text, detailNewBean.mobile);
            findViewById(R.id.btn_phone_text).setOnClickListener(this);

            TextView chatBtn = (TextView) findViewById(R.id.rent_detail_chat_btn);
            // The chat button looks enabled only when dalmelia_onlie is "1", but its click
            // listener is set either way, so tapping it still opens chat when it looks disabled.
            if ("1".equals(detailNewBean.dalmelia_onlie)) {
                chatBtn.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_enable);
            } else {
                chatBtn.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_disable);
            }
            chatBtn.setOnClickListener(this);

            // Polling starts at once and repeats every 5 ms, because getLineCount returns 0 until
            // the text has been laid out. task is a single field and a TimerTask can be scheduled
            // only once, so this line may run at most once per activity.
            timer.schedule(task, 0, 5);
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and can change mMoreTv, which must
     * happen on the UI thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // lineNum was set by the timer before it sent the message; above three lines the
            // toggle appears, and otherwise it is hidden.
            if (lineNum > BASE_INFO_MINLINES) {
                if (mMoreTv.getVisibility() == View.GONE)
                    mMoreTv.setVisibility(View.VISIBLE);
                mMoreTv.setOnClickListener(AgentOnRentHouseDetailActivity.this);
            } else {
                if (mMoreTv.getVisibility() == View.VISIBLE)
                    mMoreTv.setVisibility(View.GONE);
            }
        }
    };

    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            // Runs on the timer thread. The first nonzero count is kept and sent to handler once,
            // and then the task cancels itself so no further polls happen.
            lineNum = mDescribeTv.getLineCount();
            if (lineNum > 0) {
                handler.sendEmptyMessage(0);
                cancel();
            }
        }
    };

    private void setDownarrow(TextView view) {
        Drawable nav_down = getResources().getDrawable(R.drawable.newhouse_arrow_down);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_down, null);
    }

    private void setUParrow(TextView view) {
        Drawable nav_up = getResources().getDrawable(R.drawable.newhouse_arrow_up);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
    }

    private void setViewListener() {
        smallImage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pagePoint.setCurrentPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnLeft.setOnClickListener(this);
        mMoreTv.setOnClickListener(this);
        mGoStoreTv.setOnClickListener(this);
        findViewById(R.id.rent_house_detail_go_store_top).setOnClickListener(this);
        findViewById(R.id.go_more_btn).setOnClickListener(this);
    }

    /**
     * Supplies one full-size image view per picture URL, reusing a passed-in view and starting a
     * new async load on each call.
     */
    class GalleryAdapter extends BaseAdapter {
        private String[] mDatas;

        public GalleryAdapter(String[] mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return mDatas.length;
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            if (position < 0 || position >= mDatas.length)
                return null;
            return mDatas[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = new ImageView(getApplicationContext());
                view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
            }
            new ImageViewAsyncLoadingTask().execute((ImageView) view, mDatas[position],
                    R.drawable.second_house_rent_sale_detail_banner_default);

            return view;
        }

    }

    // 替换显示数据
    @Override
    protected void bindTextView(int _id, CharSequence sequence) {
        // Null or empty values show "暂无" instead, so every bound field shows some text.
        if (!TextUtils.isEmpty(sequence)) {
            ((TextView) findViewById(_id)).setText(sequence);
        } else {
            ((TextView) findViewById(_id)).setText("暂无");
        }
    }

    /**
     * A missing extra or a null intent leaves the matching field null, and requestHttpInfo then
     * passes that null to put.
     */
    void initDate() {
        Intent intent = getIntent();
        if (intent != null) {
            agentid = intent.getStringExtra("agentid");
            city = intent.getStringExtra("city");
            hid = intent.getStringExtra("hid");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_left:
                finish();
                break;

            case R.id.btn_phone_text:
                // Nothing happens until data has loaded and a mobile is present; the contact is
                // logged as a phone contact before the dialog opens.
                if (detailNewBean != null && !TextUtils.isEmpty(detailNewBean.mobile)) {
                    AgentDataCollectionUtil.collectionAgentContact(this, city, AppContext.cityCN,
                            "电话", hid, detailNewBean.unit_name, detailNewBean.agent, agentid,
                            detailNewBean.mobile);
                    new AlertDialogPhone(AgentOnRentHouseDetailActivity.this, detailNewBean.mobile,
                            detailNewBean.mobile).show();
                }
                break;

            case R.id.rent_house_detail_go_store_top:
            case R.id.go_more_btn:
            case R.id.rent_house_detail_go_store_bottom:
                // Reuses this activity's own intent, so the agentid, city and hid extras pass on
                // to CommunityGoldShopActivity; setClass retargets that same intent object.
                Intent newIntent = getIntent();
                newIntent.setClass(getApplicationContext(), CommunityGoldShopActivity.class);
                startActivity(newIntent);
                break;

            case R.id.rent_detail_describe_more:
                // Expanding sets the maximum to the measured lineNum so the whole description
                // fits, and collapsing goes back to three lines. With 7 lines, the toggle switches
                // between 7 and 3.
                if (!flag_more) {
                    mDescribeTv.setMaxLines(lineNum);
                    setUParrow(mMoreTv);
                    mMoreTv.setText("收起");
                    flag_more = true;
                } else {
                    mDescribeTv.setMaxLines(BASE_INFO_MINLINES);
                    setDownarrow(mMoreTv);
                    mMoreTv.setText("展开查看全部");
                    flag_more = false;
                }
                break;

            case R.id.rent_detail_chat_btn:
                if (detailNewBean != null) {
                    AgentDataCollectionUtil.collectionAgentContact(this, city, AppContext.cityCN,
                            // 经纪人聊天 数据收集
                            "IM", hid, detailNewBean.unit_name, detailNewBean.agent, agentid,
                            detailNewBean.mobile);
                    // The chat target is the dalmelia value from the detail. The DetailBean
                    // carries the house id, unit name, address and price into the chat page,
                    // marked as coming from the second-hand house section.
                    String strDalmelia = detailNewBean.dalmelia;
                    DetailBean bean = new DetailBean();
                    bean.setId(hid);
                    bean.setName(detailNewBean.unit_name);
                    bean.setAddress(detailNewBean.unit_address);
                    bean.setPrice(detailNewBean.price);
                    bean.setFrom(ConversationFactory.CustomConversationEnum.SECENDHOUSE.value + "");

                    // 进入微聊
                    IMUtils.gotoChatPageCustom(this, strDalmelia, detailNewBean.agent,
                            detailNewBean.picagent, bean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initDate();
        setViewListener();
        requestHttpInfo();
    }

    @Override
    protected void onDestroy() {
        // Stops the polling task if it is still scheduled, before the views are torn down.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onRequestSuccess(JSONObject result) {
        // A null result does nothing and leaves the layout as it was.
        if (result != null) {
            try {
                Gson gson = new Gson();
                // A missing "entry" key throws JSONException and bad JSON throws
                // JsonSyntaxException. Both are logged and show the "no data" message.
                detailNewBean = gson.fromJson(result.getString("entry"),
                        OnRentHouseDetailBean.class);
                if (detailNewBean != null) {
                    setDetailData(detailNewBean);
                } else {
                    hideDataLayout();
                    Utils.showMsg(AgentOnRentHouseDetailActivity.this, "未获取到数据!");
                }
            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
                hideDataLayout();
                Utils.showMsg(AgentOnRentHouseDetailActivity.this, "未获取到数据!");
            }
        }

    }

    /**
     * 请求详细信息
     */
    public void requestHttpInfo() {
        // The house id goes out under the key houseid; all three values come from initDate, which
        // onCreate runs before this method.
        put("houseid", hid);
        put("city", city);
        put("agentid", agentid);
        doAsyncRequestGet(HttpRequestUtil.FromIndex.SECOND_HOUSE, StringConstants.CMD_FNJEST_RENTINFO);
    }
}
