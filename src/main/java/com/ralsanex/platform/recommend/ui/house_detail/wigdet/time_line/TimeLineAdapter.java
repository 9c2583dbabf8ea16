/*
 * Shows a list of purchase stages as a zig-zag row of timeline items inside a RecyclerView.
 * setStatusList copies the caller's list into the adapter's own list and records its size.
 * getItemViewType sends even positions to the up layout and odd ones to the down layout, and
 * onCreateViewHolder inflates the matching one. onBindViewHolder then sizes the item, writes its
 * name and date range, and colours its icon and line from the stage's status, while the item count
 * decides both how many items exist and how wide each one is.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.time_line;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.platform.lib.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter's own list of stages, refilled on each setStatusList, so adding to or removing
     * from the caller's list afterwards does not change what the adapter holds.
     */
    private List<DetailTopBean.EntryBean.HousePurchaseBean.StatusListBean> statusList;
    /**
     * Size of the last accepted list, read only by adjustLayoutWidth; it stays 0 until
     * setStatusList is first called.
     */
    private int itemCount = 0;

    public TimeLineAdapter(Context context) {
        this.context = context;
        statusList = new ArrayList<>();
    }

    public void setStatusList(List<DetailTopBean.EntryBean.HousePurchaseBean.StatusListBean> statusList) {
        // A null list is ignored, leaving the previous stages on screen.
        if (statusList != null) {
            this.statusList.clear();
            this.statusList.addAll(statusList);
            itemCount = statusList.size();
            // notifyDataSetChanged rebinds every visible item, which also reapplies the widths for
            // the new count.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // viewType comes from getItemViewType, which only yields 1 or 2.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_time_line_up, parent, false);
                holder = new ViewHolderUp(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_time_line_down, parent, false);
                holder = new ViewHolderDown(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry clears the name and time the recycled holder last displayed.
        DetailTopBean.EntryBean.HousePurchaseBean.StatusListBean bean = statusList.get(position);
        if (bean == null) {
            if (holder instanceof ViewHolderUp) {
                ((ViewHolderUp) holder).timeLineNameTv.setText(null);
                ((ViewHolderUp) holder).timeLineTimeTv.setText(null);
            } else if (holder instanceof ViewHolderDown) {
                ((ViewHolderDown) holder).timeLineNameTv.setText(null);
                ((ViewHolderDown) holder).timeLineTimeTv.setText(null);
            }
            return;
        }
        if (holder instanceof ViewHolderUp) {
            ViewHolderUp upHolder = (ViewHolderUp) holder;
            adjustLayoutWidth(upHolder.timeLineAllUp);
            bindStatus(bean, upHolder.timeLineNameTv, upHolder.timeLineTimeTv);
            // Status 1 gets the red icon and line and status 2 the gray ones; any other value sets
            // neither, so a recycled holder keeps the icon and colour it last showed.
            if (bean.status == 1) {
                upHolder.timeLineIcon.setImageResource(R.drawable.time_line_up_red);
                upHolder.timeLineLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff3434));
            } else if (bean.status == 2) {
                upHolder.timeLineIcon.setImageResource(R.drawable.time_line_up_gray);
                upHolder.timeLineLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ebe1e1));
            }
        } else if (holder instanceof ViewHolderDown) {
            ViewHolderDown downHolder = (ViewHolderDown) holder;
            adjustLayoutWidth(downHolder.timeLineAllDown);
            bindStatus(bean, downHolder.timeLineNameTv, downHolder.timeLineTimeTv);
            if (bean.status == 1) {
                downHolder.timeLineIcon.setImageResource(R.drawable.time_line_down_red);
                downHolder.timeLineLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff3434));
            } else if (bean.status == 2) {
                downHolder.timeLineIcon.setImageResource(R.drawable.time_line_down_gray);
                downHolder.timeLineLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ebe1e1));
            }
        }
    }

    // A single item fills the screen width minus margins; otherwise each item takes half of it.
    private void adjustLayoutWidth(ConstraintLayout allUp) {
        // Worked example: with a 1080 px screen and dp2px returning 45, one item gets 1080 - 90 =
        // 990 px, and two or more items get 990 / 2 = 495 px each, the integer division dropping
        // any odd pixel; three items then make a row 1485 px wide.
        int windowWidth = DisplayUtils.screenWidth;
        if (itemCount <= 1) {
            allUp.getLayoutParams().width = windowWidth - DisplayUtils.dp2px(context, 15.0F) * 2;
        } else {
            allUp.getLayoutParams().width = (windowWidth - DisplayUtils.dp2px(context, 15.0F) * 2) / 2;
        }
    }

    private void bindStatus(DetailTopBean.EntryBean.HousePurchaseBean.StatusListBean bean, TextView timeLineNameTv, TextView timeLineTimeTv) {
        timeLineNameTv.setText(bean.status_name);
        // An empty start_date shows the fixed text 待定. Otherwise start and end are joined by a
        // dash, and an empty end_date drops both the dash and the end, so start X with end Y shows
        // X-Y and start X alone shows X.
        String time = TextUtils.isEmpty(bean.start_date) ? "待定" : String.format("%s%s%s",
                bean.start_date, TextUtils.isEmpty(bean.end_date) ? "" : "-", TextUtils.isEmpty(bean.end_date) ? "" : bean.end_date);
        timeLineTimeTv.setText(time);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1, 2 and 3 map to types 1, 2, 1 and 2, so the items alternate between the
        // up and down layouts.
        return position % 2 == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // Counts the list itself rather than itemCount; the two match after every setStatusList.
        return statusList.size();
    }

    class ViewHolderUp extends RecyclerView.ViewHolder {
        @BindView(R.id.time_line_time_tv)
        TextView timeLineTimeTv;
        @BindView(R.id.time_line_name_tv)
        TextView timeLineNameTv;
        @BindView(R.id.time_line_up_ll)
        LinearLayout timeLineUpLl;
        @BindView(R.id.time_line_line)
        View timeLineLine;
        @BindView(R.id.time_line_icon)
        ImageView timeLineIcon;
        @BindView(R.id.time_line_all_up)
        ConstraintLayout timeLineAllUp;

        public ViewHolderUp(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields from view, so they are unset until it
            // returns.
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderDown extends RecyclerView.ViewHolder {

        @BindView(R.id.time_line_line)
        View timeLineLine;
        @BindView(R.id.time_line_icon)
        ImageView timeLineIcon;
        @BindView(R.id.time_line_time_tv)
        TextView timeLineTimeTv;
        @BindView(R.id.time_line_name_tv)
        TextView timeLineNameTv;
        @BindView(R.id.time_line_all_down)
        ConstraintLayout timeLineAllDown;

        public ViewHolderDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
