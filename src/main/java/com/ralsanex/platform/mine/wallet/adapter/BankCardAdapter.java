/*
 * Adapter for the list of bank cards. Each row is inflated from the card layout, and then the
 * card's icon, bank name and processed card number are bound into the holder's cached views.
 */
package com.ralsanex.platform.mine.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.mine.wallet.bean.BankCardData;

import java.util.List;

/**
 * The user's bound bank cards: the bank's icon and name and the masked card number.
 */
public class BankCardAdapter extends BaseListAdapter<BankCardData> {

    public BankCardAdapter(Context context, List<BankCardData> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        return new CardViewHolder(inflater, R.layout.item_bank_card, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, BankCardData item, ViewGroup parent, int position, int viewType) {
        CardViewHolder card = (CardViewHolder) holder;
        // Passes the card's icon and a default bank drawable to the image loader.
        ImageLoader2.displayImage(card.iconView, item.getCardIcon(), R.drawable.ic_bank_icon_default);
        card.nameText.setText(item.getBankName());
        card.numText.setText(item.getBankNumHandle());
    }

    /**
     * Looks up the three views once, when the holder is created, so binding only sets their
     * content.
     */
    private static class CardViewHolder extends BaseViewHolder {
        private final ImageView iconView;
        private final TextView nameText;
        private final TextView numText;

        CardViewHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
            iconView = (ImageView) findView(getView(), R.id.iv_bank_card_icon);
            nameText = (TextView) findView(getView(), R.id.tv_bank_card_name);
            numText = (TextView) findView(getView(), R.id.tv_bank_card_num);
        }
    }
}
