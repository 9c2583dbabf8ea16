/*
 * Fills the cells of an on-screen keyboard from KeyboardData items, in three kinds: number keys,
 * blank placeholders and a delete key. getItemViewType turns each item's KeyboardType into its
 * ordinal. onCreateViewHolder and onBindViewHolder turn that integer back into the enum with
 * KeyboardType.values()[viewType], so the enum's declaration order is the code all three methods
 * share. Each kind has its own layout, taken from KeyboardType, and its own holder class. Binding
 * casts the recycled holder to the class that was created for the same view type.
 */
package com.ralsanex.platform.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.wallet.bean.KeyboardData;

import java.util.List;

/**
 * 自定义键盘
 */
public class KeyboardAdapter extends BaseListAdapter<KeyboardData> {


    public KeyboardAdapter(Context context,
                           List<KeyboardData> dataList) {
        super(context, dataList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder viewHolder;
        // An index outside 0..2 fails here with ArrayIndexOutOfBoundsException before the switch
        // runs, so the default branch below is reached only if a constant is added to KeyboardType
        // without a matching case.
        final KeyboardType keyboardType = KeyboardType.values()[viewType];

        switch (keyboardType) {
            case NUMBER:
                viewHolder = new NumberViewHolder(inflater, keyboardType.getLayoutRes(), parent);
                break;
            case PLACE:
                viewHolder = new PlaceViewHolder(inflater, keyboardType.getLayoutRes(), parent);
                break;
            case DELETE:
                viewHolder = new DeleteViewHolder(inflater, keyboardType.getLayoutRes(), parent);
                break;
            default:
                throw new IllegalArgumentException("");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder,
                                 KeyboardData item, ViewGroup parent, int position, int viewType) {
        // The cast in each case holds only because onCreateViewHolder built this holder for the
        // same view type.
        final KeyboardType keyboardType = KeyboardType.values()[viewType];


        switch (keyboardType) {
            case NUMBER:
                NumberViewHolder numberViewHolder = (NumberViewHolder) viewHolder;
                numberViewHolder.numberText.setText(item.getDisplayName());
                break;
            case PLACE:
                // no-op
                break;
            case DELETE:
                DeleteViewHolder deleteViewHolder = (DeleteViewHolder) viewHolder;
                // DELETE keys show an icon resource rather than text, so their item needs
                // displayIconRes set.
                deleteViewHolder.deleteIcon.setImageResource(item.getDisplayIconRes());
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's KeyboardType must be non-null, because ordinal() is called on it; the ordinal
        // is 0 for NUMBER, 1 for PLACE and 2 for DELETE.
        final KeyboardData data = getItem(position);
        return data.getKeyboardType().ordinal(); // 不要用position % KeyboardType.values().length
    }

    @Override
    public int getViewTypeCount() {
        // Three, matching the ordinals returned by getItemViewType, so every view type lies in
        // 0..count-1.
        return KeyboardType.values().length;
    }

    // VIEW-HOLDER //
    // 数字
    private static class NumberViewHolder extends BaseViewHolder {

        private TextView numberText;

        public NumberViewHolder(LayoutInflater inflater,
                                int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);

            numberText = (TextView) getView().findViewById(R.id.tv_keyboard_num);
        }
    }

    // 空白
    private static class PlaceViewHolder extends BaseViewHolder {

        private TextView placeText;

        public PlaceViewHolder(LayoutInflater inflater,
                               int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
            placeText = (TextView) getView().findViewById(R.id.tv_keyboard_place);
        }
    }

    // 退格
    private static class DeleteViewHolder extends BaseViewHolder {

        private ImageView deleteIcon;

        public DeleteViewHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);

            deleteIcon = (ImageView) getView().findViewById(R.id.iv_keyboard_del);
        }
    }

    // 键盘类型
    public enum KeyboardType {
        /**
         * Reordering these constants changes every ordinal and so the view type numbers, but the
         * mapping stays consistent because all three adapter methods read the same ordinals.
         */
        NUMBER(R.layout.item_keyboard_num),
        PLACE(R.layout.item_keyboard_place),
        DELETE(R.layout.item_keyboard_del);

        // PUBLIC //
        public int getLayoutRes() {
            return layoutRes;
        }

        KeyboardType(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        // PRIVATE //
        private int layoutRes;
    }
}
