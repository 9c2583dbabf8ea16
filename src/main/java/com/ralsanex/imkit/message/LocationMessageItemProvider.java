/*
 * Renders location messages as a place name with an image loaded through the session store, and
 * summarises them with a fixed location tag. A tap is forwarded to the ImManager config's
 * onShowLocation; with no config set, the tap does nothing.
 */
package com.ralsanex.imkit.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.imkit.ImManager;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.message.MessageViewProvider.BaseMessageViewProvider;
import com.ralsanex.imkit.ui.message.MessageViewProvider.ViewHolder;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.model.ItemProviderInfo;
import com.ralsanex.imlib.model.Message;

@ItemProviderInfo(messageContent = LocationMessage.class, hideBackground = true)
public class LocationMessageItemProvider extends BaseMessageViewProvider<LocationMessage, LocationMessageItemProvider.LocationViewHolder> {


    @Override
    public void bindView(Context context, LocationViewHolder holder, int position, LocationMessage content, Message message) {
        holder.locationText.setText(content.getPoi());
        // The image is loaded straight into the holder's view, with no progress or failure
        // handling in this class.
        IMClient.getSessionStore().loadImage(context, content.getImage(), holder.locationImage);
    }

    @Override
    public Spannable getContentSummary(LocationMessage data) {
        return new SpannableString("[位置]");
    }

    @Override
    public LocationViewHolder onCreateViewHolder(View itemView) {
        return new LocationViewHolder(itemView);
    }

    @Override
    public void onItemClick(Context context, LocationViewHolder holder, int position, LocationMessage content, Message message) {
        if (ImManager.getConfig() != null) {
            ImManager.getConfig().onShowLocation(context, content);
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent, so the returned view is not attached to group.
        return LayoutInflater.from(context).inflate(R.layout.im_item_location_message, null);
    }

    /**
     * Holds the image and place-name views, found once per row.
     */
    public static class LocationViewHolder extends ViewHolder {
        ImageView locationImage;
        TextView locationText;

        private LocationViewHolder(View itemView) {
            super(itemView);
            locationImage = (ImageView) itemView.findViewById(R.id.im_location_img_iv);
            locationText = (TextView) itemView.findViewById(R.id.im_location_content_tv);
        }
    }
}
