/*
 * Shows one new-home project. readIntentExtras takes a city and project id, and loadHouseInfo
 * fetches the base info, parses it off the UI thread through CommentSubmitTask and binds it. Under
 * the default modeSecond stage that success starts the house-type, more-info, comment and
 * tag/nearby requests together. Under modeFirst each request's onComplete starts the next, and the
 * last one shows the content. Network callbacks fill shared fields such as houseInfo, priceInfo,
 * houseTypes and adviserBeans, which click handlers read after null or dataLoaded checks. A chat
 * broadcast receiver, a spring slide and two countdown timers drive a floating adviser avatar
 * beside the header's more-menu popup.
 */
package com.ralsanex.platform.searchhouse.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.app.bean.MessageEntity;
import com.ralsanex.app.store.MessageStore;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.comm.LogUtil;
import com.ralsanex.comm.StringUtil;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.platform.lib.util.DensityUtils;
import com.platform.lib.util.DeviceUtil;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.ralsanex.platform.message.CareBean;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.mine.ui.ConsumerPurchaseIntentionActivity;
import com.ralsanex.platform.searchhouse.adapter.NewHouseListAdapter;
import com.ralsanex.platform.searchhouse.adapter.SecondHandHouseListAdapter;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean.HouseAdviserData;
import com.ralsanex.platform.searchhouse.bean.PhoneNumBean;
import com.ralsanex.platform.searchhouse.bean.SecondHandHouseListData;
import com.ralsanex.platform.searchhouse.details.adapter.AdviserAdapter;
import com.ralsanex.platform.searchhouse.adapter.CommentListAdapter;
import com.ralsanex.platform.searchhouse.details.adapter.HouseTypeAdapter;
import com.ralsanex.platform.searchhouse.details.adapter.HouseTypeMenuAdapter;
import com.ralsanex.platform.searchhouse.details.adapter.NewsAdapter;
import com.ralsanex.platform.searchhouse.details.adapter.ProjectTagAdapter;
import com.ralsanex.platform.searchhouse.details.adapter.RichMediaAdapter;
import com.ralsanex.platform.searchhouse.details.adapter.VipAdapter;
import com.ralsanex.platform.searchhouse.details.bean.AdviserAndVipBean;
import com.ralsanex.platform.searchhouse.details.bean.AdviserAndVipBean.ZhiyeBean;
import com.ralsanex.platform.searchhouse.details.bean.CommentAndOldHouseBean;
import com.ralsanex.platform.searchhouse.bean.HouseDetailCommentBean.EntryBean.CommentBean;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry.HouseTypeListBean;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry.HouseTypeListBean.DatalistBean;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean.InfoBean;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean.InfoBean.MediaBean;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean.InfoBean.PriceBean;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean.InfoBean.PriceBean.PriceDetailInfoEntity;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean.NewsBean;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean.NewsBean.ListBean;
import com.ralsanex.platform.searchhouse.details.bean.JumpSouseEnum;
import com.ralsanex.platform.searchhouse.details.bean.ProjectagBean;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.searchhouse.details.analytics.HouseShareHelper;
import com.ralsanex.platform.searchhouse.details.view.HouseTypeMenuItemDecoration;
import com.ralsanex.platform.searchhouse.details.view.MyScrollView;
import com.ralsanex.platform.searchhouse.details.view.RectangleLineView;
import com.ralsanex.platform.searchhouse.details.view.RichmediaListItemDecoration;
import com.ralsanex.platform.searchhouse.view.FlowLayout;
import com.ralsanex.platform.searchhouse.details.view.flowlayout.TagFlowLayout;
import com.ralsanex.platform.searchhouse.task.CommentSubmitTask;
import com.ralsanex.platform.searchhouse.ui.HouseSpecialActivity;
import com.ralsanex.platform.searchhouse.ui.HouseTypeDetailActivity;
import com.ralsanex.platform.searchhouse.ui.HouseTypeListActivity;
import com.ralsanex.platform.searchhouse.ui.LookFindHouseActivity;
import com.ralsanex.platform.searchhouse.ui.PhotoAlbumActivity;
import com.ralsanex.platform.searchhouse.ui.UserCommentListActivity;
import com.ralsanex.platform.util.BadgeTextFormatter;
import com.ralsanex.platform.util.FavoriteUtil;
import com.ralsanex.platform.util.NetworkUtils;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.recommend.ui.house_info.MapNearSearchActivity;
import com.ralsanex.platform.view.BadgeStringView;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.view.MyFullListView;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.view.dialog.CallDialogHelper;
import com.ralsanex.platform.buildinginfo.widget.SingleLineFlowLayout;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 楼盘详情界面
 */
public class HousesDetailActivity extends WeiboShareActivity implements ConciseLoginFragment.LoginSuccessListener,
        MyScrollView.ScrollViewListener, CallDialogHelper.DialogCallback {
    /**
     * Listens for the three chat actions registered in registerChatReceiver. A new-conversation
     * action resyncs conversations for the current chat uid. Message and relation actions find the
     * conversation for the message and update the floating adviser avatar and the unread badges.
     * Sender and receiver ids are cut at the first "@" before the lookup, so a value like
     * "abc@host" is matched as "abc".
     */
    class ChatBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The resumed flag is cleared in onPause, so broadcasts that arrive while the page is
            // in the background are dropped here. onResume calls updateAdviserBadge to bring the
            // header count back in line.
            if (intent != null && HousesDetailActivity.this.resumed)
                switch (intent.getAction()) {
                    case "com.ralsanex.chat.ACTION_NEW_CONVERSTION": {
                        ChatUtil.syncConversations(HousesDetailActivity.this.getApplicationContext(),
                                ChatUtil.getUid(HousesDetailActivity.this.getApplicationContext()), "0",
                                "0");
                    }
                        break;
                    case "com.ralsanex.chat.ACTION_RECEIVE_MESSAGE":
                    case "com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION":
                        if (intent.getParcelableExtra("data") != null) {
                            MessageEntity message = intent.getParcelableExtra("data");

                            // 找到对应的会话，可判断来自哪个顾问
                            ConversationEntity conversation = ConversationUtils.getConversation(context,
                                    StringUtil.substringBefore(message.getFromId(), "@"),
                                    StringUtil.substringBefore(message.getToId(), "@"));

                            // Records whether the chat-type-4 branch below already slid the avatar
                            // in, so the second branch does not show the panel a second time for
                            // the same message.
                            boolean updated = false;

                            // A message of chat type 4 slides the adviser panel in with the ask
                            // indicator (indicate = true). This is skipped while the more popup is
                            // open, so the panel never slides in beside the open dropdown.
                            if (message.getChatType() == 4) {
                                // 更多弹层未打开时弹出顾问头像
                                if (!morePopup.isShowing()) {
                                    showAdviserPanel(conversation, true);
                                    updated = true;
                                }
                            }

                            // For conversations of chat type 2 or 3 that the branch above did not
                            // handle, the unread counts are refreshed. With the popup open only
                            // its advisory-row badge changes. Otherwise the avatar slides in
                            // without the indicator, and the 5-second hide timer then removes it.
                            if (!updated && (conversation.getChatType() == 3 || conversation.getChatType() == 2)) {
                                // 更新顾问头像badge
                                updateAdviserBadge();
                                // 更新“咨询”badge
                                if (morePopup.isShowing()) {
                                    // The popup's content view is the layout inflated in
                                    // initMoreMenu, so its badge has to be found there and not
                                    // through the activity's findViewById.
                                    BadgeStringView advisorybadge = (BadgeStringView) morePopup.getContentView()
                                            .findViewById(R.id.tv_advisory_num);
                                    advisorybadge.setBadgeString(BadgeTextFormatter.formatBadge(
                                            ConversationUtils.getUnreadCount(HousesDetailActivity.this.context)));
                                } else {
                                    showAdviserPanel(conversation, false);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Passed to hideAdviserPanel. onHidden runs after the last hide animation ends, in place of
     * the default restore of the header badge. showMoreMenu uses it to open the popup only once
     * the panel is gone.
     */
    public interface HideCallback {
        void onHidden();
    }

    /**
     * Static, so its value is shared by every instance of this page, including one opened from the
     * nearby list on top of another. onCreate resets it. onActivityResult sets it only for request
     * code 2, so that loadMoreInfo keeps the adviser and VIP sections on screen while they reload.
     */
    private static boolean needRefresh = false;
    /**
     * modeFirst chains the requests one after another through their onComplete callbacks.
     */
    public final int modeFirst = 0;
    /**
     * modeSecond starts the later requests together from the base-info success callback.
     */
    public final int modeSecond = 1;
    /**
     * Read by every loader callback to choose between the chained and the parallel path. It starts
     * on the parallel path.
     */
    public int loadStage = modeSecond;
    /**
     * Set once content has been shown or more-info has completed. The collection, contact and call
     * buttons do nothing until it is true, because they need houseInfo and the adviser data.
     */
    public boolean dataLoaded = false;
    // Header
    private RelativeLayout topHeaderLayout;
    private ImageView backButton;
    private ImageView moreButton;
    private TextView actionBarTitle;
    // !Header
    // Content
    private MyScrollView scrollView;
    private RelativeLayout topLayout;
    private ImageView topImage;
    private TextView titleText;
    private TextView aliasText;
    private TextView developerText;
    private TextView licenceText;
    private TextView openTimeText;
    private RecyclerView richMediaList;
    private TextView priceText;
    private TextView costText;
    private View priceDivider;
    private TextView transitionText;
    private TextView presaleText;
    private TextView saleStatusText;
    private SingleLineFlowLayout houseTagLayout;
    private TextView openingText;
    private TextView addressText;
    private LinearLayout peripheryLayout;
    private RelativeLayout basicInfoMoreLayout;
    private ImageView adImage;
    private RelativeLayout newsLayout;
    private MyFullListView newsList;
    private RelativeLayout houseTypeLayout;
    private RecyclerView houseTypeMenu;
    private MyFullListView houseTypeList;
    private RelativeLayout houseTypeMoreLayout;
    private RectangleLineView vipDividerLine;
    private RelativeLayout vipLayout;
    private MyFullListView vipList;
    private RectangleLineView adviserDividerLine;
    private RelativeLayout adviserLayout;
    private TextView adviserUpdateText;
    private RecyclerView adviserList;
    private RectangleLineView commentDividerLine;
    private RelativeLayout commentLayout;
    private MyFullListView commentList;
    private RelativeLayout commentAllLayout;
    private RectangleLineView oldHouseDividerLine;
    private RelativeLayout oldHouseLayout;
    private MyFullListView oldHouseList;
    private RelativeLayout oldHouseAllLayout;
    private RectangleLineView nearbyDividerLine;
    private RelativeLayout nearbyLayout;
    private MyFullListView nearbyList;
    private RectangleLineView recommendDividerLine;
    private RelativeLayout recommendLayout;
    private TagFlowLayout tagFlowLayout;
    // !Content
    // Footer
    private RelativeLayout collectionLayout;
    private ImageView collectionImage;
    private TextView collectionText;
    private RelativeLayout contactLayout;
    private TextView callText;
    private RelativeLayout commentEmptyLayout;
    private TextView editCommentText;
    // !Footer
    // 图集
    private RichMediaAdapter richMediaAdapter;
    /**
     * Tab strip for house-type groups. Its data holds only type names, built in loadHouseTypes.
     */
    HouseTypeMenuAdapter houseTypeMenuAdapter;
    private AdviserAdapter adviserAdapter;
    private NewsAdapter newsAdapter;
    private HouseTypeAdapter houseTypeAdapter;
    private VipAdapter vipAdapter;
    private CommentListAdapter commentAdapter;
    // !图集
    private TextView titleBackupText;
    // 标题下的line
    private View titleLine;
    // 置业顾问
    private FrameLayout adviserFrame;
    private ImageView adviserAvatar;
    // !置业顾问

    // 周边
    private NewHouseListAdapter nearbyAdapter;
    /**
     * At most three projects parsed from the "around" array. The nearby list's item clicks index
     * into it by position.
     */
    private List<NewHouseInfo> nearbyHouses;
    // !周边

    // 二手房推荐
    private SecondHandHouseListAdapter oldHouseAdapter;
    /**
     * The first three recommended second-hand listings. Item clicks read houseurl from it by
     * position.
     */
    private List<SecondHandHouseListData> oldHouses;
    /**
     * Opened in a web view by the "see all" row of the second-hand section. The row does nothing
     * while this is empty.
     */
    private String recommendUrl;

    /**
     * Comment block from the comments response. Its list feeds commentAdapter.
     */
    private CommentBean commentBean;
    /**
     * Handles of the calls in flight, kept so that onDestroy can pass each one to
     * RequestManager.cancel.
     */
    private Call sellerRequest;
    private Call commentRequest;
    private Call moreRequest;
    private Call infoRequest;
    private Call typeRequest;
    private Call callRequest;
    private Call cancelRequest;
    private Call potentialRequest;
    /**
     * Dropdown built in initMoreMenu. Whether it is showing decides where badge updates go and
     * whether the adviser panel may slide in.
     */
    private PopupWindow morePopup;
    private BadgeStringView adviserBadge;
    private BadgeStringView totalAdviserBadge;
    private ImageView askAdviserImage;
    /**
     * Shared between the server-number callback and the 3-second fallback posted by the call
     * button, so that whichever fires first shows the call dialog and the other skips it.
     */
    private boolean phoneDialed = false;
    /**
     * Starts empty and is replaced in readIntentExtras. Requests also fall back to the current
     * city code when it is empty.
     */
    public String city = "";
    /**
     * Set only when the page is opened through intent extras. It stays null for URI launches.
     */
    public String jumpSource;
    public String shareExtra = "";
    public String esfId = "";
    /**
     * Project key from the base info, sent as house_id to the comment endpoint and the comment
     * list. It is separate from houseId.
     */
    private String keyId;
    /**
     * Value "0" means there is no direct project chat target. updateContactVisibility then shows
     * the contact button only when advisers exist.
     */
    private String leId;
    public String houseId = "";
    private Context context;
    /**
     * Unit price, area and unit type share the sentinel -1. The cost calculator opens only after
     * parsePriceAndArea has replaced all three.
     */
    private Double priceValue = -1.0;
    private Double areaValue = -1.0;
    /**
     * Set to 1 for a per-square-metre price and 2 for a per-unit price. It is passed to the cost
     * calculator with the two values above.
     */
    private int priceUnitType = -1;
    private String houseName = "";
    /**
     * 30-second timer created in createPotentialTimer and started by bindAdvisers when advisers
     * exist.
     */
    private CountDownTimer adviserTimer;
    /**
     * 5-second auto-hide for the adviser panel. startHideTimer replaces it on every restart.
     */
    private CountDownTimer hideTimer;
    private SpringAnimation slideAnimation;
    /**
     * The single end listener attached to slideAnimation. Keeping it lets showAdviserPanel remove
     * the old one, so one slide never fires the callbacks of earlier shows.
     */
    private DynamicAnimation.OnAnimationEndListener slideEndListener;
    private boolean resumed;
    private BroadcastReceiver chatReceiver;
    /**
     * Start index into adviserBeans handed to AdviserAdapter. rotateAdvisers advances it and wraps
     * it to 0.
     */
    private int adviserPage = 0;// 置业顾问起始点
    /**
     * Tab chosen in the house-type menu. It is reused when house types arrive, so rows follow the
     * selected tab.
     */
    private int selectedTypeIndex = 0;
    /**
     * Request code of the last follow action (0, 4 or 5). The follow callbacks use it to choose
     * the toast text.
     */
    private int pendingAction = -1;

    /**
     * Replays a button tap after login: onSuccess(int) sends the same request code that checkLogin
     * received, and each code maps back to the view whose click started it. Sending through the
     * handler runs the replay on a later main-loop pass, after the login callback has returned.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    HousesDetailActivity.this.onClick(collectionLayout);
                    break;
                case 1:
                    HousesDetailActivity.this.onClick(contactLayout);
                    break;
                case 4:
                    HousesDetailActivity.this.onClick(transitionText);
                    break;
                case 5:
                    HousesDetailActivity.this.onClick(openingText);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only senders holding the package-specific "<package>.permission.RECEIVE_BROADCAST"
     * permission reach this receiver. The null scheduler makes onReceive run on the main thread,
     * where it touches views. onDestroy unregisters it.
     */
    private void registerChatReceiver() {
        chatReceiver = new ChatBroadcastReceiver();
        String perm = getPackageName() + ".permission.RECEIVE_BROADCAST";
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_MESSAGE");
        intentFilter.addAction("com.ralsanex.chat.ACTION_NEW_CONVERSTION");
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION");
        registerReceiver(chatReceiver, intentFilter, perm, null);
    }

    /**
     * Both floating controls ignore taps while any slide, fade or expand animation is running. A
     * tap mid-animation would otherwise start a hide on a panel that is still moving.
     */
    private void bindClickListeners() {
        adviserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the panel if it is showing, then opens the more menu. showMoreMenu makes
                // its own check on the panel and the ask button.
                if (!isAnimating()) {
                    if (adviserFrame.getVisibility() == View.VISIBLE) {
                        hideAdviserPanel(null);
                    }
                    showMoreMenu();
                }
            }
        });
        askAdviserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the panel up, opens a chat with the conversation that showAdviserPanel
                // stored as the frame's tag. With the panel gone, the tap falls back to the more
                // menu.
                if (!isAnimating()) {
                    EventTracker.onEvent(context, "loupan_detail_IM_auto", "楼盘详情页自动抢单点击量");
                    if (adviserFrame.getVisibility() == View.VISIBLE) {
                        ConversationEntity conversation = (ConversationEntity) adviserFrame.getTag();
                        Intent intent = new Intent(HousesDetailActivity.this, ChatActivity.class);
                        intent.putExtra("consultant_list", true);
                        intent.putExtra("is_support", true);
                        intent.putExtra("to_uid", conversation.getFromId());
                        intent.putExtra("from_logo", conversation.getAvatar());
                        intent.putExtra("topic_name", conversation.getNickName());
                        // For chat type 2 the group id is reduced to the part before "@" plus
                        // "@group/newhouse". Other chat types pass the stored group id unchanged.
                        intent.putExtra("msg_group", conversation.getChatType() == 2
                                ? StringUtil.substringBefore(conversation.getGroupUid(), "@") + "@group/newhouse"
                                : conversation.getGroupUid());
                        intent.putExtra("chat_type", conversation.getChatType());
                        intent.putExtra("chat_hid", houseInfo != null ? houseInfo.hid : "");
                        intent.putExtra("chat_phone", houseInfo != null ? houseInfo.tel400 : "");
                        intent.putExtra("chat_city", city);
                        startActivity(intent);
                        // The panel is dismissed after the chat opens, so it is not still showing
                        // when the user returns.
                        hideAdviserPanel(null);
                    } else {
                        showMoreMenu();
                    }
                }
            }
        });
    }

    /**
     * The spring rests at TRANSLATION_X 0. showAdviserPanel starts it from 300 px, so the frame
     * springs in from the right. High bounce damping gives a visible overshoot, and a stiffness of
     * 700 lies between the library's low and medium presets.
     */
    private void initSpringAnimation() {
        SpringForce springForce = new SpringForce(0).setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY)
                .setStiffness(700.0f);
        // Built once after the views are found. isSlideRunning and onDestroy both read this
        // instance.
        slideAnimation = new SpringAnimation(adviserFrame, DynamicAnimation.TRANSLATION_X, 0.0f).setSpring(springForce);
    }

    /**
     * Shows the ask-for-adviser button with the expand_in animation. The 5-second auto-hide starts
     * only when that animation ends, so the countdown covers the fully shown button.
     */
    private void showAdviserButton() {
        askAdviserImage.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startHideTimer();
            }
        });
        askAdviserImage.startAnimation(anim);
    }

    /**
     * Cancels any running countdown first, so at most one hide timer is active and each call
     * restarts the full 5 seconds. onTick does nothing; only onFinish matters.
     */
    private void startHideTimer() {
        // 5秒后自动隐藏
        if (hideTimer != null)
            hideTimer.cancel();
        hideTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Skips the hide when the activity is closing, so no animation starts on views
                // that are being torn down.
                if (!isFinishing()) {
                    hideAdviserPanel(null);
                }
            }
        };
        hideTimer.start();
    }

    /**
     * True while the spring slide runs or either view still has an unfinished animation. Taps and
     * new slides are refused while it holds.
     */
    private boolean isAnimating() {
        return isSlideRunning() || isAdviserSliding() || isAskButtonAnimating();
    }

    private boolean isSlideRunning() {
        return slideAnimation.isRunning();
    }

    /**
     * A finished Animation stays attached to the view, so hasEnded is checked as well as null.
     */
    private boolean isAdviserSliding() {
        return (adviserFrame.getAnimation() != null) && !adviserFrame.getAnimation().hasEnded();
    }

    private boolean isAskButtonAnimating() {
        return (askAdviserImage.getAnimation() != null) && !askAdviserImage.getAnimation().hasEnded();
    }

    /**
     * The header badge shows the formatted unread count. It is hidden while the popup is open,
     * because the popup's advisory row shows the same number.
     */
    private void updateAdviserBadge() {
        totalAdviserBadge.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils.getUnreadCount(context)));
        totalAdviserBadge.setVisibility(morePopup.isShowing() ? View.GONE : View.VISIBLE);
    }

    /**
     * A user counts as logged in when the profile has a non-empty mobile number. Otherwise a login
     * dialog is shown carrying the request code and the method returns false, so the caller stops.
     * After login, onSuccess(requestCode) replays the action; for example, code 1 sends handler
     * message 1, which clicks contactLayout again.
     */
    public boolean checkLogin(int callRequestCode) {
        if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
            FragmentManager fm = getSupportFragmentManager();
            ConciseLoginFragment cb = new ConciseLoginFragment();
            Bundle bundle = new Bundle();
            bundle.putString("arg_title", "请登录");
            bundle.putBoolean("dialog_cancel", true);
            bundle.putInt("dialog_request_code", callRequestCode);
            bundle.putString("arg_from", "tag_source_login_housesdetail");
            cb.setArguments(bundle);
            cb.show(fm, "tag_source_login_housesdetail");
            return false;
        }
        return true;
    }

    /**
     * Opens the rich-media list for one media type of this project, identified by city, id and
     * name.
     */
    private void openRichMedia(int position, RichMediaListActivity.RichMediaType type) {
        Intent intent = new Intent(this, RichMediaListActivity.class);
        intent.putExtra("richmediatype_tag", type);
        intent.putExtra("richmediatype_tag_city", city);
        intent.putExtra("richmediatype_tag_hid", houseId);
        intent.putExtra("richmediatype_tag_name", houseName);
        startActivity(intent);
    }

    /**
     * Chooses the destination from the item key. Four keys open the rich-media list with a type,
     * "yangbanjian" and "peitao" open the album filtered by roomid, and "housetype" opens the
     * house-type list. Any other key only records the analytics event.
     */
    private void onRichMediaItemClick(int position, String key, String roomid) {
        EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "富媒体", houseId, "");
        if ("live".equals(key)) {
            openRichMedia(position, RichMediaListActivity.RichMediaType.LIVE);
        } else if ("hangpai".equals(key)) {
            openRichMedia(position, RichMediaListActivity.RichMediaType.AERIAL);
        } else if ("shipin".equals(key)) {
            openRichMedia(position, RichMediaListActivity.RichMediaType.VIDEO);
        } else if ("tujie".equals(key)) {
            openRichMedia(position, RichMediaListActivity.RichMediaType.IMAGE);
        }
        if ("yangbanjian".equals(key)) {
            openPhotoAlbum(roomid);
        } else if ("peitao".equals(key)) {
            openPhotoAlbum(roomid);
        } else if ("housetype".equals(key)) {
            openHouseTypeList();
        }
    }

    private void fillChatIntent(Intent intent) {
        intent.putExtra("consultant_list", true);
        intent.putExtra("to_uid", houseInfo.getLeid());
        intent.putExtra("from_logo", houseInfo.getPic());
        intent.putExtra("topic_name", houseInfo.getName());
        intent.putExtra("msg_group", houseInfo.getLeid() + "@group/newhouse");
        intent.putExtra("chat_type", 2);
        intent.putExtra("chat_hid", houseInfo.getHid());
        intent.putExtra("chat_phone", houseInfo.getTel400());
        intent.putExtra("chat_city", city);
        intent.putExtra("is_support", true);
    }

    /**
     * The badge and avatar image are refreshed on every call; the avatar is a circle with a radius
     * of half the title-bar height. The slide-in itself runs only when the panel is not already
     * showing this adviser, matched by fromId against the tagged conversation, and no animation is
     * running.
     */
    private void showAdviserPanel(ConversationEntity conversation, boolean indicate) {
        adviserBadge.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils.getUnreadCount(context)));
        ImageLoader2.displayCircle(adviserAvatar, conversation.getAvatar(), R.mipmap.mine_user_def,
                context.getResources().getDimensionPixelSize(R.dimen.title_bar_height) / 2);
        boolean sameCommunity = adviserFrame.getVisibility() == View.VISIBLE && adviserFrame.getTag() != null
                && conversation.getFromId().equals(((ConversationEntity) adviserFrame.getTag()).getFromId());
        // 同一顾问已显示或动画未结束时不再弹出
        if (!sameCommunity && !isAnimating()) {
            // Exactly one end listener stays attached. The new one captures this call's indicate
            // value.
            if (slideEndListener != null) {
                slideAnimation.removeEndListener(slideEndListener);
            }
            slideEndListener = new DynamicAnimation.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value,
                        float velocity) {
                    // With indicate, the ask button expands and its end starts the hide timer.
                    // Without it, the hide timer starts at once. In both cases the panel
                    // disappears 5 seconds after it settles unless tapped.
                    if (indicate) {
                        showAdviserButton();
                    } else {
                        startHideTimer();
                    }
                }
            };
            slideAnimation.addEndListener(slideEndListener);
            // The more button and the total badge give way while the panel covers that header
            // corner. hideAdviserPanel restores them.
            moreButton.setVisibility(View.INVISIBLE);
            totalAdviserBadge.setVisibility(View.GONE);// 临时关闭更多badge
            askAdviserImage.setVisibility(View.GONE);
            adviserFrame.setVisibility(View.VISIBLE);// 显示顾问界面
            // Stores the conversation so that the ask button and the same-adviser check can read
            // it later.
            adviserFrame.setTag(conversation);
            slideAnimation.setStartValue(300);
            slideAnimation.start();
        }
    }

    /**
     * Does nothing unless the avatar is visible. The frame fades out. If the ask button is up, it
     * shrinks at the same time, and the restore step (more button, then the callback or a badge
     * refresh) moves into the shrink listener, so it runs once.
     */
    private void hideAdviserPanel(final HideCallback callback) {
        if (adviserAvatar.getVisibility() == View.VISIBLE) {
            // Read before any animation starts, because the shrink end sets the ask button to
            // GONE.
            final boolean askIndicator = askAdviserImage.getVisibility() == View.VISIBLE;
            Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Resets the avatar to the default image and clears its badge, so the next
                    // slide-in starts from a clean state.
                    adviserFrame.setVisibility(View.GONE);
                    adviserAvatar.setImageResource(R.mipmap.mine_user_def);
                    adviserBadge.setBadgeString("");
                    if (!askIndicator) {
                        moreButton.setVisibility(View.VISIBLE);
                        if (callback != null) {
                            callback.onHidden();
                        } else {
                            updateAdviserBadge();// 恢复更多未读数
                        }
                    }
                }
            });
            adviserFrame.startAnimation(fadeOut);

            if (askIndicator) {
                Animation shrinkOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_out);
                shrinkOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        askAdviserImage.setVisibility(View.GONE);
                        moreButton.setVisibility(View.VISIBLE);
                        if (callback != null) {
                            callback.onHidden();
                        } else {
                            updateAdviserBadge();// 恢复更多未读数
                        }
                    }
                });
                askAdviserImage.startAnimation(shrinkOut);
            }
        }
    }

    /**
     * Passed to FavoriteUtil.createCareBean. DIRECT_SUBSCRIPTION comes from the follow and
     * reminder buttons, ASK_SUBSCRIPTION from opening a consult chat on a project that is not
     * followed.
     */
    public enum SubscriptionType {
        DIRECT_SUBSCRIPTION,
        ASK_SUBSCRIPTION
    }

    /**
     * Does nothing until houseInfo is loaded. The follow button is disabled until either callback
     * runs, so repeated taps cannot send overlapping requests. On success only pendingAction 4 or
     * 5 shows a toast; a plain follow just updates the button.
     */
    private void subscribeHouse(final SubscriptionType type) {
        if (houseInfo != null) {
            EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "关注", houseId, "");
            collectionLayout.setEnabled(false);
            CareBean assignBean = FavoriteUtil.createCareBean(type, houseInfo.getName(), city, houseInfo.getPic(),
                    houseInfo.getLeid(), houseInfo.getHid(), houseInfo.getTel400());
            FavoriteUtil.addFavorite(getApplicationContext(), assignBean, new FavoriteUtil.FavoriteAddCallback() {

                @Override
                public void onSuccess() {
                    if (pendingAction == 4) {
                        showToast("设置成功，项\u2f6c价格变动时您将收到提醒");
                    } else if (pendingAction == 5) {
                        showToast("设置成功，项\u2f6c开盘时您将收到提醒");
                    }
                    collectionLayout.setEnabled(true);
                    setCollectionState(true);
                    LogUtil.debug("关注成功:" + houseInfo.getName());
                }

                @Override
                public void onFailure(String msg) {
                    // Reminder requests (4 or 5) and plain follows get different failure messages.
                    // The button is set back to the not-followed state in both cases.
                    if (pendingAction == 4 || pendingAction == 5) {
                        showToast("设置失败");
                    } else {
                        showToast("关注失败");
                    }
                    setCollectionState(false);
                    collectionLayout.setEnabled(true);
                }
            });
        }
    }

    /**
     * Each section setter toggles the section and its divider together, so no divider is left
     * behind a hidden section.
     */
    private void setAdviserVisible(boolean visible) {
        adviserLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        adviserDividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setVipVisible(boolean visible) {
        vipLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        vipDividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setHouseTypeVisible(boolean visible) {
        houseTypeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The comment divider stays visible in both states. With no comments, the empty placeholder
     * and the write-a-comment prompt take the section's place.
     */
    private void setCommentVisible(boolean visible) {
        commentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        commentDividerLine.setVisibility(View.VISIBLE);
        commentEmptyLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        editCommentText.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void setOldHouseVisible(boolean visible) {
        oldHouseLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        oldHouseDividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setNearbyVisible(boolean visible) {
        nearbyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        nearbyDividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setRecommendVisible(boolean visible) {
        recommendLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        recommendDividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks the local favourite store by leid, hid and city, and sets the follow button to match,
     * so every call also repaints that button. It returns false before houseInfo is loaded.
     */
    private boolean isSubscribed() {
        if (houseInfo != null) {
            boolean result = FavoriteUtil.isFavorite(getApplicationContext(), houseInfo.getLeid(), houseInfo.getHid(),
                    city);
            if (result) {
                setCollectionState(true);
            } else {
                setCollectionState(false);
            }
            return result;
        }
        return false;
    }

    /***
     * 当页面加载完成后初始化滚动条
     * 
     */
    private void initScroll() {
        // Starts the header fully transparent over the top image until onScrollChanged fades it
        // in. mutate() keeps this alpha change from reaching other users of the same drawable.
        topHeaderLayout.getBackground().mutate().setAlpha(0);
        scrollView.setScrollViewListener(this);
        // Registers the scroll listener and moves to the top, so a page that was bound while
        // scrolled starts at the image.
        scrollView.fullScroll(View.FOCUS_UP);
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * 设置关注状态
     * 
     */
    private void setCollectionState(boolean isCollection) {
        if (isCollection) {
            collectionImage.setImageResource(R.mipmap.icon_housesdetail_collection_open);
            collectionText.setText("已关注");
        } else {
            collectionImage.setImageResource(R.mipmap.icon_housesdetail_collection);
            collectionText.setText("关注");
        }
    }

    /**
     * Opens the project's news feed with city, id and name. Used by the section header and by
     * every news row.
     */
    private void openBuildingNews() {
        EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "楼盘动态", houseId, "");
        Intent intent = new Intent(this, HousesStateActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("hid", houseId);
        intent.putExtra("houseName", houseName);
        startActivity(intent);
    }

    /**
     * The comment list is keyed by keyId and esfId from the base info, not by houseId, so it needs
     * bindHouseInfo to have run. direct is true from the list rows and false from the write
     * prompt.
     */
    private void openCommentList(boolean direct) {
        Intent intent = new Intent(this, UserCommentListActivity.class);
        intent.putExtra(UserCommentListActivity.EXTRA_CITY, city);
        intent.putExtra(UserCommentListActivity.EXTRA_HOUSE_ID, keyId);
        intent.putExtra(UserCommentListActivity.EXTRA_SINA_ID, esfId);
        intent.putExtra(UserCommentListActivity.EXTRA_TYPE, "1");
        intent.putExtra(UserCommentListActivity.EXTRA_DIRECT, direct ? true : false);
        startActivity(intent);
        EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "评论列表", houseId, "");
    }

    /**
     * Needs an id, a city and the loaded info. It passes both the info bean and the whole detail
     * bean to the list page.
     */
    private void openHouseTypeList() {
        if (!TextUtils.isEmpty(houseId) && !TextUtils.isEmpty(city) && houseInfo != null) {
            Intent intent = new Intent(this, HouseTypeListActivity.class);
            intent.putExtra(HouseTypeListActivity.EXTRA_CITY, city);
            intent.putExtra(HouseTypeListActivity.EXTRA_HID, houseId);
            intent.putExtra(HouseTypeListActivity.EXTRA_MSG_BEAN, houseInfo);
            intent.putExtra(HouseTypeListActivity.EXTRA_DETAIL_INFO_BEAN, houseDetail);
            startActivity(intent);
            EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "户型图", houseId, "");
        }
    }

    /**
     * First follows the project with ASK_SUBSCRIPTION if it is not followed yet; that request runs
     * asynchronously and the chat opens without waiting for it. The chat goes to the first adviser
     * as chat type 3 when advisers exist, otherwise to the project default built by
     * fillChatIntent.
     */
    private void openConsultChat() {
        if (houseInfo != null) {
            if (!isSubscribed()) {
                subscribeHouse(SubscriptionType.ASK_SUBSCRIPTION);
            }

            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("consultant_list", true);
            if (adviserBeans != null && adviserBeans.size() > 0) {
                // 顾问
                ZhiyeBean zhiyeBean = adviserBeans.get(0);
                intent.putExtra("is_support", true);
                intent.putExtra("to_uid", zhiyeBean.getImid());
                intent.putExtra("msg_group", zhiyeBean.getImgroupid());
                intent.putExtra("topic_name", zhiyeBean.getUsername());
                intent.putExtra("from_logo", zhiyeBean.getLogo());
                intent.putExtra("chat_type", 3);
                intent.putExtra("chat_hid", houseInfo.getHid());
                intent.putExtra("chat_phone", houseInfo.getTel400());
                intent.putExtra("chat_city", city);
            } else {
                fillChatIntent(intent);
            }
            startActivity(intent);
            if (JumpSouseEnum.HOME_HOUSE.source.equals(jumpSource)) {
            }
            EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "底部咨询", houseId, "");
        }
    }

    /**
     * The follow button is disabled until the callback. A failed cancel only re-enables it and
     * leaves the followed state as it was.
     */
    private void cancelSubscription() {
        if (houseInfo != null) {
            collectionLayout.setEnabled(false);
            FavoriteUtil.cancelFavorite(getApplicationContext(), houseInfo.getHid(), city,
                    new FavoriteUtil.FavoriteCancelCallback() {
                @Override
                public void onSuccess() {
                    setCollectionState(false);
                    collectionLayout.setEnabled(true);
                }

                @Override
                public void onFailure(String msg) {
                    collectionLayout.setEnabled(true);
                }
            });
        }
    }

    /**
     * Adapters that are still non-null are reused, so running this again keeps their data. The
     * second-hand and nearby adapters are recreated on every call.
     */
    private void initListViews() {
        if (newsAdapter == null) {
            newsAdapter = new NewsAdapter(context);
        }
        newsList.setAdapter(newsAdapter);
        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                openBuildingNews();
            }
        });

        if (houseTypeAdapter == null) {
            houseTypeAdapter = new HouseTypeAdapter(this);
        }
        houseTypeAdapter.setHid(houseId);
        houseTypeList.setAdapter(houseTypeAdapter);
        houseTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // Opens the detail of the tapped row inside the selected tab. The checks keep both
                // selectedTypeIndex and the row index within their lists, and skip the tap before
                // house types or the info have loaded.
                if (!TextUtils.isEmpty(city) && (houseInfo != null)) {
                    if ((houseTypes != null) && (houseTypes.size() > 0)
                            && (selectedTypeIndex <= houseTypes.size() - 1)) {
                        HouseTypeListBean houseTypeListBean = houseTypes.get(selectedTypeIndex);
                        if (houseTypeListBean != null) {
                            List<DatalistBean> datalist = houseTypeListBean.getDatalist();
                            if ((datalist != null) && (datalist.size() > 0) && (index <= datalist.size() - 1)) {
                                DatalistBean datalistBean = datalist.get(index);
                                if (datalist != null) {
                                    Intent intent = new Intent(HousesDetailActivity.this, HouseTypeDetailActivity.class);
                                    intent.putExtra(HouseTypeListActivity.EXTRA_MSG_BEAN, houseInfo);
                                    intent.putExtra(HouseTypeListActivity.EXTRA_DETAIL_INFO_BEAN, houseDetail);
                                    intent.putExtra(HouseTypeListActivity.EXTRA_HOUSE_DETAIL, datalistBean);
                                    intent.putExtra(HouseTypeListActivity.EXTRA_CITY, city);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        if (vipAdapter == null) {
            vipAdapter = new VipAdapter(this);
        }
        vipList.setAdapter(vipAdapter);

        if (commentAdapter == null) {
            commentAdapter = new CommentListAdapter(this, null);
        }
        commentList.setAdapter(commentAdapter);
        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(houseId)) {
                    EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "评论列表", houseId, "");
                    openCommentList(true);
                }
            }
        });

        // The per-row phone action opens the call dialog with the listing's link_phone, and only
        // when one is present.
        oldHouseAdapter = new SecondHandHouseListAdapter(getApplicationContext(), null,
                new SecondHandHouseListAdapter.OnHouseClickListener() {
                    @Override
                    public void onHouseClick(SecondHandHouseListData linkBean) {
                        if (!TextUtils.isEmpty(linkBean.link_phone)) {
                            EventTracker.onEvent(getApplicationContext(), "ljmf_phone_call", "二手房", houseId, "");
                            CallDialogHelper.showCallDialog(HousesDetailActivity.this, linkBean.link_phone);
                        }
                    }
                });
        oldHouseAdapter.setShowFooterDivider(false);
        oldHouseList.setAdapter(oldHouseAdapter);
        oldHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // Opens the listing's houseurl in the in-app web view. Rows without a URL do
                // nothing.
                if (oldHouses != null && oldHouses.size() > 0) {
                    SecondHandHouseListData secondHandHouserListData = oldHouses.get(index);
                    if (secondHandHouserListData != null && !TextUtils.isEmpty(secondHandHouserListData.houseurl)) {

                        EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "二手房", houseId,
                                secondHandHouserListData.houseurl);
                        HousesDetailActivity.this.context.startActivity(new Intent(HousesDetailActivity.this.context,
                                WebViewActivity.class).putExtra("url", secondHandHouserListData.houseurl).putExtra(
                                        "parameter", false));
                    }
                }
            }
        });

        nearbyAdapter = new NewHouseListAdapter(getApplicationContext(), null);
        nearbyAdapter.setShowFooterDivider(false);
        nearbyAdapter.setShowDistance(true);
        nearbyList.setAdapter(nearbyAdapter);
        nearbyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Opens another instance of this page for the tapped project, using the same extra
                // keys that readIntentExtras reads.
                if (nearbyHouses != null && nearbyHouses.size() > 0) {
                    NewHouseInfo bean = nearbyHouses.get(position);
                    if (bean != null) {
                        Intent intent = new Intent(HousesDetailActivity.this, HousesDetailActivity.class);
                        intent.putExtra("city_intent_housesdetailactivity_tag", bean.city);
                        intent.putExtra("hid_intent_housesdetailactivity_tag", bean.hid);
                        intent.putExtra("jumpsource_intent_housesdetailactivity_tag",
                                "tag_source_login_housesdetail");
                        startActivity(intent);

                        EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "周边楼盘", houseId, "");
                    }
                }
            }
        });
    }

    /**
     * Shows or hides the cost-calculator entry and its divider together. parsePriceAndArea decides
     * which.
     */
    private void setPriceVisible(boolean visible) {
        if (visible) {
            costText.setVisibility(View.VISIBLE);
            priceDivider.setVisibility(View.VISIBLE);
        } else {
            costText.setVisibility(View.GONE);
            priceDivider.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up three horizontal lists: rich media with 8-unit item spacing, house-type tabs with
     * 20-unit spacing, and advisers.
     */
    private void initRecyclerViews() {
        // 图集
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        richMediaList.setLayoutManager(layoutManager);
        // 设置间距
        richMediaList.addItemDecoration(new RichmediaListItemDecoration(8));
        if (richMediaAdapter == null) {
            richMediaAdapter = new RichMediaAdapter(context);
        }
        // 设置适配器
        richMediaList.setAdapter(richMediaAdapter);
        richMediaAdapter.setOnItemClickListener(new RichMediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String key, String roomid) {
                onRichMediaItemClick(position, key, roomid);
            }
        });

        // 户型
        LinearLayoutManager houseTypeMenuLayoutManager = new LinearLayoutManager(context);
        houseTypeMenuLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        houseTypeMenu.setLayoutManager(houseTypeMenuLayoutManager);
        // 设置间距
        houseTypeMenu.addItemDecoration(new HouseTypeMenuItemDecoration(20));
        if (houseTypeMenuAdapter == null) {
            houseTypeMenuAdapter = new HouseTypeMenuAdapter(context);
        }
        // 设置适配器
        houseTypeMenu.setAdapter(houseTypeMenuAdapter);
        houseTypeMenuAdapter.setOnItemClickListener(new HouseTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String data) {
                selectedTypeIndex = position;
                bindHouseTypeData(position);
            }
        });

        // 置业顾问
        LinearLayoutManager adviserLayoutManager = new LinearLayoutManager(context);
        adviserLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adviserList.setLayoutManager(adviserLayoutManager);
        if (adviserAdapter == null) {
            adviserAdapter = new AdviserAdapter(this);
        }
        // 设置适配器
        adviserList.setAdapter(adviserAdapter);
    }

    /**
     * position must be a valid index into houseTypes. A null list or a null tab hides the whole
     * section; otherwise the tab's rows go to houseTypeAdapter.
     */
    private void bindHouseTypeData(int position) {
        if (houseTypes == null) {
            setHouseTypeVisible(false);
        } else {
            HouseTypeListBean houseTypeListBean = houseTypes.get(position);
            if (houseTypeListBean == null) {
                setHouseTypeVisible(false);
            } else {
                setHouseTypeVisible(true);
                List<DatalistBean> datalist = houseTypeListBean.getDatalist();
                houseTypeAdapter.setData(datalist);
            }
        }
    }

    /**
     * Parsed base-info response. It is also passed whole to the house-type, advisory and detail
     * pages.
     */
    private HousesDetailInfoBean houseDetail;

    private InfoBean houseInfo;

    /**
     * Groups from the house-type response. Tab tapping, row clicks and parsePriceAndArea all read
     * it.
     */
    List<HouseTypeListBean> houseTypes;

    private PriceBean priceInfo;

    private TextView referencePriceText;

    /**
     * Project hotline, passed to AdviserAdapter with every rebind.
     */
    private String tel400;

    /**
     * VIP service entries from the more-info response, shown by vipAdapter.
     */
    private List<AdviserAndVipBean.ServiceBean> services;

    /**
     * Advisers from the more-info response. The first entry is the default chat target and the
     * target of the potential-topic request.
     */
    private List<ZhiyeBean> adviserBeans;

    private LoadLayout loadLayout;

    /**
     * A deep-link URI's "city" and "id" query parameters take priority over the extras, and
     * jumpSource is read only from extras. An empty city falls back to the current city code. The
     * adviser timer is created before loading, because bindAdvisers starts it.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                city = uri.getQueryParameter("city");
                houseId = uri.getQueryParameter("id");
            } else {
                city = intent.getStringExtra("city_intent_housesdetailactivity_tag");
                houseId = intent.getStringExtra("hid_intent_housesdetailactivity_tag");
                jumpSource = intent.getStringExtra("jumpsource_intent_housesdetailactivity_tag");
            }

            if (TextUtils.isEmpty(city)) {
                city = LocationConfig.currentCityCode;
            }

            EventTracker.onEvent(getApplicationContext(), "ljmf_page_Visitor", "楼盘详情", houseId, "");

            createPotentialTimer();

            loadHouseInfo(); // 载入信息
        }
    }

    /**
     * position serves as both the login request code and pendingAction. If the project is already
     * followed, a confirm dialog offers to cancel the follow. Otherwise a direct follow starts.
     * For example, tapping the price-change reminder (4) while logged in and not following sends a
     * DIRECT follow whose success shows the matching toast.
     */
    private void requestSubscription(int position) {
        if (checkLogin(position) && houseInfo != null) {
            pendingAction = position;
            if (isSubscribed()) {
                new AlertDialogBuilder(this)
                        .setMessageId(R.string.confirm_cancel_subscription)
                        .setPositiveButton(R.string.confirm_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                cancelSubscription();
                                di.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.continue_subscription, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        })
                        .create()
                        .show();
            } else {
                subscribeHouse(SubscriptionType.DIRECT_SUBSCRIPTION);
            }
        }
    }

    /**
     * Reads keyId, esfId, leId and tel400 from the info. loadComments and updateContactVisibility
     * depend on them, which is why the base info is bound before those requests start. Null info
     * shows the error page.
     */
    private void bindHouseInfo(HousesDetailInfoBean houseDetail, JSONObject entry) {
        houseInfo = houseDetail.getInfo();
        final List<NewsBean> news = houseDetail.getNews();
        if (houseInfo == null) {
            loadLayout.showError();
            return;
        }

        priceInfo = houseInfo.getPrice();
        // 判断是否关注
        setCollectionState(isSubscribed());
        String opentime = houseInfo.getOpentime();
        // 图片
        ImageLoader2.display(topImage, houseInfo.getPic(), R.drawable.ic_default_small_color);
        keyId = houseInfo.getKeyid();
        Logger.error("---------------------keyid:" + keyId);
        houseName = houseInfo.getName();
        esfId = houseInfo.getEsf_id();
        // 标题
        actionBarTitle.setText(TextUtils.isEmpty(houseName) ? "" : houseName);
        // 别名
        if (TextUtils.isEmpty(houseInfo.getOldname())) {
            aliasText.setVisibility(View.GONE);
            titleBackupText.setText(houseName);
            titleBackupText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        } else {
            aliasText.setVisibility(View.VISIBLE);
            aliasText.setText("别名：" + houseInfo.getOldname());
            titleText.setText(houseName);
            titleText.setVisibility(View.VISIBLE);
            titleBackupText.setVisibility(View.GONE);
        }
        // 预售证
        if (!TextUtils.isEmpty(houseInfo.getLicence())) {
            licenceText.setVisibility(View.VISIBLE);
            licenceText.setText("预售证：" + houseInfo.getLicence());
        } else {
            licenceText.setVisibility(View.GONE);
        }
        // 开发商
        developerText.setText(
                TextUtils.isEmpty(houseInfo.getDeveloper()) ? "开发商：" : "开发商：" + houseInfo.getDeveloper());
        // 开盘日期
        openTimeText.setText(TextUtils.isEmpty(opentime) ? "开盘时间：" : "开盘时间：" + opentime);
        // 楼盘地址
        addressText.setText(
                TextUtils.isEmpty(houseInfo.getAddress()) ? "楼盘地址：" : "楼盘地址：" + houseInfo.getAddress());
        // 销售状态
        saleStatusText.setText(
                TextUtils.isEmpty(houseInfo.getSaletext()) ? "" : houseInfo.getSaletext());
        // 价格
        bindPrice(entry);
        // The validity line is shown whenever a price object exists, and is blank when it has no
        // expiry description.
        if (priceInfo != null) {
            presaleText.setVisibility(View.VISIBLE);
            presaleText.setText(TextUtils.isEmpty(priceInfo.getPrice_expire_date_desc()) ? ""
                    : "有效期：" + priceInfo.getPrice_expire_date_desc());
        } else {
            presaleText.setVisibility(View.GONE);
        }

        // Adds one inflated tag view per entry with a 3 dp right margin. Existing children are not
        // cleared first.
        addHouseTags(houseInfo.getTags());

        leId = houseInfo.getLeid();
        // 富媒体
        List<MediaBean> media = houseInfo.getMedia();
        if (media != null && media.size() > 0) {
            richMediaList.setVisibility(View.VISIBLE);
            richMediaAdapter.setData(media);
        } else {
            richMediaList.setVisibility(View.GONE);
        }
        tel400 = houseInfo.getTel400();
        // 新闻
        if (news != null && news.size() > 0) {
            setNewsVisible(true);
            // The nested news lists are flattened into one list in the background. The adapter
            // check skips binding after onDestroy has released it.
            final List<ListBean> newsItems = new ArrayList<>();
            new CommentSubmitTask() {
                @Override
                public void runInBackground() {
                    for (NewsBean newsBean : news) {
                        for (ListBean item : newsBean.getList()) {
                            newsItems.add(item);
                        }
                    }
                }

                @Override
                public void onFinished() {
                    if (newsAdapter != null) {
                        newsAdapter.setData(newsItems);
                    }
                }
            }.start();
        } else {
            setNewsVisible(false);
        }
    }

    private void addHouseTags(List<String> tags) {
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                String text = tags.get(i);
                TextView txtView = (TextView) View.inflate(context, R.layout.item_housesdetail_housetag, null);
                txtView.setText(text);

                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 3), 0);

                houseTagLayout.addView(txtView, layoutParams);
            }
        }

    }

    /**
     * Without a price object, the plain price_display is shown unprefixed. With one, a "guide
     * price" label is shown, with a "pending" text when empty. A reference or district price is
     * shown when its flag is "1", reference first; the second argument to analysisPrice selects
     * which one is read (0 or 1).
     */
    private void bindPrice(JSONObject priceJson) {

        if (priceJson == null || houseInfo == null) {
            return;
        }

        if (priceInfo == null) {
            String price = houseInfo.getPrice_display();
            priceText.setText(TextUtils.isEmpty(price) ? "" : price);
        } else {
            String price = priceInfo.getPrice_display();
            if (!TextUtils.isEmpty(price)) {
                priceText.setText(TextUtils.isEmpty(price) ? "指导价格：待定" : "指导价格：" + price);
            } else {
                priceText.setText("指导价格：待定");
            }

            if ("1".equals(priceInfo.getIs_show_reference_price())) {
                // 参考价格
                PriceDetailInfoEntity analysisPrice = HousesDetailInfoBean.analysisPrice(priceJson, 0);

                if (analysisPrice == null) {
                    referencePriceText.setVisibility(View.GONE);
                    return;
                }

                // A non-null result with an empty display leaves referencePriceText's visibility
                // as it was.
                if (analysisPrice != null && !TextUtils.isEmpty(analysisPrice.price_display)) {
                    referencePriceText.setVisibility(View.VISIBLE);
                    referencePriceText.setText("参考价格: " + analysisPrice.price_display);
                }

            } else if ("1".equals(priceInfo.getIs_show_district_price())) {
                // 区域价格
                PriceDetailInfoEntity analysisPrice = HousesDetailInfoBean.analysisPrice(priceJson, 1);
                if (analysisPrice == null) {
                    referencePriceText.setVisibility(View.GONE);
                    return;
                }
                if (analysisPrice != null && !TextUtils.isEmpty(analysisPrice.price_display)) {
                    referencePriceText.setVisibility(View.VISIBLE);
                    referencePriceText.setText("区域价格: " + analysisPrice.price_display);
                }

            } else {
                referencePriceText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * coordx2 is used as longitude and coordy2 as latitude; unparseable values become 0.0.
     * searchFlag carries the caller's position (1 from the periphery row). FLAG_ACTIVITY_NEW_TASK
     * is set because the launch goes through the stored context.
     */
    private void openMap(int position) {

        Bundle bundle = new Bundle();
        if (houseDetail != null) {
            InfoBean houseInfo = houseDetail.getInfo();
            if (houseInfo != null) {
                bundle.putDouble("longitude", StringUtils.parseDouble(houseInfo.getCoordx2(), 0.0));
                bundle.putDouble("latitude", StringUtils.parseDouble(houseInfo.getCoordy2(), 0.0));
                bundle.putInt("index", 2);
                bundle.putString("address", houseInfo.getAddress());
                bundle.putString("name", houseInfo.getName());
                bundle.putString("circlelocation", houseInfo.getCirclelocation());
                bundle.putString("city", this.city);
                bundle.putInt("searchFlag", position);
                Intent intent = new Intent(context, MapNearSearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * The "id" extra is added only when position is non-empty. The top image passes "", so it
     * opens the whole album.
     */
    private void openPhotoAlbum(String position) {
        Intent intent = new Intent(context, PhotoAlbumActivity.class);
        intent.putExtra("title", "楼盘相册");
        intent.putExtra("city", city);
        intent.putExtra("hid", houseId);
        intent.putExtra("house_name",
                (houseDetail != null && houseDetail.getInfo() != null) ? houseDetail.getInfo().getName() : "");
        intent.putExtra("is_support_car", "是否支持专车");
        if (!TextUtils.isEmpty(position)) {
            intent.putExtra("id", position);
        }
        context.startActivity(intent);
    }

    /**
     * The adapter shows only the first four tags (i <= 3). The click handler indexes the full
     * list, which is consistent because positions 0 to 3 are the same in both lists.
     */
    private void bindProjectTags(final List<ProjectagBean> tags) {
        if (tags != null && tags.size() > 0) {
            List<ProjectagBean> damageProjectagBeans = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                if (i <= 3) {
                    damageProjectagBeans.add(tags.get(i));
                }
            }
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (!TextUtils.isEmpty(tags.get(position).getTagKey())) {
                        Intent intent = new Intent(HousesDetailActivity.this, HouseSpecialActivity.class);
                        intent.putExtra("tags_id", tags.get(position).getTagKey());
                        intent.putExtra("city", city);
                        startActivity(intent);
                        EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "推荐", houseId,
                                tags.get(position).getTagKey());
                    }
                    return false;
                }
            });
            final ProjectTagAdapter tagAdapter = new ProjectTagAdapter(damageProjectagBeans);
            tagFlowLayout.setAdapter(tagAdapter);
        }
    }

    /**
     * Every object in "tags" may hold several entries, and each key with a non-empty value becomes
     * one tag; for example {"a":"x","b":""} yields a single tag "a". The recommend section is
     * shown only if at least one tag results.
     */
    private void bindTagsAndAround(final JSONObject data) {

        // 楼盘详情推荐标签
        final JSONArray tags = data.optJSONArray("tags");

        if (tags != null && tags.length() > 0) {

            final List<ProjectagBean> projectTags = new ArrayList<>();

            new CommentSubmitTask() {
                @Override
                public void runInBackground() {
                    for (int i = 0; i < tags.length(); i++) {

                        JSONObject object = tags.optJSONObject(i);

                        if (!StringUtils.isEmptyJson(object)) {
                            Iterator<String> keyIterator = object.keys();

                            while (keyIterator.hasNext()) {
                                String key = keyIterator.next();

                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(object.optString(key))) {
                                    ProjectagBean projectagBean = new ProjectagBean();
                                    projectagBean.setTagKey(key);
                                    projectagBean.setTagValue(object.optString(key));
                                    projectTags.add(projectagBean);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinished() {
                    if (projectTags.size() > 0) {
                        setRecommendVisible(true);
                        bindProjectTags(projectTags);
                    }

                }
            }.start();
        }

        // 周边楼盘
        final JSONArray around = data.optJSONArray("around");
        // The nearby section is shown as soon as the array is non-empty. Only the first three
        // entries are parsed into NewHouseInfo, and entries that fail to parse are skipped.
        if (around != null && around.length() > 0) {
            setNearbyVisible(true);
            nearbyHouses = new ArrayList<>();
            new CommentSubmitTask() {
                @Override
                public void runInBackground() {
                    for (int i = 0; i < around.length(); i++) {

                        if (i <= 2) {

                            String itemStr = around.optString(i);
                            if (!TextUtils.isEmpty(itemStr)) {
                                NewHouseInfo resData = JsonUtil.fromJson(itemStr, NewHouseInfo.class);
                                if (resData != null) {
                                    nearbyHouses.add(resData);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinished() {
                    if (nearbyHouses.size() > 0) {
                        nearbyAdapter.setData(nearbyHouses);
                    }
                }
            }.start();
        }
    }

    private void setNewsVisible(boolean visible) {
        newsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Both sections stay hidden until data arrives. Under modeFirst this is the last request of
     * the chain: its onComplete scrolls to the top, shows the content and sets dataLoaded. mid
     * carries the device's Android id.
     */
    private void loadTagsAndAround() {
        setRecommendVisible(false);
        setNearbyVisible(false);

        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isFinishing()) {
                    JSONObject entryObjectFromResponse = getEntryObjectFromResponse(data);
                    if (!StringUtils.isEmptyJson(entryObjectFromResponse)) {
                        bindTagsAndAround(entryObjectFromResponse);
                    }
                }
            }

            @Override
            public boolean onFailure(String msg, String statusCode) {
                return true;
            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    if (loadStage == modeFirst) {
                        initScroll();
                        loadLayout.showContent();
                        dataLoaded = true;
                    }
                }
            }
        });
        if (TextUtils.isEmpty(city)) {
            request.addParam("city", LocationConfig.currentCityCode);
        } else {
            request.addParam("city", city);
        }
        request.addParam("hid", houseId);
        request.addParam("mid", "" + DeviceUtil.getAndroidId(context));
        sellerRequest = request.request(StringConstants.houseOtherUrl);
    }

    /**
     * Comment and second-hand sections start hidden. The request uses keyId and esfId set by
     * bindHouseInfo, with type "1". The response is parsed into CommentAndOldHouseBean in the
     * background. Under modeFirst, onComplete moves on to loadTagsAndAround.
     */
    private void loadComments() {
        setCommentVisible(false);
        setOldHouseVisible(false);
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isFinishing()) {
                    final JSONObject entryObjectFromResponse = getEntryObjectFromResponse(data);
                    if (!StringUtils.isEmptyJson(entryObjectFromResponse)) {
                        new CommentSubmitTask() {
                            private CommentAndOldHouseBean commentAndOldHouse;

                            @Override
                            public void runInBackground() {
                                commentAndOldHouse = JsonUtil.fromJson(entryObjectFromResponse.toString(),
                                        CommentAndOldHouseBean.class);
                            }

                            @Override
                            public void onFinished() {
                                bindComments(commentAndOldHouse);
                            }
                        }.start();
                    }
                }
            }

            @Override
            public boolean onFailure(String msg, String statusCode) {
                return true;
            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    if (loadStage == modeFirst) {
                        loadTagsAndAround();
                    }
                }
            }

        });
        if (TextUtils.isEmpty(city)) {
            request.addParam("city", LocationConfig.currentCityCode);
        } else {
            request.addParam("city", city);
        }
        request.addParam("house_id", keyId);
        request.addParam("type", "1");
        request.addParam("sinaid", esfId);
        commentRequest = request.request(StringConstants.houseCommentsUrl);
    }

    /**
     * Comments replace the empty placeholder only when the list is non-empty. Otherwise the
     * placeholder state from loadComments stays. The second-hand section shows at most the first
     * three recommended listings.
     */
    private void bindComments(CommentAndOldHouseBean commentAndOldHouseBean) {
        if (commentAndOldHouseBean != null) {
            recommendUrl = commentAndOldHouseBean.getRecommend_esf_url();
            commentBean = commentAndOldHouseBean.getComment();
            final List<SecondHandHouseListData> recommendHouses = commentAndOldHouseBean.getRecommend_esf();

            // 评论
            if (commentBean != null && commentBean.getList() != null && commentBean.getList().size() > 0) {
                setCommentVisible(true);
                commentAdapter.setData(commentBean.getList());
            }

            // 二手房
            if (recommendHouses != null && recommendHouses.size() > 0) {
                oldHouses = new ArrayList<>();
                new CommentSubmitTask() {
                    @Override
                    public void runInBackground() {

                        for (int i = 0; i < recommendHouses.size(); i++) {
                            if (i <= 2) {
                                oldHouses.add(recommendHouses.get(i));
                            }
                        }
                    }

                    @Override
                    public void onFinished() {
                        setOldHouseVisible(true);
                        oldHouseAdapter.setData(oldHouses);
                    }
                }.start();
            }
        }
    }

    /**
     * Also used by the error page's retry. A failure shows the error page unless the activity is
     * closing. On success the entry is parsed in the background and bound in onFinished.
     */
    private void loadHouseInfo() {
        loadLayout.showLoading();

        HttpCallback callback = new HttpCallback() {

            @Override
            public boolean onFailure(String arg0, String arg1) {
                if (isFinishing()) {
                    return true;
                } else {
                    loadLayout.showError();
                    return false;
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (!isFinishing()) {

                    final JSONObject entry = getEntryObjectFromResponse(response);
                    if (StringUtils.isEmptyJson(entry)) {
                        loadLayout.showError();
                        return;
                    }

                    new CommentSubmitTask() {

                        @Override
                        public void onFinished() {

                            // releaseAdapters in onDestroy nulls this adapter, so a parse that
                            // finishes after destruction stops here instead of touching released
                            // views.
                            if (richMediaAdapter == null) {
                                return;
                            }

                            if (houseDetail == null) {
                                loadLayout.showError();
                                return;
                            }

                            bindHouseInfo(houseDetail, entry);

                            // Under modeFirst only the house-type request starts, and its
                            // callbacks continue the chain. Under modeSecond all four requests
                            // start together and the content is shown at once, with sections
                            // appearing as their responses bind.
                            if (loadStage == modeFirst) {
                                loadHouseTypes();
                            } else if (loadStage == modeSecond) {
                                loadHouseTypes();
                                loadMoreInfo();
                                loadComments();
                                loadTagsAndAround();
                                initScroll();
                                loadLayout.showContent();
                                dataLoaded = true;
                            }

                        }

                        @Override
                        public void runInBackground() {
                            houseDetail = JsonUtil.fromJson(entry.toString(), HousesDetailInfoBean.class);
                        }
                    }.start();
                }

            }
        };
        HttpRequest request = new HttpRequest(getApplicationContext(), callback);
        if (TextUtils.isEmpty(city)) {
            request.addParam("city", LocationConfig.currentCityCode);
        } else {
            request.addParam("city", city);
        }
        request.addParam("hid", houseId);
        infoRequest = request.request("house/info.json");
    }

    /**
     * The section is hidden until types arrive. The tabs are new beans carrying only the type
     * name, while the rows come from houseTypes through bindHouseTypeData(selectedTypeIndex).
     * onComplete does not wait for the background parse, so parsePriceAndArea is also called from
     * onFinished once houseTypes is set. Under modeFirst, onComplete starts loadMoreInfo.
     */
    private void loadHouseTypes() {
        setHouseTypeVisible(false);
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {

            @Override
            public boolean onFailure(String arg0, String arg1) {
                return true;
            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    parsePriceAndArea();
                    if (loadStage == modeFirst) {
                        loadMoreInfo();
                    }
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (!isFinishing()) {
                    final JSONObject entry = getEntryObjectFromResponse(response);
                    if (entry != null) {

                        new CommentSubmitTask() {
                            private HouseDetailTypeEntry dataInfo;

                            @Override
                            public void runInBackground() {
                                dataInfo = HouseDetailTypeEntry.analysisData(entry);
                            }

                            @Override
                            public void onFinished() {
                                if (dataInfo == null || houseTypeMenuAdapter == null) {
                                    return;
                                }

                                houseTypes = dataInfo.getList();
                                if (houseTypes == null) {
                                    return;
                                }
                                List<HouseTypeListBean> tabs = new ArrayList<>();
                                for (HouseTypeListBean type : houseTypes) {
                                    HouseTypeListBean houseTypeListBean = new HouseTypeListBean();
                                    houseTypeListBean.setTypename(type.getTypename());
                                    tabs.add(houseTypeListBean);
                                }
                                houseTypeMenuAdapter.setData(tabs);
                                bindHouseTypeData(selectedTypeIndex);
                                parsePriceAndArea();
                            }

                        }.start();
                    }
                }
            }
        });

        if (TextUtils.isEmpty(city)) {
            request.addParam("city", LocationConfig.currentCityCode);
        } else {
            request.addParam("city", city);
        }

        request.addParam("hid", houseId);
        typeRequest = request.request("house/housetype.json");
    }

    /**
     * Makes the cost calculator available only when priceInfo exists, the first row of the first
     * tab has a numeric area, and the price and unit are non-empty with a numeric price. Any
     * missing or unparseable step hides the entry and leaves the stored values alone.
     */
    final void parsePriceAndArea() {

        if (priceInfo == null) {
            setPriceVisible(false);
            return;
        }
        if (houseTypes != null && houseTypes.size() > 0) {

            HouseTypeListBean houseTypeListBean = houseTypes.get(0);
            if (houseTypeListBean == null || houseTypeListBean.getDatalist() == null
                    || houseTypeListBean.getDatalist().size() <= 0) {
                setPriceVisible(false);
                return;
            }

            // 数字面积
            DatalistBean datalistBean = houseTypeListBean.getDatalist().get(0);
            Double area = -1.0;
            String areaStr = "";
            if (datalistBean != null && !TextUtils.isEmpty(datalistBean.getArea())) {
                areaStr = datalistBean.getArea();
            } else {
                setPriceVisible(false);
                return;
            }
            try {
                area = Double.parseDouble(areaStr);
            } catch (Exception e) {
                e.printStackTrace();
                setPriceVisible(false);
                return;
            }

            // 数字单价
            Double priceNumber = -1.0;
            String priceString = priceInfo.getPrice();
            String priceUnit = priceInfo.getUnit();

            if (TextUtils.isEmpty(priceString) || TextUtils.isEmpty(priceUnit)) {
                setPriceVisible(false);
                return;
            } else {
                priceString = priceString.trim();
                priceUnit = priceUnit.trim();
            }

            try {

                priceNumber = Double.parseDouble(priceString);

            } catch (Exception e) {
                e.printStackTrace();
                setPriceVisible(false);
                return;
            }

            setPriceVisible(true);

            // For example, price "25000", unit "元/平米" and area "89" store priceValue 25000,
            // areaValue 89 and type 1. A unit of "万元/套" stores type 2. Any other unit still shows
            // the entry but stores nothing, so the calculator stays closed while the sentinels
            // remain -1.
            if ("元/平米".equals(priceUnit)) {

                priceValue = priceNumber;
                areaValue = area;
                priceUnitType = 1;

            }
            if ("万元/套".equals(priceUnit)) {
                priceValue = priceNumber;
                priceUnitType = 2;
                areaValue = area;
            }
        } else {
            setPriceVisible(false);
        }
    }

    /**
     * Sends the value saved under the key houseId + "mobile" as fzz and reads a number from the
     * fzz field of the reply. With a number, the saved value is reset to "" and the call dialog
     * opens with this activity as callback, unless the fallback already opened one.
     */
    private void requestCallNumber() {
        if (houseId != null) {
            HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    if (!isFinishing()) {
                        JSONObject entry = getEntryObjectFromResponse(data);
                        if (!StringUtils.isEmptyJson(entry)) {
                            try {
                                Gson gson = new Gson();
                                PhoneNumBean phoneNumBean = gson.fromJson(entry.toString(), PhoneNumBean.class);
                                String phoneNum = "";
                                if (phoneNumBean != null) {
                                    phoneNum = phoneNumBean.fzz;
                                }

                                if (!TextUtils.isEmpty(phoneNum)) {
                                    PrefUtil.putString(houseId + "mobile", "");
                                    if (!phoneDialed) {
                                        phoneDialed = true;
                                        EventTracker.onEvent(getApplicationContext(), "ljmf_phone_call", "楼盘详情底部电话",
                                                houseId, "");
                                        Logger.error("------------------phoneNum:" + phoneNum);
                                        // This variant reports a cancel through onCancelCall,
                                        // which sends the number to house/cancel.json.
                                        CallDialogHelper.showCallDialogWithCallback(HousesDetailActivity.this, phoneNum,
                                                HousesDetailActivity.this);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public boolean onFailure(String msg, String statusCode) {
                    return false;
                }

                @Override
                public void onComplete() {
                }
            });
            String phone = PrefUtil.getString(houseId + "mobile", "");
            request.addParam("hid", houseId);
            request.addParam("fzz", phone);

            if (TextUtils.isEmpty(city)) {
                request.addParam("city", LocationConfig.currentCityCode);
            } else {
                request.addParam("city", city);
            }

            callRequest = request.request("house/calling.json");
        }
    }

    /**
     * Requests the baseinfo module. Adviser and VIP sections are hidden first, except during the
     * needRefresh reload. An empty, unparseable or failed response falls back to
     * updateContactVisibility. Under modeFirst, onComplete chains to loadComments unless
     * refreshing. Under modeSecond it sets dataLoaded.
     */
    final void loadMoreInfo() {
        if (!needRefresh) {
            setAdviserVisible(false);
            setVipVisible(false);
        }

        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isFinishing()) {
                    final JSONObject entry = getEntryObjectFromResponse(data);
                    if (StringUtils.isEmptyJson(entry)) {
                        updateContactVisibility();
                        return;
                    }

                    new CommentSubmitTask() {
                        private AdviserAndVipBean adviserAndVip;

                        @Override
                        public void runInBackground() {

                            adviserAndVip = JsonUtil.fromJson(entry, AdviserAndVipBean.class);
                        }

                        @Override
                        public void onFinished() {
                            if (adviserAdapter == null) {
                                return;
                            }

                            if (adviserAndVip == null) {
                                updateContactVisibility();
                                return;
                            }

                            bindAdvisers(adviserAndVip);
                        }
                    }.start();

                }
            }

            @Override
            public boolean onFailure(String msg, String statusCode) {
                if (!isFinishing()) {
                    updateContactVisibility();
                }

                return true;
            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    if (loadStage == modeFirst) {
                        if (!needRefresh) {
                            needRefresh = false;
                            loadComments();
                        }
                    } else if (loadStage == modeSecond) {
                        dataLoaded = true;
                    }
                }
            }
        });
        if (TextUtils.isEmpty(city)) {
            request.addParam("city", LocationConfig.currentCityCode);
        } else {
            request.addParam("city", city);
        }
        request.addParam("hid", houseId);
        request.addParam("module", "baseinfo");
        moreRequest = request.request("house/more.json");
    }

    /**
     * A section is shown only when its list is non-empty. Advisers also start the 30-second
     * potential-topic timer. Both adapters are bound from page 0.
     */
    private void bindAdvisers(AdviserAndVipBean adviserAndVip) {
        this.services = adviserAndVip.getService();
        this.adviserBeans = adviserAndVip.getZhiye();

        if ((services != null && services.size() > 0) || (adviserBeans != null && adviserBeans.size() > 0)) {

            if (services != null && services.size() > 0) {
                setVipVisible(true);
            } else {
                setVipVisible(false);
            }

            if (adviserBeans != null && adviserBeans.size() > 0) {
                adviserTimer.start();
                setAdviserVisible(true);
            } else {
                setAdviserVisible(false);
            }
            updateContactVisibility();
            adviserAdapter.setData(adviserBeans, houseId, city, houseName, tel400, 0);
            vipAdapter.setData(services, houseId, houseName);
        } else {

            updateContactVisibility();
        }
    }

    /**
     * 设置联系按钮
     */
    private void updateContactVisibility() {
        if (!"0".equals(leId)) {
            contactLayout.setVisibility(View.VISIBLE);
        } else if (adviserBeans != null && adviserBeans.size() > 0) {
            contactLayout.setVisibility(View.VISIBLE);
        } else {
            contactLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 切换置业顾问
     */
    private void rotateAdvisers() {
        if (adviserBeans != null && adviserBeans.size() > 2) {
            if (adviserPage + 3 > adviserBeans.size() - 1) {
                if (adviserPage + 2 > adviserBeans.size() - 1) {
                    if (adviserPage + 1 >= adviserBeans.size() - 1) {
                        adviserPage = 0;
                    }
                } else {
                    adviserPage += 1;
                }
            } else {
                adviserPage += 2;
            }
            adviserAdapter.setData(adviserBeans, houseId, city, houseName, tel400, adviserPage);
        } else {
            adviserPage = 0;
        }

    }

    /**
     * Each adapter is released and nulled. Background parses that finish later check these fields
     * for null and stop.
     */
    private void releaseAdapters() {
        richMediaAdapter.release();
        richMediaAdapter = null;
        houseTypeMenuAdapter.release();
        houseTypeMenuAdapter = null;
        adviserAdapter.release();
        adviserAdapter = null;
        newsAdapter.release();
        newsAdapter = null;
        houseTypeAdapter.release();
        houseTypeAdapter = null;
        vipAdapter.release();
        vipAdapter = null;
    }

    /**
     * The popup is focusable (last constructor argument true) and as wide as
     * house_more_dropdown_width. The badge starts as the raw count, and later updates use
     * formatBadge. Dismissing the popup restores the header badge.
     */
    private void initMoreMenu() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_house_detail_more, null);
        BadgeStringView badgeStringView = (BadgeStringView) rootView.findViewById(R.id.tv_advisory_num);
        badgeStringView.setBadgeString("" + ConversationUtils.getUnreadCount(context));
        rootView.findViewById(R.id.ll_advisory_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "咨询", houseId, "");
                Intent intent = new Intent(context, NewAdvisoryMessageActivity.class);
                if (StringUtils.isNotEmptyList(adviserBeans)) {
                    List<HouseAdviserData> houseAdviserDatas = new ArrayList<>();
                    // Advisers are copied field by field into HouseAdviserData, the type the
                    // advisory page receives as a Serializable list.
                    for (ZhiyeBean oldData : adviserBeans) {
                        HouseAdviserData houseAdviserData = new HouseAdviserData();
                        houseAdviserData.id = oldData.getId();
                        houseAdviserData.username = oldData.getUsername();
                        houseAdviserData.logo = oldData.getLogo();
                        houseAdviserData.subphone = oldData.getSubphone();
                        houseAdviserData.mobile_tel = oldData.getMobile_tel();
                        houseAdviserData.pingjia = oldData.getPingjia();
                        houseAdviserData.imgroupid = oldData.getImgroupid();
                        houseAdviserData.imid = oldData.getImid();
                        houseAdviserData.tags = oldData.getTags();
                        houseAdviserData.is_deal = oldData.getIs_deal();
                        houseAdviserData.live = oldData.getLive();
                        houseAdviserData.score = oldData.getScore();
                        houseAdviserData.homepage = oldData.getHomepage();
                        houseAdviserDatas.add(houseAdviserData);
                    }
                    intent.putExtra("adviser_list", (Serializable) houseAdviserDatas);
                }
                intent.putExtra("house_detail_data", houseDetail);
                intent.putExtra("city", city);
                startActivity(intent);
                morePopup.dismiss();
            }
        });
        rootView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
                morePopup.dismiss();
            }
        });

        morePopup = new PopupWindow(rootView, getResources().getDimensionPixelSize(R.dimen.house_more_dropdown_width),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        morePopup.setAnimationStyle(R.style.PopupWindowAnimation);
        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAdviserBadge();
            }
        });
    }

    private HouseShareHelper shareHelper;

    /**
     * The share helper is built on first use with the houseInfo of that moment and reused
     * afterwards.
     */
    private void showShareDialog() {
        if (houseInfo != null) {
            if (shareHelper == null) {
                shareHelper = new HouseShareHelper(this, houseInfo, city, shareExtra);
            }
            showShareList(shareHelper);
        }
    }

    /**
     * Opens the popup right-aligned under the header. For example, a 1080 px screen, a 400 px
     * popup and a 10 px margin give x = 670. When both the panel and the ask button are up, the
     * popup waits for hideAdviserPanel's callback; otherwise it opens at once.
     */
    private void showMoreMenu() {
        final HideCallback hideCallback = new HideCallback() {
            @Override
            public void onHidden() {
                BadgeStringView badgeStringView = (BadgeStringView) morePopup.getContentView()
                        .findViewById(R.id.tv_advisory_num);
                badgeStringView.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils.getUnreadCount(context)));
                int x = ViewUtil.getScreenWidth(HousesDetailActivity.this)
                        - getResources().getDimensionPixelSize(R.dimen.house_more_dropdown_width)
                        - getResources().getDimensionPixelSize(R.dimen.common_margin_super_small);

                totalAdviserBadge.setVisibility(View.GONE);
                morePopup.showAsDropDown(topHeaderLayout, x, 0);
            }
        };

        if (adviserFrame.getVisibility() == View.VISIBLE && askAdviserImage.getVisibility() == View.VISIBLE) {
            hideAdviserPanel(hideCallback);
        } else {
            hideCallback.onHidden();
        }
    }

    /**
     * Result code OK on request 1, from the purchase-intention page, shows a VIP toast. Request 2,
     * from the ad image, reloads the more-info block with needRefresh set, whatever the result
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        needRefresh = false;

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    showToast("您已获得悦房VIP资格");
                    break;
                default:
                    break;
            }
        }

        if (2 == requestCode) {
            needRefresh = true;
            loadMoreInfo();
        }
    }

    /**
     * Handles the views registered in findViews. The login replay handler also calls it directly
     * with the stored button views.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_housesdetail_tophouseimg:
                EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "楼盘相册", houseId, "");
                openPhotoAlbum("");
                break;
            case R.id.tv_housesdetail_cost:
                // Opens only after parsePriceAndArea has replaced all three -1 sentinels.
                if (priceValue != -1.0 && priceUnitType != -1 && areaValue != -1.0) {
                    CostalculationDialogFragment fragment = new CostalculationDialogFragment(this);
                    fragment.setParams(priceValue, areaValue, priceUnitType);
                    fragment.setSource(houseId);
                    fragment.showAtPosition(getSupportFragmentManager(), "CostalculationDialogFragment", scrollView,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            // A followed project only shows the confirmation toast. Otherwise the follow starts
            // through login with code 4; code 5 below works the same way for the opening reminder.
            case R.id.tv_housesdetail_transition:
                if (houseInfo != null) {
                    if (isSubscribed()) {
                        showToast("设置成功，项\u2f6c价格变动时您将收到提醒");
                    } else {
                        requestSubscription(4);
                    }

                }
                break;
            case R.id.tv_housesdetail_opening:
                if (houseInfo != null) {
                    if (isSubscribed()) {
                        showToast("设置成功，项\u2f6c开盘时您将收到提醒");
                    } else {
                        requestSubscription(5);
                    }
                }
                break;
            case R.id.ll_housesdetail_periphery:
                openMap(1);
                break;
            case R.id.rl_housesdetail_basicinfomore:
                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(houseId)) {

                    Intent intent = new Intent(this, HousesDetailMoreActivity.class);
                    intent.putExtra("intent_tag_city", city);
                    intent.putExtra("intent_tag_hid", houseId);
                    startActivity(intent);

                    EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "详情", houseId, "");
                } else {
                    showToast("接口参数错误");
                }
                break;
            case R.id.iv_housesdetail_ad:
                EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "专车", houseId, "");
                // Request code 2 makes onActivityResult reload the adviser and VIP block on
                // return.
                startActivityForResult(new Intent(this, LookFindHouseActivity.class), 2);
                break;
            case R.id.rl_housesdetail_news:
                openBuildingNews();
                break;
            case R.id.rl_housesdetail_housetypemore:

                openHouseTypeList();
                break;
            case R.id.tv_housesdetail_adviserupdate:
                EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "置业顾问换一批", houseId, "");
                rotateAdvisers();
                break;
            case R.id.rl_housesdetail_commentall:
                openCommentList(true);
                break;
            case R.id.tv_housesdetail_editcommentimg:
                openCommentList(false);
                break;
            case R.id.rl_housesdetail_oldhouseall:
                if (!TextUtils.isEmpty(recommendUrl)) {
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", recommendUrl)
                            .putExtra("parameter", false));
                }
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.pic_button:
                if (houseDetail != null) {
                    EventTracker.onEvent(getApplicationContext(), "ljmf_house_details", "更多", houseId, "");
                    showMoreMenu();
                }
                break;
            case R.id.rl_housesdetail_collection:
                if (dataLoaded) {
                    requestSubscription(0);
                }
                break;
            case R.id.rl_housesdetail_contact:
                if (dataLoaded && houseInfo != null && checkLogin(1)) {
                    // 进入咨询
                    openConsultChat();
                }
                break;
            case R.id.tv_housesdetail_call:
                // The call flow resets phoneDialed. Online and with an id, it asks the server for
                // a number and posts a 3-second fallback that opens an empty call dialog if no
                // number came back. Offline, it dials the hotline directly. Without a hotline it
                // uses the fixed number literal.
                if (dataLoaded) {
                    phoneDialed = false;
                    if (houseInfo != null) {
                        if (!TextUtils.isEmpty(houseInfo.getTel400())) {

                            if (NetworkUtils.isNetworkConnected() && !TextUtils.isEmpty(houseId)) {
                                requestCallNumber();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!phoneDialed) {
                                            phoneDialed = true;
                                            CallDialogHelper.showCallDialog(HousesDetailActivity.this, "");
                                        }
                                    }
                                }, 3000);
                            } else {
                                CallDialogHelper.showCallDialog(this, houseInfo.getTel400());
                            }
                        } else {
                            CallDialogHelper.showCallDialog(this, "4000000000");
                        }

                        if (JumpSouseEnum.HOME_HOUSE.source.equals(jumpSource)) {
                        }
                        EventTracker.onEvent(getApplicationContext(), "ljmf_phone_call", "楼盘详情底部电话", houseId, "");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Clicks for the listed views go to this activity's onClick. The error page's retry reruns
     * loadHouseInfo.
     */
    private void findViews() {
        scrollView = (MyScrollView) findViewById(R.id.scroll_housesdetail);
        topLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_top);
        topImage = (ImageView) findViewById(R.id.iv_housesdetail_tophouseimg);
        titleText = (TextView) findViewById(R.id.tv_housesdetail_tophousetitle1);
        titleBackupText = (TextView) findViewById(R.id.tv_housesdetail_tophousetitle1backups);
        aliasText = (TextView) findViewById(R.id.tv_housesdetail_tophousetitle2);
        licenceText = (TextView) findViewById(R.id.tv_housesdetail_housenumber);
        richMediaList = (RecyclerView) findViewById(R.id.recyclerview_housesdetail_richmedialist);
        priceText = (TextView) findViewById(R.id.tv_housesdetail_price);
        referencePriceText = (TextView) findViewById(R.id.tv_housesdetail_price2);
        costText = (TextView) findViewById(R.id.tv_housesdetail_cost);
        priceDivider = findViewById(R.id.view_housesdetail_line1);
        transitionText = (TextView) findViewById(R.id.tv_housesdetail_transition);
        presaleText = (TextView) findViewById(R.id.tv_housesdetail_prescriptionrescription);
        saleStatusText = (TextView) findViewById(R.id.tv_housesdetail_salesstatustag);
        houseTagLayout = (SingleLineFlowLayout) findViewById(R.id.hfl_housesdetail_housetag);
        developerText = (TextView) findViewById(R.id.tv_housesdetail_developers);
        openTimeText = (TextView) findViewById(R.id.tv_housesdetail_housetime);
        openingText = (TextView) findViewById(R.id.tv_housesdetail_opening);
        addressText = (TextView) findViewById(R.id.tv_housesdetail_houseaddress);
        peripheryLayout = (LinearLayout) findViewById(R.id.ll_housesdetail_periphery);
        basicInfoMoreLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_basicinfomore);
        adImage = (ImageView) findViewById(R.id.iv_housesdetail_ad);
        newsLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_news);
        newsList = (MyFullListView) findViewById(R.id.lv_housesdetail_newslist);
        houseTypeLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_housetype);
        houseTypeMenu = (RecyclerView) findViewById(R.id.recyclerview_housesdetail_housetypemenu);
        houseTypeList = (MyFullListView) findViewById(R.id.tv_housesdetail_housetypelist);
        houseTypeMoreLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_housetypemore);
        vipDividerLine = (RectangleLineView) findViewById(R.id.housesdetail_rectanglelineView4);
        vipLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_vip);
        vipList = (MyFullListView) findViewById(R.id.tv_housesdetail_viplist);
        adviserDividerLine = (RectangleLineView) findViewById(R.id.housesdetail_rectanglelineView6);
        adviserLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_adviser);
        adviserUpdateText = (TextView) findViewById(R.id.tv_housesdetail_adviserupdate);
        adviserList = (RecyclerView) findViewById(R.id.recyclerview_housesdetail_adviserlist);

        commentDividerLine = (RectangleLineView) findViewById(R.id.housesdetail_rectanglelineView7);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_comment);
        commentList = (MyFullListView) findViewById(R.id.tv_housesdetail_commentlist);
        commentAllLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_commentall);

        oldHouseDividerLine = (RectangleLineView) findViewById(R.id.housesdetail_rectanglelineView10);
        oldHouseLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_oldhouse);
        oldHouseList = (MyFullListView) findViewById(R.id.tv_housesdetail_oldhouselist);
        oldHouseAllLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_oldhouseall);

        nearbyDividerLine = (RectangleLineView) findViewById(R.id.housesdetail_rectanglelineView11);
        nearbyLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_nearby);
        nearbyList = (MyFullListView) findViewById(R.id.tv_housesdetail_nearbylist);

        recommendDividerLine = (RectangleLineView) findViewById(R.id.housesdetail_rectanglelineView14);
        recommendLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_recommend);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_housesdetail_flowlayout);

        topHeaderLayout = (RelativeLayout) findViewById(R.id.mTopHeaderView);
        backButton = (ImageView) findViewById(R.id.back_button);
        moreButton = (ImageView) findViewById(R.id.pic_button);
        actionBarTitle = (TextView) findViewById(R.id.actionbar_title);

        collectionLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_collection);
        collectionImage = (ImageView) findViewById(R.id.iv_housesdetail_collectionimg);
        collectionText = (TextView) findViewById(R.id.tv_housesdetail_collectioncontent);
        contactLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_contact);
        callText = (TextView) findViewById(R.id.tv_housesdetail_call);

        titleLine = findViewById(R.id.view_title_line1);

        loadLayout = (LoadLayout) findViewById(R.id.load_layout);

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        costText.setOnClickListener(this);
        openingText.setOnClickListener(this);
        peripheryLayout.setOnClickListener(this);
        basicInfoMoreLayout.setOnClickListener(this);
        adImage.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        transitionText.setOnClickListener(this);
        topImage.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        callText.setOnClickListener(this);
        adviserUpdateText.setOnClickListener(this);
        oldHouseAllLayout.setOnClickListener(this);
        houseTypeMoreLayout.setOnClickListener(this);
        commentAllLayout.setOnClickListener(this);

        totalAdviserBadge = (BadgeStringView) ViewUtil.findView(this, R.id.tv_total_adviser_badge_num);
        adviserFrame = (FrameLayout) ViewUtil.findView(this, R.id.fl_adviser);
        adviserAvatar = (ImageView) ViewUtil.findView(this, R.id.iv_adviser);
        totalAdviserBadge = (BadgeStringView) ViewUtil.findView(this, R.id.tv_total_adviser_badge_num);
        adviserBadge = (BadgeStringView) ViewUtil.findView(this, R.id.tv_adviser_badge_num);

        askAdviserImage = (ImageView) ViewUtil.findView(this, R.id.iv_ask_for_adviser);
        commentEmptyLayout = (RelativeLayout) findViewById(R.id.rl_housesdetail_comment_none);
        editCommentText = (TextView) findViewById(R.id.tv_housesdetail_editcommentimg);
        editCommentText.setOnClickListener(this);
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHouseInfo();
            }
        });
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.NEWHOUSE_DETAILINFO.tagName;
    }

    @Override
    protected void initView() {
        // findViews has to run before the adapters and list setups, which attach to the views it
        // finds.
        super.initView();
        findViews();
        initMoreMenu();
        initRecyclerViews();
        initListViews();
    }

    /**
     * Views, the popup and the spring must exist before bindClickListeners, initSpringAnimation
     * and updateAdviserBadge, which read them. readIntentExtras runs last, so loading starts only
     * once every adapter exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housesdetail);
        MessageStore.init(getApplicationContext());
        context = this;
        needRefresh = false;
        initView();
        bindClickListeners();
        initSpringAnimation();
        registerChatReceiver();
        initMoreMenu();
        updateAdviserBadge();

        // 重置未读数
        ChatUtil.syncConversations(getApplicationContext(),
                ChatUtil.getUid(getApplicationContext()), "0", "0");

        readIntentExtras();
    }

    /* 潜在topic定时器，到时间就自动发送 */
    private void createPotentialTimer() {
        adviserTimer = new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if ((!isFinishing()) && (houseInfo != null) && (!StringUtils.isEmptyList(adviserBeans))) {
                    HttpRequest request = new HttpRequest(
                            getApplicationContext(), new HttpCallback() {

                        @Override
                        public boolean onFailure(String arg0, String arg1) {
                            return true;
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(JSONObject response) {

                        }
                    });
                    request.addParam("hid", houseId);
                    request.addParam("city_en", city);
                    request.addParam("im_user_id", ChatUtil.getUid(context));
                    request.addParam("group", adviserBeans.get(0).getImgroupid());
                    request.addParam("msgId", StringUtil.generateId() + System.currentTimeMillis());
                    request.addParam("ucenter_id", UserBean.getInstance().getUid());
                    potentialRequest = request.request("worktable/potential");
                }
            }

        };

    }

    /**
     * Stops the timer and the spring and clears the view animations, so no end listener runs on a
     * destroyed page. It then unregisters the receiver, cancels every stored call and releases the
     * adapters; context is nulled last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adviserTimer != null) {
            adviserTimer.cancel();
        }

        if (slideAnimation != null && slideAnimation.isRunning()) {
            slideAnimation.cancel();
        }

        adviserFrame.clearAnimation();
        askAdviserImage.clearAnimation();
        if (chatReceiver != null) {
            unregisterReceiver(chatReceiver);
        }
        RequestManager.cancel(sellerRequest);
        RequestManager.cancel(commentRequest);
        RequestManager.cancel(moreRequest);
        RequestManager.cancel(typeRequest);
        RequestManager.cancel(infoRequest);
        RequestManager.cancel(callRequest);
        RequestManager.cancel(cancelRequest);
        RequestManager.cancel(potentialRequest);
        releaseAdapters();
        // Drops the message codes that the handler maps to clicks and the delayed call fallback.
        handler.removeCallbacksAndMessages(null);
        context = null;

    }

    @Override
    protected void onPause() {
        // The chat receiver stops reacting from here until onResume.
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Catches up the header badge with messages that arrived while paused, since the receiver
        // ignored them.
        resumed = true;
        updateAdviserBadge();
    }

    /**
     * The header fades in over the first 193 dp of scroll. For example, at density 3 the range is
     * 579 px, and scrollY 290 gives a background alpha of 127 and a title alpha of about 0.50.
     * Past 90 percent of the range the back and more icons switch to their header variants.
     */
    @Override
    public void onScrollChanged(View scrollView, int scrollX, int scrollY, int oldss, int oldssy) {
        final int default_max_range = DensityUtils.dp2px(context, 193);
        float alpha;
        boolean isMigrate = false;
        // 初始设置顶部栏头部
        if (scrollY <= 0) {
            topHeaderLayout.getBackground().mutate().setAlpha(0);
            actionBarTitle.setAlpha(0.0f);
            titleLine.setAlpha(0.0f);
        } else if (scrollY > 0 && scrollY <= default_max_range) {
            alpha = (float) scrollY / default_max_range * 255.0f;
            topHeaderLayout.getBackground().mutate().setAlpha((int) alpha);
            alpha = alpha > 0 ? alpha / 255 : alpha;
            if (alpha > 0.9) {
                isMigrate = true;
            }
            actionBarTitle.setAlpha(alpha);
            titleLine.setAlpha(alpha);
        } else {
            topHeaderLayout.getBackground().mutate().setAlpha(255);
            actionBarTitle.setAlpha(1.0f);
            titleLine.setAlpha(1.0f);
            isMigrate = true;
        }

        backButton.setImageResource(isMigrate ? R.mipmap.house_btn_back : R.mipmap.btn_back_pull);
        moreButton.setImageResource(isMigrate ? R.mipmap.btn_pic : R.mipmap.btn_pic_pull);
    }

    /**
     * Called when the call dialog opened from requestCallNumber is cancelled. tag is sent as fzz
     * to house/cancel.json, and the reply is ignored.
     */
    @Override
    public void onCancelCall(String tag) {
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {

            @Override
            public boolean onFailure(String arg0, String arg1) {
                return false;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                if (isFinishing()) {
                }
            }
        });

        if (TextUtils.isEmpty(city)) {
            request.addParam("city", LocationConfig.currentCityCode);
        } else {
            request.addParam("city", city);
        }

        request.addParam("fzz", tag);
        cancelRequest = request.request("house/cancel.json");
    }

    /**
     * Login success for the request code passed to checkLogin. Code 2 sends non-members to the
     * purchase-intention page with request 1 and refreshes the VIP list for members. Codes 0, 1, 4
     * and 5 are replayed through the handler as clicks. Code 3 does nothing.
     */
    @Override
    public void onSuccess(int requestCode) {
        if (2 == requestCode) {
            if (!UserBean.getInstance().isMember()) {
                Intent intent = new Intent(this, ConsumerPurchaseIntentionActivity.class);
                intent.putExtra("arg_from", "tag_source_login_housesdetail");
                startActivityForResult(intent, 1);
            } else {
                refreshVipList();
            }
        } else if (0 == requestCode || 1 == requestCode || 4 == requestCode || 5 == requestCode) {
            handler.sendEmptyMessage(requestCode);
        } else if (3 == requestCode && adviserAdapter != null) {
        }

    }

    /**
     * Rebinds the VIP adapter with its own current data.
     */
    public void refreshVipList() {
        if (vipAdapter != null) {
            vipAdapter.refresh(vipAdapter.getData());
        }
    }
}
