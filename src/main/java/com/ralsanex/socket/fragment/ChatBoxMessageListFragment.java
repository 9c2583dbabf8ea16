/*
 * Shows one conversation's messages in a ListView, reading them from IMConversation in pages of
 * LIMIT rows bounded by limitId. nofifyUri reads the peer uid and icons from the URI and posts
 * code 256 (load latest), 257 (clear) or 258 (delete one), so handleMessage does the data work on
 * the handler's thread. onAttach registers a broadcast Receiver and adds the same MessageListener
 * to the input observers; it appends or updates live messages and refreshes the list on the UI
 * thread. Pull-to-refresh prepends the next older page after a one second delay, and fromUid is
 * kept in shared prefs while resumed.
 */
package com.ralsanex.socket.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.im.socket.R;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.socket.adapter.MessageAdapter;
import com.ralsanex.socket.adapter.MessageAdapter.RetryListener;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.input.InputObserver.ExtendInputObserver;
import com.ralsanex.socket.receiver.MessageListener;
import com.ralsanex.socket.receiver.Receiver;
import com.ralsanex.socket.ui.widget.PullToRefreshView.Attacher;
import com.ralsanex.socket.ui.widget.PullToRefreshView.HeaderView;
import com.ralsanex.socket.ui.widget.PullToRefreshView.HeaderViewHandler;
import com.ralsanex.socket.ui.widget.PullToRefreshView.OnPullToRefreshListener;
import com.ralsanex.socket.util.IMContext;
import com.ralsanex.socket.util.IMSharedPrefUtil;

import java.util.ArrayList;

public class ChatBoxMessageListFragment extends ObservserFragment implements
        OnScrollListener, RetryListener, HeaderViewHandler,
        OnPullToRefreshListener {

    /**
     * Page size: each query returns at most 18 messages.
     */
    private static final int LIMIT = 18;
    MessageAdapter adapter;
    IMConversation conversation;

    /**
     * Backing list for the adapter; the same instance is handed to updataItems after every change,
     * and containObj indexes are used against it.
     */
    ArrayList<IMMessage> messages = new ArrayList<IMMessage>();

    /**
     * Holds the page just fetched; it is replaced by each query result and cleared once copied
     * into messages.
     */
    ArrayList<IMMessage> tempMessages = new ArrayList<IMMessage>();

    private String fromIcon;

    ListView listView;
    String fromUid;
    private View mRoot;

    private MessageListener listener;

    private Context mContext;

    private Receiver messageReceiver;

    /**
     * Integer.MAX_VALUE means no page is loaded yet. After each load it holds the id of the first
     * message of that page and is the bound for the next query.
     */
    int limitId = Integer.MAX_VALUE;

    private String toIcon;

    /**
     * Counts pages loaded by pull-to-refresh, starting at 1; it feeds the short-page scroll
     * position and is reset to 0 when paging ends.
     */
    int limiteStart = 1;

    protected Attacher mAttacher;

    public ChatBoxMessageListFragment() {
        super();
    }

    @Override
    public boolean handleMessage(Message msg) {
        int typeNum = msg.what;
        // 257: clear all messages of the conversation
        if (257 == typeNum) {
            // With nothing on screen the database is not cleared either.
            if (null != messages && messages.size() > 0) {
                IMConversation.getInstance(mContext, fromUid);
                IMConversation.clearMessageById(fromUid);
                messages.clear();
                adapter.updataItems(messages);
            }
        // 256: load the latest messages
        } else if (256 == typeNum) {

            // Without a peer uid from the URI nothing is loaded.
            if (!TextUtils.isEmpty(fromUid)) {
                conversation = IMConversation.getInstance(mContext, fromUid);

                if (conversation != null) {
                    // 分页获取
                    tempMessages = (ArrayList<IMMessage>) conversation.getMessagesBySQL(limitId, LIMIT);
                    if (tempMessages != null && tempMessages.size() > 0) {
                        // The fetched page replaces the list instead of being appended.
                        messages.clear();
                        messages.addAll(tempMessages);
                        // The first row's id becomes the bound, so the next pull asks for the page
                        // before it.
                        limitId = tempMessages.get(0).getId();

                        tempMessages.clear();
                        // 超过一屏底部显示最后一个
                        if (messages.size() > 6) {
                            listView.setStackFromBottom(true);
                        }
                    }
                    // Icons and items are pushed to the adapter even when the page came back
                    // empty.
                    adapter.setFromIcon(fromIcon);
                    adapter.setToIcon(toIcon);
                    adapter.updataItems(messages);
                }
            }
        // 258: delete a single message
        } else if (258 == typeNum) {
            String id = (String) msg.obj;
            int position = msg.arg1;
            // arg1 defaults to 0 when target_position was absent. A position past the end skips
            // the in-memory removal, but the database delete below still runs.
            if (position <= messages.size() - 1) {
                if (messages.remove(position) != null) {
                    adapter.updataItems(messages);
                }
            }
            IMConversation conversation = IMConversation.getInstance(
                    mContext, fromUid);
            // id is null here when the URI had no target_id.
            conversation.deleteMessage(id);
        }
        return true;
    }

    @Override
    void nofifyUri(Uri notifyUri) {
        if (notifyUri != null) {
            // Every URI resets the peer uid, even a #CLEAN or #DEL one.
            this.fromUid = Uri.decode(notifyUri.getQueryParameter("chat_query_parameter_from_uid"));
            // getBooleanQueryParameter is true only when the parameter is present and not "false"
            // or "0", so such values leave the previous icon in place.
            if (notifyUri.getBooleanQueryParameter("from_icon", false)) {
                fromIcon = Uri.decode(notifyUri.getQueryParameter("from_icon"));
            }
            if (notifyUri.getBooleanQueryParameter("to_icon", false)) {
                toIcon = Uri.decode(notifyUri.getQueryParameter("to_icon"));
            }

            // adapter is created in onAttach; before that the icons are only stored and are
            // applied on the next 256 load.
            if (null != adapter) {
                adapter.setFromIcon(fromIcon);
                adapter.setToIcon(toIcon);
            }

            // The last path segment picks the operation; any other segment, including a plain chat
            // URI, loads the latest page.
            if ("#CLEAN".equals(notifyUri.getLastPathSegment())) {
                Message msg = mHandler.obtainMessage(257);
                mHandler.sendMessage(msg);

            } else if ("#DEL".equals(notifyUri.getLastPathSegment())) {
                Message msg = mHandler.obtainMessage(258);
                if (notifyUri.getBooleanQueryParameter("target_id", false)) {
                    msg.obj = Uri.decode(notifyUri.getQueryParameter("target_id"));
                }
                if (notifyUri.getBooleanQueryParameter("target_position", false)) {
                    // A non-numeric target_position makes parseInt throw NumberFormatException
                    // before the message is sent.
                    msg.arg1 = Integer.parseInt(Uri.decode(notifyUri.getQueryParameter("target_position")));
                }
                mHandler.sendMessage(msg);

            } else {
                Message msg = mHandler.obtainMessage(256);
                mHandler.sendMessage(msg);
            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // Created here so it exists before onCreateView sets it on the list.
        adapter = new MessageAdapter(mContext);
        adapter.setListener(this);

        // One listener instance serves the broadcast receiver and every input observer below.
        listener = new MessageListener() {

            @Override
            public void receiveMessage(IMMessage message, int type) {

                switch (type) {
                    // 收到消息
                    case 2:
                        Logger.debug(" receive message ");

                        // Already listed (index > -1): only its content is replaced, and it is not
                        // appended again.
                        int index = adapter.containObj(message);
                        if (index > -1) {
                            messages.get(index).setContent(
                                    message.getContent());
                            break;
                        }

                        // Only messages from the open peer are appended; messages for other chats
                        // are ignored.
                        if (message.user_id.equals(fromUid)) {
                            messages.add(message);
                        }
                        break;
                    // Type 6 is appended without any peer or duplicate check.
                    case 6:
                        messages.add(message);
                        break;
                    // Types 15 and 201 share handling: a listed message gets its send state
                    // updated, otherwise it is appended if it belongs to this peer.
                    case 15:
                    case 201:
                        int sentIndex = adapter.containObj(message);
                        if (sentIndex > -1) {
                            messages.get(sentIndex).setSendState(
                                    message.getSendState());
                            break;
                        }

                        if (message.user_id.equals(fromUid)) {
                            messages.add(message);
                        }
                        break;
                    default:
                        break;
                }
                // The list was already changed above; this guard only skips the UI refresh when no
                // live activity remains.
                if (getActivity() == null || getActivity().isFinishing()) return;
                // runOnUiThread runs the refresh at once if already on the UI thread, otherwise it
                // queues it there.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        adapter.updataItems(messages);
                        // Jumps to the last row so the newest message is visible.
                        listView.setSelection(adapter.getCount() - 1);
                    }
                });

            }

            @Override
            public void loginCallBack(int code, Object msg) {

            }
        };

        messageReceiver = new Receiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralsanex.imlibrary.chat.RECEIVER");
        filter.addAction("com.ralsanex.imlibrary.messageservice.RECEIVER");
        // Ordered broadcasts reach higher priorities first, so this receiver (9) runs before the
        // conversation list's (6).
        filter.setPriority(9);
        // Registered on the activity that is also stored in mContext, which onDetach uses to
        // unregister it.
        activity.registerReceiver(messageReceiver, filter);

        // The master observer is assumed present, while the slaver observer is optional.
        IMContext.getInstance().getMasterInputObserver().addMessageListener(listener);
        if (IMContext.getInstance().getSlaverInputObserver() != null) IMContext.getInstance().getSlaverInputObserver()
                .addMessageListener(listener);

        // Also listens on every extension observer registered for the BASIC input type.
        if (com.ralsanex.socket.util.IMContext.getInstance()
                .getExtendsInputObserverList(com.ralsanex.socket.util.IMContext.InputType.BASIC).size() > 0) {
            for (ExtendInputObserver observerExtends : com.ralsanex.socket.util.IMContext
                    .getInstance()
                    .getExtendsInputObserverList(com.ralsanex.socket.util.IMContext.InputType.BASIC)) {
                observerExtends.addMessageListener(listener);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views, adapter binding and the pull-to-refresh attacher are set up only on the first
        // call; later calls return the cached root.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.chatmessage_listview_layout,
                    container, false);
            listView = (ListView) mRoot.findViewById(R.id.fr_list);
            listView.setOnScrollListener(this);

            listView.setAdapter(adapter);

            // The attacher adds the pull header to listView, and this fragment acts as both header
            // handler and refresh listener.
            mAttacher = new Attacher(listView);
            mAttacher.setHeaderView(R.layout.refresh_progressbar, this);
            mAttacher.setOnPullToRefreshListener(this);

        }
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (messageReceiver != null) {
            mContext.unregisterReceiver(messageReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, no chat is recorded as the current one.
        IMSharedPrefUtil.remove("leju_cur_chat_user_id");
    }

    @Override
    public void onPulled(HeaderView view, float scale) {

    }

    @Override
    public void onRefresh() {
        simulateWork(mAttacher);
    }

    @Override
    public void onRefreshStarted(HeaderView view) {

    }

    @Override
    public void onReset(HeaderView view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the open peer under the current-chat key; onPause removes it.
        IMSharedPrefUtil.put("leju_cur_chat_user_id", fromUid);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reacts only when the user starts dragging, not to flings or idle.
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = getActivity().getCurrentFocus();
            if (imm.isActive() && focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);

            }
        }
    }

    @Override
    public void onViewCreated(HeaderView headerView) {
        // Gives the pull header a transparent background.
        headerView.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
    }

    @Override
    public void onResend(IMMessage message) {

        // conversation is set only by a 256 load, so a resend before that is dropped.
        if (null != conversation) {
            conversation.addMessage(message);
        }

    }

    @Override
    public void onImgClick(IMMessage msg) {

    }

    @Override
    public void onLongPressed(int pos, IMMessage msg) {

    }

    @Override
    public void onClickActivty(IMMessage msg) {

    }

    @Override
    public void onLink(IMMessage msg, String type) {

    }

    public void scrollToBottom() {
        if (null != listView) {
            // Selection is posted 200 ms later instead of being set at once.
            listView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    listView.setSelection(adapter.getCount() - 1);
                }
            }, 200);
        }

    }

    /**
     * After a one second delay, completes the refresh and loads the
     * previous page of messages.
     */
    public void simulateWork(final Attacher attacher) {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The header is closed before the query, whether or not a page is found.
                attacher.setRefreshComplete();

                // 分页获取
                if (null != conversation) {
                    tempMessages = (ArrayList<IMMessage>) conversation.getMessagesBySQL(limitId, LIMIT);

                    // Paging needs a prior load (limitId not MAX_VALUE) and a non-empty result;
                    // otherwise pulling is switched off.
                    if (tempMessages != null && limitId != Integer.MAX_VALUE
                            && tempMessages.size() > 0) {
                        // For a full page, selecting row LIMIT keeps the row that was on top
                        // before the prepend in place, for example 18 new rows giving selection
                        // 18.
                        int position = tempMessages.size();

                        messages.addAll(0, tempMessages);
                        if (tempMessages.size() != LIMIT) {
                            // Short page example: 18 rows shown, limiteStart 1, 5 rows fetched;
                            // size 23 gives 23 - (18 + 4) = 1.
                            position = messages.size()
                                    - ((limiteStart * LIMIT) + (position - 1));
                        }
                        listView.setSelection(position);
                        adapter.updataItems(messages);

                        // The new first row is the bound for the next older page.
                        limitId = tempMessages.get(0).getId();

                        tempMessages.clear();
                        limiteStart++;
                    } else {
                        // Older pages are exhausted, so pulling is disabled and both counters are
                        // reset, letting a later 256 load start again from the newest.
                        mAttacher.setDisabled();
                        limiteStart = 0;
                        limitId = Integer.MAX_VALUE;

                    }
                }

            }
        }, 1000);

    }

}
