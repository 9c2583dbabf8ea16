/*
 * Shows transaction records in two row layouts: one for records whose type is "2", and one for all
 * the others. The purchase row adds a content text. getItemViewType picks the layout from the
 * record type, and the create and bind methods map that integer back through
 * TransViewType.values(). Both row kinds share RecordViewHolder and bindCommonItem for the common
 * fields. The color maps passed to setData are keyed by record type and are read on each bind to
 * color the type label and its border, falling back to black. Creation times arrive as seconds and
 * are formatted with one SimpleDateFormat kept per adapter.
 */
package com.ralsanex.platform.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.recommend.ui.BorderTextView;
import com.ralsanex.platform.mine.wallet.bean.TransRecordData;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 交易记录列表
 */
public class TransRecordAdapter extends BaseListAdapter<TransRecordData> {

    public TransRecordAdapter(Context context,
                              List<TransRecordData> dataLis) {
        super(context, dataLis);
    }

    /**
     * 设置列表数据
     *
     * @param dataList     数据
     * @param textColors   文本颜色
     * @param borderColors 边框颜色
     */
    public void setData(List<TransRecordData> dataList, JSONObject textColors, JSONObject borderColors) {
        // The color maps are stored before setList so that rows bound for the new list read the
        // new colors.
        this.borderColors = borderColors;
        this.textColors = textColors;
        super.setList(dataList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecordViewHolder viewHolder = null;

        // viewType is an ordinal produced by getItemViewType, so it is 0 or 1 here.
        TransViewType transViewType = TransViewType.values()[viewType];

        switch (transViewType) {
            case PURCHASE_TYPE:
                viewHolder = new PurchaseViewHolder(inflater, TransViewType.PURCHASE_TYPE.layoutRes, parent);
                break;
            case COMMON_TYPE:
                viewHolder = new CommonViewHolder(inflater, TransViewType.COMMON_TYPE.layoutRes, parent);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    /**
     * Reads time as seconds through StringUtils.toLong with 0L as its default, then multiplies by
     * 1000 because DateFormat.format(Object) takes a Number as milliseconds; for example "90"
     * becomes 90000 ms.
     */
    public String formatTime(String time) {
        return dateFormat.format(StringUtils.toLong(time, 0L) * 1000L);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, TransRecordData item, ViewGroup parent, int position, int viewType) {

        final TransViewType transViewType = TransViewType.values()[viewType];

        switch (transViewType) {
            case PURCHASE_TYPE:
                PurchaseViewHolder purchaseViewHolder = (PurchaseViewHolder) viewHolder;
                // Purchase rows bind the shared fields first, then the extra content text that
                // only their layout has.
                bindCommonItem(purchaseViewHolder, item);
                purchaseViewHolder.contentText.setText(item.getContent());
                break;
            case COMMON_TYPE:
                bindCommonItem((CommonViewHolder) viewHolder, item);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the base adapter's list directly; "2" gives PURCHASE_TYPE (ordinal 1), and any
        // other type, null included, gives COMMON_TYPE (ordinal 0).
        final TransRecordData data = list.get(position);

        return "2".equals(data.getType()) ? TransViewType.PURCHASE_TYPE.ordinal() : TransViewType.COMMON_TYPE.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return TransViewType.values().length;
    }

    /**
     * Holds the views that both row layouts have, so each layout must contain all six ids looked
     * up below.
     */
    private static class RecordViewHolder extends BaseListAdapter.BaseViewHolder {

        private TextView amountText;    // 金额
        private BorderTextView typeDescText; // 类型描述
        private TextView tradesText;
        private TextView opStatusText;  // 交易状态
        private TextView createTimeText;// 创建时间
        private TextView sectionText;   // 分段标识

        public RecordViewHolder(LayoutInflater inflater,
                                int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);

            amountText = (TextView) findView(getView(), R.id.tv_amount);
            typeDescText = (BorderTextView) findView(getView(), R.id.tv_type_desc);
            tradesText = (TextView) findView(getView(), R.id.tv_trades);
            opStatusText = (TextView) findView(getView(), R.id.tv_op_status_desc);
            createTimeText = (TextView) findView(getView(), R.id.tv_create_time);
            sectionText = (TextView) findView(getView(), R.id.tv_section);
        }
    }

    /**
     * Sets every shared view on each bind, including the section text while it is hidden, so a
     * recycled holder never shows an earlier record's values.
     */
    private void bindCommonItem(RecordViewHolder holder, TransRecordData item) {
        // 显示 section
        holder.sectionText.setVisibility(item.isShowSection() ? View.VISIBLE : View.GONE);
        holder.sectionText.setText(item.getOpTimeDesc());

        // 金额
        holder.amountText.setText(item.getAmount());
        // 类型文字
        holder.typeDescText.setText(item.getTypeDesc());
        // 设置类型文字边框颜色
        holder.typeDescText.setBorderColor(resolveBorderColor(item.getType()));
        // 设置类型文字颜色
        holder.typeDescText.setTextColor(resolveTextColor(item.getType()));
        // 创建时间：取秒数格式化
        holder.createTimeText.setText(formatTime(item.getCreateTime()));
        holder.tradesText.setText(item.getTrades());
        // 交易状态颜色
        holder.opStatusText.setTextColor("4".equals(item.getOpStatus()) ? Color.parseColor("#FF4545") : Color.parseColor("#CCCCCC"));
        // 交易状态文字
        holder.opStatusText.setText(item.getOpStatusDesc());
    }

    /**
     * Looks up type in borderColors and rewrites every "0x" to "#" before parsing, so "0xFF4545"
     * parses as "#FF4545"; any exception from parsing leaves Color.BLACK, and so does a type or
     * color map that StringUtils.isEmpty reports as empty.
     */
    private int resolveBorderColor(String type) {
        int green = Color.BLACK;

        if (!StringUtils.isEmpty(type) && !StringUtils.isEmpty(borderColors)) {
            try {
                String color = borderColors.optString(type, "");
                color = color.replaceAll("0x", "#");

                green = Color.parseColor(color);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return green;
    }

    /**
     * Uses the same lookup, "0x" rewrite and black fallback as resolveBorderColor, applied to
     * textColors.
     */
    private int resolveTextColor(String type) {
        int green = Color.BLACK;

        if (!StringUtils.isEmpty(type) && !StringUtils.isEmpty(textColors)) {
            try {
                String color = textColors.optString(type, "");
                color = color.replaceAll("0x", "#");

                green = Color.parseColor(color);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return green;
    }

    // 交易类型：普通 + 购买
    private enum TransViewType {
        /**
         * Declaration order fixes the ordinals that getItemViewType returns: COMMON_TYPE is 0 and
         * PURCHASE_TYPE is 1.
         */
        COMMON_TYPE(R.layout.item_trans_record_common),
        PURCHASE_TYPE(R.layout.item_trans_record_purchase);

        TransViewType(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        int layoutRes;
    }

    // VIEW-HOLDER //
    static class CommonViewHolder extends RecordViewHolder {

        public CommonViewHolder(LayoutInflater inflater,
                                int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }

    static class PurchaseViewHolder extends RecordViewHolder {

        public PurchaseViewHolder(LayoutInflater inflater,
                                  int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);

            contentText = (TextView) findView(getView(), R.id.tv_content);
        }

        private TextView contentText;   // 内容文字
    }

    // PRIVATE //
    private JSONObject borderColors;
    private JSONObject textColors;
    /**
     * One formatter per adapter instance, reused by formatTime on every bind rather than created
     * per row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.CHINA);
}
