/*
 * Shows one row per house check code with the code text, an icon shown only when a QR value is
 * present, and a spacer view between rows.
 */
package cn.com.dradafen.house.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.bean.HouseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 房源验证码适配器
 */
public class HouseCheckCodeAdapter extends BaseQuickAdapter<HouseBean.CheckCodeItem, HouseCheckCodeAdapter.ViewHolder> {

    public HouseCheckCodeAdapter(List<HouseBean.CheckCodeItem> dataList) {
        super(R.layout.esf_item_house_check_code, dataList);
    }

    @Override
    protected void convert(ViewHolder helper, HouseBean.CheckCodeItem item) {
        // The text is set straight from the item with no empty check.
        helper.checkCodeTv.setText(item.getCheck_code());
        helper.checkCodeIv.setVisibility(TextUtils.isEmpty(item.getCheck_code_qr()) ? View.GONE : View.VISIBLE);
        // The spacer is hidden only on the last row, so with three items rows 0 and 1 show it and
        // row 2 does not.
        helper.checkCodeSpace.setVisibility(helper.getAdapterPosition() < getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    static class ViewHolder extends BaseViewHolder {

        TextView checkCodeTv;
        ImageView checkCodeIv;
        View checkCodeSpace;

        /**
         * The views are looked up by id here instead of through annotation binding, so a missing
         * id leaves the field null.
         */
        public ViewHolder(View view) {
            super(view);
            checkCodeTv = view.findViewById(R.id.item_house_check_code_tv);
            checkCodeIv = view.findViewById(R.id.item_house_check_code_iv);
            checkCodeSpace = view.findViewById(R.id.item_house_check_code_space);
        }

    }

}
