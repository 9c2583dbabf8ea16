/*
 * Holds the root view a provider builds for one row's content.
 */
package cn.com.dradafen.circle.baseData;

import android.view.View;

public class BaseDataItemViewHolder {
    private final View view;

    public BaseDataItemViewHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
