/*
 * Shows the consultation screen for one new-housing listing, choosing between the user's stored
 * conversations (chat types 3 and 2), the adviser list passed in the intent, or an empty view, in
 * that order of priority. init builds the views, fills both adapters from the intent and the local
 * store, attaches listeners, registers a broadcast receiver, then starts a conversation sync. The
 * receiver and onResume both call refreshConversations, which re-queries the store and re-picks
 * the visible view. Every chat entry point checks for a stored mobile number first; without one it
 * opens a login dialog with request code 101 (adviser chat) or 102 (listing chat), and onSuccess
 * resumes the matching chat using the shared fields pendingAdviser, houseDetail and cityName.
 */
package com.ralsanex.platform.searchhouse.details;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.app.callback.CareCallback;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.comm.StringUtil;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.ListItemAdapter;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.ralsanex.platform.message.CareBean;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.message.adapter.ConversationAdapter;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.searchhouse.adapter.AdviserAdapter;
import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean;
import com.ralsanex.platform.util.BadgeTextFormatter;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.FavoriteUtil;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.view.dialog.CallDialogHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新房详情，咨询信息列表页
 */
public class NewAdvisoryMessageActivity extends BaseActivity implements ConciseLoginFragment.LoginSuccessListener {
    // 消息列表相关控件
    private ListView messageListView;
    /**
     * Its rows are replaced wholesale on every refresh; clicks read rows back through
     * parent.getAdapter().
     */
    private ConversationAdapter messageAdapter;
    // 咨询列表
    private ListView adviserListView;
    /**
     * Whether this adapter is empty decides, when there are no conversations, between the adviser
     * list and the empty view.
     */
    private AdviserAdapter adviserAdapter;
    // 空数据提示
    private LinearLayout emptyLayout;
    // 咨询楼盘布局
    private LinearLayout advisoryLayout;

    /**
     * Application context, used for adapters, queries and network calls that do not need an
     * activity.
     */
    private Context appContext;
    /**
     * Set to this in onCreate before super.onCreate, because initView and onCreateView read it.
     */
    private Activity activity;
    private BroadcastReceiver messageReceiver;
    /**
     * True only between onResume and onPause; broadcasts arriving while false are dropped, and
     * onResume's refresh picks up anything missed.
     */
    private boolean isResumed;
    /**
     * Read from the "house_detail_data" extra and may be null; startChatWithAdviser guards against
     * that, and the listing-chat button is hidden unless its info and leid are usable.
     */
    private HousesDetailInfoBean houseDetail;
    private String cityName;
    /**
     * Stored on every chat click before the login check, so that onSuccess with code 101 can open
     * the chat the user asked for.
     */
    private NewHouseMoreDetailInfoBean.HouseAdviserData pendingAdviser;

    /**
     * Listens for five chat actions; the permission is built from the package name, so only
     * senders holding that permission reach this receiver. It is unregistered in onDestroy.
     */
    private void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        String permission = getPackageName() + ".permission.RECEIVE_BROADCAST";
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_MESSAGE");
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_PRESENT");
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION");
        intentFilter.addAction("com.ralsanex.chat.ACTION_REFRESH_CONVERSTION");
        intentFilter.addAction("com.ralsanex.chat.ACTION_NEW_CONVERSTION");
        registerReceiver(messageReceiver, intentFilter, permission, null);
    }

    /**
     * Four of the actions re-read the local store and redraw; the new-conversation action instead
     * starts a fresh sync for the current uid with the same arguments init uses.
     */
    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignoring broadcasts while paused avoids redrawing a hidden screen; onResume
            // refreshes anyway.
            if (null != intent && isResumed) {
                switch (intent.getAction()) {
                    case "com.ralsanex.chat.ACTION_RECEIVE_MESSAGE":
                    case "com.ralsanex.chat.ACTION_RECEIVE_PRESENT":
                    case "com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION":
                    case "com.ralsanex.chat.ACTION_REFRESH_CONVERSTION":
                        refreshConversations();
                        break;
                    case "com.ralsanex.chat.ACTION_NEW_CONVERSTION":
                        ChatUtil.syncConversations(getApplicationContext(), ChatUtil.getUid(getApplicationContext()), "0", "0");
                        break;
                }
            }
        }
    }

    /**
     * The request code is stored in the dialog arguments under "dialog_request_code"; onSuccess
     * handles the same two values passed here, 101 and 102. The dialog is cancellable, in which
     * case nothing further happens.
     */
    private void showLoginDialog(int requestCode) {
        ConciseLoginFragment loginDialog = new ConciseLoginFragment();
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("arg_title", getString(R.string.login_by_phone));
        bundle.putString("arg_button_name", getString(R.string.login));
        bundle.putBoolean("dialog_cancel", true);
        bundle.putInt("dialog_request_code", requestCode);
        loginDialog.setArguments(bundle);
        loginDialog.show(fm, "tag_concise_login");
    }

    /**
     * Offers a single delete item; on click the conversation is removed locally and the screen
     * redrawn before the server request is sent, so the list changes immediately whatever the
     * server answers.
     */
    private void showDeleteDialog(ListView listView, final ConversationEntity conversationEntity, final int position) {
        new AlertDialogBuilder(activity)
                .setAdapter(new ListItemAdapter(appContext, new String[]{getString(R.string.delete_adviser)}), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ConversationUtils.removeConversation(conversationEntity);
                        refreshConversations();
                        JSONArray array = new JSONArray();
                        JSONObject object = new JSONObject();
                        try {
                            object.put("groupUid", conversationEntity.getGroupUid());
                            // Group chats (type 2) send an empty msgTo; for other types the peer
                            // id is sent, e.g. a type-3 conversation from "u42" gives {"groupUid":
                            // <its groupUid>, "msgTo": "u42"}.
                            object.put("msgTo", 2 == conversationEntity.getChatType() ? "" : conversationEntity.getFromId());
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The array always holds exactly one object, or none if building it threw;
                        // either way it is sent as a JSON string.
                        ChatUtil.deleteAdvisers(appContext, array.toString(), new CareCallback() {
                            @Override
                            public void onSuccess(int statusCode, String responseString) {
                                if (!isFinishing()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }
                            }

                            @Override
                            public boolean onFailure(int statusCode, String responseString) {
                                if (isFinishing()) {
                                    return true;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                                return false;
                            }
                        });
                    }
                }).create().show();
    }

    /**
     * Opens a type-3 chat addressed to the adviser's imid and imgroupid; listing id and phone fall
     * back to empty strings when houseDetail or its info is missing.
     */
    private void startChatWithAdviser(NewHouseMoreDetailInfoBean.HouseAdviserData adviserData) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("consultant_list", false);
        intent.putExtra("to_uid", adviserData.imid);
        intent.putExtra("is_support", true);
        intent.putExtra("topic_name", adviserData.username);
        intent.putExtra("from_logo", adviserData.logo);
        intent.putExtra("msg_group", adviserData.imgroupid);
        intent.putExtra("chat_type", 3);
        intent.putExtra("chat_hid", houseDetail == null || houseDetail.getInfo() == null ? "" : houseDetail.getInfo().getHid());
        intent.putExtra("chat_phone", houseDetail == null || houseDetail.getInfo() == null ? "" : houseDetail.getInfo().getTel400());
        intent.putExtra("chat_city", cityName);
        startActivity(intent);
    }

    /**
     * 初始化列表数据
     */
    private void initData() {
        // Both adapters start with null data and are filled below once the intent and store have
        // been read.
        messageAdapter = new ConversationAdapter(appContext, null);
        messageListView.setAdapter(messageAdapter);

        adviserAdapter = new AdviserAdapter(appContext, null, new AdviserAdapter.AdviserClickListener() {
            @Override
            public void onClick(NewHouseMoreDetailInfoBean.HouseAdviserData adviserData) {
                // 接通电话
                String phone = adviserData.mobile_tel;
                if (StringUtils.isNotEmpty(adviserData.subphone)) {
                    phone += ("," + adviserData.subphone);
                }
                new CallDialogHelper().showCallDialog(activity, phone);
            }
        }, new AdviserAdapter.AdviserClickListener() {
            @Override
            public void onClick(NewHouseMoreDetailInfoBean.HouseAdviserData adviserData) {
                // 跳转聊天, 要登录
                pendingAdviser = adviserData;
                // A missing mobile number in the user singleton is treated as not logged in.
                if (StringUtils.isEmpty(UserBean.getInstance().getMobile())) {
                    showLoginDialog(101);
                } else {
                    startChatWithAdviser(adviserData);
                    // Tracking needs the listing name and hid, so it is skipped when the listing
                    // info is absent.
                    if (houseDetail != null && houseDetail.getInfo() != null) {
                        EventTracker.trackChatClick(appContext, "\u5c0fB", houseDetail.getInfo().getName(), houseDetail.getInfo().getHid());
                    }
                }
            }
        });
        adviserListView.setAdapter(adviserAdapter);

        // Only chat types 3 (adviser) and 2 (listing group) for the current uid are shown, the
        // same two types this screen creates.
        List<ConversationEntity> conversationEntities = ConversationUtils.queryConversationsByChatType(appContext, ChatUtil.getUid(appContext), new int[]{3, 2});
        // The extra may be absent, in which case the adapter receives null and counts as empty.
        @SuppressWarnings("unchecked")
        List<NewHouseMoreDetailInfoBean.HouseAdviserData> adviserDatas = (List<NewHouseMoreDetailInfoBean.HouseAdviserData>) getIntent().getSerializableExtra("adviser_list");
        adviserAdapter.setData(adviserDatas);
        // Read here and used later by the click handlers, startHouseChat and the visibility rule
        // below.
        houseDetail = (HousesDetailInfoBean) getIntent().getSerializableExtra("house_detail_data");
        cityName = getIntent().getStringExtra("city");
        // Priority is conversations, then advisers, then the empty view; refreshConversations
        // repeats the same choice.
        if (StringUtils.hasItems(conversationEntities)) {    // 有聊天记录
            messageAdapter.setData(conversationEntities);
            showMessageList();
        } else if (!adviserAdapter.isEmpty()) {  // 无聊天记录, 但有置业顾问
            showAdviserList();
        } else {
            showEmptyView();
        }

        // 楼盘没有有效的leid时, 去掉咨询楼盘按钮
        advisoryLayout.setVisibility((houseDetail != null && houseDetail.getInfo() != null && StringUtils.isNotEmpty(houseDetail.getInfo().getLeid()) && !"0".equals(houseDetail.getInfo().getLeid())) ? View.VISIBLE : View.GONE);
    }

    /**
     * Exactly one of the three views is visible after any of these helpers runs.
     */
    private void showMessageList() {
        messageListView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        adviserListView.setVisibility(View.GONE);
    }

    private void showAdviserList() {
        messageListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        adviserListView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        messageListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        adviserListView.setVisibility(View.GONE);
    }

    /**
     * 各类view的listener
     */
    private void setListeners() {
        // Rebuilds the chat parameters from the stored conversation rather than from the adviser
        // list.
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConversationEntity conversationEntity = (ConversationEntity) parent.getAdapter().getItem(position);
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("consultant_list", false);
                intent.putExtra("is_support", true);
                // Group chats are titled by the conversation name, other chats by the peer's
                // nickname.
                intent.putExtra("topic_name", conversationEntity.getChatType() == 2 ? conversationEntity.getName() : conversationEntity.getNickName());
                intent.putExtra("to_uid", conversationEntity.getFromId());
                intent.putExtra("from_logo", conversationEntity.getAvatar());
                // For group chats the address is rebuilt from the part before "@", e.g. groupUid
                // "5521@x" becomes "5521@group/newhouse", matching the address startHouseChat
                // uses.
                intent.putExtra("msg_group", (conversationEntity.getChatType() == 2 ? StringUtil.substringBefore(conversationEntity.getGroupUid(), "@") + "@group/newhouse" : conversationEntity.getGroupUid()));
                intent.putExtra("chat_type", conversationEntity.getChatType());

                // Listing id, phone and city are added only when the conversation carries
                // non-empty extension JSON; otherwise ChatActivity receives none of them.
                JSONObject object = BadgeTextFormatter.getExtJson(conversationEntity);
                if (StringUtils.isNotEmptyJson(object)) {
                    intent.putExtra("chat_hid", object.optString("hid"));
                    intent.putExtra("chat_phone", object.optString("phone"));
                    intent.putExtra("chat_city", object.optString("city"));
                }
                startActivity(intent);
            }
        });
        messageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ConversationEntity conversationEntity = (ConversationEntity) parent.getAdapter().getItem(position);
                showDeleteDialog((ListView) parent, conversationEntity, position);
                // Returning true consumes the long press so the ordinary click does not also fire.
                return true;
            }
        });
        adviserListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 打开顾问主页
                NewHouseMoreDetailInfoBean.HouseAdviserData adviserData = (NewHouseMoreDetailInfoBean.HouseAdviserData) parent.getAdapter().getItem(position);
                // Advisers without a homepage do nothing on click.
                if (!StringUtils.isEmpty(adviserData.homepage)) {
                    startActivity(new Intent(appContext, WebViewActivity.class)
                            .putExtra("url", adviserData.homepage)
                            .putExtra("parameter", false));
                }
            }
        });
        advisoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login gate as the adviser chat, with code 102 so onSuccess resumes the
                // listing chat.
                if (StringUtils.isEmpty(UserBean.getInstance().getMobile())) {
                    showLoginDialog(102);
                } else {
                    startHouseChat();
                }
            }
        });
    }

    /**
     * Adds the listing to the favorites list if it is not already there, then opens its group chat
     * (type 2) addressed to leid, e.g. leid "5521" gives group "5521@group/newhouse". The favorite
     * is added asynchronously and the chat opens without waiting for its result.
     */
    private void startHouseChat() {

        /**
         *  如果楼盘不在关注列表，保存到关注列表
         */
        if (!FavoriteUtil.isFavorite(appContext, houseDetail.getInfo().getLeid(), houseDetail.getInfo().getHid(), cityName)) {
            CareBean careBean = FavoriteUtil.createCareBean(HousesDetailActivity.SubscriptionType.ASK_SUBSCRIPTION, houseDetail.getInfo().getName(), cityName, houseDetail.getInfo().getPic(), houseDetail.getInfo().getLeid(), houseDetail.getInfo().getHid(), houseDetail.getInfo().getTel400());
            FavoriteUtil.addFavorite(appContext, careBean, new FavoriteUtil.FavoriteAddCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String errorStr) {

                }
            });
        }

        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("consultant_list", false);
        intent.putExtra("is_support", true);
        intent.putExtra("topic_name", houseDetail.getInfo().getName());
        intent.putExtra("to_uid", houseDetail.getInfo().getLeid());
        intent.putExtra("from_logo", houseDetail.getInfo().getPic());
        intent.putExtra("msg_group", houseDetail.getInfo().getLeid() + "@group/newhouse");
        intent.putExtra("chat_type", 2);
        intent.putExtra("chat_hid", houseDetail.getInfo().getHid());
        intent.putExtra("chat_phone", houseDetail.getInfo().getTel400());
        intent.putExtra("chat_city", cityName);
        startActivity(intent);

    }

    /**
     * Data is replaced before the view is chosen, so deleting the last conversation falls back to
     * the adviser list or the empty view.
     */
    private void refreshConversations() {
        // 重新读取会话列表
        List<ConversationEntity> conversationEntities = ConversationUtils.queryConversationsByChatType(appContext, ChatUtil.getUid(appContext), new int[]{3, 2});
        messageAdapter.setData(conversationEntities);
        if (StringUtils.hasItems(conversationEntities)) {    // 有聊天记录
            showMessageList();
        } else if (!adviserAdapter.isEmpty()) {  // 无聊天记录, 但有置业顾问
            showAdviserList();
        } else {
            showEmptyView();
        }
    }

    @Override
    protected void init() {
        // Views must exist before initData sets adapters and before setListeners attaches to them;
        // the receiver is registered before the sync starts so broadcasts sent during it can be
        // heard, though they are ignored until onResume.
        initView();
        initData();
        setListeners();
        registerMessageReceiver();
        ChatUtil.syncConversations(getApplicationContext(), ChatUtil.getUid(getApplicationContext()), "0", "0");
    }

    @Override
    protected void initView() {
        messageListView = (ListView) ViewUtil.findView(activity, R.id.lv_advisory_message);
        emptyLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_empty_data);
        advisoryLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_advisory_message);
        adviserListView = (ListView) ViewUtil.findView(activity, R.id.lv_adviser);
        // Inflated without a parent and added as a non-selectable header, which offsets adviser
        // positions by one.
        View headView = LayoutInflater.from(appContext).inflate(R.layout.layout_adviser_list_header, null);
        adviserListView.addHeaderView(headView, null, false);
        setTitleMsg(getString(R.string.advisory_message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned first because the base class may build the view or run init
        // during super.onCreate, and those paths read them.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(activity).inflate(R.layout.activity_advisory_message, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only once init has run, so it is unregistered only if it was
        // created.
        if (null != messageReceiver) {
            unregisterReceiver(messageReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so the receiver stops redrawing while the screen is not visible.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Catches any conversation changes missed while paused or made in the chat screen.
        refreshConversations();
    }

    @Override
    public void onSuccess(int action) {
        // Dispatches on the login request code; 101 relies on pendingAdviser having been set by
        // the adviser chat click.
        switch (action) {
            case 102:
                startHouseChat();
                break;
            case 101:
                startChatWithAdviser(pendingAdviser);
                break;
        }
    }
}
