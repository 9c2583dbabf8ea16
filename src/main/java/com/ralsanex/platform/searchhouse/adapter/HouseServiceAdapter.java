/*
 * Draws one item_map_house_service row per service in the popup's data, which is held by
 * reference, and forwards button taps to a single OnItemActionListener through onMapAction. With
 * no listener set, taps do nothing.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.NewHouseMapInfoBean;
import com.ralsanex.platform.util.OnItemActionListener;

/**
 * The services of the house in the map search's popup (NewHouseMapInfoBean.service): a row each,
 * its title and its button's text; tapping a row's button tells the listener the service, its
 * position, the button's id and the service's type (its action).
 */
public class HouseServiceAdapter extends BaseAdapter {

    private final Activity activity;
    private final NewHouseMapInfoBean info;
    private OnItemActionListener listener;

    public HouseServiceAdapter(Activity activity, NewHouseMapInfoBean info) {
        this.activity = activity;
        this.info = info;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null info or a null service list counts as no rows, so the list never calls getItem on
        // them.
        return info == null || info.service == null ? 0 : info.service.size();
    }

    @Override
    public NewHouseMapInfoBean.NewHouseService getItem(int position) {
        return info.service.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_map_house_service, parent, false);
        // getItem reads info.service directly and relies on the guard in getCount to keep
        // positions in range.
        final NewHouseMapInfoBean.NewHouseService service = getItem(position);
        ((TextView) view.findViewById(R.id.tv_service_title)).setText(service.title);
        TextView button = (TextView) view.findViewById(R.id.tv_service_button);
        button.setText(service.btn_title);
        // A fresh handler is attached on each bind and captures this position and service, so a
        // reused row reports the service it now shows.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // v.getId() is this button's view id, tv_service_button, which lets a shared
                    // listener tell this button apart from other sources.
                    listener.onMapAction(service, position, v.getId(), service.type);
                }
            }
        });
        return view;
    }
}
