/*
 * Binds each Message of one conversation into a row with a time header, a left or right avatar and
 * state icon, a send progress bar and a body drawn by a provider that MessageViewBinder resolves.
 * onImBindViewHolder sets visibility from the message direction and the ItemProviderInfo looked up
 * for the content class, and starts an asynchronous user info fetch. Once the body is bound, it
 * wires click, long click and avatar listeners. A long press goes first to the provider, then to
 * the global listener, then to a popup of prompts with forward, recall or delete entries. The
 * remaining getters scan the shared message list.
 */
package com.ralsanex.imkit.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.ImManager;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.BadgeManager;
import com.ralsanex.imkit.ui.ConversationFragment;
import com.ralsanex.imkit.ui.ProviderContainerView;
import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imkit.util.MessageViewBinder;
import com.ralsanex.imkit.widget.BaseListAdapter;
import com.ralsanex.imkit.widget.BaseViewHolder;
import com.ralsanex.imkit.widget.prompt.PopupOptions;
import com.ralsanex.imkit.widget.prompt.PopupPosition;
import com.ralsanex.imkit.widget.prompt.PromptContent;
import com.ralsanex.imkit.widget.prompt.PromptItem;
import com.ralsanex.imkit.widget.prompt.PromptWindow;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.data.DefaultResultCallback;
import com.ralsanex.imlib.data.ImContext;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;
import com.ralsanex.imlib.model.UserInfo;
import com.platform.lib.utils.DisplayUtils;
import com.ralsanex.imlib.util.TimeUtils;

import java.util.List;

/**
 * Adapter for the message list of one conversation. It observes the fragment's lifecycle so it
 * can unregister from BadgeManager when that lifecycle is destroyed.
 */
public class ConversationAdapter extends BaseListAdapter<ConversationAdapter.ConversationViewHolder, Message> implements LifecycleObserver {

    private static final String TAG = "ConversationAdapter";
    private String userId;
    private Context context;
    /**
     * The same list given to the base class; binding reads it by position, including the next row
     * for the time header, and the getters scan it.
     */
    private List<Message> messages;
    /**
     * Used both to dismiss long-press popups on scroll and for BadgeManager registration.
     */
    private RecyclerView recyclerView;

    private ConversationFragment fragment;

    public ConversationAdapter(ConversationFragment fragment, String userId, List<Message> messages, RecyclerView recyclerView) {
        super(messages);
        this.messages = messages;
        // requireContext throws if the fragment is not attached, so the adapter has to be built
        // after attachment; the popup code later casts this context to Activity.
        context = fragment.requireContext();
        this.userId = userId;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        // Registering with BadgeManager only happens when the context is a LifecycleOwner.
        // Otherwise nothing is registered, so there is nothing to unregister.
        if (context instanceof LifecycleOwner) {
            fragment.getLifecycle().addObserver(this);
            BadgeManager.registerAdapter(this, recyclerView);
        }
    }

    //region - bind message -

    /*--------------   message click    -------------*/

    /**
     * 处理消息项点击事件，并触发相关的监听器以便于外部可以响应用户的点击行为。
     *
     * @param provider         消息视图提供者
     * @param holder           消息视图持有者
     * @param position         消息位置
     * @param message          消息对象
     * @param messageContainer 消息内容视图
     * @param itemWidget       被点击的视图
     */
    private void handleItemClick(MessageViewProvider.BaseMessageViewProvider provider,
                                          MessageViewProvider.ViewHolder holder,
                                          int position,
                                          Message message,
                                          View messageContainer,
                                          View itemWidget) {
        // The provider handles the tap first; then the global listener, if one is set, is told
        // about it along with the body view.
        AnalyticsAgent.trackViewOnClick(itemWidget);
        provider.onItemClick(context, holder, position, message.getContent(), message);
        if (ImContext.getInstance().getListener() != null) {
            ImContext.getInstance().getListener().onMessageClick(context, messageContainer, message);
        }
    }

    /**
     * 处理消息项的长按事件，并显示相应的操作选项。
     *
     * @param provider         消息项的视图提供者
     * @param messageContainer 消息内容容器
     * @param position         消息项的位置
     * @param message          长按的消息对象
     * @param viewHolder       消息项的视图持有者
     * @param annotation       消息项的注解信息
     * @param holder           会话项的视图持有者
     * @param view             点击触发事件的视图
     * @return 如果长按事件被处理，返回true，否则返回false
     */
    private boolean handleItemLongClick(MessageViewProvider.BaseMessageViewProvider provider,
                                        View messageContainer,
                                        int position,
                                        Message message,
                                        MessageViewProvider.ViewHolder viewHolder,
                                        ItemProviderInfo annotation,
                                        ConversationViewHolder holder,
                                        View view) {
        // 优先消息实体自身的点击事件不需要再重复处理
        if (provider.onItemLongClickAction(context, messageContainer, position, message))
            return true;

        // 如果外部有设置消息的点击效果，则处理外部的点击事件的响应
        if (ImContext.getInstance().getListener() != null) {
            // return  true 表示外部已经处理
            if (ImContext.getInstance().getListener().onMessageLongClick(context, messageContainer, message))
                return true;
        }

        // A null config means the provider offers no popup; the method then returns false and the
        // long press is left unconsumed.
        MessageViewProvider.PromptConfig promptConfig = provider.builderPrompt(context, viewHolder, message.getContent());
        if (null != promptConfig) {
            // With the background hidden, the popup anchors to the inflated body itself with no
            // offset; otherwise it anchors to the whole bubble container with an 8 dp offset.
            View target = annotation.hideBackground() ?
                    holder.contentContainer.getCurrentInflateView() : holder.contentContainer;

            // The context is cast to Activity here, so this path needs the fragment to be hosted
            // in an Activity.
            PromptWindow promptWindow = new PromptWindow((Activity) context, promptConfig);
            boolean isSend = message.getDirection() == Message.MessageDirection.SEND;
            PopupOptions options = new PopupOptions();
            options.setDirection(message.getDirection());
            options.setOffset(annotation.hideBackground() ?
                    0 : DisplayUtils.dp2px(context, 8));
            options.setWidth(target.getMeasuredWidth());
            int[] location = new int[2];
            target.getLocationInWindow(location);
            // A target whose top lies within 150 dp of the window top gets its popup below,
            // otherwise above; sent rows anchor right and received rows left. For example, a sent
            // message at y = 200 px on a screen where 150 dp is 300 px gives BOTTOM_RIGHT.
            boolean atTop = location[1] < DisplayUtils.dp2px(context, 150);
            options.setPosition(isSend ?
                    (atTop ? PopupPosition.BOTTOM_RIGHT : PopupPosition.TOP_RIGHT) :
                    (atTop ? PopupPosition.BOTTOM_LEFT : PopupPosition.TOP_LEFT));

            // Forward, recall and delete entries are appended to the list that getPrompts returns.
            List<PromptItem> promptItems = promptConfig.getPrompts();
            // A SENT message may get forward, when the config enables it. It may also get recall,
            // only when the receiver and sender ids differ and the message is under 86,400,000 ms
            // (24 hours) old, so one sent 23 hours ago still offers recall. Any other status, such
            // as sending or failed, offers only delete.
            if (message.getSentStatus() == Message.SendStatus.SENT) {
                if (promptConfig.isForwardEnabled())
                    promptItems.add(new PromptItem("转发", v -> handleForward(message, v)));

                String receiverId = message.getReceiverId();
                if (!receiverId.equals(message.getSenderId()) && System.currentTimeMillis() - message.getTime() < 24 * 60 * 60 * 1000)
                    promptItems.add(new PromptItem("撤回", v -> {
                        AnalyticsAgent.trackViewOnClick(v);
                        IMClient.recallMessage(message);
                    }));
            } else {
                promptItems.add(new PromptItem("删除", v -> {
                    AnalyticsAgent.trackViewOnClick(v);
                    DataManager.deleteMessage(message);
                }));
            }

            promptWindow.setContent(new PromptContent((Activity) context, promptItems, options));
            promptWindow.show(target);
            // The first scroll after showing dismisses the popup, and the listener then removes
            // itself so that listeners do not pile up across long presses.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    promptWindow.dismiss();
                    ConversationAdapter.this.recyclerView.removeOnScrollListener(this);
                }
            });
            // Returning true consumes the long press once the popup is shown.
            return true;
        }

        return false;
    }

    /**
     * 处理头像点击事件
     *
     * @param message 消息对象
     * @param v       点击触发的视图
     */
    private void handleAvatarClick(Message message, View v) {

        // Both avatars use this handler; the target id and the user info in the content go to the
        // global listener, when one is set.
        AnalyticsAgent.trackViewOnClick(v);
        if (ImContext.getInstance().getListener() != null) {
            ImContext.getInstance().getListener().onPortraitClick(context, message.getTargetId(), message.getContent().getUserInfo());
        }
    }

    /*--------------   message base render logic    -------------*/

    /**
     * 处理并显示消息的发送状态和进度条
     *
     * @param message    消息实体，包含消息的状态信息
     * @param annotation 消息的注解信息，用于获取消息是否需要展示进度等配置
     * @param progress   进度条视图，用于展示消息的发送进度
     */
    private void updateProgress(Message message, ItemProviderInfo annotation,
                                ProgressBar progress) {
        // 确保在活动未完成时更新UI
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // 根据消息状态和注解判断是否显示进度条
        if (message != null
                && message.getSentStatus() == Message.SendStatus.SENDING
                && annotation.showProgress()) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    //endregion

    //region - click -

    /*--------------   action    -------------*/

    /**
     * 处理消息转发事件。
     *
     * @param message 要转发的消息。
     * @param v      触发转发操作的视图。
     */
    private void handleForward(Message message, View v) {
        AnalyticsAgent.trackViewOnClick(v);
        // Only the message content, not the Message itself, is handed to the fragment.
        fragment.forwardMessage(message.getContent());
    }

    /**
     * 显示重发消息的对话框。
     *
     * @param message 需要重发的消息对象。
     * @param v       触发重发操作的视图。
     */
    private void showResendDialog(Message message, View v) {
        // 记录点击事件统计
        AnalyticsAgent.trackViewOnClick(v);
        // 创建确认重发消息的对话框
        new AlertDialog.Builder(context)
                .setTitle("是否重发这条消息？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Only the positive button resends, passing the same Message object to
                    // IMClient.sendMessage; the negative button just closes the dialog.
                    AnalyticsAgent.trackDialogOnClick(dialog, which);
                    // 用户选择确定后，执行消息重发操作
                    IMClient.sendMessage(message);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    AnalyticsAgent.trackDialogOnClick(dialog, which);
                    // 用户选择取消后，关闭对话框
                    dialog.dismiss();
                })
                .show();
    }

    private void onMessageBound(ConversationViewHolder holder,
                                int position,
                                Message message,
                                ItemProviderInfo annotation,
                                MessageViewProvider.BaseMessageViewProvider provider,
                                MessageViewProvider.ViewHolder viewHolder) {

        // Runs from MessageViewBinder's callback, after the body view exists; bindClickListeners
        // reads that view from the content container, so it cannot run earlier in the bind.
        bindClickListeners(holder, viewHolder, position,
                message, provider, annotation);
    }

    /*--------------   bind on message view    -------------*/

    /**
     * 绑定点击监听器到持有的消息视图上，以便于处理不同的用户交互事件。
     *
     * @param holder      消息视图持有者，用于获取视图组件。
     * @param viewHolder  消息视图提供者的持有者。
     * @param position    消息在列表中的位置。
     * @param message     消息实体。
     * @param provider    消息视图提供者，用于展示消息内容。
     * @param annotation  消息注释，包含消息的附加信息。
     */
    private void bindClickListeners(ConversationViewHolder holder,
                                    MessageViewProvider.ViewHolder viewHolder,
                                    int position,
                                    Message message,
                                    MessageViewProvider.BaseMessageViewProvider provider,
                                    ItemProviderInfo annotation) {
        // 获取内容容器的当前展示视图
        View itemWidget = holder.contentContainer.getCurrentInflateView();
        // 设置点击事件监听器，用于处理消息项的点击操作
        itemWidget.setOnClickListener(v -> handleItemClick(provider, viewHolder, position,
                message, itemWidget, v));
        // 设置长按事件监听器，用于处理消息项的长按操作
        itemWidget.setOnLongClickListener(v -> handleItemLongClick(provider, itemWidget, position,
                message, viewHolder, annotation, holder, v));
        // 设置头像的点击和长按事件监听器，分别用于左右两侧的头像
        View.OnClickListener avatarClickListener = v -> handleAvatarClick(message, v);
        // Both avatars get the same listeners whatever their visibility; the hidden one cannot be
        // tapped.
        holder.leftAvatar.setOnClickListener(avatarClickListener);
        holder.rightAvatar.setOnClickListener(avatarClickListener);

        View.OnLongClickListener avatarLongClickListener = v -> handleAvatarLongClick(message, v);
        holder.leftAvatar.setOnLongClickListener(avatarLongClickListener);
        holder.rightAvatar.setOnLongClickListener(avatarLongClickListener);
    }

    //endregion

    /**
     * 更新进度条
     *
     * @param message     当前消息对象
     * @param progressBar 进度条视图
     * @param annotation  消息注释信息
     * @param isShowTip   是否延迟更新
     */
    private void updateProgressDelayed(Message message,
                                       ProgressBar progressBar,
                                       ItemProviderInfo annotation,
                                       boolean isShowTip) {

        // new Handler() posts to the looper of the calling thread. The first row waits 200 ms and
        // every other row 0 ms, but even 0 ms runs only after the current bind returns.
        new Handler().postDelayed(() -> updateProgress(message, annotation, progressBar),
                isShowTip ? 200 : 0);
    }

    /**
     * Returns the global listener's answer; with no listener it returns false, so the long press
     * is not consumed.
     */
    private boolean handleAvatarLongClick(Message message, View v) {
        if (ImContext.getInstance().getListener() != null) {
            return ImContext.getInstance().getListener().onPortraitLongClick(context, message.getTargetId(), message.getContent().getUserInfo());
        }
        return false;
    }

    //region - view lifecycle -

    @Override
    public void onImBindViewHolder(ConversationViewHolder holder, Message message, int position) {

        // Only the row at position 0 delays its progress update, by 200 ms.
        boolean showTip = position == 0;
        Message currentMessage = messages.get(position);
        // The annotation for the content class decides portrait, progress, background and
        // horizontal centering for this row.
        ItemProviderInfo annotation = ImManager.getInstance2().getMessageAnnotation(currentMessage.getContent().getClass());
        holder.timeText.setText(TimeUtils.formatTime(currentMessage.getTime()));

        // 判断是否需要展示时间戳
        boolean needDisplayTime = true;
        // The header is hidden when this message's time minus the next row's time is at most
        // 300,000 ms (five minutes). Times of 600,000 and 400,000 give 200,000, so the header
        // hides, and any negative difference hides it too. The last row always shows its header.
        if (position + 1 < messages.size()) {
            Message nextMessage = messages.get(position + 1);
            if (currentMessage.getTime() - nextMessage.getTime() <= 1000 * 60 * 5) {
                needDisplayTime = false;
            }
        }
        holder.timeText.setVisibility(needDisplayTime ? View.VISIBLE : View.GONE);

        // 判断发送方和接收方，并设置相应的头像可见性
        boolean sendSide = currentMessage.getDirection() == Message.MessageDirection.SEND && annotation.showPortrait();
        // Equivalent to direction RECEIVE and showPortrait. When showPortrait is false both flags
        // are false, so neither avatar shows, the background is transparent, and a failed message
        // puts its icon on the left.
        boolean receiveSide = !(currentMessage.getDirection() != Message.MessageDirection.RECEIVE || !annotation.showPortrait());
        holder.rightAvatar.setVisibility(sendSide ? View.VISIBLE : View.GONE);
        holder.rightStateIcon.setVisibility(sendSide ? View.VISIBLE : View.GONE);
        holder.rightLayout.setVisibility(sendSide ? View.VISIBLE : View.GONE);
        holder.rightName.setVisibility(View.GONE);
        // The progress bar goes through updateProgress only for a message that is SENDING on its
        // own side with progress enabled. All other cases set it to GONE.
        if (sendSide && currentMessage.getSentStatus() == Message.SendStatus.SENDING && annotation.showProgress()) {
            // The two side flags are never both true, so at most one bar takes the delayed update
            // per bind.
            updateProgressDelayed(currentMessage, holder.rightProgress, annotation, showTip);
        } else {
            holder.rightProgress.setVisibility(View.GONE);
        }

        if (receiveSide && currentMessage.getSentStatus() == Message.SendStatus.SENDING && annotation.showProgress()) {
            updateProgressDelayed(currentMessage, holder.leftProgress, annotation, showTip);
        } else {
            holder.leftProgress.setVisibility(View.GONE);
        }
        holder.leftAvatar.setVisibility(receiveSide ? View.VISIBLE : View.GONE);
        holder.leftStateIcon.setVisibility(receiveSide ? View.VISIBLE : View.GONE);
        holder.leftLayout.setVisibility(receiveSide ? View.VISIBLE : View.GONE);
        holder.leftName.setVisibility(View.GONE);

        // 设置内容布局的背景
        holder.contentContainer.setBackgroundResource(annotation.hideBackground() ?
                R.drawable.im_chat_trans :
                (receiveSide ? R.drawable.im_chat_from_bg : sendSide ? R.drawable.im_chat_to_bg : R.drawable.im_chat_trans));

        // The callback may arrive after this holder has been recycled for another position. In
        // that case it skips the update, since the holder now shows a different message.
        holder.boundMessage = currentMessage;
        // User info is fetched on every bind, keyed by the sender id.
        IMClient.fetchUserInfo(context, currentMessage.getSenderId(), new DefaultResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (holder.boundMessage != currentMessage) {
                    return;
                }
                // When receiveSide is false, which includes a received message with portraits
                // turned off, the right side's name and avatar are the ones filled.
                TextView nameText = receiveSide ? holder.leftName : holder.rightName;
                nameText.setText(userInfo.getName());
                // An empty or null portrait URI shows the default user image instead.
                if (!TextUtils.isEmpty(userInfo.getPortraitUri())) {
                    IMClient.getSessionStore().loadImage(context, userInfo.getPortraitUri(), receiveSide ? holder.leftAvatar : holder.rightAvatar);
                } else {
                    (receiveSide ? holder.leftAvatar : holder.rightAvatar).setImageResource(R.mipmap.def_user);
                }
            }
        });

        // 发送失败处理，显示错误图标并提供重新发送选项
        if (currentMessage.getSentStatus() == Message.SendStatus.FAILED) {
            (sendSide ? holder.rightStateIcon : holder.leftStateIcon)
                    .setImageResource(R.drawable.im_msg_send_failure);
            (sendSide ? holder.rightStateIcon : holder.leftStateIcon).setVisibility(View.VISIBLE);
            (sendSide ? holder.leftStateIcon : holder.rightStateIcon).setVisibility(View.GONE);
            // The same resend listener goes on both icons; only the one made visible above can be
            // tapped.
            View.OnClickListener clickListener = (view) -> showResendDialog(currentMessage, view);
            holder.leftStateIcon.setOnClickListener(clickListener);
            holder.rightStateIcon.setOnClickListener(clickListener);
        } else {
            // Both branches set the visibility of both state icons, overriding what the side flags
            // set above, so a state icon shows only for a failed message.
            holder.leftStateIcon.setVisibility(View.GONE);
            holder.rightStateIcon.setVisibility(View.GONE);
        }
        // Supported, non-recalled messages get their body from a provider; all others get a
        // summary line instead.
        if (currentMessage.isSupported() && !currentMessage.isRecalled()) {
            holder.stateText.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            // The callback receives the provider chosen for this message and its holder; listeners
            // are wired only at that point.
            MessageViewBinder.bindMessage(context, currentMessage,
                    position, holder.contentContainer, holder.rootLayout,
                    annotation.centerInHorizontal(), (provider, viewHolder) -> {
                        onMessageBound(holder, position, currentMessage, annotation,
                                provider, viewHolder);
                    });
        } else {
            // Hiding contentLayout and the time header leaves only stateText, which itself hides
            // when the summary is empty.
            holder.contentLayout.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.GONE);
            String text = IMClient.getInstance().getMessageSummary(currentMessage);
            holder.stateText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            holder.stateText.setText(text);
        }
        ImLog.debug(TAG, "onImBindViewHolder" + position);
    }

    @Override
    public ConversationViewHolder onImCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_conversation, parent, false));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        BadgeManager.unregisterAdapter(this);
    }

    /**
     * Returns 0 for an empty list; times are compared as longs and boxed on return.
     */
    public Long getLastMessageTime() {
        long time = 0;
        for (Message entity : messages) {
            time = Math.max(time, entity.getTime());
        }
        return time;
    }

    /**
     * Linear scan by message id; it returns 0 both for a match at the first row and for no match
     * at all.
     */
    public int getPositionById(int id) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMessageId() == id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The newest server version among the listed messages, 0 when none has one yet.
     */
    public long getLatestVersion() {
        long version = 0;
        for (Message entity : messages) {
            version = Math.max(version, entity.getVersion());
        }
        return version;
    }

    /**
     * The newest server version among received messages; the conversation's read mark is a
     * version too.
     */
    public long getLatestReceivedTime() {
        // Only RECEIVE messages count, so a list holding only sent messages yields 0.
        long version = 0;
        for (Message entity : messages) {
            if (entity.getDirection() == Message.MessageDirection.RECEIVE) {
                version = Math.max(version, entity.getVersion());
            }
        }
        return version;
    }

    /**
     * Counts messages whose sender id equals the user id given at construction; returns 0 when
     * that user sent none.
     */
    public Long getLastSelfMessageTime() {
        long time = 0;
        for (Message entity : messages) {
            if (entity.getSenderId().equals(userId)) {
                time = Math.max(time, entity.getTime());
            }
        }
        return time;
    }

    //endregion

    public static class ConversationViewHolder extends BaseViewHolder {

        // 时间戳文本视图
        TextView timeText;
        // 聊天状态文本视图
        TextView stateText;
        // 对方头像图像视图
        ImageView leftAvatar;
        // 左侧状态图标图像视图
        ImageView leftStateIcon;
        // 对方头像和状态包裹视图
        LinearLayout leftLayout;
        // 进度条
        ProgressBar leftProgress;
        // 对方昵称文本视图
        TextView leftName;
        // 消息内容容器视图
        ProviderContainerView contentContainer;
        // 进度条
        ProgressBar rightProgress;
        // 己方头像图像视图
        ImageView rightAvatar;
        // 右侧状态图标图像视图
        ImageView rightStateIcon;
        // 己方头像和状态包裹视图
        LinearLayout rightLayout;
        // 己方昵称文本视图
        TextView rightName;
        // 聊天消息布局
        LinearLayout rootLayout;
        // 内容布局
        RelativeLayout contentLayout;
        // 当前绑定的消息
        Message boundMessage;

        /**
         * Every view is looked up by id in im_item_conversation; boundMessage stays null until the
         * first bind.
         */
        ConversationViewHolder(View view) {
            super(view);
            // 初始化各个视图控件
            timeText = view.findViewById(R.id.im_top_time_tv);
            stateText = view.findViewById(R.id.im_top_state_tv);
            leftAvatar = view.findViewById(R.id.im_left_iv);
            leftStateIcon = view.findViewById(R.id.im_left_state_iv);
            leftLayout = view.findViewById(R.id.im_left_lay);
            leftProgress = view.findViewById(R.id.im_left_loading_pb);
            leftName = view.findViewById(R.id.im_left_name_tv);
            contentContainer = view.findViewById(R.id.im_content_lay);
            rightProgress = view.findViewById(R.id.im_right_loading_pb);
            rightAvatar = view.findViewById(R.id.im_right_iv);
            rightStateIcon = view.findViewById(R.id.im_right_state_iv);
            rightLayout = view.findViewById(R.id.im_right_lay);
            rightName = view.findViewById(R.id.im_right_name_tv);
            rootLayout = view.findViewById(R.id.im_layout);
            contentLayout = view.findViewById(R.id.im_all_content_lay);
        }

        public ProviderContainerView getContainerView() {
            return contentContainer;
        }
    }
}
