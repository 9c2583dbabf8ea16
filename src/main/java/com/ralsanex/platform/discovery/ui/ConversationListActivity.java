/*
 * Lists the user's chat conversations in two sections and lets the user open a conversation,
 * unsubscribe from it, or delete it. reloadConversations reads local conversations, wraps each in
 * a ConversationExtensionData row, surrounds them with header, footer and group-marker rows, and
 * replaces the adapter's data. onResume, the broadcast receiver and every dialog action call it,
 * so the list follows local changes. Delivered broadcasts are acted on only while the resumed
 * flag, which onResume sets and onPause clears, is true. Tapping a row starts ChatActivity with
 * extras read from the row. Long presses open dialogs that remove the local rows and reload before
 * the server request is sent.
 */
package com.ralsanex.platform.discovery.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.app.callback.CareCallback;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.comm.StringUtil;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.discovery.adapter.ConversationListAdapter;
import com.ralsanex.platform.discovery.adapter.ConversationListAdapter.ConversationType;
import com.ralsanex.platform.discovery.bean.ConversationExtensionData;
import com.ralsanex.platform.lib.adapter.ListItemAdapter;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.message.CareMessageSender;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.util.BadgeTextFormatter;
import com.ralsanex.platform.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅会话列表：小区/户型会话与顾问会话
 */
public class ConversationListActivity extends BaseActivity implements ConciseLoginFragment.LoginSuccessListener {

    /**
     * Application context, used for queries, the adapter and the server callbacks that run after a
     * dialog has closed.
     */
    private Context appContext;
    private Activity activity;
    private ListView subscribeList;
    private ConversationListAdapter adapter;
    private LinearLayout unloginLayout;
    private TextView loginButton;
    /**
     * Stays null until registerConversationReceiver runs; onDestroy checks for null before
     * unregistering.
     */
    private BroadcastReceiver receiver;

    /**
     * {@code true} while this activity is resumed
     */
    private boolean resumed;

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.DISCOVERY_CONVERSATION.tagName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are already set if base-class
        // setup that runs from it reaches init or initView, which use them.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return getLayoutInflater().inflate(R.layout.activity_conversation_list, null);
    }

    /**
     * Maps each chat broadcast to a small action code, then either asks ChatUtil for a sync or
     * reloads the list from local data.
     */
    class ConversationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while paused are dropped; onResume reloads from local data,
            // so the list still catches up.
            if (intent != null && resumed) {
                // Codes: 0 means a new conversation, 1 to 5 mean message, present, relation,
                // subscription and push events, and -1 means any other action, which the second
                // switch ignores.
                int action = 0;
                String actionName = intent.getAction();
                Logger.debug(" action " + actionName + intent.getIntExtra("present_type", 0));
                switch (actionName) {
                    case "com.ralsanex.chat.ACTION_RECEIVE_MESSAGE":
                        action = 1;
                        break;
                    case "com.ralsanex.chat.ACTION_RECEIVE_PRESENT":
                        action = 2;
                        break;
                    case "com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION":
                        action = 3;
                        break;
                    case "com.ralsanex.chat.ACTION_RECEIVE_ASYNC_SUBSCRIBE":
                        action = 4;
                        break;
                    case "com.ralsanex.chat.ACTION_RECEIVE_PUSH_MESSAGE":
                        action = 5;
                        break;
                    case "com.ralsanex.chat.ACTION_NEW_CONVERSTION":
                        action = 0;
                        break;
                    default:
                        action = -1;
                        break;
                }
                switch (action) {
                    case 0:
                        // A new conversation triggers a server sync with the same "0", "0"
                        // arguments that init uses, not a local reload.
                        ChatUtil.syncConversations(getApplicationContext(), ChatUtil.getUid(getApplicationContext()), "0", "0");
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // The five event kinds all refresh the same way, by rebuilding every row
                        // from local storage.
                        reloadConversations();
                        break;
                }
            }
        }
    }

    /** 以当前工程包名做前缀用于注册广播 */
    private void registerConversationReceiver() {
        // Only senders that hold the package-prefixed permission can deliver these broadcasts to
        // the receiver; the six actions are the ones onReceive handles.
        receiver = new ConversationReceiver();
        String broadcastPerm = getPackageName() + ".permission.RECEIVE_BROADCAST";
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralsanex.chat.ACTION_RECEIVE_MESSAGE");
        filter.addAction("com.ralsanex.chat.ACTION_RECEIVE_PRESENT");
        filter.addAction("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION");
        filter.addAction("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_SUBSCRIBE");
        filter.addAction("com.ralsanex.chat.ACTION_NEW_CONVERSTION");
        filter.addAction("com.ralsanex.chat.ACTION_RECEIVE_PUSH_MESSAGE");
        // With a null scheduler, onReceive runs on the main thread, so reloadConversations can
        // update the adapter directly.
        registerReceiver(receiver, filter, broadcastPerm, null);
    }

    /**
     * Confirms before unsubscribing; parent and position are passed in but not read here.
     */
    private void showCancelSubscriptionDialog(ListView parent, final ConversationExtensionData data, final int position) {
        new AlertDialogBuilder(this)
                .setMessageId(R.string.confirm_cancel_subscription)
                .setPositiveButton(R.string.confirm_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 先删除界面和本地, 然后取消网络订阅
                        ConversationUtils.removeConversation(data.getData());
                        // Both the local removal and the server call use the part of fromId before
                        // "@" as the subscribed id, together with the current user's uid.
                        ConversationUtils.removeSubscription(appContext, StringUtil.substringBefore(data.getData().getFromId(), "@"), ChatUtil.getUid(appContext));
                        // Reloads before the network call, so the row disappears at once whatever
                        // the server later answers.
                        reloadConversations();
                        ChatUtil.cancelSubscription(appContext, data.getData().getSn(), StringUtil.substringBefore(data.getData().getFromId(), "@"), ChatUtil.getUid(appContext), new CareCallback() {
                            @Override
                            public void onSuccess(final int code, final String response) {
                                // Unlike the cancel call, this gets the full fromId, without
                                // trimming at "@".
                                CareMessageSender.handleUnsubscribed(getApplicationContext(), data.getData().getFromId());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }

                            @Override
                            public boolean onFailure(int code, String errorMessage) {
                                return false;
                            }
                        });
                        // Dismisses right after the request is started, without waiting for the
                        // server's reply.
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.continue_subscription, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void bindListeners() {
        // The login fragment is shown as a cancelable dialog; this activity implements its
        // LoginSuccessListener, and onSuccess hides the logged-out layout.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConciseLoginFragment clf = new ConciseLoginFragment();
                FragmentManager manager = getSupportFragmentManager();
                Bundle args = new Bundle();
                args.putString("arg_title", getString(R.string.login_by_phone));
                args.putString("arg_button_name", getString(R.string.login));
                args.putBoolean("dialog_cancel", true);

                clf.setArguments(args);
                clf.show(manager, "tag_concise_login");
            }
        });
        subscribeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are taken from the adapter, so position indexes the list that
                // reloadConversations built, markers included.
                ConversationExtensionData data = (ConversationExtensionData) parent.getAdapter().getItem(position);

                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("consultant_list", false);
                // is_support is true only for adviser rows.
                intent.putExtra("is_support", data.getType().equals(ConversationType.ADVISER));

                String groupName = "";
                String cityCode = "";
                // Group name, phone and city extras are added only when the entity's JSON form is
                // not empty; otherwise groupName and cityCode stay "" for the code below.
                JSONObject groupData = BadgeTextFormatter.toJson(data.getData());
                if (StringUtils.isNotEmpty(groupData)) {
                    groupName = groupData.optString("");
                    cityCode = groupData.optString("city");
                    intent.putExtra("", groupName);
                    intent.putExtra("chat_phone", groupData.optString("phone"));
                    intent.putExtra("chat_city", cityCode);
                }

                String topicName = "";
                String eventTag = "";
                switch (data.getType()) {
                    case CITY_OR_HOUSE:
                        intent.putExtra("topic_name", data.getData().getName());
                        eventTag = "3";
                        // parseInt falls back to 0, so an empty or non-numeric group name counts
                        // as having no code.
                        boolean hasVerCode = StringUtils.isNotEmpty(groupName) && StringUtils.parseInt(groupName, 0) > 0;
                        topicName = hasVerCode ? "" : "";
                        break;
                    case ADVISER:
                        topicName = "";
                        // For chat type 2 the title is the conversation name; every other chat
                        // type uses the nickname.
                        intent.putExtra("topic_name", data.getData().getChatType() == 2 ? data.getData().getName() :
                                data.getData().getNickName());
                        eventTag = "5";
                        break;
                }
                intent.putExtra("from_logo", data.getData().getAvatar());
                intent.putExtra("to_uid", data.getData().getFromId());
                intent.putExtra("service_type", data.getData().getServiceType());
                // For chat type 2 the group id is rebuilt as its part before "@" followed by
                // "@group/newhouse", so "77@x" becomes "77@group/newhouse"; other chat types pass
                // groupUid unchanged.
                intent.putExtra("msg_group", data.getData().getChatType() == 2 ? StringUtil.substringBefore(data
                        .getData().getGroupUid(), "@") + "@" + "group/newhouse" : data.getData().getGroupUid());
                intent.putExtra("chat_type", data.getData().getChatType());
                // Event tag "3" marks a city or house conversation and "5" an adviser; any other
                // row type sends "".
                EventTracker.trackEvent(appContext, topicName, data.getData().getNickName(), cityCode, eventTag);
                startActivity(intent);
            }
        });

        subscribeList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final ConversationExtensionData data = (ConversationExtensionData) parent.getAdapter().getItem(position);
                switch (data.getType()) {
                    case CITY_OR_HOUSE:
                        // This one fixed service sn cannot be unsubscribed; the user sees only an
                        // information dialog.
                        if ("leju_main_service".equals(data.getData().getSn())) {
                            new AlertDialogBuilder(activity)
                                    .setMessageId(R.string.leju_subscription_can_not_cancel)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                        } else {
                            showCancelSubscriptionDialog((ListView) parent, data, position);
                        }
                        break;
                    case ADVISER:
                        showDeleteAdviserDialog((ListView) parent, data, position);
                        break;
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * Offers a single "delete adviser" item; picking it removes the row locally, reloads, then
     * asks the server to delete.
     */
    private void showDeleteAdviserDialog(ListView parent, final ConversationExtensionData data, final int position) {
        new AlertDialogBuilder(activity)
                .setAdapter(new ListItemAdapter(appContext, new String[]{getString(R.string.delete_adviser)}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ConversationUtils.removeConversation(data.getData());
                        reloadConversations();
                        JSONArray array = new JSONArray();
                        JSONObject object = new JSONObject();
                        try {
                            object.put("groupUid", data.getData().getGroupUid());
                            // Chat type 2 sends an empty msgTo; other types send fromId. The array
                            // always holds at most this one object.
                            object.put("msgTo", 2 == data.getData().getChatType() ? "" : data.getData().getFromId());
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ChatUtil.deleteAdvisers(appContext, array.toString(), new CareCallback() {
                            @Override
                            public void onSuccess(int code, String message) {
                                // Skips posting to the UI thread once the activity is finishing.
                                if (!isFinishing()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }

                            }

                            @Override
                            public boolean onFailure(int code, String errorMessage) {
                                // When finishing, returns true straight away and posts nothing.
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
     * Rebuilds every row in order. With two city or house conversations and one adviser the list
     * is header, 2 rows, footer, adviser marker, 1 row, so 6 rows, and the adviser section has no
     * footer.
     */
    private void reloadConversations() {
        List<ConversationExtensionData> conversations = new ArrayList<>();
        // 把所有群组会话加到一个组
        List<com.ralsanex.app.bean.ConversationEntity> cityOrHouses = ConversationUtils.queryConversations(appContext, ChatUtil.getUid(appContext), new String[]{}, "", "");
        // A section whose query returns no items is left out entirely, marker rows included.
        if (StringUtils.hasItems(cityOrHouses)) {
            ConversationExtensionData groupStart = new ConversationExtensionData();
            groupStart.setType(ConversationType.CITY_OR_HOUSE_GROUP_HEADER);
            conversations.add(groupStart);
            for (com.ralsanex.app.bean.ConversationEntity conversation : cityOrHouses) {
                ConversationExtensionData data = new ConversationExtensionData();
                data.setType(ConversationType.CITY_OR_HOUSE);
                data.setData(conversation);
                conversations.add(data);
            }
            ConversationExtensionData groupEnd = new ConversationExtensionData();
            groupEnd.setType(ConversationType.CITY_OR_HOUSE_GROUP_FOOTER);
            conversations.add(groupEnd);
        }
        // Adviser rows are the conversations of chat types 3 and 2.
        List<com.ralsanex.app.bean.ConversationEntity> advisers = ConversationUtils.queryConversationsByChatType(appContext, ChatUtil.getUid(appContext), new int[]{3, 2});
        if (StringUtils.hasItems(advisers)) {
            ConversationExtensionData adviserGroupStart = new ConversationExtensionData();
            adviserGroupStart.setType(ConversationType.ADVISER_GROUP);
            conversations.add(adviserGroupStart);

            for (com.ralsanex.app.bean.ConversationEntity conversation : advisers) {
                ConversationExtensionData data = new ConversationExtensionData();
                data.setType(ConversationType.ADVISER);
                data.setData(conversation);
                conversations.add(data);
            }
        }
        // Replaces the adapter's whole data set; nothing from the previous list is kept.
        adapter.setData(conversations);
    }

    private void initConversationList() {
        subscribeList = findViewById(R.id.lv_subscribe);
        // Starts with null data until the first reload. The adapter's conversation callback opens
        // SubscriptionActivity and tracks event tag "4" with the current city code.
        adapter = new ConversationListAdapter(appContext, null, new ConversationListAdapter.OnConversationClickListener() {
            @Override
            public void onClick(ConversationExtensionData data) {
                startActivity(new Intent(activity, SubscriptionActivity.class));
                EventTracker.trackEvent(appContext, "", "", LocationConfig.currentCityCode, "4");
            }
        });
        subscribeList.setAdapter(adapter);
    }

    @Override
    protected void init() {
        // The order matters: initView and initConversationList set loginButton and subscribeList,
        // which bindListeners dereferences.
        initView();
        initConversationList();
        bindListeners();
        // 注册接收器
        registerConversationReceiver();
        ChatUtil.syncConversations(getApplicationContext(), ChatUtil.getUid(getApplicationContext()), "0", "0");
    }

    @Override
    protected void initView() {
        unloginLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_unlogin_layout);
        loginButton = (TextView) ViewUtil.findView(activity, R.id.tv_login);
        // The logged-out prompt shows only when the stored user has no mobile number.
        unloginLayout.setVisibility(StringUtils.isEmpty(UserBean.getInstance().getMobile()) ? View.VISIBLE : View.GONE);
        //布局设置
        setTitleMsg(getString(R.string.conversation_message));
        // The back, right-button and right-text views come from BaseActivity; their clicks arrive
        // in onClick below.
        _baseBack.setOnClickListener(this);
        _baseRight_text.setTextColor(Color.WHITE);
        _baseRight_text.setText(R.string.set_all_read);
        _baseRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id._back:
                finish();
                break;
            case R.id._right:
                new AlertDialogBuilder(this)
                        .setTitle(R.string.confirm_set_message_to_empty)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Marks every conversation read in local storage, then reloads so
                                // the list reflects the change.
                                ConversationUtils.markAllRead(appContext);
                                reloadConversations();
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
// 注销接收器
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the flag so the receiver ignores broadcasts while the activity is not in the
        // foreground.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Reloads on every resume, which picks up local changes made while paused, for example in
        // ChatActivity.
        reloadConversations();
    }

    @Override
    public void onSuccess(int tag) {
        // Only hides the logged-out layout; the list is not reloaded here.
        unloginLayout.setVisibility(View.GONE);
    }
}
