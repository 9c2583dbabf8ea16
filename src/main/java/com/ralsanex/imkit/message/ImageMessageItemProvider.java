/*
 * Renders image messages, sizing the image frame from the content's height-to-width ratio and
 * loading the best available URL through the session store. While the image loads, a progress bar
 * shows. Success enables a tap that opens a full-screen preview over every image message stored
 * for the same target. Failure shows a retry icon that reruns bindView. A prompt offers saving the
 * original image, and a text overlay shows the conversation type's badge count with a percent sign
 * when it is 1 to 99.
 */
package com.ralsanex.imkit.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.BadgeManager;
import cn.com.dradafen.home.activity.PicPreviewActivity;
import com.ralsanex.imkit.ui.UnreadState;
import com.ralsanex.imkit.ui.message.MessageViewProvider.BaseMessageViewProvider;
import com.ralsanex.imkit.ui.message.MessageViewProvider.PromptConfig;
import com.ralsanex.imkit.ui.message.MessageViewProvider.ViewHolder;
import com.ralsanex.imkit.util.ImageSaver;
import com.ralsanex.imkit.widget.prompt.PromptItem;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.data.ResultHandler;
import com.ralsanex.imlib.db.ImDatabaseManager;
import com.ralsanex.imlib.db.entity.MessageEntity2;
import com.ralsanex.imlib.model.ItemProviderInfo;
import com.ralsanex.imlib.model.Message;
import cn.com.dradafen.utils.DisplayUtils;
import com.ralsanex.imlib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片消息
 */
@ItemProviderInfo(messageContent = ImageMessage.class, hideBackground = true)
public class ImageMessageItemProvider extends BaseMessageViewProvider<ImageMessage, ImageMessageItemProvider.ImageViewHolder> {

    /**
     * Reruns the whole binding on the same holder, which resets the progress and failure state and
     * starts the load again.
     */
    private void retryLoad(Context context, ImageViewHolder holder, int position, ImageMessage content, Message message, View v) {
        AnalyticsAgent.trackClick(v);
        bindView(context, holder, position, content, message);
    }

    @Override
    public void bindView(final Context context, final ImageViewHolder holder, final int position, final ImageMessage content, final Message message) {
        // 动态设置图片区域大小
        if (content.getHeight() > 0 && content.getWidth() > 0) {
            int maxWidth = DisplayUtils.dip2px(context, 160);
            int minWidth = DisplayUtils.dip2px(context, 60);

            // The ratio is capped at 2.7, the width is derived from it and then clamped to 60..160
            // dp. For example, 400 high by 200 wide gives ratio 2, width 160/2 = 80 dp and height
            // 160 dp. 800 by 200 gives ratio 4, capped to 2.7, so the width is 160/2.7 ≈ 59 dp,
            // raised to 60 dp, and the height is 162 dp.
            float scale = Math.min(content.getHeight() / content.getWidth(), 2.7f);

            float width = maxWidth / scale;
            if (width < minWidth) {
                width = minWidth;
            }

            if (width > maxWidth) {
                width = maxWidth;
            }
            // Height follows the clamped width, so clamping the width also changes the height.
            float height = scale * width;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageLayout.getLayoutParams();
            params.width = (int) width;
            params.height = (int) height;
            holder.imageLayout.setLayoutParams(params);
            holder.imageLayout.requestLayout();
        }

        // The holder may still carry a previous message's state, so the progress bar, failure icon
        // and click listener are reset before each load. The preview click is attached only after
        // a successful load.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.failIcon.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        // With no local, thumbnail or original URL, the row goes straight to the failure icon and
        // no load starts.
        if (!TextUtils.isEmpty(getDisplayUrl(content))) {
            IMClient.getSessionStore().loadImageWithCallback(context, getDisplayUrl(content), new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(v -> openPreview(message, content, context, v));
                }

                @Override
                public void onError(ImError error) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failIcon.setVisibility(View.VISIBLE);
                }
            }, holder.imageView);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.failIcon.setVisibility(View.VISIBLE);
        }
        // Set on every bind, so tapping the failure icon always retries the content currently
        // bound.
        holder.failIcon.setOnClickListener(v -> retryLoad(context, holder, position, content, message, v));

        UnreadState badge = BadgeManager.getBadge(message.getConversationType());
        if (badge != null) {
            // Visible only for a count of 1 to 99, but the text is set in every case; for example,
            // 5 becomes "5 %".
            holder.progressText.setVisibility(
                    (badge.getUnreadCount() > 0 && badge.getUnreadCount() < 100) ? View.VISIBLE : View.GONE);
            holder.progressText.setText(badge.getUnreadCount() + " %");
        } else {
            holder.progressText.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[图片]");
    }

    /**
     * Picks the first non-empty value of local path, thumbnail URI, then original URI. For
     * example, with no local path but a thumbnail, the thumbnail is shown. When all three are
     * empty, the original URI is returned as it is.
     */
    private String getDisplayUrl(ImageMessage content) {
        return !TextUtils.isEmpty(content.getLocalUrl()) ? content.getLocalUrl()
                : !TextUtils.isEmpty(content.getThumbUri()) ? content.getThumbUri() : content.getImageUri();
    }

    @Override
    public PromptConfig builderPrompt(final Context context, ImageViewHolder holder, final ImageMessage content) {
        return new PromptConfig() {
            @Override
            public List<PromptItem> getPrompts() {
                List<PromptItem> promptList = new ArrayList<>();
                // The prompt list holds a single entry, the save action.
                promptList.add(new PromptItem("保存", v -> savePicture(context, content, v)));
                return promptList;
            }
        };
    }

    private void savePicture(Context context, ImageMessage content, View v) {
        AnalyticsAgent.trackClick(v);
        // Saves from the original image URI, not the display URL, and shows a toast only when
        // ImageSaver reports success.
        IMClient.getSessionStore().fetchBitmap(context, content.getImageUri(), new ResultHandler<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                if (ImageSaver.saveBitmap(context, result)) {
                    Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(View itemView) {
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onItemClick(Context context, ImageViewHolder holder, int position, ImageMessage data, Message message) {

    }

    private void openPreview(Message message, ImageMessage content, Context context, View view) {
        AnalyticsAgent.trackClick(view);
        // Queries all stored messages with this target and the image object name; the preview
        // receives display URLs and original URIs in that query order.
        List<MessageEntity2> list = ImDatabaseManager.getInstance().getMessageDao()
                .getMessagesByTargetAndType(message.getTargetId(), JsonUtils.getObjectName(ImageMessage.class));

        ArrayList<String> thumbnailList = new ArrayList<>();
        ArrayList<String> originalList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            Message imgMessage = JsonUtils.toMessage(list.get(i));
            if (imgMessage.getContent() instanceof ImageMessage) {
                thumbnailList.add(getDisplayUrl((ImageMessage) imgMessage.getContent()));
                originalList.add(((ImageMessage) imgMessage.getContent()).getImageUri());
                // The start index is the position i, in the query result, of the last entry whose
                // original URI equals this message's; it stays 0 when none match.
                if (((ImageMessage) imgMessage.getContent()).getImageUri().equals(content.getImageUri())) {
                    index = i;
                }
            }
        }

        Intent intent = new Intent(context, PicPreviewActivity.class);
        // context must be an Activity, since it is cast to build the shared-element transition
        // that pairs the tapped view with the im_photo_tran name.
        ActivityOptionsCompat bundle = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, context.getString(R.string.im_photo_tran));
        intent.putStringArrayListExtra("thumbList", thumbnailList);
        intent.putStringArrayListExtra("imgList", originalList);
        intent.putExtra("startIndex", index);
        context.startActivity(intent, bundle.toBundle());
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.im_item_image_message, null);
    }

    /**
     * Holds the frame sized in bindView, the image target, the percent text, the load spinner and
     * the retry icon.
     */
    public static class ImageViewHolder extends ViewHolder {
        FrameLayout imageLayout;
        ImageView imageView;
        TextView progressText;
        ProgressBar progressBar;
        ImageView failIcon;

        private ImageViewHolder(View itemView) {
            super(itemView);
            imageLayout = (FrameLayout) itemView.findViewById(R.id.image_message_lay);
            imageView = (ImageView) itemView.findViewById(R.id.image_message_iv);
            progressText = (TextView) itemView.findViewById(R.id.image_message_progress_tv);
            progressBar = (ProgressBar) itemView.findViewById(R.id.image_message_pb);
            failIcon = (ImageView) itemView.findViewById(R.id.image_message_fail_iv);
        }
    }
}
