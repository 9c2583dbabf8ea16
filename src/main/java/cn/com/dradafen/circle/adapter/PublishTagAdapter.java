/*
 * Shows every tag as a button and keeps a selection that starts from the tags whose ids match the
 * ones passed in as already chosen. A tap toggles that tag, redraws all rows and hands a copy of
 * the selection to whichever listener the public constructor received. The two public constructors
 * differ only in the listener interface they accept. Both delegate to the private one, which
 * builds the initial selection.
 */
package cn.com.dradafen.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.bean.TopicConfigBean;

/**
 * The tags a post or a question can carry, as a grid of buttons; a tap selects or unselects a
 * tag and the listener gets the whole selection (matched by tag id, starting from the one the
 * draft already had).
 */
public class PublishTagAdapter extends RecyclerView.Adapter<PublishTagAdapter.ViewHolder> {

    /**
     * Receives a new list of the selected tags after each tap.
     */
    public interface OnSelectTagChangedListener {
        void onSelectTagChanged(List<TopicConfigBean.TagBean> tags);
    }

    /**
     * Gets the same list as OnSelectTagChangedListener, through a different interface.
     */
    public interface OnPublishTagAdapterListener {
        void onTagLicked(List<TopicConfigBean.TagBean> tagData);
    }

    private final Context context;
    private final List<TopicConfigBean.TagBean> tags;
    /**
     * Holds the very objects taken from tags, so contains and remove in onBindViewHolder find them
     * even when TagBean equality is by identity.
     */
    private final List<TopicConfigBean.TagBean> selected = new ArrayList<>();
    private OnSelectTagChangedListener selectTagChangedListener;
    private OnPublishTagAdapterListener publishTagAdapterListener;

    public PublishTagAdapter(Context context, List<TopicConfigBean.TagBean> tags, List<TopicConfigBean.TagBean> selectedTags,
                             OnSelectTagChangedListener listener) {
        this(context, tags, selectedTags);
        this.selectTagChangedListener = listener;
    }

    public PublishTagAdapter(Context context, List<TopicConfigBean.TagBean> tags, List<TopicConfigBean.TagBean> selectedTags,
                             OnPublishTagAdapterListener listener) {
        this(context, tags, selectedTags);
        this.publishTagAdapterListener = listener;
    }

    private PublishTagAdapter(Context context, List<TopicConfigBean.TagBean> tags, List<TopicConfigBean.TagBean> selectedTags) {
        this.context = context;
        // A null tag list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.tags = tags == null ? new ArrayList<>() : tags;
        if (selectedTags != null) {
            // Matches by id. Example: tags with ids 1, 2 and 3, and selectedTags with id 2,
            // preselect the entry with id 2. Tags with a null id are never preselected. The break
            // adds each tag at most once, even when selectedTags repeats an id.
            for (TopicConfigBean.TagBean tag : this.tags) {
                for (TopicConfigBean.TagBean chosen : selectedTags) {
                    if (tag.getId() != null && tag.getId().equals(chosen.getId())) {
                        selected.add(tag);
                        break;
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.esf_item_publish_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicConfigBean.TagBean tag = tags.get(position);
        // Colour and background are chosen on every bind, so a recycled row never keeps the look
        // of a previous tag.
        boolean isSelected = selected.contains(tag);
        holder.tagTv.setText(tag.getName());
        holder.tagTv.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.title_red : R.color.text_333));
        holder.tagTv.setBackgroundResource(isSelected ? R.drawable.esf_shape_red_border : R.drawable.esf_shape_gray_bg_3);
        holder.itemView.setOnClickListener(v -> {
            // Toggling removes a selected tag and adds any other, so newly tapped tags follow the
            // preselected ones in the selection order.
            if (selected.contains(tag)) {
                selected.remove(tag);
            } else {
                selected.add(tag);
            }
            notifyDataSetChanged();
            // The listener gets a copy, so changes it makes to the list do not touch the adapter's
            // selection.
            List<TopicConfigBean.TagBean> result = new ArrayList<>(selected);
            if (selectTagChangedListener != null) selectTagChangedListener.onSelectTagChanged(result);
            if (publishTagAdapterListener != null) publishTagAdapterListener.onTagLicked(result);
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tagTv;

        ViewHolder(View itemView) {
            super(itemView);
            tagTv = itemView.findViewById(R.id.esf_publish_tag_tv);
        }
    }
}
