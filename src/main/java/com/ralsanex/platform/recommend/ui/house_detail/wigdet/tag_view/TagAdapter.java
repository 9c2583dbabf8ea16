/*
 * Shows a list of tag strings as RecyclerView text items in one of two layouts. setTags copies the
 * given strings into the adapter's own list and refreshes. setViewType picks the layout for every
 * item, since getItemViewType returns the same value at each position. onCreateViewHolder turns
 * that value into a line-style or round-background holder, and onBindViewHolder writes the tag
 * into whichever holder it receives.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.BorderTextView;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> tags;
    /**
     * Layout selector shared by all positions; it starts at 1, the line style.
     */
    private int viewType;

    public TagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
        viewType = 1;
    }

    /**
     * Null is ignored and keeps the current tags. Any other list, even an empty one, replaces them
     * and triggers a full rebind.
     */
    public void setTags(List<String> tags) {
        if (tags == null) {
            return;
        }
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh by itself, so a change takes effect only on the next setTags or other
     * notify call.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String s = tags.get(position);
        // Empty or null tags are shown as empty text.
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        // The holder's class, not the stored viewType, decides which text view gets the tag.
        if (holder instanceof ViewHolderLine) {
            ((ViewHolderLine) holder).itemTagName.setText(s);
        } else if (holder instanceof ViewHolderRound) {
            ((ViewHolderRound) holder).itemTagNameRoundBg.setText(s);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Example: 2 inflates the round-background layout; 1 and any other value, such as 0 or 3,
        // fall back to the line layout.
        switch (viewType) {
            case 1:
                View lineView = LayoutInflater.from(context)
                        .inflate(R.layout.item_tag_view_line, parent, false);
                holder = new ViewHolderLine(lineView);
                break;
            case 2:
                View roundBgView = LayoutInflater.from(context)
                        .inflate(R.layout.item_tag_view_round_bg, parent, false);
                holder = new ViewHolderRound(roundBgView);
                break;
            default:
                View defaultView = LayoutInflater.from(context)
                        .inflate(R.layout.item_tag_view_line, parent, false);
                holder = new ViewHolderLine(defaultView);
                break;
        }
        return holder;
    }

    class ViewHolderLine extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tag_name)
        BorderTextView itemTagName;

        public ViewHolderLine(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderRound extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tag_name_round_bg)
        TextView itemTagNameRoundBg;

        public ViewHolderRound(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
