/*
 * Runs a chat screen with one peer, a consultant or a service account. launch() decides whether
 * login comes first, and init() reads the peer and house from Intent extras, builds the views,
 * then shows local or server history and may send welcome or auto messages. Outgoing text, images
 * and voice are built by MessageBuilder, sent through EIMManager, mostly on one worker thread, and
 * tracked as pending; saveAndScheduleTimeout marks a message failed when no success removes it
 * within ten seconds. MessageStore calls update() both for stored history pages and for single
 * message changes, and the adapter is refreshed from there. Voice recording is driven by touch
 * events that post numbered messages to uiHandler, which handleMessage() turns into popup, timer
 * and upload steps.
 */
package com.ralsanex.platform.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.R;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.ralratra.chat.EIMManager;
import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.business.MessageObserver;
import com.ralratra.chat.business.OnResponseListener;
import com.ralratra.chat.business.OnSendListener;
import com.ralratra.chat.http.HttpRequestManager;
import com.ralratra.chat.utils.EIMSPData;
import com.ralratra.chat.utils.StorageUtils;
import com.ralratra.chat.utils.StringUtils;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.analytics.sdk.AnalyticsManager;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.buildinginfo.widget.FooterTrackHelper;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.message.adapter.ChatMessageAdapter;
import com.ralsanex.platform.message.adapter.EmojiPagerAdapter;
import com.ralsanex.platform.message.adapter.EmojiUtils;
import com.ralsanex.platform.message.bean.ConversationEntity;
import com.ralsanex.platform.message.bean.MessageEntity;
import com.ralsanex.platform.message.title.MenuItem2;
import com.ralsanex.platform.message.title.MenuItemType;
import com.ralsanex.platform.message.title.TitleView;
import com.ralsanex.platform.message.util.MessageBuilder;
import com.ralsanex.platform.message.util.VoiceManager;
import com.ralsanex.platform.mine.bean.Consultant;
import com.ralsanex.platform.mine.bean.ConsultantInfo;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.permission.PermissionCallback;
import com.ralsanex.platform.permission.PermissionDescriptor;
import com.ralsanex.platform.permission.PermissionHelper;
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle;
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin;
import com.ralsanex.platform.util.CallStateMonitor;
import com.ralsanex.platform.util.NetworkUtils;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.BaseEvent;
import com.ralsanex.platform.view.PhoneCaller;
import com.platform.lib.util.DensityUtils2;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.http.POST;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the MessageStore observer and as the Handler.Callback for uiHandler. The adapter
 * calls back here for resends and item taps, and the call-state monitor calls here to stop voice
 * playback.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, Handler.Callback, ChatMessageAdapter.OnResendListener,
        AbsListView.OnScrollListener, TitleView.MenuItemClickListener,
        ChatMessageAdapter.OnItemActionListener, Observer, CallStateMonitor.CallStateCallback
 {
    /**
     * Name arrays indexed by an emoji's position within its page; insertEmoji picks one by page
     * number 0 to 4, matching the keys of emojiGroups filled in initChatData.
     */
    private static final String[] emojiTextsType0 = EmojiUtils.pageOneNames;

    private static final String[] emojiTextsType1 = EmojiUtils.pageTwoNames;

    private static final String[] emojiTextsType2 = EmojiUtils.pageThreeNames;

    private static final String[] emojiTextsType3 = EmojiUtils.pageFourNames;

    private static final String[] emojiTextsType4 = EmojiUtils.pageFiveNames;
    /**
     * Static, so it is shared by every ChatActivity instance; setupEmojiPanel clears and refills
     * it with one dot per emoji page each time the panel opens.
     */
    private static List<ImageView> pageIndicators = new ArrayList<ImageView>();
    private static int voiceCancelState = 0;
    private static String broadcastPermission = "";
    private static final String[] onlineStatusLabels = new String[]{"[在线]", "[离线]"};
    private static String logTag = ChatActivity.class.getSimpleName();
    /**
     * Markers for which history page is loading. loadHistory passes one to bulkInsertMessages, and
     * update() branches on the same Integer values, appending for the first page and prepending
     * for later ones.
     */
    private static final Integer loadFirstPage = 0x1;
    private static final Integer loadMorePage = 0x2;
    /**
     * Set in onResume and cleared in onPause and onStop; because it is static, it tells whether
     * any chat screen is in front.
     */
    public static AtomicBoolean isForeground = new AtomicBoolean();
    /**
     * Starts the chat screen, or runs one-key login first. A wx_im extra takes a separate path: a
     * non-empty value opens that customer-service link, an analytics event with the track id is
     * logged, and no chat screen starts. When login is needed, context is cast to Activity, so
     * callers must pass an Activity in that case.
     */
    public static void launch(Context context,Intent intent){
        Intent chatIntent = new Intent();
        chatIntent.setClass(context, ChatActivity.class);
        if (null != intent) {
            if (intent.hasExtra("wx_im")){
                String  url = intent.getStringExtra("wx_im");
                if (!TextUtils.isEmpty(url)){
                    UrlRouter.openCustomerServiceChat(url);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("td", AnalyticsManager.getInstance().getTrackId());
                }catch (JSONException e){
                    e.printStackTrace();
                }
                AnalyticsManager.getInstance().onEvent("btn_im_wx",jsonObject.toString());
                return;
            }else {
                // Copies every extra of the caller's intent, so keys such as to_uid, city and
                // ext_hid read in init() arrive unchanged.
                chatIntent.putExtras(intent);
            }
        }


        if (LoginManager.getInstance().isLoggedIn() || "0".equals(chatIntent.getStringExtra("show_login"))){//已登录或无需登录
            context.startActivity(chatIntent);
        }else {
            OneKeyLogin.INSTANCE.initOneKeyLogin(4,(Activity) context);
            // The fallback code is set to 1000 here and checked again in the listener: the chat
            // opens on fallback only while getFallbackCode() still returns 1000.
            OneKeyLogin.INSTANCE.setFallbackCodeValue(1000);
            OneKeyLogin.INSTANCE.setFallbackListener(() -> {
                if (OneKeyLogin.INSTANCE.getFallbackCode() == 1000){
                    context.startActivity(chatIntent);
                }
            }, 1000);
            // On success, LoginRedirectListener waits for the chat uid before starting chatIntent.
            OneKeyLogin.INSTANCE.setLoginSuccessListener(new LoginRedirectListener(context, chatIntent),0);
        }
    }
    private Context chatContext;
    private String peerId = "";
    private String myUid = "";
    private String groupId = "";
    private String placeholderText = "";
    private String nickname = "";
    private String myAvatarUrl = "";
    private String peerAvatarUrl = "";
    private String consultPhone = "";
    private String houseId = "";
    private String city = "";
    private String houseSeq = "";
    private String spareText = "";
    private String spareText2 = "";
    private String pageSource = "";
    private String autoSendMessage = "";
    /**
     * Derived in init() from chatTypeCode through ChatType.valueOf; p2pC and p2R decide which
     * extra fields go into the JSON of outgoing messages.
     */
    private EIMProtobuf.ChatType chatType;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private boolean showHeaderButton = true;
    private boolean showConsultItem = false;
    private boolean showMoreLayout = false;
    /**
     * Defaults to 3 when no chat_type extra is given. Types 2, 3, 5 and 6 each change behaviour
     * below: group id trimming, consultant lookup and auto-send, service welcome and page-view
     * name, and quick replies hidden.
     */
    private int chatTypeCode = 3;
    private Handler uiHandler;
    /**
     * Emoji drawable id arrays keyed 0 to 4; the number of keys also sets how many page dots
     * setupEmojiPanel creates.
     */
    private Map<Integer, int[]> emojiGroups = new HashMap<Integer, int[]>();
    /**
     * Pointer id of the press on the hold-to-talk view, or -1 when no press is tracked; MOVE
     * events are ignored while it is -1.
     */
    private int touchPointerId = -1;
    /**
     * Cursor for local paging. update() queries only messages older than this value, then sets it
     * to the oldest message of the page it read. Long.MAX_VALUE lets the first query match every
     * stored message.
     */
    private long oldestTimestamp = Long.MAX_VALUE;
    private LinearLayout quickReplyLayout;
    private String consultantH5Url = "";
    private SimpleDateFormat timeFormat;
    private RelativeLayout voicePopupRoot;
    private ImageView voiceLevelIcon;
    private TextView voiceTimerView;
    private TextView voiceHintView;
    private PopupWindow voicePopup;
    private ChatMessageAdapter messageAdapter;
    /**
     * Zero means no recording is running. handleMessage sets it from elapsedRealtime when
     * recording starts and resets it when a recording is rejected or discarded.
     */
    private long voiceStartTime = 0;
    /**
     * Grows by 1000 on each timer tick of message 8, so it counts the seconds shown on screen
     * rather than measuring elapsed time. The voice length sent is this value divided by 1000.
     */
    private long voiceDurationMs = 0;
    private Dialog reportDialog;
    /**
     * Set when a history request fails or returns nothing; onScrollStateChanged then stops asking
     * for older pages.
     */
    private boolean noMoreHistory;
    private Disposable requestDisposable;
    /**
     * Single-thread executor made in init(). Most sends to EIMManager are submitted here, and with
     * one thread they run in the order they were queued.
     */
    private ExecutorService workExecutor;
    private String recordFileName;
    private long unusedLimit = Integer.MAX_VALUE;
    /**
     * Counts text messages sent while logged out; onClick checks it at 3 and at every multiple of
     * 10.
     */
    public int sendCount = 0;
    /**
     * Server paging cursor passed to getHistoryMsg. It is 0 on a first load and afterwards holds
     * the create time of the first message of the latest page.
     */
    private long oldestMessageTime = 0;
    private long initialTimestamp = 0;
    /**
     * Null unless RECORD_AUDIO was granted when initChatData ran; most voice code checks it before
     * use.
     */
    private VoiceManager audioRecorder;
    private boolean quickReplyEnabled = true;
    private HorizontalScrollView tabScroll;
    /**
     * Two title menus built in initViews. They share the clear, consult and report items and
     * differ only in their first item, block or cancel block.
     */
    private ArrayList<MenuItem2> menuItemsUnblocked;
    private ArrayList<MenuItem2> menuItemsBlocked;
    /**
     * These three are set together by openCamera and read by onActivityResult and
     * notifyMediaScanner when the camera returns with request code 257. cameraImageUri holds a
     * plain absolute path, not a URI string.
     */
    private String cameraFileName = "";
    private String cameraImageUri = "";
    private String cameraImagePath = "";

    private TitleView titleView;
    private ListView messageList;
    private View loadingView;
    private ImageView voiceToggle;
    private TextView pressToTalkView;
    private LinearLayout moreActionLayout;
    private LinearLayout plusMenuLayout;
    private LinearLayout emojiPanel;
    private ViewPager emojiPager;
    private LinearLayout pageDotsLayout;
    private TextView quickReply1;
    private TextView quickReply2;
    private TextView quickReply3;
    private TextView taxiButton;
    private TextView callButton;
    private TextView activityButton;
    private TextView buildingInfoButton;
    private EditText inputEdit;
    private KPSwitchPanelLinearLayout panelLayout;
    private ImageView emojiToggle;
    private ImageView plusToggle;
    private TextView sendButton;
    private FrameLayout consultantContainer;
    private ConstraintLayout consultantCard;

    /**
     * True from loadHistory until the request fails or its results are inserted; it keeps
     * onScrollStateChanged from starting a second page request while one is running.
     */
    private boolean loadingHistory;


    /**
     * Carries the what=256 send-timeout messages posted by saveAndScheduleTimeout and delivers
     * them to handleSendFailure. It is created in init(), so no timeout may be scheduled before
     * that point.
     */
    private com.badoo.mobile.util.WeakHandler messageSender;


    /**
     * Analytics track id read in init() and copied into the track_id field of outgoing message
     * JSON.
     */
    private String trackId = "";

    /**
     * Called by MessageStore. An Integer argument means a history page was stored: up to 10
     * messages between the peer and this user that are older than oldestTimestamp are read newest
     * first. A MessageEntity argument is one message that changed or arrived.
     */
    @Override
    public void update(Observable o, Object obj) {

        if (isFinishing()) {
            return;
        }

        if (obj == null) {
            return;
        }
        if (obj instanceof Integer) {
            List<MessageEntity> list = MessageStore.getInstance().queryMessages("((message_toid = ? AND message_fromid = ?) OR (message_toid = ? AND message_fromid = ?)) AND message_time < ? ", new String[]{peerId, myUid, myUid, peerId, String.valueOf(oldestTimestamp)}, "message_time DESC ", String.valueOf(10));
            if (loadFirstPage.equals(obj)) {
                if (null != list && list.size() > 0) {
                    // After reversing, index 0 is the oldest message, so it becomes the next
                    // paging cursor. For example, times 50, 40, 30 read in descending order become
                    // 30, 40, 50, and oldestTimestamp becomes 30.
                    Collections.reverse(list);
                    oldestTimestamp = list.get(0).getTimeStamp();
                    messageAdapter.appendItems(list);
                    scrollToBottomDelayed();
                }
            } else if (loadMorePage.equals(obj)) {
                if (null != list && list.size() > 0) {
                    Collections.reverse(list);
                    oldestTimestamp = list.get(0).getTimeStamp();
                    messageAdapter.prependItems(list);
                    // Keeps the view on the message the user was reading. With 10 prepended rows
                    // and one header, row 11 is the old top message, and it is placed 20 dp below
                    // the top of the list.
                    messageList.setSelectionFromTop(list.size() + messageList.getHeaderViewsCount(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, chatContext.getResources().getDisplayMetrics()));
                }
            }

            // Messages stored with status -1, the value onResend sets while a resend is in flight,
            // are rewritten as 0 when read back, so they show as failed instead of sending.
            for (MessageEntity entity : list) {
                if (entity.getStatus() == -1) {
                    entity.setStatus(0);
                    MessageStore.getInstance().insertMessage(entity, true);
                }
            }

        } else if (obj instanceof MessageEntity) {
            MessageEntity newEntity = (MessageEntity) obj;

            // Messages of chat type 4 are not shown on this screen.
            if (4 == newEntity.getChatType()) {
                return;
            }
            final int position = messageAdapter.findPosition(newEntity);
            if (position > -1) {

                MessageEntity message = messageAdapter.getItems().get(position);
                // A row already marked sent (status 1) keeps its state, so a late update cannot
                // turn it back to failed. Either way the message stops being pending, which makes
                // a later timeout in handleSendFailure do nothing.
                if (message.getStatus() != 1) {
                    message.setStatus(newEntity.getStatus());
                    message.setBody(newEntity.getBody());
                    messageAdapter.notifyDataSetChanged();
                }
                MessageBuilder.removePending(newEntity.getUniqueId());
            } else {
                // A new message is added only when the peer is its sender or receiver. Messages
                // from other conversations are not shown, but a read report for the peer is still
                // sent below.
                if (peerId.equals(newEntity.getFromId()) || peerId.equals(newEntity.getToId())) {
                    messageAdapter.addItem(newEntity);
                    messageAdapter.notifyDataSetChanged();

                    scrollToBottomDelayed();
                }

                // 更新已读

                String receivedMessageId = peerId;
                if (peerId.equals(receivedMessageId)) {
                    MessageObserver.getInstance().reportMsgRead(peerId);
                }
            }
        }
    }

    /**
     * Waits 20 ms so the adapter's new rows are laid out before the last one is selected; the
     * Handler uses the calling thread's Looper.
     */
    private void scrollToBottomDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                messageList.setSelection(messageAdapter.getCount() - 1);
            }
        }, 20);
    }

    /**
     * The dialog is created on the first call only and reused afterwards. In the first view,
     * cancel dismisses it and confirm calls onDialogOption(2).
     */
    public void showActionDialog() {
        View view = View.inflate(this, R.layout.dialog_message_report, null); //填充dialog布局
        final TextView tvCancel = view
                .findViewById(R.id.tv_cancel); //找到对应dialog的id
        final TextView tvConfirm = view
                .findViewById(R.id.tv_confirm);
        TextView tvContent = view.findViewById(R.id.tv_content);

        tvCancel.setOnClickListener(this::dismissReportDialog); //设置点击事件
        tvConfirm.setOnClickListener(this::onDialogConfirm);
        if (reportDialog == null) {
            reportDialog = new Dialog(this, R.style.loading_dialog); //初始化dialog的style
            reportDialog.setCancelable(false);
            reportDialog.setContentView(view); //设置view
            tvContent.setText("恢复后，服务号可再次给您发送消息！");
            reportDialog.setCanceledOnTouchOutside(true); //设置按空白处是否取消
        }
        reportDialog.show(); //设置dialog显示
    }

    private void dismissReportDialog(View view) {
        AnalyticsAgent.onViewClick(view);
        reportDialog.dismiss();
    }

    private void onDialogConfirm(View view) {
        AnalyticsAgent.onViewClick(view);
        onDialogOption(2);
    }

    public void onDialogOption(int type) {
    }


    /**
     * INVISIBLE rather than GONE keeps the spinner's space in the list header.
     */
    private void hideLoadingView() {
        loadingView.setVisibility(View.INVISIBLE);
    }


    /**
     * Sends a hidden welcome message for a house consultation. It needs both city and houseId and
     * adds houseSeq only when present. The JSON body carries biz, pageSource, visit and track_id,
     * and groupId goes as the extra parameter.
     */
    private void sendWelcomeMessage(String pageSource, String city, String houseId, String houseSeq) {
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(houseId)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("biz", "appIM");
            jsonObject.put("pageSource", pageSource);
            jsonObject.put("visit", "6");
            if (!TextUtils.isEmpty(houseSeq)) {
                jsonObject.put("houseSeq", houseSeq);
            }
            jsonObject.put("track_id", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendHiddenMessage(chatType, EIMProtobuf.HideMsgType.welcome, peerId, city, houseId, jsonObject.toString(), groupId);
    }

    private void sendImageFile(String imagePath) {

        if (StringUtils.isNullOrEmpty(imagePath)) {
            return;
        }

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", "楼盘咨询");
            jsonObject.put("title", "咨询消息");
            jsonObject.put("visit", "6");
            jsonObject.put("track_id", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // ignoreBy(100) sets the size in KB below which Luban leaves an image uncompressed.
            top.zibin.luban.Luban.with(getApplicationContext())
                    .load(imagePath)
                    .ignoreBy(100)
                    .setCompressListener(new top.zibin.luban.OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            Uri uri = Uri.fromFile(file);
                            if (null == uri) {
                                return;
                            }
                            Logger2.log("luban ->"+uri.toString());
                            MessageEntity entity = MessageBuilder.createMessageEntity(true, EIMProtobuf.BodyType.img, chatType, groupId, peerId, uri.toString(), jsonObject.toString());
                            // Marked pending before the upload; the failure path of uploadImage
                            // removes it again.
                            MessageBuilder.cachePending(entity.getUniqueId(), entity);
                            uploadImage(file.getAbsolutePath(), entity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onStart() {
                        }
                    }).launch();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An upload failure stores the message with status 0 so it is shown as failed and can be
     * resent.
     */
    private void uploadImage(String imagePath, MessageEntity entity) {
        HttpRequestManager.upLoadFile(ChatActivity.this, imagePath, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                entity.setStatus(0);
                MessageBuilder.removePending(entity.getUniqueId());
                runOnUiThread(() -> MessageStore.getInstance().insertMessage(entity, true));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // Reads the body on the OkHttp callback thread, so handleUploadResponse also runs
                // off the main thread and posts only the sent mark to it.
                String result = response.body().string();
                handleUploadResponse(entity, result);
            }
        });
    }

    /**
     * Accepts only a JSON reply whose status is "0" and whose data object holds furl. The entity
     * body is then replaced by the remote URL, and the entity is stored, sent and given a timeout.
     * Any other reply returns without storing or sending.
     */
    private void handleUploadResponse(MessageEntity entity, String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            if (!TextUtils.equals("0", obj.optString("status"))) {
                return;
            }

            if (obj.isNull("data")) {
                return;
            }
            JSONObject msg = obj.optJSONObject("data");
            if (msg == null) {
                return;
            }

            String fname = "";
            if (!msg.isNull("fname")) {
                fname = msg.optString("fname");
            }

            if (!msg.isNull("furl")) {
                String url = msg.optString("furl");
                Logger2.log(" netUrl "+url);
                entity.setBody(url);
                MessageStore.getInstance().insertMessage(entity, false);
                EIMManager.INST.send(MessageBuilder.toEimMessage(entity), new OnSendListener() {
                    @Override
                    public void success(String message) {
                        runOnUiThread(() -> markSent(entity));
                    }

                    @Override
                    public void failed(int code, String message) {

                    }

                    private void markSent(MessageEntity entity) {
                        int position = messageAdapter.findPosition(entity);
                        if (position > -1) {
                            MessageEntity message = messageAdapter.getItems().get(position);
                            message.setStatus(1);
                            messageAdapter.notifyDataSetChanged();
                        }
                        MessageBuilder.removePending(entity.getUniqueId());
                    }
                });
                // Caches the entity as pending again and starts its 10-second failure timer.
                saveAndScheduleTimeout(entity);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the hidden message bytes on the calling thread and sends them on the worker. A
     * message addressed to the user's own uid is dropped. sendBytes only logs the result, so no
     * row or timeout is tied to it.
     */
    private void sendHiddenMessage(EIMProtobuf.ChatType type, EIMProtobuf.HideMsgType hideType, String toUid, String city, String houseId, String body, String... params) {
        String fromUid = EIMSPData.getUid();
        final String messageId = StringUtils.generateMessagePrefix();

        if (fromUid.equals(toUid)) {
            return;
        }
        final byte[] bytes = MessageBuilder.buildHideMsg(type, fromUid, toUid, messageId, houseId, city, hideType, body, params);
        workExecutor.submit(() -> {
            sendBytes(bytes);
        });
    }

    /**
     * Runs when the panel switch shows the emoji panel. It makes the emoji panel the only visible
     * panel, rebuilds the page dots with the first one highlighted, and sets a new pager adapter
     * whose clicks go to insertEmoji. It then returns the input row to text mode.
     */
    private void setupEmojiPanel(boolean isVisible) {
        updatePanelVisibility(emojiToggle.getId());
        if (null != pageDotsLayout) {
            pageDotsLayout.removeAllViews();
            pageIndicators.clear();
            // Makes one dot per entry in emojiGroups, so five dots for the five pages filled in
            // initChatData.
            for (int i = 0; i < emojiGroups.size(); i++) {
                ImageView icon = new ImageView(chatContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = 6;
                params.leftMargin = 6;
                pageDotsLayout.addView(icon, params);
                pageIndicators.add(icon);
            }
        }

        //默认第一页高亮
        for (int i = 0; i < pageIndicators.size(); i++) {
            if (i == 0) {
                pageIndicators.get(i).setImageResource(R.drawable.page_indicator_focused);
            } else {
                pageIndicators.get(i).setImageResource(R.drawable.page_indicator);
            }
        }

        boolean isPlusMenuVisible = false;
        if (plusMenuLayout.getVisibility() == View.VISIBLE) {
            isPlusMenuVisible = true;
        }
        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(chatContext, emojiGroups);
        emojiPager.setAdapter(pagerAdapter);
        pagerAdapter.setOnEmojiClickListener((text, index, type) -> insertEmoji(text, index, type));
        emojiPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Highlights only the dot whose index equals the selected page.
            @Override
            public void onPageSelected(int position) {
                int i;
                for (i = 0; i < pageIndicators.size(); i++) {
                    if (i == position) {
                        pageIndicators.get(i).setImageResource(R.drawable.page_indicator_focused);
                    } else {
                        pageIndicators.get(i).setImageResource(R.drawable.page_indicator);
                    }
                }
            }
        });
        voiceToggle.setImageResource(R.drawable.may_type_keyboard);
        inputEdit.setVisibility(View.VISIBLE);
        pressToTalkView.setVisibility(View.GONE);
        if (isVisible && isPlusMenuVisible) {
            inputEdit.requestFocus();
        } else {
            inputEdit.requestFocus();
        }
    }


    /**
     * Called when the plus panel switch changes. After the plus menu becomes the only visible
     * panel, a shown panel leaves the text field visible but unfocused, and a hidden one returns
     * focus to the text field. The list is then scrolled to the bottom.
     */
    private void togglePlusPanel(boolean isVisible) {
        updatePanelVisibility(plusToggle.getId());
        boolean isEmojiVisible = false;
        if (emojiPanel.getVisibility() == View.VISIBLE) {
            isEmojiVisible = true;
        }
        voiceToggle.setImageResource(R.drawable.may_type_keyboard);
        if (isVisible) {
            inputEdit.setVisibility(View.VISIBLE);
            pressToTalkView.setVisibility(View.GONE);
            inputEdit.clearFocus();
        } else if (isEmojiVisible) {
            inputEdit.clearFocus();
        } else {
            inputEdit.setVisibility(View.VISIBLE);
            inputEdit.requestFocus();
        }
        scrollToBottomDelayed();
    }

    /**
     * Waits 100 ms after the keyboard opens so the list has its reduced height before it scrolls
     * to the last row.
     */
    private void handleKeyboardVisibility(boolean isVisible) {
        if (isVisible) {
            messageList.postDelayed(this::scrollToBottom, 100);
        }
    }

    private void scrollToBottom() {
        messageList.setSelection(messageAdapter.getCount() - 1);
    }

    /**
     * Hides both panels, then shows only the one matching the clicked id; any other id leaves both
     * hidden.
     */
    private void updatePanelVisibility(int clickedId) {
        plusMenuLayout.setVisibility(View.GONE);
        emojiPanel.setVisibility(View.GONE);
        if (clickedId == R.id.btn_face) {
            emojiPanel.setVisibility(View.VISIBLE);
        } else if (clickedId == R.id.btn_plus) {
            plusMenuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * iconResId is the drawable, emojiIndex the position on its page and iconResourceId the page
     * number. The drawable is scaled to 70 by 70 pixels, so a 140 by 140 bitmap gets scale 0.5 on
     * both axes. It is wrapped in an ImageSpan laid over the emoji's text name, which is what the
     * edit text holds. A negative iconResId does nothing.
     */
    private void insertEmoji(int iconResId, int emojiIndex, int iconResourceId) {
        if (inputEdit == null) {
            return;
        }

        if (iconResId > -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(chatContext.getResources(), iconResId);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int emojiSize = 70; // 定义表情的大小
            float scaleWidth = ((float) emojiSize) / bitmapWidth;
            float scaleHeight = ((float) emojiSize) / bitmapHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            ImageSpan imageSpan = new ImageSpan(chatContext, resizedBitmap);
            // The delete drawable sends a DEL key down and up to the edit text, so it deletes the
            // same way a keyboard DEL press does.
            if (iconResId != R.drawable.btn_emoji_delete) {
                String emojiText = "";
                // A page number outside 0 to 4 leaves emojiText empty.
                switch (iconResourceId) {
                    case 0:
                        emojiText = emojiTextsType0[emojiIndex];
                        break;
                    case 1:
                        emojiText = emojiTextsType1[emojiIndex];
                        break;
                    case 2:
                        emojiText = emojiTextsType2[emojiIndex];
                        break;
                    case 3:
                        emojiText = emojiTextsType3[emojiIndex];
                        break;
                    case 4:
                        emojiText = emojiTextsType4[emojiIndex];
                        break;
                    default:
                        break;
                }
                final SpannableString spannable = new SpannableString(emojiText);
                // 将表情图片设置到相应的位置
                spannable.setSpan(imageSpan, 0, emojiText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 将表情合成到文本中显示
                if (inputEdit != null) {
                    // Inserts at the start of the selection, so the emoji lands where the user is
                    // typing.
                    inputEdit.getText().insert(inputEdit.getSelectionStart(), spannable);
                }
            } else if (iconResId == R.drawable.btn_emoji_delete) {
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, down);
                inputEdit.onKeyUp(KeyEvent.KEYCODE_DEL, up);
            }
        }
    }

    /**
     * Opens the consultant H5 page whose URL bindConsultantInfo set; does nothing until that URL
     * has arrived.
     */
    private void openConsultantPage(View view) {
        AnalyticsAgent.onViewClick(view);
        if (TextUtils.isEmpty(consultantH5Url)) {
            return;
        }
        Intent intent = new Intent(chatContext, WebViewActivity.class);
        intent.putExtra("url", consultantH5Url);
        startActivity(intent);
    }

    /**
     * Dials the consultant's tel value through PhoneCaller with house id and city for tracking,
     * plus an hid and city map built with an instance initializer.
     */
    private void callConsultant(Consultant item, View view) {
        AnalyticsAgent.onViewClick(view);

        PhoneCaller.dialPhone(this, item.getTel(), houseId, city, "laike", "", item.getZid(), FooterTrackHelper.INSTANCE.buildPositionTrackByName("im",""), new HashMap<String, String>() {
                    {
                        put("hid", houseId);
                        put("city", city);
                    }
                }
        );
    }

    /**
     * Fills the consultant card from the lookup started in init(). A zid shows the card container
     * and is handed to the adapter. The title is set only when house name and user name are both
     * present; it reads house name, a role label and user name, plus service years when known. The
     * call icon shows only when a mobile value exists.
     */
    private void bindConsultantInfo(ConsultantInfo consultantInfo) throws Exception {


        // The response can arrive after the screen started closing; views are not touched then.
        if (isFinishing()) {
            return;
        }
        Consultant item = consultantInfo.getData();
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.getZid()) && messageAdapter != null) {
            messageAdapter.setZid(item.getZid());
            consultantContainer.setVisibility(View.VISIBLE);
        }

        consultantH5Url = item.getH5_url();
        TextView contentView = consultantCard.findViewById(R.id.tv_title);

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getHouse_name()) && !TextUtils.isEmpty(item.getUsername())) {
            sb.append(item.getHouse_name());
            sb.append("项目置业顾问").append(item.getUsername());

            if (!TextUtils.isEmpty(item.getYear())) {
                sb.append("服务年限").append(item.getYear()).append("年");
            }
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            contentView.setText(sb.toString());
        }


        ImageView callView = consultantCard.findViewById(R.id.iv_call);
        if (!TextUtils.isEmpty(item.getMobile())) {
            callView.setVisibility(View.VISIBLE);

            callView.setOnClickListener(view -> callConsultant(item, view));
        } else {
            callView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the page of server history before oldestMessageTime. A page is marked sent,
     * converted to ContentValues and, 500 ms later, bulk inserted with the load marker; update()
     * reads pages back from the database under the same marker.
     */
    private void loadHistory(Integer load) {
        loadingView.setVisibility(View.VISIBLE);
        loadingHistory = true;
        String requestTo = groupId;
        // For group chats (type 2) whose group id contains @, the id is passed through
        // StringUtils.trimSymbol before the request.
        if (chatTypeCode == 2 && groupId.contains("@")) {
            requestTo = StringUtils.trimSymbol(groupId);
        }
        EIMManager.INST.getHistoryMsg(oldestMessageTime + "", requestTo, chatType, peerId, new OnResponseListener<List<com.ralratra.chat.bean.MessageEntity>>() {
            @Override
            public void success(List<com.ralratra.chat.bean.MessageEntity> result) {
                // An empty result ends the load as failure() does.
                if (null != result && result.size() > 0) {
                    // The create time of the first returned item becomes the cursor for the next
                    // request.
                    oldestMessageTime = result.get(0).getCreateTime();
                    noMoreHistory = result.size() == 0;
                    if (isFinishing()) {
                        return;
                    }
                    List<ContentValues> entities = new ArrayList<>();
                    ContentValues values;
                    for (com.ralratra.chat.bean.MessageEntity entity : result) {
                        values = new ContentValues();
                        // Server history is stored as sent (status 1).
                        entity.setStatus(1);
                        MessageStore.fillValuesFromChatEntity(entity, values);
                        entities.add(values);
                    }

                    new Handler().postDelayed(() -> {
                        onHistoryReady(entities, load);
                    }, 500);
                } else {
                    failure(0, "");
                }
            }

            @Override
            public void failure(int code, String errorMsg) {
                // A failure or an empty page stops further paging requests from scrolling.
                loadingHistory = false;
                noMoreHistory = true;
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(this::hideLoadingIndicator);
            }

            // Skips the insert when the screen is finishing.
            private void onHistoryReady(List<ContentValues> entities, Integer load) {
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(this::hideLoadingIndicatorAsync);
                loadingHistory = false;
                MessageStore.getInstance().bulkInsertMessages(entities, true, load);
            }

            private void hideLoadingIndicatorAsync() {
                loadingView.setVisibility(View.INVISIBLE);
            }

            private void hideLoadingIndicator() {
                loadingView.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Tells whether paging has stopped after a failed or empty history request.
     */
    public boolean hasNoMoreHistory() {
        return noMoreHistory;
    }

    /**
     * Runs when a timeout posted by saveAndScheduleTimeout fires 10 seconds later, and handles
     * only what=256. If the message is still in the list and still pending, meaning no success
     * callback removed it, it is stored and shown with status 0 as failed.
     */
    private boolean handleSendFailure(Message msg) {
        if (msg.what == 256) {
            Logger2.log("--fail--");
            MessageEntity item = (MessageEntity) msg.obj;
            int pos = messageAdapter.findPosition(item);
            boolean isMine = MessageBuilder.containsPending(item.getUniqueId());
            Logger2.log("--" + pos + "   " + MessageBuilder.containsPending(item.getUniqueId()));
            if (pos > -1) {
                if (MessageBuilder.containsPending(item.getUniqueId())) {
                    item.setStatus(0);
                    MessageStore.getInstance().insertMessage(item, true);
                    messageAdapter.getItems().get(pos).setStatus(item.getStatus());
                    messageAdapter.notifyDataSetChanged();
                }
            }
        }
        return false;
    }

    /**
     * Handles taps inside message rows. The help icon opens the consultant H5 page. The title and
     * login text start one-key login at most once per ClickThrottle interval; a successful login
     * stores the user, hides the keyboard and reloads the chat under the new uid through
     * scheduleUserLoad.
     */
    @Override
    public void onItemAction(int viewId) {
        if (R.id.iv_help == viewId) {
            if (TextUtils.isEmpty(consultantH5Url)) {
                return;
            }
            Intent intent = new Intent(chatContext, WebViewActivity.class);
            intent.putExtra("url", consultantH5Url);
            startActivity(intent);
        } else if (R.id.tv_title == viewId || R.id.text_login == viewId) {
            if (ClickThrottle.INSTANCE.isIntervalElapsed()){
                OneKeyLogin.INSTANCE.initOneKeyLogin(4,this);
            }
            // The success listener is installed even when the throttle blocks a new login screen.
            OneKeyLogin.INSTANCE.setLoginSuccessListener(new OneKeyLogin.SuccessListener() {
                @Override
                public void onLoginSuccess(UserBean userBean) {
                    LoginManager.getInstance().login(userBean);
                    cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(getWindow().getDecorView());
                    scheduleUserLoad();
                }
            },0);
        }
    }

    /**
     * Binds views and listeners in init(), before the keyboard helpers attach to panelLayout,
     * plusToggle and emojiToggle, which must already be set. The title falls back to peerId when
     * no nickname was given.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(boolean replace) {
        titleView = findViewById(R.id.title_view);
        if (TextUtils.isEmpty(nickname)) {
            nickname = peerId;
        }
        if (!showHeaderButton) {
            findViewById(R.id.header_button).setVisibility(View.GONE);
        }
        titleView.findViewById(R.id.back).setOnClickListener(this);
        titleView.setOnMenuItemClickListener(this);
        titleView.setTitle(nickname);
        titleView.setListener(view -> {
            onTitleBack(view);
        });
        findViewById(R.id.btn_1v1).setOnClickListener(this);
        messageList = findViewById(android.R.id.list);
        messageList.setOnScrollListener(this);

        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            // A single tap on the message list hides the quick reply row; other gestures are left
            // to the list.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (quickReplyLayout.getVisibility() == View.VISIBLE) {
                    quickReplyLayout.setVisibility(View.GONE);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });


        // Touches go through the gesture detector first, and its result decides whether the list
        // also handles the event.
        messageList.setOnTouchListener((view, motionEvent) -> gestureDetector.onTouchEvent(motionEvent));

        LayoutInflater inflater = LayoutInflater.from(chatContext);
        // The header holds the loading spinner and is added as not selectable. It shifts list
        // positions by one, which update() allows for with getHeaderViewsCount().
        View headerView = inflater.inflate(R.layout.view_msg_load_more, null);
        loadingView = headerView.findViewById(R.id.pb_loading);
        messageList.addHeaderView(headerView, null, false);

        // The adapter is backed by a CopyOnWriteArrayList, which tolerates changes while another
        // thread iterates the list.
        messageAdapter = new ChatMessageAdapter(chatContext,
                new CopyOnWriteArrayList<MessageEntity>(), myAvatarUrl, peerAvatarUrl
        );


        messageAdapter.setItemClickListener(this::onItemAction);
        messageAdapter.setResendListener(this);

        messageList.setAdapter(messageAdapter);


        voiceToggle = findViewById(R.id.btn_keyboard);
        voiceToggle.setOnClickListener(this);
        pressToTalkView = findViewById(R.id.txt_msg_hold2talk);


        moreActionLayout = findViewById(R.id.layout_msg_more_action);
        if (showMoreLayout) {
            moreActionLayout.setVisibility(View.VISIBLE);
        } else {
            moreActionLayout.setVisibility(View.GONE);
        }
        moreActionLayout.setOnClickListener(view -> onMoreButtonClick(view));

        plusMenuLayout = findViewById(R.id.layout_gallery);
        plusMenuLayout.findViewById(R.id.tv_report).setOnClickListener(this);
        plusMenuLayout.findViewById(R.id.tv_photo).setOnClickListener(this);
        plusMenuLayout.findViewById(R.id.tv_camera).setOnClickListener(this);

        emojiPanel = findViewById(R.id.layout_emoji_panel);
        emojiPager = emojiPanel.findViewById(R.id.emoji_pager);
        pageDotsLayout = emojiPanel.findViewById(R.id.layout_page_dots);

        quickReplyLayout = findViewById(R.id.layout_quick_reply);
        if (quickReplyEnabled) {
            quickReplyLayout.setVisibility(View.VISIBLE);
        } else {
            quickReplyLayout.setVisibility(View.GONE);
        }
        quickReply1 = findViewById(R.id.tv_quick_reply1);
        quickReply1.setOnClickListener(this);
        quickReply2 = findViewById(R.id.tv_quick_reply2);
        quickReply2.setOnClickListener(this);
        quickReply3 = findViewById(R.id.tv_quick_reply3);
        quickReply3.setOnClickListener(this);


        taxiButton = findViewById(R.id.btn_taxi);
        taxiButton.setOnClickListener(this);
        callButton = findViewById(R.id.btn_call);
        callButton.setOnClickListener(this);
        activityButton = findViewById(R.id.btn_activity);
        activityButton.setOnClickListener(this);


        buildingInfoButton = findViewById(R.id.btn_building_info);
        buildingInfoButton.setOnClickListener(this);
        // The taxi button shows only when ext_taxi is true and ext_link is non-empty; onClick
        // later opens that same link.
        if (getIntent().hasExtra("ext_taxi")) {
            boolean isTaxi = getIntent().getBooleanExtra("ext_taxi", false);
            String link = "";
            if (getIntent().hasExtra("ext_link")) {
                link = getIntent().getStringExtra("ext_link");
            }
            if (isTaxi && !TextUtils.isEmpty(link)) {
                taxiButton.setVisibility(View.VISIBLE);
            }
        }
        // Without both house id and city, the building info and activity buttons are hidden,
        // because both actions send those values.
        if (TextUtils.isEmpty(houseId) || TextUtils.isEmpty(city)) {
            buildingInfoButton.setVisibility(View.GONE);
            activityButton.setVisibility(View.GONE);
        }

        this.inputEdit = findViewById(R.id.edit_msg_message);
        this.panelLayout = findViewById(R.id.panel_layout);
        emojiToggle = findViewById(R.id.btn_face);
        emojiToggle.setOnClickListener(this);
        plusToggle = findViewById(R.id.btn_plus);
        plusToggle.setOnClickListener(this);

        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Returning false leaves every key to its default handling.
        inputEdit.setOnKeyListener((v, keyCode, event) -> {
            return false;
        });

        int[] loc = {0, 0};

        pressToTalkView.getLocationInWindow(loc);

        // Touch events track the press and decide cancel, send or too short, and the long press
        // starts recording. Both return false, so the view's own touch handling still runs, and
        // that handling is what fires the long click.
        pressToTalkView.setOnTouchListener((v, event) -> handleVoiceTouch(v, event));
        pressToTalkView.setOnLongClickListener(view -> onVoiceLongClick(view));

        this.tabScroll = findViewById(R.id.tab_scroll_view);

        menuItemsUnblocked = new ArrayList<MenuItem2>();
        menuItemsBlocked = new ArrayList<MenuItem2>();

        // The clear, consult and report items are the same MenuItem2 objects in both lists, so a
        // change to one of them shows in both menus.
        MenuItem2 item = new MenuItem2();
        item.setType(MenuItemType.BLOCK);
        item.setIconId(R.drawable.msg_block);
        item.setName("屏蔽");
        menuItemsUnblocked.add(item);

        item = new MenuItem2();
        item.setType(MenuItemType.CANCELBLOCK);
        item.setIconId(R.drawable.msg_block);
        item.setName("取消屏蔽");
        menuItemsBlocked.add(item);


        item = new MenuItem2();
        item.setType(MenuItemType.CLEAR_MESSGE);
        item.setIconId(R.drawable.msg_delete);
        item.setName("清空聊天记录");
        menuItemsUnblocked.add(item);

        menuItemsBlocked.add(item);


        if (showConsultItem) {
            item = new MenuItem2();
            item.setType(MenuItemType.CONSULT);
            item.setIconId(R.drawable.msg_counselor);
            item.setName("咨询消息");
            item.setCount("");
            menuItemsUnblocked.add(item);

            menuItemsBlocked.add(item);
        }

        item = new MenuItem2();
        item.setType(MenuItemType.REPORT);
        item.setIconId(R.drawable.ic_msg_report);
        item.setName("举报");
        menuItemsUnblocked.add(item);

        menuItemsBlocked.add(item);


        consultantContainer = findViewById(R.id.consultant_panel);

        consultantCard = findViewById(R.id.card_view_layout);
        consultantCard.setOnClickListener(view -> openConsultantPage(view));
    }

    @Override
    public void onMenuItemClick(MenuItemType type) {

    }

    /**
     * Runs on the worker thread. Success marks the row sent on the main thread and removes the
     * pending entry, so the timeout then does nothing. Failure only logs, which leaves the
     * 10-second timeout to mark the row failed.
     */
    private void sendMessage(final MessageEntity entity) {
        EIMManager.INST.send(MessageBuilder.buildChatMessage(entity), new OnSendListener() {
            @Override
            public void success(String result) {
                runOnUiThread(() -> markSent(entity));
                MessageBuilder.removePending(entity.getUniqueId());
            }

            @Override
            public void failed(int code, String message) {
                Logger2.log(" send err " + message);
            }

            private void markSent(MessageEntity entity) {
                int position = messageAdapter.findPosition(entity);
                if (position > -1) {
                    MessageEntity message = messageAdapter.getItems().get(position);
                    message.setStatus(1);
                    messageAdapter.notifyDataSetChanged();
                }


            }
        });
    }

    /**
     * Like the four wrappers below it, this only forwards to sendMessage.
     */
    private void sendAutoMessage(MessageEntity entity) {
        sendMessage(entity);
    }

    private void sendTextEntity(MessageEntity entity) {
        sendMessage(entity);
    }

    private void sendQuickReplyEntity(MessageEntity entity) {
        sendMessage(entity);
    }

    private void sendImageEntity(MessageEntity entity) {
        sendMessage(entity);
    }

    private void sendVoiceEntity(MessageEntity entity) {
        sendMessage(entity);
    }

    /**
     * Fire and forget: success is logged and failure ignored.
     */
    private void sendBytes(final byte[] bytes) {
        EIMManager.INST.send(bytes, new OnSendListener() {

            @Override
            public void success(String result) {
                Logger2.log("--send--s");
            }

            @Override
            public void failed(int code, String message) {
            }
        });

    }

    /**
     * Finishes only for the back view id; other ids have no effect.
     */
    private void onTitleBack(View view) {
        AnalyticsAgent.onViewClick(view);

        if (view.getId() == R.id.back) {
            finish();
        } else {
            view.getId();
        }
    }

    private void onMoreButtonClick(View view) {
        AnalyticsAgent.onViewClick(view);
        showActionDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground.set(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground.set(false);
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
    }

    /**
     * A finger-driven scroll closes the keyboard and panels and hides the quick replies. When
     * scrolling stops with position 0, the header, visible, no load running and more history
     * possible, the next older page is requested.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (SCROLL_STATE_TOUCH_SCROLL == state) {
            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);

            if (quickReplyLayout.getVisibility() == View.VISIBLE) {
                quickReplyLayout.setVisibility(View.GONE);
            }
        }
        view.getFirstVisiblePosition();

        if ((state == SCROLL_STATE_IDLE) && (view.getFirstVisiblePosition() == 0) && (!loadingHistory) && (!noMoreHistory)) {
            loadHistory(loadMorePage);
        }
    }

    /**
     * Used by saveAndScheduleTimeout: a message still pending 10000 ms after scheduling is marked
     * failed.
     */
    private final Long sendTimeoutMillis = 10000L;

    /**
     * Stops any voice playback once the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isForeground.set(false);

        VoiceManager.getInstance().stopPlaying();
    }

    /**
     * Registers for call state so that onOffhook and onRinging can stop voice playback; the
     * screen's own setup is in init().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallStateMonitor.getInstance().setCallback(this);
        CallStateMonitor.getInstance().startListening();
    }

    @Override
    protected void onDestroy() {
        // disposables.dispose() ends the consultant request. Pending sends are flushed and call
        // monitoring stops. uiHandler callbacks such as voiceLevelRunnable are removed and an
        // active recording is stopped.
        super.onDestroy();

        MessageStore.getInstance().deleteObserver(this);
        if (null != disposables) {
            disposables.dispose();
        }
        MessageBuilder.flushPending();
        CallStateMonitor.getInstance().stopListening();
        if (null != uiHandler) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (null != voicePopup && voiceStartTime != 0 && null != audioRecorder) {
            audioRecorder.stopRecording();
        }

    }


    /**
     * Marks the entity pending and posts what=256 with the entity to messageSender after
     * sendTimeoutMillis. Each call posts its own timeout message, so a resend adds another one
     * while an older one may still be waiting.
     */
    private void saveAndScheduleTimeout(MessageEntity entity) {
        MessageBuilder.cachePending(entity.getUniqueId(), entity);
        Message msg = Message.obtain();
        msg.what = 256;
        msg.obj = entity;
        messageSender.sendMessageDelayed(msg, sendTimeoutMillis);
    }


    /**
     * Polls every second, starting after one second, for the chat uid that appears after login. It
     * stops at the first non-empty uid or when pollCount has reached 5, which is the sixth run.
     * With a uid, the main thread resets the adapter with the new avatar and uid, resets both
     * paging cursors and reloads the first page.
     */
    private void scheduleUserLoad() {
        new Timer().schedule(new TimerTask() {
            int pollCount = 0;

            @Override
            public void run() {
                myUid = EIMSPData.getUid();
                Logger2.log("run " + myUid);
                if (!TextUtils.isEmpty(myUid) || pollCount >= 5) {
                    cancel();
                    // Gives up without reloading when the uid never arrived or the adapter is not
                    // built.
                    if (messageAdapter == null || TextUtils.isEmpty(myUid)) {
                        return;
                    }
                    runOnUiThread(this::onUidReady);
                }
                pollCount++;
            }

            private void onUidReady() {
                UserBean userBean = LoginManager.getInstance().getUser();
                if (userBean != null && !TextUtils.isEmpty(userBean.headurl)) {
                    messageAdapter.setSendAvatarUrl(userBean.headurl);
                }
                messageAdapter.setSelfUid(myUid);
                messageAdapter.clear();
                // Both cursors go back to their start values so the reload behaves like a first
                // open.
                oldestTimestamp = Long.MAX_VALUE;
                oldestMessageTime = 0;
                loadHistory(loadFirstPage);

            }
        }, 1000, 1000);
    }

    /**
     * Runs on the main thread for uiHandler and drives recording: 1 starts, 2 closes the popup and
     * stops the timers, 3 and 4 switch between the cancel and normal hints, 5 rejects a short
     * press, 6 discards, 7 uploads and sends, 8 ticks the timer and 16 shows the input level.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The popup is built only while none exists; message 2 sets it back to null, so
                // each press builds a new one.
                if (voicePopup == null) {
                    View view = getLayoutInflater().inflate(R.layout.view_chat_record_voice,
                            null);
                    this.voicePopupRoot = view.findViewById(R.id.root);
                    this.voiceLevelIcon = view.findViewById(android.R.id.icon);
                    this.voiceTimerView = view.findViewById(android.R.id.text2);
                    this.voiceHintView = view.findViewById(android.R.id.message);
                    this.voiceHintView.setText("手指上滑  取消发送");
                    this.voicePopup = new PopupWindow(view, -1, -1);
                    this.voicePopup.showAtLocation((View) msg.obj, Gravity.CENTER, -1, -1);
                    this.voicePopup.setFocusable(true);
                    this.voicePopup.setOutsideTouchable(false);
                    this.voicePopup.setTouchable(false);
                }
                // The name is the current time's digits plus .amr; case 7 later looks for the file
                // under this name in the voice cache directory.
                recordFileName = (StringUtils.TimeUtils.formateDateDigit() + ".amr");
                if (!audioRecorder.startRecording(recordFileName)) {
                    // Nothing records: the popup closes and the release sends nothing.
                    this.voiceStartTime = 0;
                    uiHandler.sendMessage(uiHandler.obtainMessage(2));
                    break;
                }
                this.voiceStartTime = SystemClock.elapsedRealtime();
                // Message 8 starts the seconds counter at once, and the level runnable starts 100
                // ms later.
                uiHandler.sendMessage(uiHandler.obtainMessage(8));
                uiHandler.postDelayed(voiceLevelRunnable, 100);
                break;
            case 2:
                // Removes queued level updates and timer ticks before closing, so no tick reposts
                // itself afterwards.
                uiHandler.removeMessages(16);
                uiHandler.removeMessages(8);
                if ((this.voicePopup != null) && (this.voicePopup.isShowing())) {
                    this.voicePopup.dismiss();
                    this.voicePopup = null;
                }
                uiHandler.removeCallbacks(voiceLevelRunnable);
                break;
            case 3:
                if (this.voicePopup == null) {
                    break;
                }
                this.voiceHintView.setText("松开手指取消发送");
                this.voicePopupRoot.setBackgroundResource(R.drawable.chat_record_record_voice_bg_cancel);
                this.voiceLevelIcon.setVisibility(View.INVISIBLE);
                this.voiceTimerView.setVisibility(View.INVISIBLE);
                this.voiceHintView.setBackgroundResource(R.drawable.chat_record_record_voice_bg_title_cancel);
                break;
            case 4:
                if (this.voicePopup == null) {
                    break;
                }
                this.voiceHintView.setText("手指上滑  取消发送");
                this.voiceHintView.setVisibility(View.VISIBLE);
                this.voiceLevelIcon.setVisibility(View.VISIBLE);
                this.voiceTimerView.setVisibility(View.VISIBLE);
                this.voiceHintView.setBackgroundResource(android.R.color.transparent);
                this.voicePopupRoot.setBackgroundResource(R.drawable.chat_record_record_voice_bg);
                break;
            case 16:
                if (this.voiceLevelIcon == null) {
                    break;
                }
                // level is the decibel value posted by voiceLevelRunnable, which is always above
                // 0. For example, 52 falls in the under-55 band. Image numbers do not follow the
                // bands in order: under 35 shows voice01, under 80 voice11, under 90 voice02, and
                // 90 or more voice03.
                int level = (Integer) msg.obj;
                if (level < 35) {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice01);
                } else if (level < 40) {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice04);
                } else if (level < 45) {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice05);
                } else if (level < 50) {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice06);
                } else if (level < 55) {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice07);
                } else if (level < 60) {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice08);
                } else if (level < 65) {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice09);
                } else if (level < 75) {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice10);
                } else if (level < 80) {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice11);
                } else if (level < 90) {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice02);
                } else {
                    this.voiceLevelIcon.setImageResource(R.drawable.chat_record_record_voice03);
                }
                break;
            case 8:
                // Adds one second per tick. The first tick comes right after recording starts, so
                // the display shows one second at once. It reposts itself every 999 ms until
                // message 2 removes it.
                this.voiceDurationMs += 1000;
                this.voiceTimerView.setText(timeFormat.format(this.voiceDurationMs));
                //重新执行本任务
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(8), 999L);
                break;
            // A press of 1500 ms or less shows the too-short hint, stops a running recording,
            // closes the popup after 800 ms and resets both timers; nothing is sent.
            case 5:
                if (this.voicePopup == null) {
                    break;
                }
                this.voiceHintView.setText("录音时间太短");
                this.voicePopupRoot.setBackgroundResource(R.drawable.chat_record_record_voice_bg_limit);
                this.voiceLevelIcon.setVisibility(View.INVISIBLE);
                this.voiceTimerView.setVisibility(View.INVISIBLE);
                if (this.audioRecorder != null && this.voiceStartTime != 0) {
                    this.audioRecorder.stopRecording();
                }
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(2), 800L);
                this.voiceStartTime = 0;
                this.voiceDurationMs = 0;
                break;
            // A release more than 200 px above the view closes the popup and stops recording
            // without sending.
            case 6:
                if ((this.voicePopup != null) && (this.voicePopup.isShowing())) {
                    uiHandler.sendMessage(uiHandler.obtainMessage(2));
                }
                this.voiceDurationMs = 0;
                this.audioRecorder.stopRecording();
                this.voiceStartTime = 0;
                break;
            case 7:
                // Zero means recording never started, for example when startRecording failed in
                // case 1.
                if (this.voiceStartTime == 0) {
                    break;
                }
                this.voiceStartTime = (SystemClock.elapsedRealtime() - this.voiceStartTime);
                uiHandler.sendMessage(uiHandler.obtainMessage(2));

                if (this.audioRecorder != null) {
                    this.audioRecorder.stopRecording();
                }
                String amrFilePath = StorageUtils.getCacheVoiceFileDirectory(chatContext) + "/" + recordFileName;

                final JSONObject voiceExt = new JSONObject();
                int voiceLengthSec = (int) (voiceDurationMs / 1000);

                try {
                    voiceExt.put("source", "楼盘咨询");
                    voiceExt.put("title", "咨询消息");
                    voiceExt.put("visit", "6");
                    voiceExt.put("voice_length", voiceLengthSec);
                    voiceExt.put("track_id", trackId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String voicePath = "file://" + amrFilePath;
                final MessageEntity voiceEntity = MessageBuilder.createMessageEntity(true,
                        EIMProtobuf.BodyType.voice, chatType, groupId,
                        peerId, voicePath, voiceExt.toString());
                // Reset before the upload starts, so the next recording counts from zero.
                voiceDurationMs = 0;
                FileUploader.uploadFile(new File(amrFilePath), new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        voiceEntity.setStatus(0);
                        runOnUiThread(() -> MessageStore.getInstance().insertMessage(voiceEntity, true));
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, Response response) throws IOException {
                        String body = response.body().string();
                        // The upload reply may have text before its JSON, so everything before the
                        // first {" is cut off; a reply without {" is parsed as it is.
                        if (body.contains("{\"")) {
                            body = body.substring(body.indexOf("{\""));
                        }
                        if (TextUtils.isEmpty(body)) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(body);
                            // Needs success true and a msg object holding furl; any other reply
                            // returns, so the entity is neither stored nor sent.
                            if (!obj.optBoolean("success")) {
                                return;
                            }

                            if (obj.isNull("msg")){
                                return;
                            }
                            JSONObject msg = obj.optJSONObject("msg");
                            if (msg == null){
                                return;
                            }

                            String fname = "";
                            if (!msg.isNull("fname")) {
                                fname = msg.optString("fname");
                            }
                            if (!msg.isNull("furl")) {
                                String url = msg.optString("furl");
                                runOnUiThread(() -> onUploaded(url, voiceEntity));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On the main thread, it replaces the body with a JSON object holding the
                    // uploaded URL under mp3. It then stores the entity, sends it on the worker
                    // and starts its timeout.
                    private void onUploaded(String url, MessageEntity entity) {
                        JSONObject inner = new JSONObject();
                        try {
                            inner.put("mp3", url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        entity.setBody(inner.toString());
                        MessageStore.getInstance().insertMessage(entity, false);
                        workExecutor.submit(() -> {
                            sendVoiceEntity(entity);
                        });
                        saveAndScheduleTimeout(entity);
                    }
                });
                break;
        }
        return false;
    }

    /**
     * DOWN stores the pointer id. MOVE compares y, measured from the view's top, with -200: more
     * than 200 px above the view shows the cancel hint (3), otherwise the normal hint (4). UP and
     * CANCEL end the press. A press longer than 1500 ms is discarded (6) when released more than
     * 200 px above the view and sent (7) otherwise; a shorter one is reported as too short (5).
     */
    private boolean handleVoiceTouch(View view, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    int pointerId = this.touchPointerId;
                    if (pointerId == -1) {
                        return false;
                    }
                    float y = MotionEventCompat.getY(event, MotionEventCompat.findPointerIndex(event, pointerId));
                    if (y < -200.0f) {
                        uiHandler.obtainMessage(3).sendToTarget();
                        voiceCancelState = 0;
                        return false;
                    }
                    uiHandler.obtainMessage(4).sendToTarget();
                    voiceCancelState = 1;
                    return false;
                } else if (action != MotionEvent.ACTION_CANCEL) {
                    return false;
                }
            }
            // UP and CANCEL both reach here; touchPointerId is cleared so later MOVE events are
            // ignored.
            float y = MotionEventCompat.getY(event, MotionEventCompat.findPointerIndex(event, this.touchPointerId));
            this.touchPointerId = -1;
            if (event.getEventTime() - event.getDownTime() > 1500) {
                if (y < -200.0f) {
                    uiHandler.obtainMessage(6).sendToTarget();
                } else {
                    uiHandler.obtainMessage(7).sendToTarget();
                }
            } else {
                uiHandler.obtainMessage(5).sendToTarget();
            }
            return false;
        }
        this.touchPointerId = MotionEventCompat.getPointerId(event, 0);
        return false;
    }

    /**
     * The long press starts recording, and the root view is passed so the popup is shown over the
     * whole window.
     */
    private boolean onVoiceLongClick(View view) {
        uiHandler.obtainMessage(1, view.getRootView()).sendToTarget();
        voiceCancelState = 1;
        return false;
    }


    /**
     * Every 100 ms it converts the recorder amplitude to decibels as 20 times log10(amplitude) and
     * posts the value as message 16 when it is above 0. An amplitude of 1000 gives 60, which falls
     * in the under-65 band. An amplitude of 0 gives negative infinity, so nothing is posted.
     */
    private Runnable voiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            if (audioRecorder != null) {
                double logValue = Math.log10(audioRecorder.getAmplitude());
                double db = 20 * logValue;
                if (db > 0) {
                    Message msg = uiHandler.obtainMessage(16);
                    msg.obj = (int) db;
                    uiHandler.sendMessage(msg);
                }
            }
            // It reposts itself even when audioRecorder is null; message 2 or onDestroy removes it.
            uiHandler.postDelayed(voiceLevelRunnable, 100);
        }
    };

    /**
     * A fixed number is used when the ext_phone extra gave none.
     */
    private void dialHotline() {
        if (StringUtils.isEmpty(consultPhone)) {
            consultPhone = "400-000-0000";
        }
        PhoneCaller.showDialDialog(this, consultPhone);
    }

    /**
     * Main setup, and its order matters. The executor and the MessageStore observer come first.
     * Intent extras are read before initViews uses them, initViews runs before the keyboard
     * helpers attach to its views, and messageSender exists before any saveAndScheduleTimeout call
     * below.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Its one thread ends when idle, so no worker outlives the screen; later sends still run.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        workExecutor = executor;
        trackId = AnalyticsManager.getInstance().getTrackId();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        MessageStore.getInstance().addObserver(this);
        // chatContext is this activity; later code uses it for views, resources and intents.
        chatContext = this;
        final Intent startIntent = getIntent();

        // Extras missing from the intent keep the field defaults declared above.
        if (startIntent.hasExtra("to_uid")) {
            peerId = startIntent.getStringExtra("to_uid");

        }
        if (startIntent.hasExtra("msg_group")) {
            groupId = startIntent.getStringExtra("msg_group");
        }
        if (startIntent.hasExtra("chat_type")) {
            chatTypeCode = startIntent.getIntExtra("chat_type", 3);
        }
        if (startIntent.hasExtra("to_nick")) {
            nickname = startIntent.getStringExtra("to_nick");
        }
        if (startIntent.hasExtra("city")) {
            city = startIntent.getStringExtra("city");
        }
        if (startIntent.hasExtra("ext_hid")) {
            houseId = startIntent.getStringExtra("ext_hid");
        }
        if (startIntent.hasExtra("ext_houseseq")) {
            houseSeq = startIntent.getStringExtra("ext_houseseq");
        }
        if (startIntent.hasExtra("ext_phone")) {
            consultPhone = startIntent.getStringExtra("ext_phone");
        }
        if (startIntent.hasExtra("ext_page_source")) {
            pageSource = startIntent.getStringExtra("ext_page_source");
        }
        if (startIntent.hasExtra("ext_auto_send_msg")) {
            autoSendMessage = startIntent.getStringExtra("ext_auto_send_msg");
        }
        startIntent.hasExtra("bottom_tab");

        // Type 6 hides quick replies by default, but an explicit quick_reply extra overrides that
        // for any type.
        if (chatTypeCode == 6) {
            quickReplyEnabled = false;
        }
        if (startIntent.hasExtra("quick_reply")) {
            quickReplyEnabled = startIntent.getBooleanExtra("quick_reply", true);
        }

        if (LoginManager.getInstance().isLoggedIn()) {
            if (LoginManager.getInstance().getUser() != null && !TextUtils.isEmpty(LoginManager.getInstance().getUser().headurl)) {
                myAvatarUrl = LoginManager.getInstance().getUser().headurl;
            }
        }
        if (startIntent.hasExtra("to_avatar")) {
            peerAvatarUrl = startIntent.getStringExtra("to_avatar");
        }

       // The chat uid is read once here; scheduleUserLoad reads it again after an in-chat login.
       myUid = EIMSPData.getUid();

        chatType = EIMProtobuf.ChatType.valueOf(chatTypeCode);


        initViews(false);

        // The panel switch library reports keyboard and panel visibility; the plus and emoji
        // toggles each get their own callback.
        cn.dreamtobe.kpswitch.util.KeyboardUtil.attach(this, this.panelLayout, isVisible -> {
            handleKeyboardVisibility(isVisible);
        });

        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.attach(this.panelLayout, this.plusToggle, inputEdit, (v, isVisible) -> {
            togglePlusPanel(isVisible);
        });
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.attach(this.panelLayout, this.emojiToggle, inputEdit, (v, isVisible) -> {
            setupEmojiPanel(isVisible);
        });

        this.messageSender = new com.badoo.mobile.util.WeakHandler(msg -> handleSendFailure(msg));

        // Must run before the emoji panel opens, because it fills emojiGroups.
        initChatData();
        // uiHandler calls handleMessage on the main Looper for the voice recording messages.
        this.uiHandler = new Handler(chatContext.getMainLooper(), this);
        this.timeFormat = new SimpleDateFormat("mm:ss");
        broadcastPermission = getPackageName() + "com.ralratra.chat.permission.RECEIVE_BROADCAST";
        // Reads the 10 newest local messages of this conversation by row id; they serve as the
        // empty-conversation check and as the offline view.
        List<MessageEntity> initialMessages  = MessageStore.getInstance().queryMessages("((message_toid = ? AND message_fromid = ?) OR (message_toid = ? AND message_fromid = ?)) ", new String[]{peerId, myUid, myUid, peerId}, "_id DESC", String.valueOf(10));

         // Type 5 with no local messages gets a hidden welcome sent as a p2R chat with an empty
         // body and no group id, and only when a city is known.
         if (initialMessages.size() == 0 && 5 == chatTypeCode && messageAdapter.isEmpty()) {
             if (!TextUtils.isEmpty(city)) {
                 sendHiddenMessage(EIMProtobuf.ChatType.p2R, EIMProtobuf.HideMsgType.welcome, peerId, city, houseId, "");
             }
         }

        // Offline, the local messages are shown oldest first and the loading spinner is hidden
        // after 300 ms. Online, server history loads instead, and these local rows are not shown
        // here.
        if (!NetworkUtils2.ConnectivityChecker.isConnected(chatContext)) {
            ViewUtil.postDelayed(this::hideLoadingView, 300);
            Collections.reverse(initialMessages);
            messageAdapter.prependItems(initialMessages);
            if (StringUtils2.isCollectionNotEmpty(initialMessages)) {
                messageList.setSelection(messageAdapter.getCount() - 1);
                oldestMessageTime = initialTimestamp;

            }
        } else {
            loadHistory(loadFirstPage);
            // Only p2pC chats send this welcome, and sendWelcomeMessage then also needs city and
            // house id.
            if (EIMProtobuf.ChatType.p2pC.equals(chatType)) {
                sendWelcomeMessage(pageSource, city, houseId, houseSeq);
            }

            // The consultant lookup runs for type 3 chats with a peer. When house id or city is
            // empty, init() returns here, so the page-view event and the auto-send message below
            // are skipped too.
            if (!TextUtils.isEmpty(peerId) && this.chatTypeCode == 3) {
                if (TextUtils.isEmpty(houseId) || TextUtils.isEmpty(city)) {
                    return;
                }
                requestDisposable = NetworkManager.getInstance().createEncryptedService(ConsultantService.class)
                        .getConsultantInfo(city, houseId, peerId)
                        .compose(ResponseTransformer.<ConsultantInfo>handleResult())
                        .compose(RxSchedulers.getInstance().<ConsultantInfo>transformer())
                        .subscribe(consultantInfo -> bindConsultantInfo(consultantInfo), throwable -> {
                        });
                this.disposables.add(requestDisposable);
            }
            // Type 5 logs a different page-view event name from every other type.
            if (this.chatTypeCode == 5) {
                EventTracker.INSTANCE.trackEvent(new BaseEvent(ChatActivity.class) {
                    @Override
                    public String getEventName() {
                        return "kefupageview";
                    }

                    @Override
                    public String getExpandJson() {
                        return ResourceUtils.mapToJson(getExpandMap());
                    }
                });
            } else {
                EventTracker.INSTANCE.trackEvent(new BaseEvent(ChatActivity.class) {
                    @Override
                    public String getEventName() {
                        return "mesagepageview";
                    }

                    @Override
                    public String getExpandJson() {
                        return ResourceUtils.mapToJson(getExpandMap());
                    }
                });
            }

            // The auto-send text goes out once, only for chat types 3 and 2, and is cleared
            // afterwards.
            if (!TextUtils.isEmpty(autoSendMessage)) {
                if (chatTypeCode == 3 || chatTypeCode == 2) {
                    final JSONObject promotionExt = new JSONObject();
                    try {
                        promotionExt.put("visit", "6");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // p2pC adds house, city, source, title, user center id and track id; other
                    // types send only visit.
                    if (EIMProtobuf.ChatType.p2pC.equals(chatType)) {
                        try {
                            promotionExt.put("hid", houseId);
                            promotionExt.put("city", city);
                            promotionExt.put("source", "楼盘咨询");
                            promotionExt.put("title", "咨询消息");
                            promotionExt.put("ucenter_id", LoginManager.getInstance().getUid());
                            promotionExt.put("track_id", trackId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    final MessageEntity entity = MessageBuilder.createMessageEntity(true, EIMProtobuf.BodyType.text, chatType, groupId, peerId, autoSendMessage, promotionExt.toString());
                    workExecutor.submit(() -> {
                        sendAutoMessage(entity);
                    });
                    saveAndScheduleTimeout(entity);
                    autoSendMessage = "";
                }


            }
        }
    }

    /**
     * Fills the emoji groups and prepares the recorder when audio permission is already granted.
     * For a known peer it also reports messages read and sets the unread count of the stored
     * session between this user and the peer to zero.
     */
    protected void initChatData() {
        this.emojiGroups.put(0, EmojiUtils.pageOneIds);
        this.emojiGroups.put(1, EmojiUtils.pageTwoIds);
        this.emojiGroups.put(2, EmojiUtils.pageThreeIds);
        this.emojiGroups.put(3, EmojiUtils.pageFourIds);
        this.emojiGroups.put(4, EmojiUtils.pageFiveIds);
        // 0 is PackageManager.PERMISSION_GRANTED; without the permission audioRecorder stays null.
        if (ContextCompat
                .checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
            VoiceManager.init(LejuApplication.getAppContext());
            audioRecorder = VoiceManager.getInstance();
        }

        if (TextUtils.isEmpty(peerId)) {
            return;
        }
        MessageObserver.getInstance().reportMsgRead(peerId);

        ConversationEntity session = ConversationManager.getInstance()
                .querySession("session_fromid=? AND session_toid=?",
                        EIMSPData.getUid(), peerId);
        // A session with an empty unique id is treated as absent and left unchanged.
        if (!StringUtils.isNullOrEmpty(session.getUniqueId())) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("session_unread", 0);
            ConversationManager.getInstance().updateSession(session.getUniqueId(), contentValues);
        }

    }

    /**
     * Routes clicks for the whole screen by view id: sending text and quick replies, switching
     * input modes, picking or taking a photo, calling, and the house actions. Each click is
     * reported to analytics first.
     */
    @Override
    public void onClick(View v) {
        AnalyticsAgent.onViewClick(v);
        switch (v.getId()) {
            // Back sets result code 256 for the calling screen before finishing.
            case R.id.back:
                cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(getWindow().getDecorView());
                setResult(256);
                finish();

                break;
            case R.id.btn_send: {
                // Trimmed text; blank input sends nothing and leaves the field as it is.
                String message = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    break;
                }

                final JSONObject messageExt = new JSONObject();
                try {
                    messageExt.put("visit", "6");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (EIMProtobuf.ChatType.p2pC.equals(chatType)) {
                    try {
                        messageExt.put("hid", houseId);
                        messageExt.put("city", city);
                        messageExt.put("source", "楼盘咨询");
                        messageExt.put("title", "咨询消息");
                        messageExt.put("ucenter_id", LoginManager.getInstance().getUid());
                        messageExt.put("track_id", trackId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (EIMProtobuf.ChatType.p2R.equals(chatType)) {
                    try {
                        if (getIntent().hasExtra("cityName")) {
                            messageExt.put("cityName", getIntent().getStringExtra("cityName"));
                        }
                        if (getIntent().hasExtra("city")) {
                            messageExt.put("city", getIntent().getStringExtra("city"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                final MessageEntity entity = MessageBuilder.createMessageEntity(true,
                        EIMProtobuf.BodyType.text, chatType, groupId,
                        peerId, message, messageExt.toString());
                // The send runs on the worker while the timeout is scheduled here on the main
                // thread.
                workExecutor.submit(() -> {
                    sendTextEntity(entity);
                });

                saveAndScheduleTimeout(entity);
                // 置空输入框
                inputEdit.setText("");
                // Counts logged-out sends; a card message is built when the count is 3 or a
                // multiple of 10, such as 10 or 20.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    sendCount++;
                    if (sendCount == 3 || sendCount % 10 == 0) {
                        MessageEntity tenthMessage = MessageBuilder.createCardMessage(
                                EIMProtobuf.BodyType.card, chatType, groupId, peerId, "系统通知",
                                "请登录悦家账号，聊天记录不丢失，随时查看");
                    }
                }
                break;
            }
            // Only restores text mode here; the plus panel itself is shown by the panel switch
            // callback togglePlusPanel.
            case R.id.btn_plus:
                inputEdit.setVisibility(View.VISIBLE);
                pressToTalkView.setVisibility(View.GONE);
                break;
            // Switches between text and hold-to-talk. Voice mode needs RECORD_AUDIO and first
            // closes any open emoji or plus panel and the keyboard; switching back to text shows
            // the keyboard.
            case R.id.btn_keyboard:
                if (pressToTalkView.getVisibility() == View.GONE) {
                    if (ContextCompat
                            .checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                        voiceToggle.setImageResource(R.drawable.soundbtn_click);
                        if (emojiPanel.getVisibility() == View.VISIBLE) {
                            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(this.panelLayout);
                        } else if (plusMenuLayout.getVisibility() == View.VISIBLE) {
                            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(this.panelLayout);
                        }

                        cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(inputEdit);

                        pressToTalkView.setVisibility(View.VISIBLE);
                        inputEdit.setVisibility(View.GONE);
                    } else {
                        showRecordPermissionHint();
                    }
                } else {
                    voiceToggle.setImageResource(R.drawable.may_type_keyboard);
                    pressToTalkView.setVisibility(View.GONE);
                    inputEdit.setVisibility(View.VISIBLE);
                    inputEdit.requestFocus();
                    cn.dreamtobe.kpswitch.util.KeyboardUtil.showKeyboard(inputEdit);
                }
                break;
            case R.id.tv_quick_reply1:
            case R.id.tv_quick_reply2:
            case R.id.tv_quick_reply3:
                quickReplyLayout.setVisibility(View.GONE);
                // Each quick reply button maps to its own string resource, with the first one as
                // default.
                String quickMessage = getResources().getString(R.string.send_msg_content);
                if (v.getId() == R.id.tv_quick_reply2) {
                    quickMessage = getResources().getString(R.string.send_msg_content2);
                } else if (v.getId() == R.id.tv_quick_reply3) {
                    quickMessage = getResources().getString(R.string.send_msg_content3);
                }
                final MessageEntity quickEntity = buildQuickReplyEntity(quickMessage);
                workExecutor.submit(() -> {
                    sendQuickReplyEntity(quickEntity);
                });
                saveAndScheduleTimeout(quickEntity);
                break;
            case R.id.btn_call:
                dialHotline();
                break;
            case R.id.tv_photo:
                // On denial, this app's settings page opens; on grant, the gallery opens with
                // request code 256, which onActivityResult handles.
                PermissionHelper.Companion.request(this, new PermissionDescriptor.StoragePermission(), new PermissionCallback() {
                    @Override
                    public void complete() {

                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions3.Permission Permission) {

                    }

                    @Override
                    public void denied(com.tbruyelle.rxpermissions3.Permission Permission) {
                        Intent mIntent = new Intent();
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // GINGERBREAD and later use the app details settings action; the FROYO
                        // branch targets the older settings component.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            mIntent.setData(uri);
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            mIntent.setAction(Intent.ACTION_VIEW);
                            mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                            mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());

                        }

                        startActivity(mIntent);
                    }

                    @Override
                    public void granted(com.tbruyelle.rxpermissions3.Permission Permission) {
                        Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(getAlbum, 256);

                    }
                });
                break;
            // The toast is chosen by connectivity alone.
            case R.id.tv_report:
                if (NetworkUtils.isNetworkConnected()) {
                    ToastUtils.getInstance().showText(this, "举报成功");
                    break;
                }
                ToastUtils.getInstance().showText(this, "网络异常，请检查您的网络~");
                break;

            case R.id.tv_camera:
                PermissionHelper.Companion.request(this, new PermissionDescriptor.CameraStoragePermission(), new PermissionCallback() {
                    @Override
                    public void complete() {

                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions3.Permission Permission) {

                    }

                    @Override
                    public void denied(com.tbruyelle.rxpermissions3.Permission Permission) {

                        Intent mIntent = new Intent();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            mIntent.setData(uri);
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            mIntent.setAction(Intent.ACTION_VIEW);
                            mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                            mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(mIntent);
                    }

                    @Override
                    public void granted(com.tbruyelle.rxpermissions3.Permission Permission) {
                        openCamera();

                    }
                });
                break;
            // Opens ext_link from the launch intent, the same link that decided whether this
            // button is visible.
            case R.id.btn_taxi:
                Intent intent = new Intent(chatContext, WebViewActivity.class);
                intent.putExtra("url", getIntent().getStringExtra("ext_link"));
                startActivity(intent);
                break;
            // Asks the peer for house activities through a hidden message; a missing city or house
            // id returns without sending.
            case R.id.btn_activity:
                if (TextUtils.isEmpty(city) || TextUtils.isEmpty(houseId)) {
                    return;
                }
                sendHiddenMessage(chatType, EIMProtobuf.HideMsgType.activitys, peerId, city, houseId, "");
                break;
            // Opens the building details for the current house and city.
            case R.id.btn_building_info:
                Intent detailIntent = new Intent();
                detailIntent.putExtra("hid", houseId);
                detailIntent.putExtra("city", city);
                BuildingInformationActivity.launch(chatContext, detailIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a text entity with the same extra fields as the send button, except that p2pC adds no
     * hid.
     */
    private MessageEntity buildQuickReplyEntity(String body) {

        final JSONObject quickExt = new JSONObject();
        try {
            quickExt.put("visit", "6");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (EIMProtobuf.ChatType.p2pC.equals(chatType)) {
            try {
                quickExt.put("city", city);
                quickExt.put("source", "楼盘咨询");
                quickExt.put("title", "咨询消息");
                quickExt.put("ucenter_id", LoginManager.getInstance().getUid());
                quickExt.put("track_id", trackId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (EIMProtobuf.ChatType.p2R.equals(chatType)) {
            try {
                if (getIntent().hasExtra("cityName")) {
                    quickExt.put("cityName", getIntent().getStringExtra("cityName"));
                }
                if (getIntent().hasExtra("city")) {
                    quickExt.put("city", getIntent().getStringExtra("city"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return MessageBuilder.createMessageEntity(true,
                EIMProtobuf.BodyType.text, chatType, groupId,
                peerId, body, quickExt.toString());
    }

    /**
     * Incoming and active calls both stop voice playback; returning to idle does nothing.
     */
    @Override
    public void onOffhook() {
        VoiceManager.getInstance().stopPlaying();
    }

    @Override
    public void onRinging() {
        VoiceManager.getInstance().stopPlaying();
    }

    @Override
    public void onIdle() {

    }

    /**
     * 权限提示
     */
    private void showRecordPermissionHint() {

    }

    /**
     * Request 256 is the gallery: a content URI is turned into a file path through the DATA
     * column, a file URI gives its path directly, and other schemes are ignored. Request 257 is
     * the camera: the photo goes to the media scanner on a new thread and is sent after 100 ms on
     * success, while a cancelled capture on Android N or later has its inserted MediaStore row
     * deleted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                if ("content".equals(uri.getScheme())) {
                    Cursor cursor = getContentResolver().query(uri,
                            new String[]{MediaStore.Images.ImageColumns.DATA}, null, null,
                            null);
                    // The cursor is closed on both branches, and an empty cursor sends nothing.
                    if (cursor != null && cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        String filePath = cursor.getString(0);

                        cursor.close();
                        sendImageFile(filePath);
                    } else if (cursor != null) {
                        cursor.close();
                    }

                } else if ("file".equals(uri.getScheme())) {
                    String filePath = uri.getPath();
                    sendImageFile(filePath);
                }
            }
        } else if (requestCode == 257) {

            new Thread(() -> notifyMediaScanner()).start();
            if (Activity.RESULT_OK == resultCode) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendImageFile(cameraImageUri);
                    }
                }, 100);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[]{cameraImagePath});
            }

        }
    }

    private void openCamera() {
        File rootFile = StorageUtils.getCacheCameraDir(chatContext);
        cameraFileName = StringUtils.TimeUtils.formateDateDigit() + ".jpg";
        File myCaptureFile = new File(rootFile, cameraFileName);
        cameraImagePath = myCaptureFile.getAbsolutePath();
        cameraImageUri = myCaptureFile.getAbsolutePath();


        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraImagePath);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(getImageByCamera, 257);
        } else {
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(myCaptureFile));
            startActivityForResult(getImageByCamera, 257);
        }
    }

    /**
     * Runs on its own thread. Before Android N the photo is also inserted into the gallery; both
     * paths then broadcast a scan request for the photo. Exceptions are printed and ignored.
     */
    private void notifyMediaScanner() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                MediaStore.Images.Media.insertImage(chatContext.getContentResolver(),
                        cameraImagePath, cameraFileName, null);
            }

            chatContext.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraImageUri)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResend(final MessageEntity entity, int position) {

        entity.setStatus(-1);
        saveAndScheduleTimeout(entity);
        if (EIMProtobuf.BodyType.text.name().equals(entity.getBodyType())) {
            EIMManager.INST.send(MessageBuilder.toEimMessage(entity), new OnSendListener() {
                @Override
                public void success(String result) {

                    runOnUiThread(() -> markSent(entity));
                }

                @Override
                public void failed(int code, String message) {
                    // Waits 2000 ms on the main thread before setting status 0 and removing the
                    // pending entry.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> markNotSent(entity), 2000);
                }

                private void markNotSent(MessageEntity entity2) {
                    entity.setStatus(0);
                    int position = messageAdapter.findPosition(entity);
                    if (position > -1) {
                        MessageEntity message = messageAdapter.getItems().get(position);
                        message.setStatus(0);
                        messageAdapter.notifyDataSetChanged();
                    }

                    MessageBuilder.removePending(entity.getUniqueId());
                }

                private void markSent(MessageEntity entity) {
                    int position = messageAdapter.findPosition(entity);
                    if (position > -1) {
                        MessageEntity message = messageAdapter.getItems().get(position);
                        message.setStatus(1);
                        messageAdapter.notifyDataSetChanged();
                    }

                    MessageBuilder.removePending(entity.getUniqueId());
                }
            });
        } else if (EIMProtobuf.BodyType.voice.name().equals(entity.getBodyType())) {
            String bindPath = entity.getLocalPath();
            String path = entity.getBody();
            if (!TextUtils.isEmpty(path)) {
                Uri uri = Uri.parse(path);
                if (uri != null && "file".equals(uri.getScheme())) {
                    String filePath = uri.getPath();

                    FileUploader.uploadFile(new File(filePath), new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, Response response) throws IOException {
                            String body = response.body().string();
                            if (body.contains("{\"")) {
                                body = body.substring(body.indexOf("{\""));
                            }
                            if (TextUtils.isEmpty(body)) {
                                return;
                            }
                            try {
                                JSONObject obj = new JSONObject(body);
                                if (!obj.optBoolean("success")) {
                                    return;
                                }

                                if (obj.isNull("msg")){
                                    return;
                                }
                                JSONObject msg = obj.optJSONObject("msg");
                                if (msg == null){
                                    return;
                                }
                                String fname = "";
                                if (!msg.isNull("fname")) {
                                    fname = msg.optString("fname");
                                }
                                if (!msg.isNull("furl")) {
                                    String url = msg.optString("furl");
                                    runOnUiThread(() -> onUploaded(url, entity));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        private void onUploaded(String url, MessageEntity entity) {

                            JSONObject inner = new JSONObject();
                            try {
                                inner.put("mp3", url);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            entity.setBody(inner.toString());
                            workExecutor.submit(() -> {
                                sendEntity(entity);
                            });

                            saveAndScheduleTimeout(entity);
                        }

                        private void sendEntity(MessageEntity entity) {
                            sendMessage(entity);
                        }
                    });
                } else {
                    workExecutor.submit(() -> {
                        sendVoiceEntity(entity);
                    });
                    saveAndScheduleTimeout(entity);
                }
            }


        } else if (EIMProtobuf.BodyType.img.name().equals(entity.getBodyType())) {
            String path = entity.getBody();
            if (!TextUtils.isEmpty(path)) {
                Uri uri = Uri.parse(path);
                if (uri != null && "file".equals(uri.getScheme())) {
                    uploadImage(uri.getPath(), entity);
                } else if (uri != null && "http".equals(uri.getScheme())) {
                    workExecutor.submit(() -> {
                        sendImageEntity(entity);
                    });
                }

            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Retrofit service for the consultant lookup: a form-encoded POST with city, hid and imid,
     * where init() passes the peer id as imid.
     */
    public interface ConsultantService {
        @retrofit2.http.FormUrlEncoded
        @POST("v70/user/get_zhiye_info.json")
        io.reactivex.Observable<BaseResponse<ConsultantInfo>> getConsultantInfo(@retrofit2.http.Field("city") String city, @retrofit2.http.Field("hid") String hid,
                @retrofit2.http.Field("imid") String imid);
    }
}
