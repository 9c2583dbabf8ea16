/*
 * Opens the tapped room's plan in ImagePrevActivity, passing the room's name as the "title" extra
 * and its picture as "url". HouseTypeAllListItemClickListener reuses this behaviour unchanged for
 * the "all" lists.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.platform.searchhouse.bean.NewHouseTypeInfoBean;

/** A room of the house-type tab's list of one type: its plan picture, large (ImagePrevActivity). */
class HouseTypeListItemClickListener implements AdapterView.OnItemClickListener {

    final NewHouseHouseTypeFragment fragment;

    HouseTypeListItemClickListener(NewHouseHouseTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the list's adapter, so a null row or an item of another
        // type fails the instanceof check below and is ignored.
        Object item = parent.getItemAtPosition(position);
        // A detached fragment has no activity to build the Intent from, so the tap is dropped.
        if (!(item instanceof NewHouseTypeInfoBean.HouseTypeEntity) || fragment.getActivity() == null) {
            return;
        }
        NewHouseTypeInfoBean.HouseTypeEntity room = (NewHouseTypeInfoBean.HouseTypeEntity) item;
        Intent intent = new Intent(fragment.getActivity(), ImagePrevActivity.class);
        intent.putExtra("title", room.name);
        intent.putExtra("url", room.pic);
        fragment.startActivity(intent);
    }
}
