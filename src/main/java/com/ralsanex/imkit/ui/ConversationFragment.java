/*
 * Shows one conversation as a reverse-laid-out message list with an input extension below it. It
 * reads the first screen of messages from DataManager, then fetches pages from the backend.
 * onCreateView resolves the target and conversation from the arguments, and onViewCreated then
 * runs initView before setListener. setListener subscribes to live data: read-state changes redraw
 * the list, version changes trigger a message sync, and sync steps can auto-play a voice row.
 * messageTimeMap, oldestTime and newestTime record the messages already seen, so that
 * refreshMessages can tell new arrivals apart. Extension callbacks send text, record voice by
 * press and drag, and the typed draft is saved when the fragment is destroyed.
 */
package com.ralsanex.imkit.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.extension.ExtensionTabType;
import com.ralsanex.imkit.extension.IExtensionClickListener;
import com.ralsanex.imkit.manager.AudioPlayManager;
import com.ralsanex.imkit.manager.AudioRecordManager;
import com.ralsanex.imkit.message.TextMessage;
import com.ralsanex.imkit.ui.adapter.ConversationAdapter;
import com.ralsanex.imkit.util.BottomDialog;
import com.ralsanex.imkit.widget.CustomEmptyView;
import com.ralsanex.imkit.widget.ImExtension;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.core.SyncStep;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.PermissionCheckUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话页
 */
public class ConversationFragment extends Fragment implements IExtensionClickListener {
    /**
     * Default only; onCreateView replaces it with the type stored in the arguments.
     */
    private SessionType conversationType = SessionType.PRIVATE;
    private String targetId;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ImExtension extension;
    private View emptyView;
    private ProgressBar loadingBar;
    private TextView loadingText;
    private ConversationAdapter adapter;
    private List<Message> messages;
    /**
     * Upward drag distance in pixels, 70dp times the display density, past which a recording is
     * marked for cancellation; e.g. at density 3 it is 210 px.
     */
    private float dragThreshold;
    /**
     * Y of the ACTION_DOWN that started recording; every move is measured against it.
     */
    private float touchStartY;
    /**
     * True while the finger is past dragThreshold, so the recording is flagged to cancel.
     */
    private boolean voiceCancelled;
    /**
     * Non-reference-counted full wake lock held during recording, so a single release undoes any
     * number of acquires.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Highest adapter latest version already scrolled to; when the adapter reports a larger one,
     * the list jumps to position 0.
     */
    private long lastMessageCount;
    /**
     * Fetched or created in onCreateView. Its draft and last read version are used by initView,
     * onMessagesChanged and onDestroy, and it is added to ImManager.conversations while resumed.
     */
    private Conversation conversation;
    // 为false时不加载历史消息
    private boolean loadHistory = true;
    // 是否显示会话输入框
    boolean extensionVisible = true;

    /**
     * 设置会话页创建时间，删除掉比该时间还早的数据
     */
    private long createTime;
    // 消息的时间戳信息，用于刷新新加的消息
    private Map<Integer, Long> messageTimeMap = new HashMap<>();
    // 所有消息的时间戳范围和最新的时间
    private long oldestTime = Long.MAX_VALUE;
    /**
     * Largest message time seen, starting at zero; refreshMessages counts an unseen message as new
     * only if its time is above this.
     */
    private long newestTime;

    /**
     * Shortcut for a private conversation.
     */
    public static ConversationFragment newInstance(String targetId) {
        return newInstanceOfType(targetId, SessionType.PRIVATE);
    }

    /**
     * Target and type travel in the arguments Bundle, with the type stored by name, so they are
     * restored with the fragment and read back in onCreateView.
     */
    public static ConversationFragment newInstanceOfType(String targetId, SessionType conversationType) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putString("targetId", targetId);
        args.putString("conversationType", conversationType.getName());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For every message it records the time under its id and widens the oldest/newest range. It
     * counts as added only those messages whose id was not yet in messageTimeMap and whose time is
     * above newestTime at that point of the loop. Added messages are announced as an insertion at
     * position 0; e.g. one unseen message newer than every earlier time gives
     * notifyItemRangeInserted(0, 1). Otherwise, including unseen older messages, the whole list is
     * redrawn.
     */
    private void refreshMessages() {
        // 找到新加的消息，使用局部刷新
        int addCount = 0;
        for (Message message : messages) {
            // 原来没有且比最新的消息还要新的消息，计入顶部新加的数量
            if (!messageTimeMap.containsKey(message.getMessageId())) {
                if (message.getTime() > newestTime) {
                    addCount += 1;
                }
            }
            messageTimeMap.put(message.getMessageId(), message.getTime());
            oldestTime = Math.min(oldestTime, message.getTime());
            newestTime = Math.max(newestTime, message.getTime());
        }
        if (addCount > 0) {
            adapter.notifyItemRangeInserted(0, addCount);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the spinner for tappable text; a tap reloads the first page.
     */
    private void showLoadFailed() {
        loadingBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText("加载失败，请点我重试");
        loadingText.setOnClickListener(v -> {
            AnalyticsAgent.trackViewOnClick(v);
            loadFirstPage();
        });
    }

    /**
     * Shows or hides spinner and text together; each call also resets the text, replacing the
     * failure message from showLoadFailed.
     */
    private void showLoading(boolean isLoading) {
        int showLoading = isLoading ? View.VISIBLE : View.GONE;
        loadingBar.setVisibility(showLoading);
        loadingText.setVisibility(showLoading);
        loadingText.setText("正在加载中...");
    }

    /**
     * 释放语音播放和录音资源
     */
    private void releaseAudioResources() {
        // Playback is stopped only when isPlayingIn reports false for the current activity, while
        // any recording is always destroyed.
        if (!AudioPlayManager.getInstance().isPlayingIn(getActivity())) {
            AudioPlayManager.getInstance().stopPlay();
        }
        AudioRecordManager.getInstance().destroyRecord();
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Runs on every read-state live-data change. It refreshes the list, jumps to position 0 when
     * the adapter's latest version grew, asks DataManager to refresh read state when something
     * newer than the last read version was received, and switches stack-from-end by list size.
     */
    private void onMessagesChanged(Boolean loaded) {
        refreshMessages();
        // 有新的消息，滚动到顶部
        if (adapter.getLatestVersion() > lastMessageCount) {
            lastMessageCount = adapter.getLatestVersion();
            scrollToTop();
        }
        // When the change is not a full load and the first message is still sending, a second
        // scroll to position 0 is posted 100 ms later.
        if (!loaded && messages != null && messages.size() > 0 && messages.get(0).isSending()) {
            // 延时0.1秒再滚动到顶部
            new Handler().postDelayed(this::scrollToTop, 100);
        }
        if (adapter.getLatestReceivedTime() > conversation.getLastReadVersion()) {
            DataManager.refreshReadState(targetId);
        }
        // Fewer than 15 messages are treated as less than one screen and stacked from the end;
        // from 15 on, stacking is switched off, but only if it was on.
        if (messages.size() < 15) {
            // 不足一屏幕的消息，将内容对齐
            layoutManager.setStackFromEnd(true);
        } else {
            if (layoutManager.getStackFromEnd()) {
                layoutManager.setStackFromEnd(false);
            }
        }
    }

    /**
     * Must run after onCreateView has set targetId, conversation and the views. Seeding
     * messageTimeMap and the time range from the shown messages means later refreshes treat only
     * new arrivals as insertions. It then wires the extension, adapter and wake lock, and restores
     * the saved draft.
     */
    private void initView() {
        // 从数据库中读取第一屏消息
        messages = DataManager.getShownMessages(targetId);
        for (Message message : messages) {
            messageTimeMap.put(message.getMessageId(), message.getTime());
            oldestTime = Math.min(oldestTime, message.getTime());
            newestTime = Math.max(newestTime, message.getTime());
        }
        extension.setConversation(conversationType, targetId);
        extension.setFragment(this);
        // Reverse layout places position 0 at the bottom edge, which is where scrollToTop scrolls.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConversationAdapter(this, targetId, messages, recyclerView);
        // Load-more reuses loadFirstPage, so each page request starts at offset 0 from
        // DataManager's latest version.
        adapter.setupLoadMore(this::loadFirstPage, recyclerView, true);
        adapter.setEnableLoadMore(false); // 初始化时是正在loading，先不加载更多，等首次加载完成再加载
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        dragThreshold = getResources().getDisplayMetrics().density * 70; // 滑动取消发送的阈值dp
        // An empty adapter or an empty list triggers a fetch, and so does any count from 1 to 19
        // adapter items; 20 or more skip it.
        if (adapter.getItemCount() == 0 || messages.size() == 0) {
            // 加载第一页消息
            // 从后台拉取第一页消息
            loadFirstPage();
        } else if (adapter.getItemCount() < 20) {
            loadFirstPage();
        }
        // Created here but acquired only while recording in onVoiceInputToggleTouch.
        PowerManager pm = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "im:voiceView");
        wakeLock.setReferenceCounted(false);

        // A saved draft is restored into the input, focused, and the soft keyboard is requested
        // for it.
        if (!TextUtils.isEmpty(conversation.getDraft())) {
            extension.getInputEditText().setText(conversation.getDraft());
            extension.getInputEditText().requestFocus();
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(extension.getInputEditText(), 0);
        }
        // Applies a hide requested through setExtensionVisible before the view existed.
        if (!extensionVisible) {
            extension.setVisibility(View.GONE);
        }
    }

    /**
     * Receives versions from DataManager. Only a version above the adapter's latest, with history
     * loading on, starts syncConversationMessages; e.g. adapter at 40 and update 42 syncs, while
     * 40 or lower is ignored.
     */
    private void updateReadTime(Long newVersion) {
        if (newVersion > adapter.getLatestVersion() && loadHistory) {
            // 版本号比当前新时，同步会话消息
            DataManager.syncConversationMessages(targetId, newVersion);
        }
    }

    /**
     * 注册监听器
     */
    private void setListener() {
        extension.setExtensionClickListener(this);
        // Starting a drag on the list collapses the extension panels.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (extension != null) {
                        extension.collapseExtension();
                    }
                }
            }
        });

        // All three observers use the view lifecycle, so they stop with the view and are
        // registered again for each new view.
        DataManager.getReadStateLiveData(targetId).observe(getViewLifecycleOwner(), this::onMessagesChanged);
        DataManager.getVersionLiveData(targetId).observe(getViewLifecycleOwner(), this::updateReadTime);
        IMClient.getDbStateLive().observe(getViewLifecycleOwner(), this::onAutoPlayEvent);
        // Without history loading, every insertion uncaches and removes messages older than
        // createTime minus 10 seconds; e.g. created at 100000 ms, anything before 90000 ms goes.
        if (!loadHistory) {
            // 如果不从数据库读取消息的话，过滤掉会话页创建时间10秒前的消息
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    boolean needUpdate = false;
                    // Walks from the end, so removing index i does not shift the indices still to
                    // be visited.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (messages.get(i).getTime() < createTime - 10 * 1000) {
                            DataManager.uncacheMessage(messages.remove(i));
                            needUpdate = true;
                        }
                    }
                    if (needUpdate) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Handles only MESSAGE_LIST_INTERACT steps whose event is "autoPlayVoice". The attached child
     * whose container tag equals the step's version string gets a click on its inflated view, and
     * the loop stops at the first match. Rows not currently attached are not children, so they are
     * never clicked.
     */
    private void onAutoPlayEvent(SyncStep syncStep) {
        int code = syncStep.getStep();
        if (code != SyncStep.MESSAGE_LIST_INTERACT.getStep()) {
            return;
        }
        Map<String, Object> extra = syncStep.getExtras();
        if ("autoPlayVoice".equals(extra.get("event"))) {
            String version = (String) extra.get("version");
            if (version != null) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View view = recyclerView.getChildAt(i);
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    if (holder instanceof ConversationAdapter.ConversationViewHolder) {
                        ConversationAdapter.ConversationViewHolder viewHolder = (ConversationAdapter.ConversationViewHolder) holder;
                        if (version.equals(viewHolder.getContainerView().getTag())) {
                            viewHolder.getContainerView().getCurrentInflateView().callOnClick();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Restarts paging at offset 0; also used as the load-more and retry action.
     */
    private void loadFirstPage() {
        loadPage(0);
    }

    /**
     * Does nothing when loadHistory is off. Each request uses DataManager's current last version,
     * while the offset counts the real messages received so far. Requests repeat while that count
     * is under 20 and more exist; e.g. pages with 8 and then 7 real messages lead to calls at
     * offsets 8 and 15, and the chain ends at 20 or when hasMore is false.
     */
    private void loadPage(int offset) {
        if (!loadHistory) {
            // 不加载数据
            return;
        }
        // 获取当前最新的版本号
        long lastVersion = DataManager.getLastVersion(targetId);
        showLoading(true);
        DataManager.fetchMessages(targetId, lastVersion, new DataManager.MessageCallback() {
            @Override
            public void onMessagesLoaded(List<Message> messages, boolean fromLocal, boolean hasMore) {
                // refreshMessages reads the fragment's messages field, not this callback's list
                // parameter, which shadows it; getRealCount below uses the parameter.
                refreshMessages();
                // Re-enables load-more, which initView had switched off until this first result.
                if (hasMore) {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.loadMoreEnd();
                }
                showLoading(false);
                // 有效消息数量不够20条时继续拉取
                if (offset + getRealCount(messages) < 20 && hasMore) {
                    loadPage(offset + getRealCount(messages));
                }
            }

            @Override
            public void onError(ImError error) {
                // Marks load-more as failed and turns the loading text into a retry button.
                adapter.loadMoreFail();
                showLoadFailed();
            }
        });
    }

    /**
     * Counts only entries whose isReal() is true, so other entries do not count towards the
     * 20-message target.
     */
    private int getRealCount(List<Message> messages) {
        int count = 0;
        for (Message message : messages) {
            if (message.isReal()) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * 是否创建时读取后台最新数据
     */
    public void setLoadHistory(boolean loadHistory) {
        // Read when the view is set up and on every load; the purge observer in setListener is
        // registered only if this is false at that moment.
        this.loadHistory = loadHistory;
    }

    /**
     * 设置是否显示输入框
     */
    public void setExtensionVisible(boolean visible) {
        // Before the view exists only the flag is stored and initView applies it; afterwards the
        // extension is shown or hidden at once.
        extensionVisible = visible;
        if (this.extension != null) {
            extension.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 转发消息
     */
    public void forwardMessage(MessageContent messageContent) {
        // Sends the content as a Parcelable extra and waits for the result under request code 104,
        // handled in onActivityResult.
        Intent intent = new Intent(requireContext(), ForwardMessageActivity.class);
        intent.putExtra("message", messageContent);
        startActivityForResult(intent, 104);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 102 finishes the activity whatever the result. A 104 that is OK and has
        // data forwards the content, and every other result, including a 104 that is not OK or has
        // no data, goes to the extension's plugins.
        if (requestCode == 102) {
            requireActivity().finish();
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK && intent != null) {
            // 转发消息的结果
            String forwardTargetId = intent.getStringExtra("targetId");
            MessageContent messageContent = intent.getParcelableExtra("message");
            // Nothing is sent unless both the target id and the content came back.
            if (!TextUtils.isEmpty(forwardTargetId) && messageContent != null) {
                IMClient.sendPrivateMessage(forwardTargetId, messageContent);
                Toast.makeText(requireContext(), "已发送", Toast.LENGTH_LONG).show();
            }
        } else {
            extension.onActivityPluginResult(requestCode, resultCode, intent);
        }
    }

    // #region Fragment life cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold targetId and conversationType as written by newInstanceOfType;
        // requireArguments throws when there are none.
        targetId = requireArguments().getString("targetId");
        conversationType = SessionType.fromName(requireArguments().getString("conversationType"));
        conversation = DataManager.getOrCreateConversation(targetId, conversationType);
        // Reference point for the 10-second purge that setListener installs when history loading
        // is off.
        createTime = System.currentTimeMillis();

        // init views
        View view = inflater.inflate(R.layout.im_fragment_conversation, container, false);
        view.setBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.im_bg_gray));
        recyclerView = view.findViewById(R.id.conversation_rv);
        // 去掉recycler的自动更新动画
        BottomDialog.disableItemAnimation(recyclerView);
        extension = view.findViewById(R.id.rl_bottom);
        loadingBar = view.findViewById(R.id.con_loading_pb);
        loadingText = view.findViewById(R.id.con_loading_tv);
        // Built once per fragment instance and kept when the view is re-created.
        if (emptyView == null) {
            emptyView = CustomEmptyView.create(getContext()).setMessage("暂无消息");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // Resize mode shrinks the window for the soft keyboard.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // initView must come first, because setListener uses the adapter and extension it sets up.
        initView();
        setListener();
    }

    @Override
    public void onResume() {
        AnalyticsAgent.trackFragmentResume(this);
        super.onResume();
        // Added on resume and removed again in onPause.
        com.ralsanex.imkit.ImManager.conversations.add(conversation);
    }

    @Override
    public void onPause() {
        // When the activity is not finishing, audio is released here; when it is, onDestroy stops
        // playback and recording instead.
        if (!requireActivity().isFinishing()) {
            releaseAudioResources();
        }
        super.onPause();
        com.ralsanex.imkit.ImManager.conversations.remove(conversation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requireActivity().isFinishing()) {
            AudioPlayManager.getInstance().stopPlay();
            AudioRecordManager.getInstance().destroyRecord();
        }
        // The draft is read only in text input mode. It is written when there is new text or an
        // old draft to clear, so an empty input over an empty draft writes nothing.
        String draft = "";
        if (extension.isTextInputMode()) {
            draft = extension.getInputEditText().getText().toString();
        }
        if(!TextUtils.isEmpty(draft)||!TextUtils.isEmpty(conversation.getDraft())){
            String finalDraft = draft;
            DataManager.updateConversation(targetId,c->c.setDraft(finalDraft));
        }
        // Runs after the draft is read from the input.
        extension.onDestroy();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the microphone request from onVoiceInputToggleTouch; a denial there shows
        // the extension's alert. Any other result, including a grant, goes to the extension.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            extension.showRequestPermissionFailedAlert(getResources().getString(R.string.im_permission_grant_needed));
        } else {
            extension.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
    // #endregion Fragment life cycle

    // #region IExtensionClickListener
    @Override
    public void onTabSwitched(ExtensionTabType tabTpye, int height) {

    }

    @Override
    public void onEditTextClick(EditText editText) {

    }

    @Override
    public void onSwitchToggleClick(View v, ViewGroup layout) {

    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup layout) {

    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup layout) {

    }

    @Override
    public void onExtensionExpanded(int layoutHeight) {

    }

    @Override
    public void onExtensionCollapsed() {

    }

    @Override
    public void onSendToggleClick(View v, String content) {
        // Empty or whitespace-only text shows an alert instead. Otherwise the in-memory draft is
        // cleared and the text is sent with sendPrivateMessage.
        if (content.length() > 0 && !content.trim().equals("")) {
            if (!TextUtils.isEmpty(conversation.getDraft())) {
                conversation.setDraft("");
            }
            IMClient.sendPrivateMessage(targetId, TextMessage.fromContent(content));
            return;
        }
        new AlertDialog.Builder(requireActivity())
                .setTitle("不能输入空消息")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves key events to default handling.
        return false;
    }

    /**
     * A press starts recording, dragging up past dragThreshold flags it to cancel, dragging back
     * unflags it, and release or cancel stops it. E.g. at density 2 the threshold is 140 px, so
     * from a press at y=500 the recording is flagged once y falls below 360 and unflagged once y
     * rises back above 360.
     */
    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        // Without permission, a press only requests it with code 100; moves and releases still
        // fall through to the branches below.
        if (!PermissionCheckUtil.checkPermissions(getActivity(), permissions) && event.getAction() == MotionEvent.ACTION_DOWN) {
            PermissionCheckUtil.requestPermissions(this, permissions, 100);
            return;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (AudioPlayManager.getInstance().isPlaying()) {
                AudioPlayManager.getInstance().stopPlay();
            }
            // When audio is unavailable, a toast is shown and no recording starts, yet the later
            // release still calls stopRecord and releases the wake lock.
            if (!AudioPlayManager.getInstance().isAudioAvailable(getActivity())) {
                Toast.makeText(getActivity(), requireContext().getString(R.string.im_voip_occupying), Toast.LENGTH_SHORT).show();
                return;
            }

            // After recording starts, the wake lock is acquired with a 2-minute timeout (120000
            // ms), which ends it if no release arrives.
            AudioRecordManager.getInstance().startRecord(requireContext(), v.getRootView(), conversationType, targetId);
            touchStartY = event.getY();
            voiceCancelled = false;
            ((Button) v).setText(R.string.im_audio_input_hover);

            // 录音时保持屏幕常亮
            wakeLock.acquire(2 * 60 * 1000);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchStartY - event.getY() > dragThreshold && !voiceCancelled) {
                AudioRecordManager.getInstance().willCancelRecord();
                voiceCancelled = true;
                ((Button) v).setText(R.string.im_audio_input);
            } else if (event.getY() - touchStartY > -dragThreshold && voiceCancelled) {
                AudioRecordManager.getInstance().continueRecord();
                voiceCancelled = false;
                ((Button) v).setText(R.string.im_audio_input_hover);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // One release is enough because the wake lock is not reference counted.
            AudioRecordManager.getInstance().stopRecord();
            ((Button) v).setText(R.string.im_audio_input);
            wakeLock.release();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPluginContainerChanged(LinkedHashMap<String, Integer> pluginContainer, boolean isMusicBot) {

    }
    // #endregion IExtensionClickListener
}
