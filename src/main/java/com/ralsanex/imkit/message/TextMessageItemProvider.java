/*
 * Shows text chat messages in a row whose text view auto-links its content. newView inflates the
 * row layout, onCreateViewHolder finds the text view, and bindView fills it for each message and
 * sends link taps to the listener held by ImContext. builderPrompt builds a one-item copy menu for
 * the same holder and content. Its show and hide hooks change focus and selection on that text
 * view. getContentSummary gives a plain summary of at most 100 characters.
 */
package com.ralsanex.imkit.message;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.menu.ImKitUi;
import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imkit.widget.AutoLinkTextView;
import com.ralsanex.imkit.widget.LinkClickMovementMethod;
import com.ralsanex.imkit.widget.prompt.PromptItem;
import com.ralsanex.imlib.data.ImContext;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;

import java.util.ArrayList;
import java.util.List;

@ItemProviderInfo(messageContent = TextMessage.class)
public class TextMessageItemProvider extends MessageViewProvider.BaseMessageViewProvider<TextMessage, TextMessageItemProvider.TextViewHolder> {

    @Override
    public void bindView(final Context context, TextViewHolder holder, int position, final TextMessage content, final Message message) {
        // The stored text goes through ImKitUi.formatText before it is shown, and the view is made
        // selectable so users can highlight parts of it.
        holder.text.setText(ImKitUi.formatText(content.getContent()));
        holder.text.setTextIsSelectable(true);
        // The callback returns true only when a listener is registered and its onTextClick returns
        // true for the clicked text; with no listener it returns false.
        holder.text.setMovementMethod(new LinkClickMovementMethod(text -> {
            ImContext.ImEventListener listener = ImContext.getInstance().getListener();
            return listener != null && listener.onTextClick(context, text, message);
        }));
        // This runs last, so it works on the text set above for this message.
        holder.text.linkifySpans();
    }

    @Override
    public MessageViewProvider.PromptConfig builderPrompt(final Context context, final TextViewHolder holder,
                                                          final TextMessage content) {
        // The anonymous config keeps the holder and content passed in, so its prompts act on the
        // row they were built for.
        return new MessageViewProvider.PromptConfig() {

            @Override
            public List<PromptItem> getPrompts() {
                List<PromptItem> promptItems = new ArrayList<>();

                // Copies the raw content, not the formatted text, and logs the click to analytics
                // before writing to the clipboard.
                promptItems.add(new PromptItem("复制", (v) -> {
                    AnalyticsAgent.trackViewClick(v);
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(content.getContent());
                    Toast.makeText(context, "已复制", Toast.LENGTH_LONG).show();
                }));

                return promptItems;
            }

            @Override
            public void onPromptShow() {
                // Showing the menu clears focus; hiding it turns on select-all-on-focus for the
                // view's next focus.
                holder.text.clearFocus();
            }

            @Override
            public void onPromptHide() {
                holder.text.setSelectAllOnFocus(true);
            }
        };
    }

    @Override
    public Spannable getContentSummary(TextMessage textMessage) {
        String str = textMessage.getContent();
        // A 250-character message gives its first 100 characters, while one of 100 or fewer is
        // returned whole.
        if (str.length() > 100) {
            str = str.substring(0, 100);
        }
        return new SpannableString(str);
    }

    @Override
    public TextViewHolder onCreateViewHolder(View itemView) {
        return new TextViewHolder(itemView);
    }

    /**
     * Tapping a text row does nothing here.
     */
    @Override
    public void onItemClick(Context context, TextViewHolder textViewHolder, int position, TextMessage textMessage, Message message) {
    }

    public static class TextViewHolder extends MessageViewProvider.ViewHolder {

        AutoLinkTextView text;

        public TextViewHolder(View root) {
            super(root);
            text = root.findViewById(R.id.text_message_tv);

        }
    }

    @Override
    public View newView(Context context, ViewGroup parent) {

        // The row is inflated without a parent and is not attached to one, so the parent argument
        // is not used.
        return LayoutInflater.from(context).inflate(R.layout.im_item_text_message, null);
    }


}
