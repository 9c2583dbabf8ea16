/*
 * Parcelable holder for a calculator's output: a main list of result items, a details list, and
 * the info, name, headText and housePrice strings. writeToParcel and CREATOR.createFromParcel use
 * the same order, the two lists and then the four strings, so a field added or moved in one must
 * be matched in the other. The Context is kept in a static field that every constructor
 * overwrites, and the creator passes that last value to the Result it rebuilds.
 */
package com.ralsanex.platform.calculator;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算器结果封装
 * 
 * 
 */
public class Result implements Parcelable {
	String info = "";
	/**
	 * Main rows shown in ResultActivity's list; the instance initializer below gives every
	 * instance empty lists for both fields.
	 */
	ArrayList<ResultItme> contener;// 元素容器
	ArrayList<ResultItme> details;
	{
		contener = new ArrayList<ResultItme>();
		details = new ArrayList<ResultItme>();
	}
	/**
	 * Shared by all instances, so it holds whichever Context was passed to the most recent
	 * constructor.
	 */
	static Context mContext = null;
	String name;
	String headText;// 结果显示页的标题描述
	/** 原始房价，新房、二手房获取建议时候用 */
	String housePrice = null;

	public Result(Context context) {
		mContext = context;
	}

	public void addItem(ResultItme item) {
		contener.add(item);
	}

	/**
	 * 增加整个列表的结果
	 * 
	 * @param list
	 */
	public void addItems(List<ResultItme> list) {
		contener.addAll(list);
	}

	public void clearContener() {
		contener.clear();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ArrayList<ResultItme> getContener() {
		return contener;
	}

	public ArrayList<ResultItme> getDetails() {
		return details;
	}

	public String getHeadText() {
		return headText;
	}

	public String getHousePrice() {
		return housePrice;
	}

	public String getInfo() {
		return info;
	}

	public String getName() {
		return name;
	}

	public void saveSelf() {
	}

	public void setDetails(ArrayList<ResultItme> details) {
		this.details = details;
	}

	public void setHeadText(String headText) {
		this.headText = headText;
	}

	public void setHousePrice(String housePrice) {
		this.housePrice = housePrice;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Lists are written first, then strings; createFromParcel reads them back in exactly this
		// order.
		dest.writeList(contener);
		dest.writeList(details);
		dest.writeString(info);
		dest.writeString(name);
		dest.writeString(headText);
		dest.writeString(housePrice);
	}

	public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {

		@Override
		public Result createFromParcel(Parcel source) {
			Result mResult = new Result(mContext);
			mResult.contener = source.readArrayList(ArrayList.class.getClassLoader());
			mResult.details = source.readArrayList(ArrayList.class.getClassLoader());
			mResult.info = source.readString();
			mResult.name = source.readString();
			mResult.headText = source.readString();
			mResult.housePrice = source.readString();
			return mResult;
		}

		@Override
		public Result[] newArray(int size) {
			return null;
		}
	};

}
