/*
 * Defines how a chat message's content view is created, bound, clicked and summarized. newView
 * supplies the view. BaseMessageViewProvider.bindView then wraps it in a typed holder through
 * onCreateViewHolder and passes the message content, cast to K, to the subclass's own bindView.
 * PromptConfig supplies default prompt settings: prompts and forwarding enabled, with an empty
 * prompt list.
 */
package com.ralsanex.imkit.ui.message;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.imkit.widget.prompt.PromptItem;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public interface MessageViewProvider {

  View newView(Context context, ViewGroup group);

  
  class ViewHolder {
    public View itemView;
    
    public ViewHolder(View view) {
      itemView = view;
    }
    
  }
  
  class PromptConfig {
    
    public boolean isPromptEnabled() {
      return true;
    }

    public boolean isForwardEnabled() {
      return true;
    }
    
    /**
     * Returns a new empty list on every call, so the default offers no prompt items.
     */
    public List<PromptItem> getPrompts() {
      return new ArrayList<>();
    }
    
    public void onPromptShow() {}
    public void onPromptHide() {}
  }

  abstract class BaseMessageViewProvider<K extends MessageContent, V extends ViewHolder>
      implements MessageViewProvider, Cloneable {

    /** 创建 ViewHolder 并绑定消息内容 */
    public final V bindView(Context context, View view, int position, Message message) {
      V contentViewHolder = onCreateViewHolder(view);
      // Precondition: the message content must be a K, because the generic cast is unchecked at
      // this point.
      bindView(context, contentViewHolder, position, (K) message.getContent(), message);
      return contentViewHolder;
    }

    public abstract V onCreateViewHolder(View view);

    /** 绑定消息内容 ViewHolder, 填充内容视图 */
    public abstract void bindView(
        Context context, V holder, int position, K message, Message uiMessage);

    /** 处理内容视图的点击事件 */
    public abstract void onItemClick(
        Context context, V holder, int position, K message, Message uiMessage);

    /**
     * The default returns false and does nothing else unless a subclass overrides it.
     */
    public boolean onItemLongClickAction(
        Context context, View view, int position, Message uiMessage) {
      return false;
    }

    /** 获取消息缩略信息 */
    public abstract Spannable getContentSummary(K data);

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
    
    /**
     * Each call returns a fresh default PromptConfig; override it to customise prompts per
     * message.
     */
    public PromptConfig builderPrompt(Context context, V holder, K content) {
      return new PromptConfig();
    }
    
  }
}
