/*
 * Lists the houses of one community. initData takes the "community" extra, creates a
 * HouseListResponseHandler for "esf/house_unit.json" and sets its "unitid" and "page" parameters.
 * initBottomView then shows a bar with the community's title, price, address and image, after
 * which the filter conditions for the community's city and the first page of data are pulled.
 * listViewScroll moves the page parameter forward, and a tapped house opens SecondHouseDetail with
 * the community's id and title attached.
 */
package com.ralsanex.platform.secondhandhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.R;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;
import com.ralsanex.platform.secondhandhouse.request.HouseListResponseHandler;
import com.ralsanex.platform.util.HttpRequestUtil;

public class CommunityHousesActivity extends HousesListActivity {

	Community community;
	/**
	 * Reads community, so it can only run after initData has set that field.
	 */
	void initBottomView(){
		View bottomView = getLayoutInflater()
				.inflate(R.layout.houselist_bottom, null);
		addBottomView(bottomView);
		TextView title = (TextView) bottomView
				.findViewById(R.id.communit_houselistbottom_title);
		title.setText(community.title);

		TextView price = (TextView) bottomView
				.findViewById(R.id.communit_houselistbottom_price);
		// The average price is shown after a fixed label prefix.
		price.setText("均价" + community.price);

		TextView adress = (TextView) bottomView
				.findViewById(R.id.communit_houselistbottom_adress);
		  adress.setText(community.addres);
		ImageView image = (ImageView) bottomView
				.findViewById(R.id.communit_houselistbottom_image);
		new ImageViewAsyncLoadingTask().execute(image, community.pic);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must come first, because the following calls use the community and handler it
		// sets.
		initData();
		initBottomView();
		pullConditions(community.city_en);
		pullData();
	}

	void initData() {
		Intent intent = getIntent();
		// Every later step dereferences community, so the "community" extra is required to open
		// this screen.
		community = (Community) intent.getSerializableExtra("community");
		handler = new HouseListResponseHandler(this, HttpRequestUtil.FromIndex.COMMUNITY_HOUSES, "esf/house_unit.json", community, houseCallBack);
		HttpRequestUtil request = handler.getRequest();
		request.put("unitid", String.valueOf(community.id));
		request.put("page", String.valueOf(currentPage));
		showLoadDialog();
	}

	@Override
	protected void listViewScroll() {
		// Advances the stored page parameter by one, so page 1 becomes 2 for the next request
		// built from this handler.
		++currentPage;
		handler.getRequest().put("page",String.valueOf(currentPage));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or beyond the adapter's count are ignored.
		if (position < adpter.getCount()) {
			SecondHouse secondHouse = adpter.getItem(position);
			if (secondHouse != null) {
				// The community id and title are copied onto the house before it is passed as a
				// serializable extra.
				secondHouse.communityId = String.valueOf(community.id);
				secondHouse.communityTitle = community.title;
				Intent intent = new Intent(getApplicationContext(),
						SecondHouseDetail.class);
				intent.putExtra("secondHouse", secondHouse);
				startActivity(intent);
			}
		}
	}
}
