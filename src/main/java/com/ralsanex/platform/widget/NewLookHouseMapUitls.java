/*
 * Builds a static map image URL centred on the first child item and marking every item, then loads
 * it into the given WebView. Coordinates are written x first, then y. Missing or empty values on
 * the first item fall back to 0, and later items lacking either value get no marker.
 */
package com.ralsanex.platform.widget;

import android.webkit.WebView;

import com.ralsanex.platform.info.NewLookHouseInfo;

import java.util.List;

class NewLookHouseMapUitls {
	
	public static void getMapImageView(int with, int heigtht,
			List<NewLookHouseInfo.NewLookHouseChildItemInfo> mapItemList, WebView child_vie_map) {
		StringBuffer innerUrl = new StringBuffer("http://api.map.baidu.com/staticimage?center=");
		double intCenterX = 0;
		double intCenterY = 0;
		if(mapItemList != null && mapItemList.size() > 0) {
			//中心为第一个点的坐标
			if (mapItemList.get(0).x != null
					&& !"".equals(mapItemList.get(0).x)) {
				// Non-numeric text throws NumberFormatException here.
				intCenterX = Double.parseDouble(mapItemList.get(0).x);
			}
			if (mapItemList.get(0).y != null
					&& !"".equals(mapItemList.get(0).y)) {
				intCenterY = Double.parseDouble(mapItemList.get(0).y);
			}
		}
		// Items (116.4, 39.9) and (116.5, 40.0) give center=116.4,39.9 and
		// markers=116.4,39.9|116.5,40.0.
		innerUrl.append(intCenterX).append(",").append(intCenterY).append("&width=")
				.append(with).append("&height=").append(heigtht)
				.append("&zoom=9").append("&markers=").append(intCenterX).append(",")
				.append(intCenterY);
		if (mapItemList != null) {
			for (int i = 0; i < mapItemList.size(); i++) {
				// Index 0 is skipped since it is already the first marker.
				if (i > 0) {
					NewLookHouseInfo.NewLookHouseChildItemInfo mapItem = mapItemList.get(i);
					if (mapItem.x != null && !"".equals(mapItem.x)
							&& mapItem.y != null && !"".equals(mapItem.y)) {
						innerUrl.append("|");
						innerUrl.append(mapItem.x);
						innerUrl.append(",");
						innerUrl.append(mapItem.y);
					}
				}
			}
		}
		innerUrl.append("&markerStyles=m");
		child_vie_map.loadUrl(innerUrl.toString());
	}
}
