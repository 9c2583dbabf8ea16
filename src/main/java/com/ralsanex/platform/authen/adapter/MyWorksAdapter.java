/*
 * Shows a user's articles as list rows whose look and actions depend on the article's audit
 * status. bindViewHolder maps is_audited to a WorkStatus and fills in the cover, badges, title and
 * coloured status text. Then, per status, it shows the read and comment counts and the stick,
 * delete, recall and edit actions, and forwards taps on them to the OnWorkActionListener. The last
 * row's divider is taller and a different shade than the others.
 */
package com.ralsanex.platform.authen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;

import com.bumptech.glide.Glide;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.recommend.ui.BorderTextView;
import com.platform.lib.adapter.BaseItemAdapter;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;

import java.util.List;

public class MyWorksAdapter extends BaseItemAdapter<MyWorksData.MyWorksListData> {

    /**
     * May be null; taps are then only tracked for analytics.
     */
    private OnWorkActionListener listener;

    /**
     * Divider height for the last row; commonMarginSmall is used for every other row.
     */
    private int titleBarHeight;
    private int commonMarginSmall;
    /**
     * The last row's divider colour; itemBgColor is used for the rest.
     */
    private int lastItemBgColor;
    private int itemBgColor;

    public MyWorksAdapter(Context context, List<MyWorksData.MyWorksListData> dataList, OnWorkActionListener listener) {
        super(context, dataList);
        this.listener = listener;

        this.titleBarHeight = ViewUtil.getDimensionPixelSize(context, R.dimen.title_bar_height);
        this.commonMarginSmall = ViewUtil.getDimensionPixelSize(context, R.dimen.common_margin_small);
        lastItemBgColor = Color.parseColor("#F5F6FA");
        itemBgColor = Color.parseColor("#F2F5F7");
    }

    @Override
    public BaseItemAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Each new holder inflates item_my_works, and its views are bound in the ViewHolder
        // constructor.
        return new ViewHolder(inflater, R.layout.item_my_works, parent);
    }

    @Override
    public void bindViewHolder(BaseItemAdapter.ViewHolder vh, MyWorksData.MyWorksListData item, ViewGroup parent, int position, int viewType) {
        ViewHolder holder = (ViewHolder) vh;
        // An unknown or null is_audited maps to NONE, and such rows are bound with the article
        // data and every action row hidden.
        WorkStatus status = WorkStatus.fromStatus(item.is_audited);

        // Rows are reused and the switch below has no NONE case, so hiding here clears any action
        // left visible from an earlier status.
        if (WorkStatus.NONE.equals(status)) {
            holder.llArticleData.setVisibility(View.GONE);
            holder.llOperationEdit.setVisibility(View.GONE);
            holder.llOperationDelete.setVisibility(View.GONE);
            holder.llOperationStick.setVisibility(View.GONE);
            holder.llOperationRecall.setVisibility(View.GONE);
        }

        // 封面图
        Glide.with(context).load(item.cover).placeholder(R.drawable.default_icon).into(holder.ivWorkCover);
        // The video icon shows only when topcolumn is "2".
        holder.ivWorkVideo.setVisibility("2".equals(item.topcolumn) ? View.VISIBLE : View.GONE);
        // stick_time counts only when it parses to a number above zero. Example: "1600" marks the
        // row as stuck; "0", an empty value or text that is not a number leaves the stick badge
        // hidden.
        boolean isStick = StringUtils2.parseIntOr(item.stick_time, 0) > 0; // 是否置顶
        holder.ivWorkStick.setVisibility(isStick ? View.VISIBLE : View.GONE);
        // 原创和推荐
        holder.ivLabelOriginal.setVisibility("1".equals(item.is_original) ? View.VISIBLE : View.GONE);
        // The recommend label shows only for is_original_audited "1", independently of the
        // original label above.
        holder.ivLabelRecommend.setVisibility("1".equals(item.is_original_audited) ? View.VISIBLE : View.GONE);
        // 标题和发布状态
        holder.tvArticleTitle.setText(item.title);
        holder.tvPublishStatus.setText(item.is_audited_des);
        // The colours come from the status; NONE draws black text and a black border.
        holder.tvPublishStatus.setTextColor(status.textColor);
        holder.tvPublishStatus.setBorderColor(status.borderColor);
        // 不通过原因
        holder.tvNotPassReason.setVisibility(WorkStatus.NOT_PASS.equals(status) ? View.VISIBLE : View.GONE);
        holder.tvNotPassReason.setText(item.check_desc);
        // 更新时间
        holder.tvOperationTime.setText(item.last_time);

        // 操作
        switch (status) {
            // Published: shows the counts (unparsable values show 0), the stick toggle (worded by
            // isStick), delete and recall, and hides edit.
            case PUBLISHED:
                holder.llArticleData.setVisibility(View.VISIBLE);
                holder.tvReadingNum.setText(context.getString(R.string.textReadingNum, "" + StringUtils2.parseIntOr(item.read_num, 0)));
                holder.tvCommentsNum.setText(context.getString(R.string.textCommentsNum, "" + StringUtils2.parseIntOr(item.comment_num, 0)));
                // 置顶/取消置顶
                holder.llOperationStick.setVisibility(View.VISIBLE);
                holder.tvStickOrCancelStick.setText(isStick ? R.string.textMine_Article_CancelStick : R.string.textMine_Article_Stick);
                // 删除
                holder.llOperationDelete.setVisibility(View.VISIBLE);
                // 撤回
                holder.llOperationRecall.setVisibility(View.VISIBLE);
                holder.llOperationEdit.setVisibility(View.GONE);
                break;
            // In review: the same as published, except that recall is hidden.
            case IN_REVIEW:
                holder.llArticleData.setVisibility(View.VISIBLE);
                holder.tvReadingNum.setText(context.getString(R.string.textReadingNum, "" + StringUtils2.parseIntOr(item.read_num, 0)));
                holder.tvCommentsNum.setText(context.getString(R.string.textCommentsNum, "" + StringUtils2.parseIntOr(item.comment_num, 0)));
                // 置顶/取消置顶
                holder.llOperationStick.setVisibility(View.VISIBLE);
                holder.tvStickOrCancelStick.setText(isStick ? R.string.textMine_Article_CancelStick : R.string.textMine_Article_Stick);
                // 删除
                holder.llOperationDelete.setVisibility(View.VISIBLE);
                // 撤回
                holder.llOperationRecall.setVisibility(View.GONE);
                holder.llOperationEdit.setVisibility(View.GONE);
                break;
            // Not passed: the counts are written but their container is hidden, and only edit and
            // delete are offered.
            case NOT_PASS:
                holder.llArticleData.setVisibility(View.GONE);
                holder.tvReadingNum.setText(context.getString(R.string.textReadingNum, "" + StringUtils2.parseIntOr(item.read_num, 0)));
                holder.tvCommentsNum.setText(context.getString(R.string.textCommentsNum, "" + StringUtils2.parseIntOr(item.comment_num, 0)));
                // 编辑
                holder.llOperationEdit.setVisibility(View.VISIBLE);
                // 删除
                holder.llOperationDelete.setVisibility(View.VISIBLE);
                // 置顶/取消置顶
                holder.llOperationStick.setVisibility(View.GONE);
                // 撤回
                holder.llOperationRecall.setVisibility(View.GONE);
                break;
            // Draft: the counts are not rewritten, but their container is hidden, so leftover text
            // from a reused row is not seen.
            case DRAFT:
                holder.llArticleData.setVisibility(View.GONE);
                // 编辑
                holder.llOperationEdit.setVisibility(View.VISIBLE);
                // 删除
                holder.llOperationDelete.setVisibility(View.VISIBLE);
                // 置顶/取消置顶
                holder.llOperationStick.setVisibility(View.GONE);
                // 撤回
                holder.llOperationRecall.setVisibility(View.GONE);
                break;
            // Recalled: the counts are shown, delete is the only action, and edit is hidden.
            case RECALL:
                holder.llArticleData.setVisibility(View.VISIBLE);
                holder.tvReadingNum.setText(context.getString(R.string.textReadingNum, "" + StringUtils2.parseIntOr(item.read_num, 0)));
                holder.tvCommentsNum.setText(context.getString(R.string.textCommentsNum, "" + StringUtils2.parseIntOr(item.comment_num, 0)));
                // 删除
                holder.llOperationDelete.setVisibility(View.VISIBLE);
                // 置顶/取消置顶
                holder.llOperationStick.setVisibility(View.GONE);
                // 撤回
                holder.llOperationRecall.setVisibility(View.GONE);
                holder.llOperationEdit.setVisibility(View.GONE);
                break;
        }

        // Listeners are set again on every bind so that each tap acts on the item this row now
        // shows, not on one from a reused row. The click is tracked first, and the listener is
        // then called if one is set.
        holder.llOperationStick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                if (listener != null) {
                    listener.onStick(item);
                }
            }
        });
        holder.llOperationDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                if (listener != null) {
                    listener.onDelete(item);
                }
            }
        });
        holder.llOperationRecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                if (listener != null) {
                    listener.onRecall(item);
                }
            }
        });
        holder.llOperationEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                if (listener != null) {
                    listener.onEdit(item);
                }
            }
        });

        // 颜色
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) holder.bottomDivider.getLayoutParams();
        // Needs the divider's parent to be a LinearLayout, since the layout params are cast.
        // Example: with 5 items, position 4 gets titleBarHeight and #F5F6FA, and positions 0 to 3
        // get commonMarginSmall and #F2F5F7.
        dividerParams.height = position == items.size() - 1 ? titleBarHeight : commonMarginSmall;
        holder.bottomDivider.setLayoutParams(dividerParams);
        holder.bottomDivider.setBackgroundColor(position == items.size() - 1 ? lastItemBgColor : itemBgColor);
    }

    /**
     * The fields are not private so that the generated binding class can assign them. bind runs
     * after super, once the root view exists.
     */
    static class ViewHolder extends BaseItemAdapter.ViewHolder {
        @BindView(R.id.bottomDivider)
        protected View bottomDivider;

        @BindView(R.id.iv_work_cover)
        protected ImageView ivWorkCover;
        @BindView(R.id.iv_work_stick)
        protected ImageView ivWorkStick;
        @BindView(R.id.iv_work_video)
        protected ImageView ivWorkVideo;
        @BindView(R.id.tv_article_title)
        protected TextView tvArticleTitle;
        @BindView(R.id.tv_publish_status)
        protected BorderTextView tvPublishStatus;
        @BindView(R.id.tv_operation_time)
        protected TextView tvOperationTime;
        @BindView(R.id.tv_not_pass_reason)
        protected TextView tvNotPassReason;

        @BindView(R.id.iv_label_original)
        protected ImageView ivLabelOriginal;
        @BindView(R.id.iv_label_recommend)
        protected ImageView ivLabelRecommend;
        @BindView(R.id.ll_article_data)
        protected LinearLayout llArticleData;
        @BindView(R.id.tv_reading_num)
        protected TextView tvReadingNum;
        @BindView(R.id.tv_comments_num)
        protected TextView tvCommentsNum;

        @BindView(R.id.ll_operation_edit)
        protected LinearLayout llOperationEdit;
        @BindView(R.id.ll_operation_stick)
        protected LinearLayout llOperationStick;
        @BindView(R.id.tv_stick_or_cancelStick)
        protected TextView tvStickOrCancelStick;
        @BindView(R.id.ll_operation_delete)
        protected LinearLayout llOperationDelete;
        @BindView(R.id.ll_operation_recall)
        protected LinearLayout llOperationRecall;

        public ViewHolder(LayoutInflater inflater, int res, ViewGroup parent) {
            super(inflater, res, parent);
            ButterKnife.bind(this, getRootView());
        }
    }

    /**
     * Each constant holds a server status code and its border and text colours, parsed once when
     * the enum is loaded. DRAFT and RECALL share the same colours.
     */
    public enum WorkStatus {
        // 文章状态(0待审核；1已审核；2审核不通过；3稿箱；4已召回)
        PUBLISHED("1", "#C8EDDE", "#48C491"), // 已发布
        IN_REVIEW("0", "#FFDDC8", "#FF8E49"), // 审核中
        NOT_PASS("2", "#FBC0C8", "#F2304A"),  // 不通过
        DRAFT("3", "#C4D4ED", "#254F99"),     // 草稿
        RECALL("4", "#C4D4ED", "#254F99"),     // 撤回
        NONE("", "#000000", "#000000");

        int borderColor;
        int textColor;

        String status;

        WorkStatus(String status, String borderColor, String textColor) {
            this.status = status;
            this.borderColor = Color.parseColor(borderColor);
            this.textColor = Color.parseColor(textColor);
        }

        /**
         * Scans the constants in declaration order and compares with each constant's own code, so
         * a null status matches nothing and gives NONE. Example: "2" gives NOT_PASS, and "5" or ""
         * gives NONE.
         */
        public static WorkStatus fromStatus(String status) {
            for (WorkStatus item : WorkStatus.values()) {
                if (item.status.equals(status)) {
                    return item;
                }
            }
            return NONE;
        }
    }

    /**
     * One callback per action row; each one receives the row's item as it was at its last bind.
     */
    public interface OnWorkActionListener {
        void onStick(MyWorksData.MyWorksListData i);

        void onDelete(MyWorksData.MyWorksListData i);

        void onRecall(MyWorksData.MyWorksListData i);

        void onEdit(MyWorksData.MyWorksListData i);
    }

}
