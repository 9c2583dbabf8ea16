/*
 * Shows a list of Status entries as a horizontal timeline. Rows alternate between an upper and a
 * lower layout. setStatusList copies the entries and triggers a full rebind. getItemViewType picks
 * the row kind by position parity, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills in the name, the date range, and the icon and line colour for status 1 or
 * 2. Every bind also resets the row width from the last list size, so rows share the screen width.
 */
package com.ralsanex.platform.buildinginfo.widget.time_line;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.buildinginfo.beans.Status;
import com.platform.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds the size of the last non-null list passed to setStatusList. It is used only to split
     * the row width.
     */
    private int itemCount = 0;

    /**
     * The adapter owns this list. setStatusList refills it rather than keeping the caller's list.
     */
    private List<Status> statusList;

    public TimeLineAdapter(Context context) {
        this.context = context;
        this.statusList = new ArrayList<>();
    }

    /**
     * A null list is ignored, so the old rows and the old itemCount stay. An empty list clears
     * every row.
     */
    public void setStatusList(List<Status> list) {
        if (list != null) {
            this.statusList.clear();
            this.statusList.addAll(list);
            this.itemCount = list.size();
            // Rebinding every row recomputes all widths, because each width depends on the new
            // count.
            notifyDataSetChanged();
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, which is why they are
     * package-visible rather than private.
     */
    class ViewHolderUp extends RecyclerView.ViewHolder {
        @BindView(2131301005)
        ConstraintLayout timeLineAllUp;
        @BindView(2131301009)
        ImageView timeLineIcon;
        @BindView(2131301048)
        LinearLayout timeLineUpLl;
        @BindView(2131301018)
        View timeLineLine;
        @BindView(2131301026)
        TextView timeLineNameTv;
        @BindView(2131301036)
        TextView timeLineTimeTv;

        public ViewHolderUp(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderDown extends RecyclerView.ViewHolder {
        @BindView(2131301004)
        ConstraintLayout timeLineAllDown;
        @BindView(2131301018)
        View timeLineLine;
        @BindView(2131301009)
        ImageView timeLineIcon;
        @BindView(2131301036)
        TextView timeLineTimeTv;
        @BindView(2131301026)
        TextView timeLineNameTv;

        public ViewHolderDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the stored list directly, so it matches the rows that onBindViewHolder can index.
        return statusList.size();
    }

    // Even positions are drawn above the line, odd positions below it
    @Override
    public int getItemViewType(int position) {
        // The returned 1 and 2 are the only types onCreateViewHolder handles. For example,
        // position 0 gives 1 (ViewHolderUp) and position 3 gives 2 (ViewHolderDown).
        if (position % 2 == 0)
            return 1;
        else
            return 2;
    }

    /**
     * The time text has three cases. With no start date, a fixed placeholder string is shown. With
     * a start date and an end date, such as "S" and "E", it becomes "S-E". With a start date and
     * an empty end date, it is just "S", with no dash.
     */
    private void bindStatus(Status status, TextView statusNameTv, TextView statusTimeTv) {
        statusNameTv.setText(status.getStatus_name());
        statusTimeTv.setText(TextUtils.isEmpty(status.getStart_date()) ? "待定" :
                String.format("%s%s%s", status.getStart_date(), TextUtils.isEmpty(status.getEnd_date()) ? "" : "-",
                        TextUtils.isEmpty(status.getEnd_date()) ? "" : status.getEnd_date()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry binds nothing and leaves the holder as it was.
        Status status = statusList.get(position);
        if (status == null) {
            return;
        }
        if (holder instanceof ViewHolderUp) {
            ViewHolderUp viewHolderUp = (ViewHolderUp) holder;

            // The width is set from itemCount before the texts are filled. Both row kinds share
            // the same width rule.
            adjustLayoutWidth(viewHolderUp.timeLineAllUp);
            bindStatus(status, viewHolderUp.timeLineNameTv, viewHolderUp.timeLineTimeTv);

            // Status 1 and status 2 each pick their own icon and line colour. Any other value
            // changes neither.
            if (status.getStatus() == 1) {
                viewHolderUp.timeLineIcon.setImageResource(2131234232);
                viewHolderUp.timeLineLine.setBackgroundColor(ContextCompat.getColor(context, 2131100013));
            } else if (status.getStatus() == 2) {
                viewHolderUp.timeLineIcon.setImageResource(2131234231);
                viewHolderUp.timeLineLine.setBackgroundColor(ContextCompat.getColor(context, 2131099984));
            }

        } else if (holder instanceof ViewHolderDown) {
            ViewHolderDown viewHolderDown = (ViewHolderDown) holder;

            adjustLayoutWidth(viewHolderDown.timeLineAllDown);
            bindStatus(status, viewHolderDown.timeLineNameTv, viewHolderDown.timeLineTimeTv);

            // The lower row uses the same two line colours as the upper row, but different icon
            // resources.
            if (status.getStatus() == 1) {
                viewHolderDown.timeLineIcon.setImageResource(2131234230);
                viewHolderDown.timeLineLine.setBackgroundColor(ContextCompat.getColor(context, 2131100013));
            } else if (status.getStatus() == 2) {
                viewHolderDown.timeLineIcon.setImageResource(2131234229);
                viewHolderDown.timeLineLine.setBackgroundColor(ContextCompat.getColor(context, 2131099984));
            }
        }
    }

    // Shares the screen width (minus side margins) among the items; more than 7 items show two per screen
    private void adjustLayoutWidth(ConstraintLayout layout) {
        final int width = DensityUtils.screenWidth;
        // Example with a 1080 px screen and dp2px(15) = 45 px: the usable width is 1080 - 90 =
        // 990. Zero or one item gives 990, three items give 330 each, and ten items give 990 / 2 =
        // 495.
        if (itemCount <= 1) {
            layout.getLayoutParams().width = (width - DensityUtils.dp2px(context, 15.0F) * 2);
        } else if (itemCount <= 7) {
            layout.getLayoutParams().width = (width - DensityUtils.dp2px(context, 15.0F) * 2) / itemCount;
        } else {
            layout.getLayoutParams().width = (width - DensityUtils.dp2px(context, 15.0F) * 2) / 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for any view type other than 1 or 2. getItemViewType produces only
        // those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new ViewHolderUp(LayoutInflater.from(context).inflate(2131494059, parent, false));
                break;
            case 2:
                holder = new ViewHolderDown(LayoutInflater.from(context).inflate(2131494057, parent, false));
                break;
        }
        return holder;
    }
}
