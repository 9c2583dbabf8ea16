/*
 * Holds the filter groups for this search under entry. There are nine groups of one shape (letter,
 * name and a list of string maps), plus a list of District items that have only letter and name.
 * Every string starts as empty text and every list as empty, so a new object contains no nulls.
 * Everything below entry has default access, so through normal access only code in this package
 * can read it; reflection is not bound by this.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description：二手房筛选条件请求数据
 * **/
public class MapFilterSecondHouseData implements Serializable {
	/**
	 * Created with the outer object, which supplies the enclosing instance that the inner Entry
	 * needs.
	 */
	public Entry entry = new Entry();

	public class Entry implements Serializable {
		Price price = new Price();
		Area area = new Area();
		Fitment fitment = new Fitment();
		Totalfloor totalfloor = new Totalfloor();
		Room room = new Room();
		Pptype pptype = new Pptype();
		Direct direct = new Direct();
		Communitynav communitynav = new Communitynav();
		Completedate completedate = new Completedate();
		List<District> district = new ArrayList<>();

		/**
		 * Package-private, so code outside this package cannot construct an Entry even though the
		 * class is public.
		 */
		Entry() {}

		/**
		 * Each group class is an inner class of Entry, so its instances carry a reference to their
		 * Entry. The nine groups share identical fields but are separate, unrelated types.
		 */
		class Price implements Serializable {
			String letter = "";
			String name = "";
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		}

		class Area implements Serializable {
			String letter = "";
			String name = "";
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		}

		class Fitment implements Serializable {
			String letter = "";
			String name = "";
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		}

		class Totalfloor implements Serializable {
			String letter = "";
			String name = "";
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		}

		class Room implements Serializable {
			String letter = "";
			String name = "";
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		}

		class Pptype implements Serializable {
			String letter = "";
			String name = "";
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		}

		class Direct implements Serializable {
			String letter = "";
			String name = "";
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		}

		class Communitynav implements Serializable {
			String letter = "";
			String name = "";
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		}

		class Completedate implements Serializable {
			String letter = "";
			String name = "";
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		}

		/**
		 * Unlike the other groups, it has no data list; Entry holds these as a list of their own.
		 */
		class District implements Serializable {
			String letter = "";
			String name = "";
		}
	}
}
