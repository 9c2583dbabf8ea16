package com.ralsanex.imkit.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.audio.AudioConfig;
import com.ralsanex.imkit.audio.AudioPlayer;
import com.ralsanex.imkit.ui.BadgeManager;
import com.ralsanex.imkit.ui.UnreadState;
import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.core.SyncStep;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.data.ResultHandler;
import com.ralsanex.imlib.json.FileDownloader;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;

import java.io.File;
import java.util.List;

@ItemProviderInfo(messageContent = VoiceMessage.class)
public class VoiceMessageItemProvider extends MessageViewProvider.BaseMessageViewProvider<VoiceMessage, VoiceMessageItemProvider.VoiceViewHolder> {

    @Override
    public void bindView(Context context, VoiceViewHolder voiceViewHolder, int position, VoiceMessage content, Message message) {
        // The cache file name is the message version plus ".amr", and that path is compared with
        // the player's current uri to see whether this row is the one playing.
        Uri currentUri = AudioPlayer.getInstance().getCurrentUri();
        File file = new File(context.getCacheDir(), String.valueOf(message.getVersion()) + ".amr");
        if (currentUri != null && file.exists() && currentUri.toString().equals(file.getAbsolutePath())) {
            refreshVoiceItem(context, voiceViewHolder, message, true);
            boolean read = message.getReadState().isRead();
            // A recycled or rebound row must take over the play callback, or the playing item
            // would update a stale holder.
            AudioPlayer.getInstance().setPlayListener(new VoicePlayListener(context, message, voiceViewHolder, read));
            return;
        }
        refreshVoiceItem(context, voiceViewHolder, message, false);
    }

    @Override
    public MessageViewProvider.PromptConfig builderPrompt(Context context, VoiceViewHolder voiceViewHolder, VoiceMessage voiceMessage) {
        return new MessageViewProvider.PromptConfig(){
            @Override
            public boolean isPromptEnabled() {
                return false;
            }
        };
    }

    @Override
    public Spannable getContentSummary(VoiceMessage voiceMessage) {
        return new SpannableString("[语音]");
    }

    @Override
    public VoiceViewHolder onCreateViewHolder(View itemView) {
        return new VoiceViewHolder(itemView);
    }

    @Override
    public void onItemClick(Context context, VoiceViewHolder holder, int position, VoiceMessage content, Message message) {
        ImLog.debug("VoiceMessageItemProvider", "Item index:" + position);
        if (content == null) {
            return;
        }
        File file = new File(context.getCacheDir(), message.getVersion() + ".amr");
        // Tapping the item that is playing stops it and returns; tapping another item stops the
        // current playback and goes on to play the new one.
        if (AudioPlayer.getInstance().isPlaying()) {
            boolean stop = AudioPlayer.getInstance().getCurrentUri().toString().equals(file.getAbsolutePath());
            AudioPlayer.getInstance().stop();
            if (stop) return;
        }
        // Playback is refused only when the player is unavailable and a VoIP call holds audio;
        // otherwise it goes ahead.
        if (!AudioPlayer.getInstance().isAvailable(context)) {
            if (AudioPlayer.getInstance().isVoipActive(context)) {
                Toast.makeText(context, context.getString(R.string.im_voip_occupying), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        holder.unreadIcon.setVisibility(View.GONE);
        boolean read = message.getReadState().isRead();
        if (file.exists()) {
            AudioPlayer.getInstance().play(context, Uri.parse(file.getPath()), new VoicePlayListener(context, message, holder, read));
        } else {
            // A version of 0 or less cannot name a cache file or download key, so nothing is
            // fetched.
            if (message.getVersion() > 0) {
                // The download is keyed by version, matching the cache name that bindView and this
                // method check, so later taps find the file.
                new FileDownloader(context).download(content.getFileUri(), String.valueOf(message.getVersion()), new ResultHandler<File>() {
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        AudioPlayer.getInstance().play(context, Uri.parse(file.getPath()), new VoicePlayListener(context, message, holder, read));
                    }
                });
            }else {
                Toast.makeText(context, "version null", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.im_item_voice_message, null);
    }

    public static class VoiceViewHolder extends MessageViewProvider.ViewHolder {
        TextView leftText;
        TextView rightText;
        ImageView voiceImage;
        ImageView unreadIcon;

        public VoiceViewHolder(View root) {
            super(root);
            leftText = (TextView) root.findViewById(R.id.im_item_voice_left);
            rightText = (TextView) root.findViewById(R.id.im_item_voice_right);
            voiceImage = (ImageView) root.findViewById(R.id.im_item_voice_img);
            unreadIcon = (ImageView) root.findViewById(R.id.rc_voice_unread);
        }
    }

    private void refreshVoiceItem(final Context context,
                                  final VoiceViewHolder voiceViewHolder, final Message message, boolean isListening) {
        // The cast assumes this message's content is a VoiceMessage, which the registration for
        // VoiceMessage content provides.
        VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
        float density = context.getResources().getDisplayMetrics().density;
        int minWidth = (int) (70 * density + 0.5f);
        int maxWidth = (int) (204 * density + 0.5f);
        int itemWidth;
        int max = AudioConfig.getInstance().getMaxDuration();

        // width grows linearly with duration between the minimum and maximum width
        int averageWidth = (maxWidth - minWidth) / max;
        itemWidth = minWidth + averageWidth * voiceMessage.getDuration();
        voiceViewHolder.voiceImage.getLayoutParams().width = itemWidth;

        if (message.getDirection() == Message.MessageDirection.SEND) {
            voiceViewHolder.leftText.setText(String.format("%s\"", voiceMessage.getDuration()));
            voiceViewHolder.leftText.setVisibility(View.VISIBLE);
            voiceViewHolder.rightText.setVisibility(View.GONE);
            voiceViewHolder.unreadIcon.setVisibility(View.GONE);

            AnimationDrawable ad = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.im_an_voice_sent);

            // Sent bubbles anchor the icon to the end and received ones to the start, so the waves
            // face away from the sender.
            voiceViewHolder.voiceImage.setScaleType(ImageView.ScaleType.FIT_END);
            if (isListening) {
                voiceViewHolder.voiceImage.setImageDrawable(ad);
                if (ad != null) {
                    ad.start();
                }
            } else {
                // The animation drawable is loaded even when idle; stopping it has no effect on
                // the static icon set here.
                voiceViewHolder.voiceImage.setImageResource(R.drawable.im_ic_voice_sent);
                if (ad != null) {
                    ad.stop();
                }
            }
        } else {
            voiceViewHolder.rightText.setText(String.format("%s\"", voiceMessage.getDuration()));
            voiceViewHolder.rightText.setVisibility(View.VISIBLE);
            voiceViewHolder.leftText.setVisibility(View.GONE);

            boolean read = message.getReadState().isRead();
            if (!read) {
                voiceViewHolder.unreadIcon.setVisibility(View.VISIBLE);
            } else {
                voiceViewHolder.unreadIcon.setVisibility(View.GONE);
            }

            AnimationDrawable ad = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.im_an_voice_receive);

            if (isListening) {
                voiceViewHolder.voiceImage.setImageDrawable(ad);
                if (ad != null) {
                    ad.start();
                }
            } else {
                voiceViewHolder.voiceImage.setImageResource(R.drawable.im_ic_voice_receive);
                if (ad != null) {
                    ad.stop();
                }
            }
            voiceViewHolder.voiceImage.setScaleType(ImageView.ScaleType.FIT_START);
        }
    }

    private class VoicePlayListener implements AudioPlayer.PlayCallback {
        private Context context;
        private Message message;
        private VoiceViewHolder holder;

        public VoicePlayListener(Context context, Message message, VoiceViewHolder holder, boolean read) {
            this.context = context;
            this.message = message;
            this.holder = holder;
            // Construction records the read state captured at tap time as the badge for this
            // message.
            BadgeManager.setBadge(message.getId(), new UnreadState(read));
        }

        /**
         * Playback start clears the unread badge, and the row is redrawn as not listening.
         */
        @Override
        public void onPlayBegin(Uri uri) {
            if (message.getContent() instanceof VoiceMessage) {
                BadgeManager.setBadge(message.getId(), new UnreadState(false));
                refreshVoiceItem(context, holder, message, false);
            }
        }

        @Override
        public void onPlayEnd(Uri uri) {
            UnreadState gone = new UnreadState(false);
            BadgeManager.setBadge(message.getId(), gone);
            refreshVoiceItem(context, holder, message, false);
            // Only messages whose sender id equals the target id trigger auto play of the next
            // voice message.
            if (message.getSenderId().equals(message.getTargetId())){
                sendAutoPlayEvent(message);
            }
        }

        /**
         * Marking read updates the badge, the message, and the cache before redrawing the row in
         * its listening state.
         */
        @Override
        public void onPlayMarkRead(Uri uri) {
            BadgeManager.setBadge(message.getId(), new UnreadState(true));
            message.getReadState().markRead();
            DataManager.cacheMessage(message);
            refreshVoiceItem(context, holder, message, true);
        }
    }

    /**
     * Scans from the end of the list and posts an autoPlayVoice step only for the first match
     * found: a newer, unread voice message whose sender id equals its target id. When none
     * matches, nothing is posted.
     */
    private void sendAutoPlayEvent(Message message) {
        List<Message> messages = DataManager.getMessages(message.getTargetId());
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message candidate = messages.get(i);
            if (candidate.getVersion()>message.getVersion()&&!candidate.getReadState().isRead()&&candidate.getContent() instanceof VoiceMessage&&candidate.getSenderId().equals(candidate.getTargetId())){
                IMClient.getDbStateLive()
                        .postValue(SyncStep.MESSAGE_LIST_INTERACT.putExtra("version",String.valueOf(candidate.getVersion())).putExtra("event","autoPlayVoice"));
                break;
            }
        }
    }
}
