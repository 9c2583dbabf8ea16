/*
 * Contract for a component that builds a view from a data object, reports events to a listener,
 * and is torn down through onDestory.
 */
package com.ralsanex.platform.newhouse.view;

import android.view.View;

public interface NewHouseBuildingInfoInterface {

	/**
	 * 设置监听
	 * */
	void setOnNewHouseBuildingInfoListener(NewHouseBuildingInfoListener listener);
	/**
	 * 对外接口，返回解析数据的view
	 * */
	View fetchView(Object bean);
	
	/**
	 * 销毁View的时候调用
	 * */
	void onDestory();
}
