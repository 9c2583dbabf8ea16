package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeNavBean;
import com.ralsanex.platform.lib.image.ImageLoader2;

/**
 * The entries of the older home page's top navigation (menu_list): an icon (the entry's own
 * picture, or the built-in icon imgId) and its name.
 */
public class NavAdapter extends BaseRecyclerAdapter<HomeNavBean> {

    public NavAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.home_nav_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HomeNavBean bean = getData().get(position);
        ((TextView) holder.findView(holder.itemView, R.id.nav_name)).setText(bean.name);
        ImageView icon = holder.findView(holder.itemView, R.id.nav_icon);
        if (bean.imgId != 0) {
            icon.setImageResource(bean.imgId);
        } else {
            ImageLoader2.loadImage(icon, bean.pic);
        }
    }
}
