/*
 * Renders file messages in a conversation list and opens them on tap. bindView fills the row with
 * the name, the formatted size and an icon picked from the file name. It shows a progress bar only
 * when the conversation type's badge count is 1 to 99. A tap opens the local copy when the stored
 * path exists; otherwise the file is downloaded, the message is re-cached with the new path and
 * the badge is cleared before opening. A failed download or open ends in a short toast.
 */
package com.ralsanex.imkit.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.BadgeManager;
import com.ralsanex.imkit.ui.UnreadState;
import com.ralsanex.imkit.ui.message.MessageViewProvider.BaseMessageViewProvider;
import com.ralsanex.imkit.ui.message.MessageViewProvider.ViewHolder;
import com.ralsanex.imkit.util.FileUtils2;
import com.ralsanex.imkit.widget.EllipsizeTextView;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.data.ResultHandler;
import com.ralsanex.imlib.json.FileDownloader;
import com.ralsanex.imlib.model.ItemProviderInfo;
import com.ralsanex.imlib.model.Message;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

@ItemProviderInfo(messageContent = FileMessage.class)
public class FileMessageItemProvider extends BaseMessageViewProvider<FileMessage, FileMessageItemProvider.FileViewHolder> {

    @Override
    public void bindView(Context context, FileViewHolder holder, int position, FileMessage content, Message message) {

        holder.fileNameView.setAdaptiveText(content.getFileName());

        long size = content.getFileSize();
        holder.fileSizeView.setText(FileUtils2.formatFileSize(size));
        holder.fileTypeImage.setImageResource(FileUtils2.getFileIconRes(context, content.getFileName()));

        // The badge is looked up by conversation type, not by message, so every file row of that
        // type shows the same value. For example, a count of 40 shows the bar at 40, while 0 or
        // 100 hides it.
        UnreadState badge = BadgeManager.getBadge(message.getConversationType());
        if (badge != null && badge.getUnreadCount() > 0 && badge.getUnreadCount() < 100) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(badge.getUnreadCount());
        } else {
            // INVISIBLE keeps the bar's space in the layout, so the row height stays the same in
            // both branches.
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Spannable getContentSummary(FileMessage data) {
        StringBuilder builder = new StringBuilder();
        String fileName = data.getFileName();
        // Builds a one-line list preview: a fixed file tag, a space, then the file name.
        builder.append("[文件]").append(" ").append(fileName);
        return new SpannableString(builder);
    }

    @Override
    public FileViewHolder onCreateViewHolder(View itemView) {
        return new FileViewHolder(itemView);
    }

    @Override
    public void onItemClick(Context context, FileViewHolder holder, int position, FileMessage fileMessage, Message message) {
        // An empty local path means no downloaded copy is known, so the download branch runs and
        // returns without opening anything itself.
        if (TextUtils.isEmpty(fileMessage.getLocalUrl())) {
            Toast.makeText(context, "下载中，请稍后", Toast.LENGTH_SHORT).show();
            new FileDownloader(context).download(fileMessage.getUrl(), fileMessage.getFileName(), new ResultHandler<File>() {
                @Override
                public void onSuccess(File result) {
                    ((FileMessage) message.getContent()).setLocalUrl(result.getPath());
                    DataManager.cacheMessage(message);
                    BadgeManager.clearBadge(message.getConversationType());
                    openFile(context, fileMessage.getFileName(), fileMessage.getLocalUrl());
                }

                @Override
                public void onError(String errorMessage) {
                    super.onError(errorMessage);
                    Toast.makeText(context, "无法下载文件", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        if (new File(fileMessage.getLocalUrl()).exists()) {
            openFile(context, fileMessage.getFileName(), fileMessage.getLocalUrl());
        } else {
            // Clearing the stale path makes the recursive call take the download branch, so the
            // recursion goes only one level deep.
            fileMessage.setLocalUrl("");
            onItemClick(context, holder, position, fileMessage, message);
        }
    }

    /**
     * A null intent from FileUtils2 and any exception while starting the activity, such as no app
     * handling the type, both end in the same toast.
     */
    private void openFile(Context context, String fileNameCn, String filePath) {
        try {
            Intent intent = FileUtils2.createOpenFileIntent(context, fileNameCn, filePath);

            if (intent != null) {
                // Lets the receiving app read the URI carried by the intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "无法打开文件", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "无法打开文件", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent, so the returned view is not attached to group.
        return LayoutInflater.from(context).inflate(R.layout.im_item_file_message, null);
    }

    /**
     * Looks up the four child views once per row, so bindView only sets values on them.
     */
    static public class FileViewHolder extends ViewHolder {
        public RoundedImageView fileTypeImage;
        public EllipsizeTextView fileNameView;
        public TextView fileSizeView;
        public ProgressBar progressBar;

        public FileViewHolder(View itemView) {
            super(itemView);
            fileTypeImage = (RoundedImageView) itemView.findViewById(R.id.iv_file_type_image);
            fileNameView = (EllipsizeTextView) itemView.findViewById(R.id.im_msg_tv_file_name);
            fileSizeView = (TextView) itemView.findViewById(R.id.im_msg_tv_file_size);
            progressBar = (ProgressBar) itemView.findViewById(R.id.im_msg_pb_file_upload_progress);
        }
    }

}
