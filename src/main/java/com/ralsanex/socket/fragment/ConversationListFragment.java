/*
 * Lists conversations from IMConversation.getConversion(), reloading them on resume and when a
 * login-success broadcast arrives; the title shows the uid or a failure text. Typing a uid and
 * pressing the button, or tapping an item, starts an ACTION_VIEW activity whose URI carries the
 * uid in chat_query_parameter_from_uid. The adapter is built only in nofifyUri and wraps
 * conversationBeans, which every refresh clears and refills in place. The receiver is registered
 * in onAttach and unregistered in onDetach.
 */
package com.ralsanex.socket.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.im.socket.R;
import com.ralsanex.socket.adapter.ConversationAdapter;
import com.ralsanex.socket.adapter.ConversationAdapter.AdapterItemOnClick;
import com.ralsanex.socket.bean.IMConversationBean;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMUserInfoBean;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.receiver.MessageListener;
import com.ralsanex.socket.receiver.Receiver;
import com.ralsanex.socket.ui.title.TitleView;
import com.ralsanex.socket.util.IMContext;
import com.ralsanex.socket.util.UriBuilder;
import com.ralsanex.socket.util.UriBuilder.Scheme;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends ObservserFragment implements AdapterItemOnClick {

    ConversationAdapter conversationAdapter;

    /**
     * The adapter keeps this exact list, so refreshes must mutate it instead of reassigning it,
     * then call notifyDataSetChanged.
     */
    List<IMConversationBean> conversationBeans = new ArrayList<IMConversationBean>();
    List<IMConversationBean> tempConversationBeans = new ArrayList<IMConversationBean>();
    private ListView listView;
    TitleView titleView;
    Context mContext;
    String id;
    private Receiver messageReceiver;

    private IMContext imContext = IMContext.getInstance();

    @Override
    void nofifyUri(Uri notifyUri) {
        if (notifyUri != null) {
            // Refreshes in onResume and loginCallBack call notifyDataSetChanged on this adapter,
            // so a non-null URI must arrive before they run with data; listView must already exist
            // from onCreateView.
            conversationAdapter = new ConversationAdapter(mContext,
                    conversationBeans, this);
            listView.setAdapter(conversationAdapter);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        mContext = activity;
        messageReceiver = new Receiver(new MessageListener() {

            @Override
            public void receiveMessage(IMMessage message, int type) {
            }

            @Override
            public void loginCallBack(int code, Object msg) {
                // 50: login succeeded, 51: login failed
                if (50 == code) {
                    // Reloads the list on login success, the same way onResume does.
                    tempConversationBeans = IMConversation.getConversion();
                    // The title shows the uid only when the payload is an IMUserInfoBean.
                    if (null != msg && msg instanceof IMUserInfoBean) {
                        titleView.setTitle("会话列表("
                                + ((IMUserInfoBean) msg).uid + ")");
                    }
                    // An empty or null result leaves the current list as it is.
                    if (null != tempConversationBeans && tempConversationBeans.size() > 0) {
                        conversationBeans.clear();
                        conversationBeans.addAll(tempConversationBeans);
                        tempConversationBeans.clear();
                        conversationAdapter.notifyDataSetChanged();
                    }
                } else if (51 == code) {
                    titleView.setTitle("会话列表( 登录失败... )");
                }
            }

        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralsanex.imlibrary.chat.RECEIVER");
        filter.addAction("com.ralsanex.imlibrary.messageservice.RECEIVER");
        // Priority 6 is below the message list's 9, so ordered broadcasts reach this receiver
        // after that one.
        filter.setPriority(6);
        activity.registerReceiver(messageReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.listview_layout, container, false);

        listView = (ListView) view.findViewById(R.id.fr_list);
        titleView = (TitleView) view.findViewById(R.id.chat_title_view);

        titleView.setListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        final EditText edit = (EditText) view.findViewById(android.R.id.edit);
        view.findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The input is trimmed, so a blank entry opens nothing.
                id = edit.getText().toString().trim();

                if (!TextUtils.isEmpty(id)) {
                    Uri uri = UriBuilder.build(mContext, new Scheme("leju"),
                            "chat_query_parameter_from_uid", id, "ChatBox/tag");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.ChatBox");
                    // Only the last setAction takes effect, so the intent is resolved as
                    // ACTION_VIEW with the default category and the chat URI.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                }

            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach; mContext is the same activity.
        mContext.unregisterReceiver(messageReceiver);
    }

    @Override
    public void onItemClick(IMConversationBean conversationBean) {
        NotificationManager nm = (android.app.NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted with id 256 before the chat opens.
        nm.cancel(256);
        // The same URI shape as the manual entry, with the conversation's from id as the peer uid.
        Uri uri = UriBuilder.build(getActivity(), new Scheme("leju"),
                "chat_query_parameter_from_uid", conversationBean.getFrom_id(), "ChatBox/tag");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.ChatBox");
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    @Override
    public void onItemLongClick(IMConversationBean conversationBean) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume shows changes made while a chat was open.
        tempConversationBeans = IMConversation.getConversion();
        if (null != tempConversationBeans && tempConversationBeans.size() > 0) {
            conversationBeans.clear();
            conversationBeans.addAll(tempConversationBeans);
            tempConversationBeans.clear();
            conversationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
