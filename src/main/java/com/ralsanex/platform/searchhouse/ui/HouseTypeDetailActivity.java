/*
 * Shows the detail screen for one floor plan of a housing project: its pictures, type, area and
 * price, a mortgage calculator shortcut, a comment list with posting and replying, a phone call
 * flow and an entry into chat with the project's consultant. init reads the floor plan, project
 * info, full detail bean and city from the launching intent, builds the views and then starts the
 * comment request. Chat broadcasts that arrive while the screen is resumed update unread badges or
 * slide in an adviser bubble, which a spring animation moves in and a five-second timer hides.
 * Every server request sends the intent's city, or the default city code when that is empty, and
 * onDestroy cancels the stored calls, the timers and the animations.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.app.bean.MessageEntity;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.comm.StringUtil;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.ui.HouseTypeBannerLayout;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.message.CareBean;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.CalculatorActivity;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.searchhouse.adapter.CommentListAdapter;
import com.ralsanex.platform.searchhouse.bean.HouseDetailCommentBean;
import com.ralsanex.platform.searchhouse.bean.PhoneNumBean;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;
import com.ralsanex.platform.searchhouse.details.NewAdvisoryMessageActivity;
import com.ralsanex.platform.searchhouse.details.analytics.HouseShareHelper;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailCollectSubscribeSource;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean;
import com.ralsanex.platform.searchhouse.details.bean.JumpSouseEnum;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.FavoriteUtil;
import com.ralsanex.platform.util.BadgeTextFormatter;
import com.ralsanex.platform.util.NetworkUtils;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.BadgeStringView;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.view.MyFullListView;
import com.ralsanex.platform.view.dialog.CallDialogHelper;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HouseTypeDetailActivity extends WeiboShareActivity implements CallDialogHelper.DialogCallback {
    public static String EXTRA_COMMENT = "house_detail_comment";
    public static String EXTRA_UID = "uid";
    /**
     * Intent key under which init reads the project info bean that feeds the call, chat, share and
     * subscription features.
     */
    public static String EXTRA_MSG_BEAN = "house_detail_msg_bean";

    private Context context;
    /**
     * Backs the comment adapter. loadComments replaces it with the server's list, and the reply
     * listener indexes into this field, so positions match what the adapter was last given.
     */
    private List<HouseDetailCommentBean.EntryBean.CommentBean.ListBean> comments = new ArrayList<>();

    private Button backButton;
    private TextView titleText;
    private TextView typeText;
    private TextView areaText;
    private TextView priceText;
    private ImageView singleImage;
    private MyFullListView commentListView;
    private ImageView calculatorIcon;
    private CommentListAdapter commentAdapter;
    private HouseTypeBannerLayout bannerLayout;
    private LinearLayout emptyView;
    private ImageView rightIcon;
    private ImageView editIcon;
    private PopupWindow commentPopup;
    private LinearLayout phoneLayout;
    private LinearLayout commentEmptyLayout;
    private LinearLayout commentCancelLayout;
    private LinearLayout commentCommitLayout;
    private EditText commentEdit;
    private LinearLayout footerView;

    /**
     * Makes sure only one call dialog opens per callPhone: the server's number response and the
     * 3-second fallback both check it and set it. callPhone resets it on each press.
     */
    private boolean phoneDialogShown = false;
    public boolean initialized = false;

    /**
     * The comment whose reply button was tapped last. sendComment reads its review id as the
     * parent id while replyMode is "child".
     */
    private HouseDetailCommentBean.EntryBean.CommentBean.ListBean selectedComment;

    private HousesDetailInfoBean.InfoBean houseInfo;
    private HousesDetailInfoBean houseDetailInfo;
    private HouseDetailTypeEntry.HouseTypeListBean.DatalistBean houseType;
    /**
     * getStringExtra in init can replace this with null, so every request tests it with
     * TextUtils.isEmpty and falls back to the default city code.
     */
    private String cityName = "";

    /**
     * Kept only so onDestroy can cancel them. Loading and posting comments both store into
     * commentCall, so it holds whichever of them was enqueued last.
     */
    private Call commentCall, callingCall, cancelCall;
    public final int MODE_NONE = 0;
    public final int MODE_DEFAULT = 1;
    public int pageIndex = 1;
    private LinearLayout carLayout;
    private LinearLayout onlineLayout;
    private LoadLayout loadLayout;
    /**
     * "child" makes sendComment post a reply to selectedComment. Any other value, including the
     * "edit" set by the edit icon, posts a top-level comment.
     */
    private String replyMode = "";

    /**
     * After a successful favorite, 4 and 5 each choose a confirmation toast. Any other value,
     * including the initial 0, shows no toast.
     */
    private int subscribeType = 0;
    /**
     * Compared with the home-house source to choose the label that chat clicks are tracked under.
     */
    public String sourceType;

    private PopupWindow morePopup;
    private RelativeLayout titleBarLayout;

    private FrameLayout adviserLayout;
    private ImageView adviserAvatar;
    private BadgeStringView totalAdviserBadge;
    private BadgeStringView adviserBadge;
    private ImageView askAdviserIcon;
    private SpringAnimation slideSpring;
    /**
     * Held so showAdviserBubble can remove the previous end listener before adding a new one,
     * which leaves the spring with exactly one listener.
     */
    private DynamicAnimation.OnAnimationEndListener springEndListener;
    private CountDownTimer hideTimer;
    private BroadcastReceiver chatReceiver;
    /**
     * Built on the thread that creates the activity. It runs the delayed phone fallback, and
     * onDestroy clears everything posted to it.
     */
    private final Handler callHandler = new Handler();

    /**
     * A view animation stays attached to the view after startAnimation, so hasEnded tells a
     * running fade apart from one that has finished.
     */
    private boolean isAdviserAnimating() {
        return adviserLayout.getAnimation() != null && !adviserLayout.getAnimation().hasEnded();
    }

    private boolean isAskIconAnimating() {
        return askAdviserIcon.getAnimation() != null && !askAdviserIcon.getAnimation().hasEnded();
    }

    /**
     * The popup is focusable so its EditText can take keyboard input, and touches outside it do
     * not dismiss it. Its empty area, cancel and commit views send clicks to this activity's
     * onClick, which handles their ids.
     */
    private void initCommentPopup() {
        commentPopup = new PopupWindow(this);
        commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        commentPopup.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_comment_layout, null));
        commentPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);
        commentEmptyLayout = (LinearLayout) commentPopup.getContentView().findViewById(R.id.pop_comment_empty);
        commentCancelLayout = (LinearLayout) commentPopup.getContentView().findViewById(R.id.pop_comment_cancel);
        commentCommitLayout = (LinearLayout) commentPopup.getContentView().findViewById(R.id.pop_comment_commit);
        commentEdit = (EditText) commentPopup.getContentView().findViewById(R.id.pop_comment_edit);
        commentEmptyLayout.setOnClickListener(this);
        commentCancelLayout.setOnClickListener(this);
        commentCommitLayout.setOnClickListener(this);
    }

    /**
     * Needs a non-null houseInfo. The group id is the project's leid plus a fixed suffix, so a
     * leid of "123" becomes "123@group/newhouse".
     */
    private void putChatExtras(Intent intent) {
        intent.putExtra("consultant_list", true);
        intent.putExtra("to_uid", houseInfo.getLeid());
        intent.putExtra("from_logo", houseInfo.getPic());
        intent.putExtra("topic_name", houseInfo.getName());
        intent.putExtra("msg_group", houseInfo.getLeid() + "@group/newhouse");
        intent.putExtra("chat_type", 2);
        intent.putExtra("chat_hid", houseInfo.getHid());
        intent.putExtra("chat_phone", houseInfo.getTel400());
        intent.putExtra("chat_city", cityName);
        intent.putExtra("is_support", true);
    }

    /**
     * Refreshes the bubble's unread count and round avatar on every call. The radius is half the
     * title bar height. The slide-in runs only when the bubble is not already showing the same
     * sender and no adviser animation is running. The layout starts 300 px (200 × 1.5) to the
     * right, and the spring pulls it back to 0. When the spring ends, hideBadge chooses between
     * growing the ask icon first and starting the hide timer at once.
     */
    private void showAdviserBubble(final ConversationEntity conv, final boolean hideBadge) {
        adviserBadge.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils.getUnreadCount(context)));
        ImageLoader2.loadRoundImage(adviserAvatar,
                conv.getAvatar(), R.mipmap.mine_user_def,
                context.getResources().getDimensionPixelSize(R.dimen.title_bar_height) / 2);
        boolean eq = adviserLayout.getVisibility() == View.VISIBLE
                && adviserLayout.getTag() != null
                && conv.getFromId().equals(((ConversationEntity) adviserLayout.getTag()).getFromId());
        // Comparing sender ids keeps repeated messages from one adviser from restarting the slide
        // while the bubble is up.
        if (!eq && !isAnimating()) {
            if (springEndListener != null) {
                slideSpring.removeEndListener(springEndListener);
            }
            springEndListener = new DynamicAnimation.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd(DynamicAnimation animation, boolean canceled,
                        float value, float velocity) {
                    if (hideBadge) {
                        expandAdviserIcon();
                    } else {
                        startHideTimer();
                    }
                }
            };
            slideSpring.addEndListener(springEndListener);
            // INVISIBLE rather than GONE keeps the right icon's space in the title bar while the
            // bubble covers it.
            rightIcon.setVisibility(View.INVISIBLE);
            totalAdviserBadge.setVisibility(View.GONE);
            askAdviserIcon.setVisibility(View.GONE);
            adviserLayout.setVisibility(View.VISIBLE);
            adviserLayout.setTag(conv);
            slideSpring.setStartValue(200 * 1.5f);
            slideSpring.start();
        }
    }


    /**
     * Shows the price text and works out the unit code for the calculator: 1 for a price per
     * square meter, 2 for a price in ten-thousands per unit, and -1 for any other or missing unit.
     * This listener replaces the generic one that initView gives the calculator icon. Without a
     * floor plan this method never runs, and onClick has no case for that icon.
     */
    private void setupCalculator(final HouseDetailTypeEntry.HouseTypeListBean.DatalistBean.HxPriceSumBean bean, final String area) {
        String sumValue = "";
        int unitType = -1;
        if (bean != null) {
            String move_in_price_display = bean.getHouse_type_price_sum_display();
            priceText.setText(TextUtils.isEmpty(move_in_price_display) ? "" : move_in_price_display);
            String move_in_unit = bean.getUnit();
            sumValue = bean.getHouse_type_price_sum();
            if ("元/平米".equals(move_in_unit)) {
                unitType = 1;
            }
            if ("万元/套".equals(move_in_unit)) {
                unitType = 2;
            }
        }
        final String sumV = sumValue;
        final int type = unitType;
        calculatorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HouseTypeDetailActivity.this, CalculatorActivity.class);
                // Prefills the calculator only when the unit is known and both the sum and the
                // area are non-empty and numeric. For example, a sum of "300" with the per-unit
                // label and an area of "89" sends type "2", price "300" and area "89". Otherwise
                // the calculator opens empty.
                if (bean != null && type != -1 && !TextUtils.isEmpty(sumV) && !TextUtils.isEmpty(area) && TimeUtil.isNumeric(sumV) && TimeUtil.isNumeric(area)) {
                    intent.putExtra("housesdetailactivity_type", "" + type);
                    intent.putExtra("housesdetailactivity_price", "" + sumV);
                    intent.putExtra("housesdetailactivity_areaint", "" + area);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Does nothing without a floor plan. With one picture the single image view shows it, or the
     * default picture if its URL is empty. With more than one picture the banner shows them all.
     * With none, neither view's visibility is changed. Empty text values give empty labels instead
     * of a bare prefix.
     */
    private void bindHouseType() {
        if (houseType != null) {
            String name = houseType.getDescrip();
            String type = houseType.getHx();
            String area = houseType.getArea();
            List<String> urls = houseType.getPic();
            int size = urls != null ? urls.size() : 0;
            if (urls != null && urls.size() > 0) {
                if (size == 1) {
                    bannerLayout.setVisibility(View.GONE);
                    singleImage.setVisibility(View.VISIBLE);
                    String url = urls.get(0);
                    if (StringUtils.isNotEmpty(url)) {
                        Glide.with(this).load(url).into(singleImage);
                    } else {
                        Glide.with(context).load(Integer.valueOf(R.mipmap.chat_pic_default))
                                .into(singleImage);
                    }
                } else {
                    bannerLayout.setVisibility(View.VISIBLE);
                    singleImage.setVisibility(View.GONE);
                    bannerLayout.setData(urls);
                }
            }
            HouseDetailTypeEntry.HouseTypeListBean.DatalistBean.HxPriceSumBean hx_price_sum = houseType.getHx_price_sum();
            titleText.setText(TextUtils.isEmpty(name) ? "" : name);
            typeText.setText(TextUtils.isEmpty(type) ? "" : "户型:" + type);
            areaText.setText(TextUtils.isEmpty(area) ? "" : "面积:" + area + "平米");
            setupCalculator(hx_price_sum, area);
        }
    }

    /**
     * Shows the loading state until the request completes, whatever the outcome. Only a non-empty
     * list replaces the adapter's data, so an empty or unparsable response keeps the comments
     * already shown. The entry is checked through the helper, but the bean is parsed again from
     * the raw "entry" string.
     */
    private void loadComments() {
        loadLayout.showLoading();
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {

            @Override
            public boolean onFailure(String error, String msg) {
                return false;
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (!isFinishing()) {
                    JSONObject entry = getEntryObjectFromResponse(data);
                    if (!StringUtils.isEmpty(entry)) {
                        try {
                            // Parse failures are caught and printed, so a malformed entry leaves
                            // the list unchanged instead of crashing the screen.
                            HouseDetailCommentBean.EntryBean entrybean = new Gson().fromJson(data.optString("entry"), HouseDetailCommentBean.EntryBean.class);
                            if (entrybean != null) {
                                HouseDetailCommentBean.EntryBean.CommentBean comment = entrybean.getComment();
                                if (comment != null) {
                                    comments = comment.getList();
                                    if (comments != null && comments.size() > 0) {
                                        commentAdapter.setData(comments);
                                        // The footer is removed before it is added, so each load that returns comments leaves one footer.
                                        commentListView.removeFooterView(footerView);
                                        commentListView.addFooterView(footerView);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onComplete() {
                loadLayout.showContent();
            }
        });

        if (TextUtils.isEmpty(cityName)) {
            request.addParam("city", LocationConfig.defaultCityCode);
        } else {
            request.addParam("city", cityName);
        }
        // Without a floor plan the request goes out with no house_id.
        if (houseType != null) {
            request.addParam("house_id", houseType.getHid());
        }
        request.addParam("type", "2");
        request.addParam("sinaid", "1");
        request.addParam("v", "5.0");
        commentCall = request.enqueue(StringConstants.houseCommentsUrl);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_type_deatil;
    }

    /**
     * Order matters here. initSlideSpring needs adviserLayout from bindAdviserViews, and
     * refreshAdviserBadge reads morePopup, so initMoreMenu must run before it. initView also
     * starts the first comment load, which uses the floor plan read just above.
     */
    @Override
    protected void init() {
        houseType = (HouseDetailTypeEntry.HouseTypeListBean.DatalistBean) getIntent().getSerializableExtra(HouseTypeListActivity.EXTRA_HOUSE_DETAIL);
        houseInfo = (HousesDetailInfoBean.InfoBean) getIntent().getSerializableExtra(EXTRA_MSG_BEAN);
        houseDetailInfo = (HousesDetailInfoBean) getIntent().getSerializableExtra(HouseTypeListActivity.EXTRA_DETAIL_INFO_BEAN);
        cityName = getIntent().getStringExtra(HouseTypeListActivity.EXTRA_CITY);
        initView();
        bindAdviserViews();
        setClickListeners();
        initSlideSpring();
        registerChatReceiver();
        initMoreMenu();
        refreshAdviserBadge();
        // Asks the chat layer to sync the current user's conversations so the unread counts used
        // by the badges are current.
        ChatUtil.syncConversations(getApplicationContext(), ChatUtil.getUid(getApplicationContext()), "0", "0");
        trackPageView();
    }

    @Override
    protected void initView() {
        initCommentPopup();
        backButton = (Button) ViewUtil.findView(this, R.id.btn_back);
        rightIcon = (ImageView) ViewUtil.findView(this, R.id.iv_right);
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.house_type_foot_layout, null);
        bannerLayout = (HouseTypeBannerLayout) findViewById(R.id.home_type_detail_banner);
        singleImage = (ImageView) findViewById(R.id.home_type_detail_image);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);
        emptyView = (LinearLayout) findViewById(R.id.house_type_empty_view);
        titleText = (TextView) findViewById(R.id.home_type_detail_title);
        typeText = (TextView) findViewById(R.id.home_type_detail_type);
        areaText = (TextView) findViewById(R.id.home_type_detail_area);
        priceText = (TextView) findViewById(R.id.home_type_detail_price);
        calculatorIcon = (ImageView) findViewById(R.id.home_type_detail_cal);
        editIcon = (ImageView) findViewById(R.id.house_type_detail_edit);
        carLayout = (LinearLayout) findViewById(R.id.house_type_detail_car);
        onlineLayout = (LinearLayout) findViewById(R.id.house_type_detail_online);
        phoneLayout = (LinearLayout) findViewById(R.id.house_type_detail_phone);
        carLayout.setOnClickListener(this);
        onlineLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        calculatorIcon.setOnClickListener(this);
        bannerLayout.setOnClickListener(this);
        singleImage.setOnClickListener(this);
        commentListView = (MyFullListView) findViewById(R.id.house_type_detail_lv);
        // The adapter starts with the empty field list. loadComments later gives it the server's
        // list through setData.
        commentAdapter = new CommentListAdapter(this, comments);
        commentListView.setAdapter(commentAdapter);
        commentListView.setEmptyView(emptyView);
        commentAdapter.setOnReplyClickListener(new CommentListAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position) {
                selectedComment = comments.get(position);
                if (UserBean.getInstance().isLogin()) {
                    replyMode = "child";
                    toggleCommentPopup();
                } else {
                    showLoginDialog();
                }
            }
        });
        // Runs after every view is found, because it fills the labels and the image views and
        // replaces the calculator listener.
        bindHouseType();
        loadComments();
    }

    /**
     * Opens nothing for a null or empty list. The no-animation flag starts the preview without a
     * window transition.
     */
    private void openPhotoPreview(ArrayList<String> urls) {
        if (urls != null && urls.size() > 0) {
            Intent intent = new Intent(this, PrePhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putStringArrayListExtra(UserCommentListActivity.EXTRA_PREVIEW_PHOTO_LIST, urls);
            startActivity(intent);
        }
    }

    private void openPhotoGallery() {
        if (houseType != null) {
            List<String> pics = houseType.getPic();
            if (pics != null && pics.size() > 0) {
                // The cast needs getPic to return an ArrayList instance.
                openPhotoPreview((ArrayList<String>) pics);
            }
        }
    }

    /**
     * The popup is sized to the decor view's height minus the status bar and placed just below it.
     * For example, a 1920 px decor with a 72 px status bar gives a 1848 px popup at y = 72.
     */
    private void toggleCommentPopup() {
        if (commentPopup != null) {
            if (commentPopup.isShowing()) {
                commentPopup.dismiss();
            } else {
                View parent = getWindow().getDecorView();
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                commentPopup.setHeight(parent.getMeasuredHeight() - statusBarHeight);
                commentPopup.showAtLocation(parent, Gravity.TOP, 0, statusBarHeight);
            }
        }
    }

    /**
     * A non-empty id is sent as parent_id to post a reply, and an empty id posts a top-level
     * comment. On success the text is cleared and the list reloads. houseType must be non-null
     * here, because its hid is read without a check.
     */
    private void submitComment(String id, String content) {
        loadLayout.setVisibility(View.VISIBLE);
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isFinishing()) {
                    commentEdit.setText("");
                    dismissCommentPopup();
                    loadComments();
                }
            }

            @Override
            public boolean onFailure(String error, String msg) {
                loadLayout.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public void onComplete() {
                // Runs after either outcome, so the loading view ends hidden and the popup closed.
                loadLayout.setVisibility(View.GONE);
                dismissCommentPopup();
            }
        });
        if (TextUtils.isEmpty(cityName)) {
            request.addParam("city", LocationConfig.defaultCityCode);
        } else {
            request.addParam("city", cityName);
        }
        request.addParam("unique_id", houseType.getHid());
        request.addParam("uid", UserBean.getInstance().getUid());
        request.addParam("content", content);
        if (StringUtils.isNotEmpty(id)) {
            request.addParam("parent_id", id);
        }
        request.addParam("type", "2");
        commentCall = request.enqueue(StringConstants.addHouseCommentUrl);
    }

    /**
     * The trimmed text must be between 8 and 200 characters inclusive. For example, 7 characters
     * shows the too-short toast and 201 shows the too-long toast. In reply mode nothing is sent,
     * and the popup stays open, unless a comment is selected and its review id is non-null.
     */
    private void sendComment() {
        String content = commentEdit.getText().toString().trim();
        if (content.length() < 8) {
            ToastUtil.getInstance().show(this, "评论不能少于8个字");
            return;
        }
        if (content.length() > 200) {
            ToastUtil.getInstance().show(this, "评论不能多于200个字");
            return;
        }
        if (replyMode.equals("child")) {
            if (selectedComment != null) {
                String id = selectedComment.getReview_id();
                if (id != null) {
                    submitComment(id, content);
                    dismissCommentPopup();
                }
            }
        } else {
            submitComment("", content);
            dismissCommentPopup();
        }

    }

    private void dismissCommentPopup() {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
    }

    /**
     * Chooses one of three paths. With a 400 number and a network connection, it asks the server
     * for a number, and either the response or the 3-second fallback shows the dialog, never both.
     * Without a network connection it dials the 400 number directly. Without a 400 number it uses
     * the fixed literal. In the first path the tracked phone stays empty.
     */
    private void callPhone() {
        phoneDialogShown = false;
        if (houseInfo != null) {
            String phone = "";
            if (!TextUtils.isEmpty(houseInfo.getTel400())) {
                if (NetworkUtils.isNetworkConnected() && !TextUtils.isEmpty("hid")) {
                    requestPhoneNumber();
                    // Fall back to an empty call dialog if no number arrived within 3 seconds
                    callHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (!phoneDialogShown) {
                                phoneDialogShown = true;
                                CallDialogHelper.showCallDialog(HouseTypeDetailActivity.this, "");
                            }
                        }
                    }, 3 * 1000);
                } else {
                    phone = houseInfo.getTel400();
                    CallDialogHelper.showCallDialog(this, phone);
                }
            } else {
                phone = "4001234567";
                CallDialogHelper.showCallDialog(this, "4001234567");
            }

            if (JumpSouseEnum.HOME_HOUSE.source.equals(sourceType)) {
            }
            EventTracker.trackPhoneClick(this, "户型图详情", phone, houseInfo.getName(), houseInfo.getHid());
        }
    }


    /**
     * Before chatting, an unsubscribed project is added to favorites and the collect is tracked.
     * The chat opens at once without waiting for the favorite result, and the chat click is
     * tracked with a label chosen by sourceType.
     */
    private void subscribeAndChat() {
        if (houseInfo != null) {
            boolean isSubscribed = FavoriteUtil.isFavorite(getApplicationContext(), houseInfo.getLeid(),
                    houseInfo.getHid(), cityName);
            if (!isSubscribed) {
                CareBean bean = FavoriteUtil.createCareBean(
                        HousesDetailActivity.SubscriptionType.ASK_SUBSCRIPTION,
                        houseInfo.getName(), cityName, houseInfo.getPic(),
                        houseInfo.getLeid(), houseInfo.getHid(), houseInfo.getTel400());
                FavoriteUtil.addFavorite(getApplicationContext(), bean,
                        new FavoriteUtil.FavoriteAddCallback() {

                            @Override
                            public void onFailure(String msg) {

                            }

                            @Override
                            public void onSuccess() {
                                if (subscribeType == 4) {
                                    showToast("设置成功，项\u2f6c价格变动时您将收到提醒");
                                } else if (subscribeType == 5) {
                                    showToast("设置成功，项\u2f6c开盘时您将收到提醒");
                                }
                            }
                        });
                EventTracker.trackCollect(
                        this,
                        getString(R.string.collect_house),
                        houseInfo.getName(),
                        "",
                        HousesDetailCollectSubscribeSource.AUTO_SUBCSRIBE
                                .getSource());
            }
            // 跳转到聊天
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("consultant_list", true);
            putChatExtras(intent);
            startActivity(intent);

            String source = JumpSouseEnum.HOME_HOUSE.source.equals(sourceType) ? "热盘详情页" : "楼盘详情页";
            EventTracker.trackChatClick(this, source, houseInfo.getName(), houseInfo.getHid());
        }
    }

    /**
     * Sends the project id, the number stored by the last success (empty the first time) and the
     * city. A non-empty returned number is saved for the next request and shown in a dialog that
     * reports cancellation back to this activity, unless the fallback dialog is already up.
     */
    private void requestPhoneNumber() {
        String hid = houseInfo.getHid();
        if (hid != null) {
            HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {

                @Override
                public boolean onFailure(String error, String msg) {
                    return false;
                }

                @Override
                public void onSuccess(JSONObject data) {
                    if (!isFinishing()) {
                        JSONObject entry = getEntryObjectFromResponse(data);
                        if (!StringUtils.isEmpty(entry)) {
                            try {
                                PhoneNumBean phoneNumBean = new Gson().fromJson(entry.toString(), PhoneNumBean.class);
                                String number = "";
                                if (phoneNumBean != null) {
                                    number = phoneNumBean.fzz;
                                }
                                if (!TextUtils.isEmpty(number)) {
                                    PrefUtil.putString("hidmobile", number);
                                    if (!phoneDialogShown) {
                                        phoneDialogShown = true;
                                        CallDialogHelper.showCallDialogWithCallback(HouseTypeDetailActivity.this, number, HouseTypeDetailActivity.this);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onComplete() {

                }
            });
            String hidmobile = PrefUtil.getString("hidmobile", "");
            request.addParam("hid", hid);
            request.addParam("fzz", hidmobile);
            if (TextUtils.isEmpty(cityName)) {
                request.addParam("city", LocationConfig.defaultCityCode);
            } else {
                request.addParam("city", cityName);
            }
            callingCall = request.enqueue("house/calling.json");
        }

    }

    /**
     * Called by the dialog helper when a call offered with a callback is cancelled. It reports the
     * number to the server, and the response is ignored.
     */
    @Override
    public void onCancelCall(String fzz) {
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {

            @Override
            public boolean onFailure(String error, String msg) {
                return false;
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (!isFinishing()) {

                }
            }

            @Override
            public void onComplete() {

            }
        });
        if (TextUtils.isEmpty(cityName)) {
            request.addParam("city", LocationConfig.defaultCityCode);
        } else {
            request.addParam("city", cityName);
        }
        request.addParam("fzz", fzz);
        cancelCall = request.enqueue("house/cancel.json");
    }

    /**
     * The login dialog used by the comment and reply actions. The tag and data-gather argument
     * mark it as coming from a comment.
     */
    private void showLoginDialog() {
        FragmentManager fm = getSupportFragmentManager();
        ConciseLoginFragment indexLoginFragment = new ConciseLoginFragment();
        Bundle b = new Bundle();
        b.putString("arg_title", "请登陆后评论");
        b.putString("arg_button_name", "登录");
        b.putBoolean("dialog_cancel", true);
        b.putString("arg_data_gather", "house_type_comment_tag");
        indexLoginFragment.setArguments(b);
        indexLoginFragment.show(fm, "tag_from_comment");
    }

    /**
     * Needs houseInfo. The share helper is built once and then reused, so later changes to the
     * city are not picked up.
     */
    private void showShare() {
        if (houseInfo != null) {
            if (shareHelper == null) {
                shareHelper = new HouseShareHelper(
                        this, houseInfo, cityName, LocationConfig.cityName);
            }
            showShareList(shareHelper);
        }
    }

    private HouseShareHelper shareHelper;

    /**
     * The menu popup is focusable, so a touch outside dismisses it. On dismiss the total badge is
     * refreshed, which shows it again because refreshAdviserBadge hides it only while the menu is
     * open. Both entries dismiss the menu after acting.
     */
    private void initMoreMenu() {
        View menuView = LayoutInflater.from(context).inflate(R.layout.layout_house_detail_more,
                null);
        menuView.findViewById(R.id.ll_advisory_message)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageTracker.trackEvent(
                                context,
                                "loupan_detail_menu_message",
                                "楼盘详情页更多，咨询消息入口");
                        Intent advisoryIntent = new Intent(context,
                                NewAdvisoryMessageActivity.class);
                        advisoryIntent.putExtra("house_detail_data", houseDetailInfo);
                        advisoryIntent.putExtra("city", cityName);
                        startActivity(advisoryIntent);

                        morePopup.dismiss();
                    }
                });

        menuView.findViewById(R.id.ll_share).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare();
                        morePopup.dismiss();
                    }
                });
        morePopup = new PopupWindow(menuView,
                getResources().getDimensionPixelSize(R.dimen.house_more_dropdown_width),
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        morePopup.setAnimationStyle(R.style.PopupWindowAnimation);
        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refreshAdviserBadge();
            }
        });
    }

    /**
     * Code to run once hideAdviser's animations finish, used in place of the default badge
     * refresh.
     */
    public interface HideCallback {
        void onHidden();
    }

    /**
     * The callback is created and run straight away, so the menu shows now. It updates the in-menu
     * unread count, hides the total badge and drops the menu under the title bar. The x offset is
     * screen width minus menu width minus a small margin, for example 1080 − 400 − 8 = 672 px.
     */
    private void showMoreMenu() {
        new HideCallback() {
            @Override
            public void onHidden() {
                BadgeStringView tvMessageNum = (BadgeStringView) morePopup.getContentView().findViewById(
                        R.id.tv_advisory_num);
                tvMessageNum.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils.getUnreadCount(context)));
                int xPos = ViewUtil.getScreenWidth(HouseTypeDetailActivity.this)
                        - getResources().getDimensionPixelSize(R.dimen.house_more_dropdown_width)
                        - getResources().getDimensionPixelSize(R.dimen.common_margin_super_small);
                totalAdviserBadge.setVisibility(View.GONE);
                morePopup.showAsDropDown(titleBarLayout, xPos, 0);
            }
        }.onHidden();
    }

    /**
     * Requires morePopup to exist. The total badge is hidden while the menu is open, because the
     * menu shows its own count.
     */
    private void refreshAdviserBadge() {
        totalAdviserBadge.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils
                .getUnreadCount(context)));
        totalAdviserBadge.setVisibility(morePopup.isShowing() ? View.GONE : View.VISIBLE);
    }

    private void bindAdviserViews() {
        adviserLayout = (FrameLayout) ViewUtil.findView(this, R.id.fl_adviser);
        adviserAvatar = (ImageView) ViewUtil.findView(this, R.id.iv_adviser);
        totalAdviserBadge = (BadgeStringView) ViewUtil.findView(this,
                R.id.tv_total_adviser_badge_num);
        adviserBadge = (BadgeStringView) ViewUtil.findView(this, R.id.tv_adviser_badge_num);
        askAdviserIcon = (ImageView) ViewUtil.findView(this, R.id.iv_ask_for_adviser);
        titleBarLayout = (RelativeLayout) ViewUtil.findView(this, R.id.rl_title_bar_layout);
    }

    /**
     * Both taps are ignored while any adviser animation runs. Tapping the avatar hides the bubble
     * and opens the menu at once. The hide's closing badge refresh then keeps the total badge
     * hidden, because the menu is showing.
     */
    private void setClickListeners() {
        adviserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAnimating()) {
                    if (adviserLayout.getVisibility() == View.VISIBLE) {
                        hideAdviser(null);
                    }
                    showMoreMenu();
                }
            }
        });

        askAdviserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAnimating()) {
                    PageTracker.trackEvent(context, "loupan_detail_IM_auto", "楼盘详情页自动抢单点击量");
                    if (adviserLayout.getVisibility() == View.VISIBLE) {
                        // The bubble's tag holds the conversation set by showAdviserBubble, so the
                        // chat opens with that adviser.
                        ConversationEntity conv = (ConversationEntity) adviserLayout.getTag();
                        Intent intent = new Intent(HouseTypeDetailActivity.this, ChatActivity.class);
                        intent.putExtra("consultant_list", true);
                        intent.putExtra("is_support", true);
                        intent.putExtra("to_uid", conv.getFromId());
                        intent.putExtra("from_logo", conv.getAvatar());
                        intent.putExtra("topic_name", conv.getNickName());
                        // For chat type 2 the group id is rebuilt from its part before "@". For
                        // example, "55@x" becomes "55@group/newhouse". Other types pass the group
                        // id unchanged.
                        intent.putExtra("msg_group",
                                conv.getChatType() == 2
                                        ? StringUtil.substringBefore(conv.getGroupUid(), "@") + "@group/newhouse"
                                        : conv.getGroupUid());
                        intent.putExtra("chat_type", conv.getChatType());
                        intent.putExtra("chat_hid",
                                houseInfo != null ? houseInfo.hid : "");
                        intent.putExtra("chat_phone",
                                houseInfo != null ? houseInfo.tel400 : "");
                        intent.putExtra("chat_city", cityName);
                        startActivity(intent);
                        hideAdviser(null);
                    } else {
                        showMoreMenu();
                    }
                }

            }
        });
    }

    /**
     * Does nothing if the avatar is not visible. Whether the ask icon is visible is captured
     * before the animations start. When it is visible, the shrink listener restores the right icon
     * and runs the callback or badge refresh. Otherwise the fade listener does, so this happens
     * once per hide.
     */
    private void hideAdviser(final HideCallback callback) {
        if (adviserAvatar.getVisibility() == View.VISIBLE) {
            final boolean adviserAskVisible = askAdviserIcon.getVisibility() == View.VISIBLE;
            Animation fadeA = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.fade_out);
            fadeA.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    adviserLayout.setVisibility(View.GONE);
                    adviserAvatar.setImageResource(R.mipmap.mine_user_def);
                    adviserBadge.setBadgeString("");
                    if (!adviserAskVisible) {
                        rightIcon.setVisibility(View.VISIBLE);
                        if (callback != null) {
                            callback.onHidden();
                        } else {
                            refreshAdviserBadge();
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            adviserLayout.startAnimation(fadeA);
            if (adviserAskVisible) {
                Animation shrinkA = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.shrink_out);
                shrinkA.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        askAdviserIcon.setVisibility(View.GONE);
                        rightIcon.setVisibility(View.VISIBLE);
                        if (callback != null) {
                            callback.onHidden();
                        } else {
                            refreshAdviserBadge();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                askAdviserIcon.startAnimation(shrinkA);
            }
        }
    }

    /**
     * Only senders holding the app's receive-broadcast permission can deliver these three chat
     * actions to this screen.
     */
    private void registerChatReceiver() {
        chatReceiver = new ChatMessageReceiver();
        String receivePermission = getPackageName() + ".permission.RECEIVE_BROADCAST";
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_MESSAGE");
        intentFilter.addAction("com.ralsanex.chat.ACTION_NEW_CONVERSTION");
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION");
        registerReceiver(chatReceiver, intentFilter, receivePermission, null);
    }

    /**
     * Records one view event for this screen with StatisticsUtil.
     */
    private void trackPageView() {
        HashMap<String, String> param = new HashMap<>();
        param.put("ename", "ljmf_housetype_home");
        param.put("c_module", "户型图详情");
        StatisticsUtil.onEvent(getApplicationContext(), param);
    }

    /**
     * Records a phone-call click event for this screen.
     */
    private void trackPhoneCall() {
        HashMap<String, String> param = new HashMap<>();
        param.put("ename", "ljmf_phone_call");
        param.put("c_module", "户型图详情电话");
        StatisticsUtil.onEvent(getApplicationContext(), param);
    }

    /**
     * Records a click event for the car entry on this screen.
     */
    private void trackCarCall() {
        HashMap<String, String> param = new HashMap<>();
        param.put("ename", "ljmf_mszc_call");
        param.put("c_module", "户型图详情专车");
        StatisticsUtil.onEvent(getApplicationContext(), param);
    }

    /**
     * The spring rests at translationX 0 with low-bouncy damping and a stiffness of 700.
     * showAdviserBubble sets the real start offset before each run.
     */
    private void initSlideSpring() {
        SpringForce spring = new SpringForce(0f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                .setStiffness(700f);
        slideSpring = new SpringAnimation(adviserLayout, SpringAnimation.TRANSLATION_X, 0f)
                .setSpring(spring);
    }

    /**
     * The icon must be visible before the animation starts. When the expand animation ends, the
     * 5-second hide timer starts.
     */
    private void expandAdviserIcon() {
        askAdviserIcon.setVisibility(View.VISIBLE);
        Animation expandA = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.expand_in);
        expandA.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startHideTimer();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        askAdviserIcon.startAnimation(expandA);
    }

    /**
     * Cancelling the previous timer leaves only one countdown, so each new bubble gets a full 5
     * seconds. The ticks do nothing, and on finish the bubble hides unless the activity is
     * finishing.
     */
    private void startHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long remainingSeconds) {
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    hideAdviser(null);
                }
            }
        };
        hideTimer.start();
    }

    /**
     * Messages are ignored unless the screen is resumed. A chat-type-4 message with the menu
     * closed slides in the bubble with the ask icon. For conversations of type 2 or 3 the badges
     * update, along with the menu's count if it is open, or else the bubble slides in without the
     * ask icon. A new conversation triggers a resync.
     */
    class ChatMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && resumed) {
                switch (intent.getAction()) {
                    case "com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION":
                    case "com.ralsanex.chat.ACTION_RECEIVE_MESSAGE":
                        if (intent.getParcelableExtra("data") != null) {
                            MessageEntity messageEntity = intent
                                    .getParcelableExtra("data");
                            ConversationEntity current = ConversationUtils.getConversation(
                                    context,
                                    StringUtil.substringBefore(messageEntity.getFromId(), "@"),
                                    StringUtil.substringBefore(messageEntity.getToId(), "@"));

                            if (messageEntity.getChatType() == 4
                                    && !morePopup.isShowing()) {
                                showAdviserBubble(current, true);
                            } else if (3 == current.getChatType()
                                    || 2 == current.getChatType()) {
                                refreshAdviserBadge();
                                if (morePopup.isShowing()) {
                                    BadgeStringView tvMessageNum = (BadgeStringView) morePopup
                                            .getContentView().findViewById(
                                                    R.id.tv_advisory_num);
                                    tvMessageNum.setBadgeString(BadgeTextFormatter
                                            .formatBadge(ConversationUtils.getUnreadCount(HouseTypeDetailActivity.this.context)));
                                } else {
                                    showAdviserBubble(current, false);
                                }
                            }
                        }
                        break;
                    case "com.ralsanex.chat.ACTION_NEW_CONVERSTION":
                        ChatUtil.syncConversations(getApplicationContext(),
                                ChatUtil.getUid(getApplicationContext()), "0", "0");
                        break;
                }
            }

        }
    }

    /**
     * Set in onResume and cleared in onPause. The receiver checks it so broadcasts only change
     * views while the screen is in the foreground.
     */
    private boolean resumed;

    private boolean isSpringRunning() {
        return slideSpring.isRunning();
    }

    /**
     * True while the spring, the bubble's fade or the ask icon's animation is running. It guards
     * taps and new slide-ins.
     */
    private boolean isAnimating() {
        return isSpringRunning() || isAdviserAnimating() || isAskIconAnimating();
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own clicks first. The ids below are the ones this screen
        // owns.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pop_comment_empty:
                dismissCommentPopup();
                break;
            case R.id.pop_comment_cancel:
                dismissCommentPopup();
                break;
            case R.id.pop_comment_commit:
                sendComment();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.home_type_detail_banner:
                openPhotoGallery();
                break;
            case R.id.home_type_detail_image:
                openPhotoGallery();
                break;
            case R.id.house_type_detail_car:
                // 点击专车  统计
                trackCarCall();
                Intent i = new Intent(this, LookFindHouseActivity.class);
                // Opens the car service screen with request code 2.
                startActivityForResult(i, 2);
                break;
            case R.id.house_type_detail_online:
                // ensureLoggedIn shows the login dialog and returns false when there is no mobile
                // number, so the chat only opens for a logged-in user.
                if (houseInfo != null && ensureLoggedIn(1)) {
                    subscribeAndChat();
                }
                break;
            case R.id.house_type_detail_phone:
                // 点击电话   统计
                trackPhoneCall();
                callPhone();
                break;
            case R.id.iv_right:
                // The menu's advisory entry passes houseDetailInfo, so the menu opens only when
                // that bean is present.
                if (houseDetailInfo != null) {
                    showMoreMenu();
                }
                break;
            case R.id.house_type_detail_edit:
                if (!UserBean.getInstance().isLogin()) {
                    showLoginDialog();
                } else {
                    // The edit icon starts a top-level comment, which is why replyMode is set to
                    // something other than "child".
                    replyMode = "edit";
                    toggleCommentPopup();
                }
                break;

        }

    }

    /**
     * Here, logged in means the user bean has a non-empty mobile number. The dialog carries the
     * given request code and a source tag, and false tells the caller to stop.
     */
    public boolean ensureLoggedIn(int dialogRequestCode) {
        final String ARG_FROM = "tag_source_login_housesdetail";
        if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
            FragmentManager fm = getSupportFragmentManager();
            ConciseLoginFragment loginFragment = new ConciseLoginFragment();
            Bundle b = new Bundle();
            b.putString("arg_title", "请登录");
            b.putBoolean("dialog_cancel", true);
            b.putInt("dialog_request_code", dialogRequestCode);
            b.putString("arg_from", ARG_FROM);
            loginFragment.setArguments(b);
            loginFragment.show(fm, ARG_FROM);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is set for the whole of that call.
        context = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Cancels the three stored requests, drops the pending phone fallback, stops the hide timer
     * and the spring, and clears both view animations. It then unregisters the chat receiver
     * registered in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancel(commentCall);
        RequestManager.cancel(callingCall);
        RequestManager.cancel(cancelCall);
        callHandler.removeCallbacksAndMessages(null);
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (slideSpring != null && slideSpring.isRunning()) {
            slideSpring.cancel();
        }
        adviserLayout.clearAnimation();
        askAdviserIcon.clearAnimation();
        if (chatReceiver != null) {
            unregisterReceiver(chatReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Messages that arrived while paused were ignored, so the badge is recounted on each
        // return to the foreground.
        refreshAdviserBadge();
    }

}
