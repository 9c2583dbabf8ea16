/*
 * Holds the house type and budget options offered for a purchase intention, plus the current
 * Selected choice.
 */
package com.ralsanex.platform.mine.bean;

import android.content.Context;

import com.platform.lib.adapter.ChoiceItem;

import java.io.Serializable;

public class PurchaseIntentionInfo implements Serializable {

	/**
	 * The option arrays start empty; selected stays null until it is assigned.
	 */
	public PurchaseIntentionInfo() {
		house_type = new Item[0];
		budget = new Item[0];
	}

	public class Item implements ChoiceItem, Serializable{

		public Item(){
			value = "";
			sort = "";
			name = "";
		}

		public String value;
		public String sort;
		public String name;

		/**
		 * Uses the option's name as its choice title, whatever the context.
		 */
		@Override
		public String getChoiceTitle(Context context) {
			return name;
		}

	}

	public class Selected implements Serializable{

		public Selected(){
			id = "";
			uid = "";
			city = "";
			house_type = "";
			housename = "";
			budget = "";
		}

		public String id;
		public String uid;
		public String city;
		public String house_type;
		public String housename;
		public String budget;

	}

	public Item[] house_type;
	public Item[] budget;
	public Selected selected;

}
