package com.ralsanex.platform.searchhouse.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.app.bean.MessageEntity;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.searchhouse.details.adapter.HouseTypeAdapter;
import com.ralsanex.platform.searchhouse.adapter.HouseTypeTabAdapter;
import com.ralsanex.platform.searchhouse.details.NewAdvisoryMessageActivity;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry.HouseTypeListBean;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean;
import com.bellabex.openchat.view.HorizontalListView;
import com.ralsanex.platform.util.BadgeTextFormatter;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.view.BadgeStringView;
import com.ralsanex.platform.view.LoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HouseTypeListActivity extends BaseActivity {

    public static String EXTRA_CITY = "city";
    public static String EXTRA_HID = "hid";
    public static String EXTRA_MSG_BEAN = "house_detail_msg_bean";
    public static String EXTRA_DETAIL_INFO_BEAN = "house_detail_info_bean";
    public static String EXTRA_HOUSE_DETAIL = "house_detail";

    private String cityName = "";
    private String houseId = "";

    private Button backButton;

    private RelativeLayout noDataLayout;
    private HorizontalListView typeTabList;
    private ListView typeListView;

    private HouseTypeTabAdapter tabAdapter;
    private HouseTypeAdapter listAdapter;
    private ImageView rightImage;

    private PopupWindow morePopup;


    // 户型详情类列表
    private List<HouseTypeListBean> houseTypes = new ArrayList<HouseTypeListBean>();
    private List<HouseTypeListBean.DatalistBean> typeDetails = new ArrayList<HouseTypeListBean.DatalistBean>();
    private List<String> typeNames = new ArrayList<String>();

    private Call pendingRequest;
    private LoadLayout loadLayout;

    private HousesDetailInfoBean.InfoBean houseInfo;
    private HousesDetailInfoBean houseDetailInfo;

    private boolean commentVisible = false;                          // 判断户型图点评是否隐藏

    private RelativeLayout titleBarLayout;
    private FrameLayout adviserLayout;
    private ImageView adviserImage;
    private BadgeStringView totalAdviserBadge;
    private BadgeStringView adviserBadge;
    private ImageView askAdviserImage;

    private SpringAnimation slideSpring;
    private BroadcastReceiver chatReceiver;

    private Context appContext;
    private boolean isResumed;
    private DynamicAnimation.OnAnimationEndListener springEndListener;

    private CountDownTimer autoCloseTimer;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_type_list;
    }

    @Override
    protected void init() {
        cityName = getIntent().getStringExtra(EXTRA_CITY);
        houseId = getIntent().getStringExtra(EXTRA_HID);
        houseInfo = (HousesDetailInfoBean.InfoBean) getIntent().getSerializableExtra(EXTRA_MSG_BEAN);
        // Both beans may be absent from the Intent, so they can be null; the chat launcher guards
        // houseInfo for that reason.
        houseDetailInfo = (HousesDetailInfoBean) getIntent().getSerializableExtra(EXTRA_DETAIL_INFO_BEAN);
        // The order matters here. bindViews must run before initSpringAnimation, because the
        // spring targets adviserLayout. initMorePopup must run before refreshBadge, because
        // refreshBadge reads morePopup.isShowing().
        initView();
        bindViews();
        bindClicks();
        initSpringAnimation();
        registerChatReceiver();
        initMorePopup();
        refreshBadge();
        String connectionNum = ChatUtil.getUid(getApplicationContext());
        ChatUtil.syncConversations(getApplicationContext(), connectionNum, "0", "0");
        trackPageView();
    }

    @Override
    protected void initView() {
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_house_type_no_data_layout);
        noDataLayout.setVisibility(View.GONE);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);

        backButton = (Button) ViewUtil.findView(this, R.id.btn_back);
        rightImage = (ImageView) ViewUtil.findView(this, R.id.iv_right);

        typeTabList = (HorizontalListView) findViewById(R.id.rl_house_type_rv);
        typeListView = (ListView) findViewById(R.id.rl_house_type_lv);

        tabAdapter = new HouseTypeTabAdapter(this, typeNames);
        typeTabList.setAdapter(tabAdapter);
        typeTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scrollToTab(position);
                tabAdapter.setSelectedPosition(position);
            }
        });

        backButton.setOnClickListener(this);
        rightImage.setOnClickListener(this);

        listAdapter = new HouseTypeAdapter(this, typeDetails);
        typeListView.setAdapter(listAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // In the combined list, header rows carry a non-null type and real floor plans
               // carry null. Only the real plans open the detail screen.
               HouseTypeListBean.DatalistBean dataBean = typeDetails.get(position);
                if (dataBean.getType() == null) {
                    Intent typeDetailsIntent = new Intent(HouseTypeListActivity.this, HouseTypeDetailActivity.class);
                    typeDetailsIntent.putExtra(EXTRA_MSG_BEAN, houseInfo);
                    typeDetailsIntent.putExtra(EXTRA_DETAIL_INFO_BEAN, houseDetailInfo);
                    typeDetailsIntent.putExtra(EXTRA_HOUSE_DETAIL, dataBean);
                    typeDetailsIntent.putExtra(EXTRA_CITY, cityName);
                    startActivity(typeDetailsIntent);
                }
            }
        });

        // The request starts from initView, so its callbacks may touch views bound later in
        // init(); they only run once the response arrives.
        loadHouseTypes();
    }

    /**
     * 户型图列表数据请求
     */
    private void loadHouseTypes() {
        loadLayout.showLoading();
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onComplete() {
                // onComplete swaps the loading view for content whatever the outcome, including
                // when onSuccess returns early.
                loadLayout.showContent();
            }

            @Override
            public boolean onFailure(String errCode, String errMsg) {
                return false;
            }

            @Override
            public void onSuccess(JSONObject result) {
                // The response can arrive after the user has left, so views are not touched once
                // the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                final JSONObject jsonObject = getEntryObjectFromResponse(result);
                if (StringUtils.isEmpty(jsonObject)) {
                    return;
                }

                HouseDetailTypeEntry houseDetailTypeList = HouseDetailTypeEntry.analysisData(jsonObject);
                if (houseDetailTypeList != null) {
                    if (houseDetailTypeList.getList() != null && houseDetailTypeList.getList().size() > 0) {

                        noDataLayout.setVisibility(View.GONE);
                        typeTabList.setVisibility(View.VISIBLE);
                        typeListView.setVisibility(View.VISIBLE);

                        // Index 0 of typeNames and index 0 of houseTypes are both the synthetic
                        // "全部" entry. selectType and scrollToTab rely on the two lists staying
                        // aligned by index, so insert in both or neither.
                        typeNames.add(0, "全部");
                        typeNames.addAll(houseDetailTypeList.getType());
                        tabAdapter.setData(typeNames);
                        tabAdapter.notifyDataSetChanged();

                        HouseTypeListBean typeListBean = new HouseTypeListBean();
                        typeListBean.setTypename("全部");
                        // This "全部" bean gets no datalist, so selectType(0) skips it when building
                        // the combined list.
                        houseTypes.add(0, typeListBean);

                        if (houseDetailTypeList.getList() != null && houseDetailTypeList.getList().size() > 0) {
                            houseTypes.addAll(houseDetailTypeList.getList());
                        }

                        // 一加载列表就主动选中第一个分类
                        selectType(0);
                        tabAdapter.setSelectedPosition(0);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        typeTabList.setVisibility(View.GONE);
                        typeListView.setVisibility(View.GONE);
                    }
                }
            }
        });

        if (TextUtils.isEmpty(cityName)) {
            request.addParam("city", LocationConfig.currentCityCode);
        } else {
            request.addParam("city", cityName);
        }

        request.addParam("hid", houseId);
        pendingRequest = request.send("house/housetype.json");
    }

    /**
     * 滑动至ListView的指定Item
     * @param position 当前选中的tab角标
     */
    private void scrollToTab(int position) {
        // This stays 0 when no header row matches the tapped tab, for example for "全部" at index
        // 0, so the list scrolls back to the top.
        int selectIndex = 0;
        if (typeNames != null && typeNames.size() > 0) {
            String selectTypeName = typeNames.get(position);
            if (typeDetails != null && typeDetails.size() > 0) {
                for (int i = 0; i < typeDetails.size(); i++) {
                    if (typeDetails.get(i) != null && typeDetails.get(i).getType() != null) {
                        // There is no break, so if a type name repeats, the last matching header
                        // wins.
                        if (selectTypeName.equals(typeDetails.get(i).getType())) {
                            selectIndex = i;
                        }
                    }
                }
            }
            // Removing the pending message first means only the latest tab tap scrolls. The list
            // moves about 310 ms after the tap: 10 ms for the message plus 300 ms for the post.
            scrollHandler.removeMessages(1);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = selectIndex;
            scrollHandler.sendMessageDelayed(msg, 10);
        }
    }

    /**
     * 用户点击tab 使ListView滑动到指定的位置
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int selectPosition = msg.arg1;
            typeListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    typeListView.setSelection(selectPosition);
                }
            }, 300);
        }
    };

    /**
     * 根据数据源data设置ImageView
     */
    private void showAdviserCard(final ConversationEntity data, final boolean isShowAnimation) {
        // 更新badge和用户头像
        adviserBadge.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils.getUnreadCount(appContext)));
        ImageLoader2.displayRoundImage(adviserImage, data.getAvatar(), R.mipmap.mine_user_def,
                appContext.getResources().getDimensionPixelSize(R.dimen.title_bar_height) / 2);

        // The card counts as the same adviser only while it is visible and tagged with a
        // conversation of the same fromId. In that case only the badge and avatar change, with no
        // replay.
        boolean isTheSameUser = adviserLayout.getVisibility() == View.VISIBLE
                && adviserLayout.getTag() != null
                && data.getFromId().equals(((ConversationEntity) adviserLayout.getTag()).getFromId());

        // A new card is not started while any card animation runs, so a message arriving
        // mid-animation updates only the badge and avatar.
        if (!isTheSameUser && !isAdviserAnimating()) {
            // The previous end listener is removed first so exactly one listener, carrying the
            // current isShowAnimation, fires when the spring settles.
            if (springEndListener != null) {
                slideSpring.removeEndListener(springEndListener);
            }
            springEndListener = new DynamicAnimation.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                    // With the expand animation, the auto-close timer starts after the ask image
                    // finishes expanding; without it, the timer starts right when the spring
                    // settles.
                    if (isShowAnimation) {
                        playExpandAnimation();
                    } else {
                        startAutoCloseTimer();
                    }
                }
            };

            slideSpring.addEndListener(springEndListener);

            rightImage.setVisibility(android.view.View.INVISIBLE);

            totalAdviserBadge.setVisibility(android.view.View.GONE);
            askAdviserImage.setVisibility(android.view.View.GONE);
            adviserLayout.setVisibility(android.view.View.VISIBLE);
            adviserLayout.setTag(data);
            // The card springs in from a 300 px X offset back to the target of 0 set in
            // initSpringAnimation.
            slideSpring.setStartValue(300);
            slideSpring.start();
        }
    }

    /**
     * 隐藏咨询人
     */
    private void hideAdviserCard(final HouseTypeDetailActivity.HideCallback listener) {
        if (adviserLayout.getVisibility() == android.view.View.VISIBLE) {
            // Whether the ask image was shown decides which animation finishes the hide. When it
            // was shown, the shrink animation's end restores rightImage and runs the callback, so
            // the callback fires once either way.
            final boolean isExpanded = askAdviserImage.getVisibility() == android.view.View.VISIBLE;
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    adviserLayout.setVisibility(android.view.View.GONE);
                    adviserImage.setImageResource(R.mipmap.mine_user_def);
                    adviserBadge.setBadgeString("");

                    if (!isExpanded) {
                        rightImage.setVisibility(View.VISIBLE);

                        // With a listener the caller decides what follows; without one, the
                        // title-bar badge is refreshed.
                        if (listener != null) {
                            listener.onHidden();
                        } else {
                            refreshBadge();
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {


                }
            });

            adviserLayout.startAnimation(animation);

            if (isExpanded) {
                Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_out);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        askAdviserImage.setVisibility(android.view.View.GONE);
                        rightImage.setVisibility(View.VISIBLE);

                        if (listener != null) {
                            listener.onHidden();
                        } else {
                            refreshBadge();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {


                    }
                });

                askAdviserImage.startAnimation(animation1);
            }
        }
    }


    /**
     * Init popup window with pop view.
     */
    private void initMorePopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.house_list_pop, null);

        BadgeStringView tvAdvisoryNum = (BadgeStringView) popView.findViewById(R.id.tv_advisory_num);
        // This initial count is written unformatted; later updates go through formatCount.
        int justAdvsoryNum = ConversationUtils.getUnreadCount(this);
        tvAdvisoryNum.setBadgeString(justAdvsoryNum + "");

        popView.findViewById(R.id.ll_advisory_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageTracker.trackClick(appContext, "house_type_list_msg", "户型图列表，咨询消息入口");
                Intent intent = new Intent(appContext, NewAdvisoryMessageActivity.class);
                intent.putExtra("house_detail_data", houseDetailInfo);
                intent.putExtra("city", cityName);
                startActivity(intent);
                morePopup.dismiss();
            }
        });

        final TextView switchText = (TextView) popView.findViewById(R.id.house_comment_switch_tv);
        popView.findViewById(R.id.house_comment_switch_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the toggle state, so both strings must match exactly.
                // commentVisible starts false, so the first tap shows comments only if the label
                // reads something other than "隐藏户型点评".
                if (switchText.getText().equals("隐藏户型点评")) {
                    commentVisible = false;
                    switchText.setText("显示户型点评");
                } else {
                    commentVisible = true;
                    switchText.setText("隐藏户型点评");
                }
                listAdapter.setCommentVisible(commentVisible);
                morePopup.dismiss();
            }
        });

        // The last argument makes the popup focusable, so an outside tap dismisses it and the
        // dismiss listener restores the badge.
        morePopup = new PopupWindow(popView, getResources().getDimensionPixelSize(R.dimen.house_more_dropdown_width), WindowManager.LayoutParams.WRAP_CONTENT, true);
        morePopup.setAnimationStyle(R.style.PopupWindowAnimation);
        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refreshBadge();
            }
        });
    }

    /**
     * 选中当前的分类
     * @param position 选中的分类角标
     */
    private void selectType(int position) {
        // This expects position to be a valid index into houseTypes; it is only called with 0,
        // after "全部" has been inserted.
        if (houseTypes != null) {
            HouseTypeListBean homeBean = houseTypes.get(position);
            if (homeBean != null) {
                // For "全部" the list is flattened into a header row per type followed by that
                // type's items. Example: names [全部, A, B] with A holding 2 plans and B holding 1
                // gives [header A, a1, a2, header B, b1]. Types with an empty datalist or a blank
                // name are left out entirely.
                if (position == 0) {
                    typeDetails.clear();
                    for (int i = 0; i < typeNames.size(); i++) {
                        HouseTypeListBean.DatalistBean dataBean = new HouseTypeListBean.DatalistBean();
                        if (houseTypes.get(i) != null && houseTypes.get(i).getDatalist() != null && houseTypes.get(i).getDatalist().size() > 0) {
                            if (StringUtils.isNotEmpty(typeNames.get(i))) {
                                dataBean.setType(typeNames.get(i));
                                typeDetails.add(dataBean);
                                List<HouseTypeListBean.DatalistBean> beanList = houseTypes.get(i).getDatalist();
                                typeDetails.addAll(beanList);
                            }
                        }
                    }
                    listAdapter.setData(typeDetails);
                } else {
                    // For any other tab, typeDetails is replaced by the bean's own list rather
                    // than copied into, so later clear() calls act on that bean's data.
                    typeDetails = homeBean.getDatalist();
                    listAdapter.setData(typeDetails);
                }

            }
        }
    }

    /**
     * 页面跟踪
     */
    private void trackPageView() {
        HashMap<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("ename", "ljmf_houserype_index");
        eventMap.put("c_module", "户型图列表");
        StatisticsUtil.trackEvent(getApplicationContext(), eventMap);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_right:
                showMorePopup();
                break;
        }
    }

    /**
     * 注册消息通知的广播监听器
     */
    private void registerChatReceiver() {
        chatReceiver = new ChatMessageReceiver();
        // Only senders holding this package-scoped permission are delivered to this receiver.
        String permission = getPackageName() + ".permission.RECEIVE_BROADCAST";
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_MESSAGE");
        intentFilter.addAction("com.ralsanex.chat.ACTION_NEW_CONVERSTION");
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION");
        registerReceiver(chatReceiver, intentFilter, permission, null);
    }

    /**
     * 广播接收器
     */
    class ChatMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while paused are dropped rather than queued; onResume
            // refreshes the badge to catch up.
            if (intent == null || !isResumed) {
                return;
            }
            switch (intent.getAction()) {
                case "com.ralsanex.chat.ACTION_RECEIVE_MESSAGE":
                case "com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION":
                    if (intent.getParcelableExtra("data") != null) {
                        MessageEntity data = intent.getParcelableExtra("data");
                        // The ids are matched on their part before "@".
                        ConversationEntity consultantEntity = ConversationUtils.getConversation(
                                context,
                                com.ralsanex.comm.StringUtil.substringBefore(data.getFromId(), "@"),
                                com.ralsanex.comm.StringUtil.substringBefore(data.getToId(), "@"));

                        // Chat type 4 pops the adviser card with the expand animation unless the
                        // popup is open. Types 2 and 3 update the counts, and show the card
                        // without expanding only when the popup is closed.
                        if (data.getChatType() == 4 && !morePopup.isShowing()) {
                            showAdviserCard(consultantEntity, true);
                        } else if (3 == consultantEntity.getChatType()
                                || 2 == consultantEntity.getChatType()) {
                            refreshBadge();
                            if (morePopup.isShowing()) {
                                BadgeStringView tvAdvisoryNum = (BadgeStringView) morePopup.getContentView().findViewById(R.id.tv_advisory_num);
                                tvAdvisoryNum.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils.getUnreadCount(appContext)));
                            } else {
                                showAdviserCard(consultantEntity, false);
                            }
                        }
                    }
                    break;
                case "com.ralsanex.chat.ACTION_NEW_CONVERSTION":
                    String connectionNum = ChatUtil.getUid(getApplicationContext());
                    ChatUtil.syncConversations(getApplicationContext(), connectionNum, "0", "0");
                    break;
            }
        }
    }

    /**
     * 刷新咨询红点
     */
    private void refreshBadge() {
        // The title-bar total badge is hidden while the popup is open, because the popup shows the
        // same count itself.
        totalAdviserBadge.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils.getUnreadCount(appContext)));
        totalAdviserBadge.setVisibility(morePopup.isShowing() ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化弹簧动画。
     */
    private void initSpringAnimation() {
        // A low damping ratio of 0.2 with stiffness 700 gives a quick slide that overshoots and
        // bounces before resting at 0.
        SpringForce spring = new SpringForce(0).setDampingRatio(0.2f).setStiffness(700f);
        slideSpring = new SpringAnimation(adviserLayout, SpringAnimation.TRANSLATION_X, 0).setSpring(spring);
    }

    private void bindViews() {
        adviserLayout = (FrameLayout) ViewUtil.findView(this, R.id.fl_adviser);
        adviserImage = (ImageView) ViewUtil.findView(this, R.id.iv_adviser);
        totalAdviserBadge = (BadgeStringView) ViewUtil.findView(this, R.id.tv_total_adviser_badge_num);
        adviserBadge = (BadgeStringView) ViewUtil.findView(this, R.id.tv_adviser_badge_num);
        askAdviserImage = (ImageView) ViewUtil.findView(this, R.id.iv_ask_for_adviser);
        titleBarLayout = (RelativeLayout) ViewUtil.findView(this, R.id.rl_title_bar_layout);
    }

    private void bindClicks() {
        adviserImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Clicks are ignored while any card animation runs, so a hide and a show cannot
                // overlap.
                if (!isAdviserAnimating()) {
                    if (adviserLayout.getVisibility() == android.view.View.VISIBLE) {
                        hideAdviserCard(null);
                    }

                    showMorePopup();
                }
            }
        });

        askAdviserImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (!isAdviserAnimating()) {
                    PageTracker.trackClick(appContext, "loupan_detail_IM_auto", "楼盘详情页自动抢单点击量");
                    if (adviserLayout.getVisibility() == android.view.View.VISIBLE) {
                        ConversationEntity conversationEntity = (ConversationEntity) adviserLayout.getTag();
                        Intent intent = new Intent(HouseTypeListActivity.this, ChatActivity.class);
                        intent.putExtra("consultant_list", true);
                        intent.putExtra("is_support", true);
                        intent.putExtra("to_uid", conversationEntity.getFromId());
                        intent.putExtra("from_logo", conversationEntity.getAvatar());
                        intent.putExtra("topic_name", conversationEntity.getNickName());
                        // For group chats (type 2), the group id is rebuilt from its part before
                        // "@". Example: "123@xyz" becomes "123@group/newhouse". Other types pass
                        // the id as is.
                        intent.putExtra("msg_group", conversationEntity.getChatType() == 2 ?
                                com.ralsanex.comm.StringUtil.substringBefore(conversationEntity.getGroupUid(), "@") + "@" + "group/newhouse"
                                : conversationEntity.getGroupUid());
                        intent.putExtra("chat_type", conversationEntity.getChatType());
                        intent.putExtra("chat_hid", houseInfo != null ? houseInfo.hid : "");
                        intent.putExtra("chat_phone", houseInfo != null ? houseInfo.tel400 : "");
                        intent.putExtra("chat_city", cityName);
                        startActivity(intent);
                        hideAdviserCard(null);
                    } else {
                        showMorePopup();
                    }
                }
            }
        });
    }

    private void showMorePopup() {
        // The callback is run directly here. It is also the shape hideAdviserCard expects, so the
        // same show logic can follow a hide.
        HouseTypeDetailActivity.HideCallback hideCallback = new HouseTypeDetailActivity.HideCallback() {
            @Override
            public void onHidden() {
                BadgeStringView tvAdvisoryNum = (BadgeStringView) morePopup.getContentView().findViewById(R.id.tv_advisory_num);
                tvAdvisoryNum.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils.getUnreadCount(appContext)));

                int mScreenWidth = ViewUtil.getScreenWidth(HouseTypeListActivity.this);
                int margin = getResources().getDimensionPixelSize(R.dimen.common_margin_super_small);
                int arrowWidth = getResources().getDimensionPixelSize(R.dimen.house_more_dropdown_width);
                // The offset right-aligns the popup under the title bar. Example: a 1080 px
                // screen, a 400 px popup width and a 10 px margin give an offsetX of 670.
                int offsetX = mScreenWidth - arrowWidth - margin;
                totalAdviserBadge.setVisibility(android.view.View.GONE);
                morePopup.showAsDropDown(titleBarLayout, offsetX, 0);
            }
        };

        hideCallback.onHidden();
    }

    private void playExpandAnimation() {
        askAdviserImage.setVisibility(android.view.View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAutoCloseTimer();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        askAdviserImage.startAnimation(animation);
    }

    private void startAutoCloseTimer() {
        // Any earlier countdown is cancelled so only one auto-close is pending at a time.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
        }

        // The card hides itself after 5 seconds; the one-second ticks are ignored.
        autoCloseTimer = new CountDownTimer(DateUtils.SECOND_IN_MILLIS * 5, DateUtils.SECOND_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                // The finishing check keeps a countdown that outlives the screen from animating
                // views on it.
                if (!isFinishing()) {
                    hideAdviserCard(null);
                }
            }
        };

        autoCloseTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // refreshBadge and the popup handlers read appContext, so it is assigned before
        // super.onCreate and any setup run from there.
        appContext = getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the request, timer, spring and view animations stops their callbacks from
        // touching this activity after it is destroyed.
        RequestManager.cancel(pendingRequest);

        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
        }

        if (slideSpring != null && slideSpring.isRunning()) {
            slideSpring.cancel();
        }

        adviserLayout.clearAnimation();
        askAdviserImage.clearAnimation();

        // The null check covers a destroy that happens before the receiver was registered in init.
        if (chatReceiver != null) {
            unregisterReceiver(chatReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        refreshBadge();
    }

    private boolean isAdviserAnimating() {
        return isSpringRunning() || isCardAnimating() || isAskImageAnimating();
    }

    private boolean isCardAnimating() {
        // A view animation counts as running until hasEnded; one cleared by clearAnimation no
        // longer blocks clicks.
        return adviserLayout.getAnimation() != null && !adviserLayout.getAnimation().hasEnded();
    }

    private boolean isAskImageAnimating() {
        return askAdviserImage.getAnimation() != null && !askAdviserImage.getAnimation().hasEnded();
    }

    private boolean isSpringRunning() {
        return slideSpring.isRunning();
    }

}
