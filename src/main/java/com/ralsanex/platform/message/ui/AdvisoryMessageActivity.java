/*
 * Shows the user's chat conversations of types 3 and 2. When there are none it shows the advisers
 * passed in the intent, and when there are no advisers either it shows an empty view. init finds
 * the views, fills the adapters, binds listeners, registers a chat broadcast receiver and asks for
 * a conversation sync. While the screen is resumed, chat broadcasts reload the list from local
 * storage. Actions that need a mobile number first show the login dialog with request code 101
 * (adviser chat) or 102 (house group chat), and onSuccess then finishes the stored action.
 */
package com.ralsanex.platform.message.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.ralsanex.platform.lib.view.dialog.AlertDialogBuilder;
import com.ralsanex.platform.message.CareBean;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.message.adapter.ConversationAdapter;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.searchhouse.adapter.AdviserAdapter;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean.HouseAdviserData;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;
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
 * 顾问消息页
 */
public class AdvisoryMessageActivity extends BaseActivity implements ConciseLoginFragment.LoginSuccessListener {

    /**
     * The application context, used for adapters, inflation and chat lookups.
     */
    private Context appContext;

    /**
     * The activity itself, used where a window context is needed: dialogs, intents and view
     * lookups.
     */
    private Activity activity;

    /**
     * 会话列表
     */
    private ListView messageList;

    /**
     * 空数据布局
     */
    private LinearLayout emptyLayout;

    /**
     * 去咨询
     */
    private LinearLayout advisoryEntry;

    /**
     * 顾问列表
     */
    private ListView adviserList;

    private ConversationAdapter messageAdapter;

    private AdviserAdapter adviserAdapter;

    /**
     * Registered in init and unregistered in onDestroy only when it was created.
     */
    private BroadcastReceiver receiver;

    /**
     * True between onResume and onPause. MessageReceiver ignores broadcasts while this is false,
     * and onResume refreshes anyway, so nothing is lost while paused.
     */
    private boolean resumed;

    /**
     * Read from the "house_detail_data" extra and may be null. openAdviserChat checks for null,
     * while openConsultChat assumes a non-null info.
     */
    private NewHouseInfoDetailBean houseDetail;

    private String city;

    /**
     * 待登录的顾问
     */
    private HouseAdviserData pendingAdviser;

    @Override
    protected void initView() {
        // All four views must be found here before initAdapters and bindListeners use them.
        messageList = (ListView) ViewUtil.findView(activity, R.id.lv_advisory_message);
        emptyLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_empty_data);
        advisoryEntry = (LinearLayout) ViewUtil.findView(activity, R.id.ll_advisory_message);
        adviserList = (ListView) ViewUtil.findView(activity, R.id.lv_adviser);
        View header = LayoutInflater.from(appContext).inflate(R.layout.layout_adviser_list_header, null);
        // Passing false makes the header row non-selectable. Because clicks read items through the
        // parent's header-aware adapter, row positions still map to the right adviser.
        adviserList.addHeaderView(header, null, false);
        setTitleMsg(getString(R.string.advisory_message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so both are ready if the base class builds the view during
        // that call.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(activity).inflate(R.layout.activity_advisory_message, null);
    }

    @Override
    protected void init() {
        // The order matters: views first, then adapters on those views, then listeners, then the
        // receiver, then the sync request.
        initView();
        initAdapters();
        bindListeners();
        registerMessageReceiver();
        ChatUtil.syncConversations(getApplicationContext(), ChatUtil.getUid(getApplicationContext()), "0", "0");
    }

    private void registerMessageReceiver() {
        receiver = new MessageReceiver();
        // With a broadcast permission, only senders holding this package's RECEIVE_BROADCAST
        // permission can reach the receiver. The null handler means onReceive runs on the main
        // thread.
        String permission = getPackageName() + ".permission.RECEIVE_BROADCAST";
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_MESSAGE");
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_PRESENT");
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION");
        intentFilter.addAction("com.ralsanex.chat.ACTION_REFRESH_CONVERSTION");
        intentFilter.addAction("com.ralsanex.chat.ACTION_NEW_CONVERSTION");
        registerReceiver(receiver, intentFilter, permission, null);
    }

    private void showLoginDialog(int id) {
        ConciseLoginFragment fragment = new ConciseLoginFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("arg_title", getString(R.string.login_by_phone));
        bundle.putString("arg_button_name", getString(R.string.login));

        bundle.putBoolean("dialog_cancel", true);

        // This request code is the value onSuccess switches on: 101 opens the adviser chat and 102
        // opens the house group chat.
        bundle.putInt("dialog_request_code", id);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, "tag_concise_login");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void showConversationMenu(ListView listView, final ConversationEntity conversation, int position) {
        // A one-item menu whose only choice deletes the conversation.
        ListItemAdapter adapter = new ListItemAdapter(appContext, new String[] { getString(R.string.delete_adviser) });

        new AlertDialogBuilder(activity).setItems(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The local delete and refresh happen first, so the row disappears before the
                // server answers.
                ConversationUtils.deleteConversation(conversation);
                refreshConversations();

                JSONArray array = new JSONArray();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("groupUid", conversation.getGroupUid());
                    // Group chats (type 2) send an empty msgTo; other types send the sender id.
                    // For type 2 the array holds one object with the group uid and "".
                    obj.put("msgTo", 2 == conversation.getChatType() ? "" : conversation.getFromId());
                    array.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The callbacks do not restore the row, so the local delete stands whatever the
                // server returns.
                ChatUtil.deleteConversations(appContext, array.toString(), new CareCallback() {
                    @Override
                    public void onSuccess(int status, String response) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }

                    @Override
                    public boolean onFailure(int status, String response) {
                        boolean auth = false;
                        // onFailure returns true only when the activity is finishing.
                        if (isFinishing()) {
                            auth = true;
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                        return auth;
                    }
                });
            }
        }).create().show();
    }

    /**
     * Opens a type 3 chat with the adviser. hid and phone fall back to "" when houseDetail or its
     * info is null. It is called from the adviser chat button and from onSuccess(101) with
     * pendingAdviser.
     */
    private void openAdviserChat(HouseAdviserData adviser) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("consultant_list", false);
        intent.putExtra("to_uid", adviser.imid);
        intent.putExtra("is_support", true);
        intent.putExtra("topic_name", adviser.username);
        intent.putExtra("from_logo", adviser.logo);
        intent.putExtra("msg_group", adviser.imgroupid);
        intent.putExtra("chat_type", 3);
        intent.putExtra("chat_hid", null == houseDetail || null == houseDetail.info ? "" : houseDetail.info.hid);
        intent.putExtra("chat_phone", null == houseDetail || null == houseDetail.info ? "" : houseDetail.info.tel400);
        intent.putExtra("chat_city", city);
        startActivity(intent);
    }

    private void initAdapters() {
        // Both adapters start with null data and are filled once the extras and stored
        // conversations are read below.
        messageAdapter = new ConversationAdapter(appContext, null);
        messageList.setAdapter(messageAdapter);

        adviserAdapter = new AdviserAdapter(appContext, null, new AdviserAdapter.AdviserClickListener() {
            @Override
            public void onClick(HouseAdviserData adviser) {
                // Adds the sub-number after a comma when there is one. Example: mobile_tel
                // "4008100" and subphone "123" give "4008100,123"; with no subphone it is just
                // "4008100".
                String phone = adviser.mobile_tel + (StringUtils.isNotEmpty(adviser.subphone) ? ("," + adviser.subphone) : "");
                new CallDialogHelper();
                CallDialogHelper.showCallDialog(activity, phone);
            }
        }, new AdviserAdapter.AdviserClickListener() {
            @Override
            public void onClick(HouseAdviserData adviser) {
                // Saved before the login check, so onSuccess(101) can open this adviser's chat
                // once login completes.
                pendingAdviser = adviser;
                if (StringUtils.isEmpty(UserBean.getInstance().getMobile())) {
                    showLoginDialog(101);
                } else {
                    openAdviserChat(adviser);
                    if (null != houseDetail && null != houseDetail.info) {
                        EventTracker.trackEvent(appContext, "\u5c0fB", houseDetail.info.name, houseDetail.info.hid);
                    }
                }
            }
        });
        adviserList.setAdapter(adviserAdapter);

        // Types 3 and 2 are the same codes this screen uses when it opens adviser chats and house
        // group chats.
        List<ConversationEntity> conversations = ConversationUtils.getConversations(appContext, ChatUtil.getUid(appContext),
                new int[] { 3, 2 });
        List<HouseAdviserData> advisers = (List<HouseAdviserData>) getIntent().getSerializableExtra("adviser_list");
        adviserAdapter.setData(advisers);

        houseDetail = (NewHouseInfoDetailBean) getIntent().getSerializableExtra("house_detail_data");
        city = getIntent().getStringExtra("city");

        // Stored conversations take precedence over advisers, and advisers over the empty view.
        // refreshConversations applies the same order.
        if (StringUtils.hasItems(conversations)) {
            messageAdapter.setData(conversations);
            showMessageList();
        } else {
            if (!adviserAdapter.isEmpty()) {// 有顾问信息
                showAdviserList();
            } else {
                showEmptyView();
            }
        }

        // The consult entry is shown only when info has a leid that is non-empty and not "0". This
        // is what makes the houseDetail.info dereferences in openConsultChat hold.
        if (null != houseDetail && null != houseDetail.info && StringUtils.isNotEmpty(houseDetail.info.leid) && !"0".equals(houseDetail.info.leid)) {
            advisoryEntry.setVisibility(View.VISIBLE);
        } else {
            advisoryEntry.setVisibility(View.GONE);
        }

    }

    /**
     * 会话信息
     */
    private void showMessageList() {
        // Each of the three show methods makes exactly one of the message list, empty layout and
        // adviser list visible.
        messageList.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        adviserList.setVisibility(View.GONE);
    }

    /**
     * 顾问信息
     */
    private void showAdviserList() {
        messageList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        adviserList.setVisibility(View.VISIBLE);
    }

    /**
     * 空信息
     */
    private void showEmptyView() {
        messageList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        adviserList.setVisibility(View.GONE);
    }

    private void bindListeners() {
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads through the parent's adapter so any header offset is accounted for.
                ConversationEntity message = (ConversationEntity) parent.getAdapter().getItem(position);
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("consultant_list", false);
                intent.putExtra("is_support", true);
                // Group chats (type 2) are titled by the conversation name, others by the sender
                // nickname.
                intent.putExtra("topic_name", message.getChatType() == 2 ? message.getName() : message.getNickName());
                intent.putExtra("to_uid", message.getFromId());
                intent.putExtra("from_logo", message.getAvatar());
                // For type 2 the group id keeps what substringBefore returns for "@" and adds
                // "@group/newhouse". So a prefix of 1234 becomes "1234@group/newhouse", the same
                // form openConsultChat builds from leid. Other types pass the group uid unchanged.
                intent.putExtra("msg_group", (message.getChatType() == 2 ? (StringUtil.substringBefore(message.getGroupUid(), "@") + "@group/newhouse") : message.getGroupUid()));
                intent.putExtra("chat_type", message.getChatType());

                JSONObject extMsg = BadgeTextFormatter.getExtJson(message);
                // hid, phone and city are added only when the conversation has extension JSON;
                // otherwise the chat opens without them.
                if (StringUtils.isNotNull(extMsg)) {
                    intent.putExtra("chat_hid", extMsg.optString("hid"));
                    intent.putExtra("chat_phone", extMsg.optString("phone"));
                    intent.putExtra("chat_city", extMsg.optString("city"));

                }
                startActivity(intent);
            }
        });
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ConversationEntity conversation = (ConversationEntity) parent.getAdapter().getItem(position);
                showConversationMenu((ListView) parent, conversation, position);
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });

        adviserList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HouseAdviserData adviser = (HouseAdviserData) parent.getAdapter().getItem(position);
                // Advisers without a homepage do nothing on tap.
                if (!StringUtils.isEmpty(adviser.homepage)) {
                    startActivity(new Intent(appContext, WebViewActivity.class).putExtra("url", adviser.homepage).putExtra("parameter", false));
                }
            }
        });

        advisoryEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored mobile number the login dialog is shown with code 102, and
                // onSuccess opens the group chat afterwards.
                if (StringUtils.isEmpty(UserBean.getInstance().getMobile())) {
                    showLoginDialog(102);
                } else {
                    openConsultChat();
                }
            }
        });
    }

    private void openConsultChat() {// 楼盘群聊会话
        // Before opening the group chat, the house is added to favorites with the ASK_SUBSCRIPTION
        // type unless it is already favorited. The chat opens at once and does not wait for or
        // depend on the favorite result.
        if (!FavoriteUtil.isFavorited(appContext, houseDetail.info.leid, houseDetail.info.hid, city)) {
            CareBean subscriptionData = FavoriteUtil.createCareBean(HousesDetailActivity.SubscriptionType.ASK_SUBSCRIPTION, houseDetail.info.name, city, houseDetail.info.pic, houseDetail.info.leid, houseDetail.info.hid,
                    houseDetail.info.tel400);
            FavoriteUtil.addFavorite(appContext, subscriptionData, new FavoriteUtil.FavoriteCallback() {

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String response) {
                }
            });
        }

        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("consultant_list", false);
        intent.putExtra("is_support", true);
        intent.putExtra("topic_name", houseDetail.info.name);
        // The house's leid is used both as the recipient and as the group key. Example: leid
        // "5678" gives msg_group "5678@group/newhouse" with chat type 2.
        intent.putExtra("to_uid", houseDetail.info.leid);
        intent.putExtra("from_logo", houseDetail.info.pic);
        intent.putExtra("msg_group", houseDetail.info.leid + "@group/newhouse");
        intent.putExtra("chat_type", 2);
        intent.putExtra("chat_hid", houseDetail.info.hid);
        intent.putExtra("chat_phone", houseDetail.info.tel400);
        intent.putExtra("chat_city", city);
        startActivity(intent);
    }

    private void refreshConversations() {
        // Reloads from local storage each time instead of patching the adapter.
        List<ConversationEntity> conversations = ConversationUtils.getConversations(appContext, ChatUtil.getUid(appContext),
                new int[] { 3, 2 });

        // Set even when the list is empty, so deleted conversations do not linger as stale rows.
        messageAdapter.setData(conversations);

        if (StringUtils.hasItems(conversations)) {
            showMessageList();
        } else {
            if (!adviserAdapter.isEmpty()) {// 有顾问信息
                showAdviserList();
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Refreshing on every resume picks up changes whose broadcasts were ignored while paused.
        refreshConversations();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * An inner class, so it reads the resumed flag and calls the refresh and sync methods of its
     * activity.
     */
    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent != null && resumed) {
                String action = intent.getAction();
                switch (action) {
                case "com.ralsanex.chat.ACTION_RECEIVE_MESSAGE":
                case "com.ralsanex.chat.ACTION_RECEIVE_PRESENT":
                case "com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION":
                case "com.ralsanex.chat.ACTION_REFRESH_CONVERSTION":
                    refreshConversations();
                    break;

                case "com.ralsanex.chat.ACTION_NEW_CONVERSTION":
                    // A new conversation triggers a server sync instead of an immediate local
                    // reload.
                    ChatUtil.syncConversations(getApplicationContext(), ChatUtil.getUid(getApplicationContext()), "0", "0");
                    break;

                default:
                    break;
                }
            }
        }
    }

    @Override
    public void onSuccess(int requestCode) {
        switch (requestCode) {
        case 101:
            openAdviserChat(pendingAdviser);
            break;
        case 102:
            openConsultChat();
            break;
        default:
            break;
        }
    }

}
