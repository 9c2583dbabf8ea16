/*
 * Shows the signed-in user's subscribed conversations in a list, filtered by the subscription_type
 * extra, and keeps that list current. Startup runs through init: initView wires the title bar and
 * the login prompt, initList picks the conversation types and does the first load, setListeners
 * hooks up the login, open and long-press actions, and a broadcast receiver is registered last.
 * loadConversations is the single refresh path. It runs on resume, on chat broadcasts while
 * resumed and after mark-all-read, each time querying stored conversations for the chosen types
 * and replacing the adapter's data. Unsubscribing removes the item locally first and then asks the
 * server.
 */
package com.ralsanex.platform.discovery.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ralsanex.platform.R;
import com.ralsanex.platform.discovery.adapter.ConversationListAdapter;
import com.ralsanex.platform.discovery.bean.ConversationExtensionData;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.ralsanex.platform.message.CareMessageSender;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.util.BadgeTextFormatter;
import com.ralsanex.platform.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的订阅（本地号）
 */
public class SubscriptionActivity extends BaseActivity implements ConciseLoginFragment.LoginSuccessListener {

    /**
     * Application context passed to every conversation query and server call; set in onCreate.
     */
    private Context appContext;

    /**
     * Set to this in onCreate; used as the context for dialogs and the chat intent inside
     * anonymous listeners.
     */
    private Activity activity;

    /**
     * Stays null until init registers it; onDestroy checks for that before unregistering.
     */
    private MessageReceiver receiver;

    private LinearLayout unloginLayout;

    private TextView loginView;

    private ListView listView;

    private ConversationListAdapter adapter;

    /**
     * Conversation type codes passed to the query; filled once in initList and read on every
     * reload.
     */
    private ArrayList<String> conversationTypes;

    /**
     * True between onResume and onPause; the receiver ignores broadcasts while it is false, and
     * the reload in onResume catches up on anything missed.
     */
    private boolean resumed;

    /**
     * Values carried in the subscription_type intent extra; HOUSES narrows the list to a single
     * conversation type, and any other value shows both types.
     */
    public enum SubscribeType{
        All(0), HOUSES(1);

        public final int value;

        SubscribeType(int value){
            this.value = value;
        }
    }


    @Override
    protected View onCreateView() {
        return getLayoutInflater().inflate(R.layout.activity_subscription, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are already set if the base
        // class runs init from there, since initView and loadConversations read them.
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    private void registerMessageReceiver() {
        receiver = new MessageReceiver();
        // Passing this package-specific permission to registerReceiver means only senders holding
        // it get their broadcasts delivered here.
        String PERMISSION = getPackageName() + ".permission.RECEIVE_BROADCAST";
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_MESSAGE");
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_PUSH_MESSAGE");
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_SUBSCRIBE");
        intentFilter.addAction("com.ralsanex.chat.ACTION_NEW_CONVERSTION");
        intentFilter.addAction("com.ralsanex.chat.ACTION_RECEIVE_PUSH_MESSAGE");
        registerReceiver(receiver, intentFilter, PERMISSION, null);
    }

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while paused are dropped rather than queued; onResume reloads
            // the list instead.
            if (intent != null && resumed) {
                switch (intent.getAction()) {
                    case "com.ralsanex.chat.ACTION_RECEIVE_MESSAGE":
                        loadConversations();
                        break;
                    case "com.ralsanex.chat.ACTION_RECEIVE_ASYNC_SUBSCRIBE":
                        loadConversations();
                        break;
                    case "com.ralsanex.chat.ACTION_NEW_CONVERSTION":
                        // A new conversation starts a sync for the current uid rather than an
                        // immediate local reload; the list itself is rebuilt by the next reload
                        // path.
                        ChatUtil.syncConversations(
                                getApplicationContext(),
                                ChatUtil.getUid(getApplicationContext()),
                                "0",
                                "0");
                        break;
                    case "com.ralsanex.chat.ACTION_RECEIVE_PUSH_MESSAGE":
                        loadConversations();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void initView() {
        unloginLayout = ViewUtil.findViewById(activity, R.id.ll_unlogin_layout);
        loginView = ViewUtil.findViewById(activity, R.id.tv_login);
        // The login prompt is visible only when no mobile number is stored; onSuccess and onResume
        // can hide it later.
        unloginLayout.setVisibility(StringUtils.isEmpty(UserBean.getInstance().getMobile()) ? View.VISIBLE : View.GONE);
        _baseBack.setOnClickListener(this);
        _baseRight_text.setText(R.string.set_all_read);
        _baseRight.setOnClickListener(this);
    }

    @Override
    public void onSuccess(int rCode) {
        unloginLayout.setVisibility(View.GONE);
    }


    /**
     * 获取会话列表数据
     */
    private void loadConversations() {
        List<ConversationExtensionData> itemList = new ArrayList<>();
        // Queries stored conversations for the current uid, restricted to conversationTypes;
        // initList must have run first, because it creates both conversationTypes and adapter.
        List<ConversationEntity> conversationEntityList = ConversationUtils.queryConversations(
                this.appContext,
                ChatUtil.getUid(this.appContext),
                conversationTypes.toArray(new String[0]));
        if (StringUtils.hasItems(conversationEntityList)) {
            for (ConversationEntity conversationEntity : conversationEntityList) {
                ConversationExtensionData data = new ConversationExtensionData();
                // Every row gets the same CITY_OR_HOUSE type, whatever the entity contains.
                data.setType(ConversationListAdapter.ConversationType.CITY_OR_HOUSE);
                data.setData(conversationEntity);
                itemList.add(data);//添加到新列表
            }
        }
        // The adapter's data is replaced as a whole; with no conversations it receives an empty
        // list and shows no rows.
        adapter.setData(itemList);
    }

    /**
     * 初始化Listview
     */
    private void initList() {
        listView = findViewById(R.id.lv_subscribe);
        adapter = new ConversationListAdapter(this.appContext, null, null);
        listView.setAdapter(adapter);
        conversationTypes = new ArrayList<>();
        // A missing extra defaults to All. Example: subscription_type 1 gives the types {"4"} with
        // the collected-houses title, while 0 or any other value gives {"1","4"} with the
        // subscription title.
        int value = getIntent().getIntExtra("subscription_type", SubscribeType.All.value);
        if (value == SubscribeType.HOUSES.value) {
            conversationTypes.add("4");
            setTitleMsg(getString(R.string.my_collected_houses));
        } else {
            conversationTypes.add("1");
            conversationTypes.add("4");
            setTitleMsg(getString(R.string.my_subscription));
        }
        // First load from storage; onResume loads again whenever it runs.
        loadConversations();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id._back:
                this.finish();
                break;
            case R.id._right:
                // Mark-all-read asks for confirmation first; on confirm it marks conversations
                // read through ConversationUtils and then reloads, so the rows reflect the change.
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.confirm_set_message_to_empty).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ConversationUtils.markAllRead(appContext);
                        loadConversations();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        // Order matters: initView finds loginView and initList creates listView and adapter before
        // setListeners attaches to them, and the receiver is registered last so any broadcast
        // finds the adapter and types ready.
        initView();
        initList();
        setListeners();
        registerMessageReceiver();
    }

    private void setListeners() {
        //登录控件
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the login fragment under the tag tag_concise_login, with a phone-login
                // title, a login button label and the dialog_cancel flag as arguments.
                ConciseLoginFragment loginFragment = new ConciseLoginFragment();
                FragmentManager fm = getSupportFragmentManager();
                Bundle args = new Bundle();
                args.putString("arg_title",
                        getString(R.string.login_by_phone));
                args.putString("arg_button_name",
                        getString(R.string.login));
                args.putBoolean("dialog_cancel",
                        true);
                loginFragment.setArguments(args);
                loginFragment.show(fm, "tag_concise_login");
            }
        });
        //listview条目点击监听，进入对话
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at the clicked position carries the stored ConversationEntity
                // whose fields become the chat extras.
                ConversationExtensionData data = (ConversationExtensionData) parent.getAdapter().getItem(position);
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("consultant_list", false);
                intent.putExtra("is_support", false);
                intent.putExtra("from_logo",
                        data.getData().getAvatar());
                intent.putExtra("to_uid",
                        data.getData().getFromId());
                // Group chats (chat type 2) get an @group suffix on the group uid; for example,
                // group uid g1 becomes g1@group, while other chat types pass g1 unchanged.
                intent.putExtra("msg_group",
                        data.getData().getChatType() == 2 ?
                                data.getData().getGroupUid() + "@group" :
                                data.getData().getGroupUid());
                intent.putExtra("service_type",
                        data.getData().getServiceType());
                intent.putExtra("topic_name",
                        data.getData().getName());
                intent.putExtra("chat_type",
                        data.getData().getChatType());
                intent.putExtra("is_support",
                        false);
                String hid = "";
                String city = "";
                // House id, phone and city come from the entity's extension JSON; without it the
                // three chat_ extras are left out, and hid and city stay empty for tracking.
                JSONObject extra = BadgeTextFormatter.getExtJson(data.getData());
                if (StringUtils.isNotEmpty(extra)) {
                    hid = extra.optString("hid");
                    city = extra.optString("city");
                    intent.putExtra("chat_hid", hid);
                    intent.putExtra("chat_phone",
                            extra.optString("phone"));
                    intent.putExtra("chat_city",
                            city);
                }
                startActivity(intent);
                // The tracking label is the building-account one only when hid is non-empty and
                // parses to a positive int, such as 123; an empty hid gives the local-account
                // label.
                EventTracker.onChatClick(appContext,
                        StringUtils.isNotEmpty(hid) && StringUtils.toInt(hid, 0) > 0 ? "楼盘账号" : "本地账号",
                        data.getData().getNickName(),
                        city,
                        "2");
            }
        });
        //listview条目长按
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ConversationExtensionData data = (ConversationExtensionData) parent.getAdapter().getItem(position);
                // A conversation whose sn equals this fixed main-service id cannot be
                // unsubscribed; it only gets an explanatory dialog.
                if ("leju_main_service".equals(data.getData().getSn())) {
                    new AlertDialogBuilder(activity).setMessageId(R.string.leju_subscription_can_not_cancel).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    showCancelDialog((ListView) parent, data, position);
                }
                // Returning true consumes the long press, so the item click listener does not also
                // open the chat.
                return true;
            }
        });
    }

    /**
     * 显示取消订阅窗口
     */
    private void showCancelDialog(final ListView listView,
            final ConversationExtensionData data, final int position) {
        AlertDialogBuilder builder = new AlertDialogBuilder(SubscriptionActivity.this);
        builder.setMessageId(R.string.confirm_cancel_subscription).setPositiveButton(R.string.confirm_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirm, removal happens locally before the server call: first the stored
                // conversation, then the subscription record, then the list row.
                ConversationUtils.removeConversation(data.getData());
                // The subscription id is the part of fromId before '@'; for example, abc@host
                // gives abc.
                ConversationUtils.removeSubscription(appContext, StringUtil.substringBefore(data.getData().getFromId(), "@"), ChatUtil.getUid(appContext));
                // The row is removed by adapter index, which subtracts any header rows from the
                // list position; with one header, position 3 removes adapter item 2.
                adapter.removeItem(position - listView.getHeaderViewsCount());
                // Server-side cancellation runs asynchronously with the same trimmed id plus sn
                // and uid; the local removal above does not wait for its result.
                ChatUtil.cancelSubscription(appContext, data.getData().getSn(), StringUtil.substringBefore(data.getData().getFromId(), "@"), ChatUtil.getUid(appContext), new CareCallback() {
                    @Override
                    public void onSuccess(int code, final String message) {
                        // handleUnsubscribed receives the untrimmed fromId, suffix included,
                        // unlike the storage calls above.
                        CareMessageSender.handleUnsubscribed(getApplicationContext(), data.getData().getFromId());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //取消订阅成功
                            }
                        });
                    }

                    @Override
                    public boolean onFailure(int code, final String message) {
                        return false;
                    }
                });
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.continue_subscription, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if init got as far as registering it.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is rechecked on each return; the prompt is only ever hidden here, never shown
        // again.
        if (StringUtils.isNotEmpty(UserBean.getInstance().getMobile())) {
            unloginLayout.setVisibility(View.GONE);
        }
        // resumed is set before the reload, so broadcasts delivered from now on also trigger
        // reloads.
        this.resumed = true;
        this.loadConversations();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }
}
