/*
 * Callbacks asking the host to show a guide page or an ad image for a given page number.
 */
package com.ralsanex.platform.newhouse.view;

import android.widget.ImageView;

public interface NewHouseBuildingInfoListener {

	public void onShowGuideView(int pageNum,String guidePage);
	public void onShowADView(ImageView imageView,int pageNum); 
}
