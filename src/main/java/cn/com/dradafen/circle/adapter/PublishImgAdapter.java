/*
 * Shows the picked MediaEntity images, loaded from local paths, each with a delete mark. The
 * adapter works on the caller's own list, so a delete removes the entry there. getItemCount caps
 * the shown items at maxSize, so entries beyond the cap stay in the list but are not displayed.
 */
package cn.com.dradafen.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.MediaEntity;

/**
 * The pictures picked for a post, at most maxSize of them; each has a delete mark that takes it
 * out of the post's list.
 */
public class PublishImgAdapter extends RecyclerView.Adapter<PublishImgAdapter.ViewHolder> {

    private final Context context;
    private final List<MediaEntity> list;
    private final int maxSize;

    public PublishImgAdapter(Context context, List<MediaEntity> list, int maxSize) {
        this.context = context;
        // Kept by reference, not copied: removals here change the caller's list, and the caller's
        // changes appear after a notify.
        this.list = list;
        this.maxSize = maxSize;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.esf_item_publish_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaEntity entity = list.get(position);
        AsyncImageLoader.getInstance(context).displayImageFromSDcard(entity.getMediaPath(), holder.imageView);
        holder.deleteView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because
            // removals shift later items. The range check skips clicks on a holder that no longer
            // has a position (NO_POSITION is -1).
            int index = holder.getAdapterPosition();
            if (index >= 0 && index < list.size()) {
                list.remove(index);
                // A full refresh rebinds every row, so each delete listener sees the current
                // positions.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 12 entries with maxSize 9 show 9 items; a null list shows none.
        return list == null ? 0 : Math.min(list.size(), maxSize);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final View deleteView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.esf_publish_img_iv);
            deleteView = itemView.findViewById(R.id.esf_publish_img_delete);
        }
    }
}
