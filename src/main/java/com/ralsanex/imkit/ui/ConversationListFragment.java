/*
 * Shows DataManager's conversation list in a RecyclerView with paging, a loading or empty text,
 * and click forwarding. onCreateView takes the list object from DataManager.getConversations(),
 * and onViewCreated gives that same object to the adapter, so changes to it appear after
 * notifyDataSetChanged. Each change of the conversation-list live data redraws the list and
 * reloads it, and reaching the end asks for the next page. Each load reports its unread total and
 * its completion through the optional DataListener.
 */
package com.ralsanex.imkit.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.listener.ConversationClickListener;
import com.ralsanex.imkit.ui.adapter.ConversationListAdapter;
import com.ralsanex.imkit.widget.CustomEmptyView;
import com.ralsanex.imkit.widget.DividerItemDecoration2;
import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Conversation;

import java.util.List;

public class ConversationListFragment extends Fragment {
    private RecyclerView recyclerView;
    private TextView emptyText;
    private View emptyView;
    private ConversationListAdapter adapter;
    private List<Conversation> conversations;
    // 会话点击回调
    private ConversationClickListener conversationClickListener;
    /**
     * -1 means no color was set, so the layout keeps its own background.
     */
    private int backgroundColor = -1;
    // 数据变化时的回调
    private DataListener dataListener;

    /**
     * Optional observer: onUnreadChanged receives the total when a load starts, and onDataChanged
     * fires after each load, whether it succeeded or failed.
     */
    public interface DataListener {
        void onDataChanged();

        void onUnreadChanged(int totalUnread);
    }

    /**
     * Live data always passes true, so each change redraws at once and then reloads without
     * scrolling to the top.
     */
    private void onConversationsChanged(Boolean partial) {
        adapter.notifyDataSetChanged();
        if (partial) {
            refreshConversations(false);
        }
    }

    /**
     * When data is true the list first scrolls to position 0. An empty list shows a loading text
     * until the callback replaces it.
     */
    private void refreshConversations(boolean data) {
        if (data) {
            recyclerView.scrollToPosition(0);
        }
        if (conversations.isEmpty()) {
            emptyText.setText("会话列表加载中，请稍后");
            emptyText.setVisibility(View.VISIBLE);
        }
        DataManager.loadConversations(createLoadCallback());
    }

    private void loadNextPage() {
        // With fewer than 10 conversations held, load-more is marked ended, yet the next page is
        // still requested and the callback sets the final state.
        if (DataManager.getConversations().size() < 10) {
            adapter.loadMoreEnd(true);
        }
        DataManager.loadNextConversations(createLoadCallback());
    }

    /**
     * Builds a new callback for each load; the first-page and next-page paths share this shape.
     */
    private DataManager.ConversationListCallback createLoadCallback() {
        return new DataManager.ConversationListCallback() {
            @Override
            public void onLoadStart(int totalUnread) {
                if(dataListener!=null)dataListener.onUnreadChanged(totalUnread);
            }

            @Override
            public void onConversationsLoaded(List<Conversation> conversations, boolean hasMore) {
                if (hasMore) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd(true);
                }
                adapter.notifyDataSetChanged();
                // Emptiness is checked on the fragment's list, not on the callback parameter,
                // which shadows it.
                if (!ConversationListFragment.this.conversations.isEmpty()) {
                    emptyText.setVisibility(View.GONE);
                } else {
                    emptyText.setText("暂无会话");
                }
                if (dataListener != null) {
                    dataListener.onDataChanged();
                }
            }

            @Override
            public void onFailure(ImError error) {
                adapter.loadMoreFail();
                // Only when nothing is shown does the text become a retry control. A long press
                // toasts the error, and a tap clears its own listener before reloading with a
                // scroll to the top, so further taps start no extra loads until another failure
                // sets the listener again.
                if (conversations.isEmpty()) {
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText("会话列表加载失败，点击重试");
                    emptyText.setOnLongClickListener(v->{
                        Toast.makeText(requireContext(),error.toString(),Toast.LENGTH_LONG).show();
                        return false;
                    });
                    emptyText.setOnClickListener(v -> {
                        AnalyticsAgent.trackViewOnClick(v);
                        emptyText.setOnClickListener(null);
                        refreshConversations(true);
                    });
                }
                if ((dataListener != null)) {
                    dataListener.onDataChanged();
                }
            }
        };
    }

    /**
     * 设置会话点击回调
     */
    public void setConversationClickListener(ConversationClickListener listener) {
        // The adapter listener reads this field on every click, so it can be set at any time, and
        // while it is null clicks are dropped.
        conversationClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_fragment_conversation_list, container, false);
        recyclerView = view.findViewById(R.id.conversation_list);
        emptyText = view.findViewById(R.id.conversation_list_load_tv);
        conversations = DataManager.getConversations();
        // Built once per fragment instance and reused when the view is re-created.
        if (emptyView == null) {
            emptyView = CustomEmptyView.create(getContext()).setMessage("暂无会话");
        }
        // Applied only when a color other than -1 was stored.
        if(backgroundColor!=-1)view.setBackgroundColor(backgroundColor);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        adapter = new ConversationListAdapter(requireContext(), conversations);
        adapter.setEmptyView(emptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration2(requireContext(), LinearLayoutManager.VERTICAL));
        // Each of the four click kinds is forwarded only when a listener is set.
        adapter.setListener(new ConversationClickListener() {
            @Override
            public void onConversationClick(Context context, Conversation conversation) {
                if (conversationClickListener != null) {
                    conversationClickListener.onConversationClick(context, conversation);
                }
            }

            @Override
            public void onConversationLongClick(Context context, Conversation conversation) {
                if (conversationClickListener != null) {
                    conversationClickListener.onConversationLongClick(context, conversation);
                }
            }

            @Override
            public void onConversationPortraitClick(Context context, Conversation conversation) {
                if (conversationClickListener != null) {
                    conversationClickListener.onConversationPortraitClick(context, conversation);
                }
            }

            @Override
            public void onConversationPortraitLongClick(Context context, Conversation conversation) {
                if (conversationClickListener != null) {
                    conversationClickListener.onConversationPortraitLongClick(context, conversation);
                }
            }
        });

        // Reaching the end of the list calls loadNextPage.
        adapter.bindLoadMoreListener(this::loadNextPage, recyclerView);

        // The observer stops with the view lifecycle; the emitted list itself is ignored.
        DataManager.getConversationListLiveData().observe(getViewLifecycleOwner(), list -> onConversationsChanged(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.trackFragmentResume(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AnalyticsAgent.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AnalyticsAgent.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
