/*
 * Turns chat-room JSON payloads into plain holder objects with public fields. parseMessage reads
 * the head's "data" object. Its "from" and "to" objects each become a MsgEndpoint, which may carry
 * a nested GroupSettings. Its "ext" object becomes an ExtraInfo, and the head's own "desc" fills
 * desc. The other static helpers read the same data.ext shape into coupon, picture, QR and link
 * models. parseQRMsg and parseLinkInfo(String) first turn a raw body string into JSON through
 * MessageParser.parseBody. Missing keys take the fallback given to each opt call rather than
 * throwing.
 */
package com.common.imsdk.message;

import com.common.imsdk.chatroom.model.Coupon2;
import com.common.imsdk.chatroom.model.Pics;
import com.common.imsdk.chatroom.model.QRMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageParser {
	public MsgEndpoint from;
	public MsgEndpoint to;
	public String desc;
	public ExtraInfo ext;

	public static class ExtraInfo {
		public int lever;
		public String totalCount;
		public int amount;
		public String liveId;
		public int giftId;
		public int giftNum;
		public String giftPic;
		public String name;
		public String desc;
		public String source;
		public String count;
		public String countLeft;
		public String redPacketsId;
		public String href;
		public String iconUrl;
		public long ups;
		public int userType;
		public String play;

		/**
		 * Returns null only for null input. The fallback differs per key: giftPic, liveId, name
		 * and href are null when absent. desc, source, count, countLeft, redPacketsId and iconUrl
		 * are "" when absent. The numeric fields are 0 when absent.
		 */
		public static ExtraInfo parseExtraInfo(JSONObject j) {
			if (j == null)
				return null;
			ExtraInfo ext = new ExtraInfo();
			ext.lever = j.optInt("lever", 0);
			// The one-argument optString used for totalCount and play yields "" for a missing key,
			// not null.
			ext.totalCount = j.optString("totalCount");
			ext.giftId = j.optInt("giftId", 0);
			ext.amount = j.optInt("amount", 0);
			ext.giftNum = j.optInt("giftNum", 0);
			ext.giftPic = j.optString("giftPic", null);
			ext.liveId = j.optString("liveId", null);
			ext.name = j.optString("name", null);
			ext.desc = j.optString("desc", "");
			ext.source = j.optString("source", "");
			ext.count = j.optString("count", "");
			ext.countLeft = j.optString("countLeft", "");
			ext.redPacketsId = j.optString("redPacketsId", "");
			ext.href = j.optString("href", null);
			ext.iconUrl = j.optString("iconUrl", "");
			ext.ups = j.optLong("ups");
			ext.userType = j.optInt("userType");
			ext.play = j.optString("play");
			return ext;
		}
	}

	public static class MsgEndpoint {
		public String id;
		public String desc;
		public String img;
		public String type;
		public GroupSettings ext;

		/**
		 * Used for both the "from" and "to" objects; id, desc, img and type are null when absent.
		 * ext stays null unless the object holds an "ext" JSON object.
		 */
		public static MsgEndpoint parseEndpoint(JSONObject j) {
			if (j == null)
				return null;
			MsgEndpoint ep = new MsgEndpoint();
			ep.id = j.optString("id", null);
			ep.desc = j.optString("desc", null);
			ep.img = j.optString("img", null);
			ep.type = j.optString("type", null);
			ep.ext = GroupSettings.parseGroupSettings(j.optJSONObject("ext"));
			return ep;
		}

		public static class GroupSettings {
			public int level;
			public int members;
			public int verifyType;

			/**
			 * Null input gives null; each counter is 0 when its key is missing.
			 */
			public static GroupSettings parseGroupSettings(JSONObject j) {
				if (j == null)
					return null;

				GroupSettings ext = new GroupSettings();
				ext.level = j.optInt("level", 0);
				ext.members = j.optInt("members", 0);
				ext.verifyType = j.optInt("verifyType", 0);
				return ext;
			}
		}
	}

	public static class LinkInfo {
		public String urlType;
		public String title;
		public String content;
		public String url;
		public String msg;

		/**
		 * Null input gives null, and each of the five fields is null when its key is absent.
		 */
		public static LinkInfo parseLinkInfo(JSONObject j) {
			if (j == null)
				return null;
			LinkInfo linkInfo = new LinkInfo();
			linkInfo.urlType = j.optString("urlType", null);
			linkInfo.title = j.optString("title", null);
			linkInfo.content = j.optString("content", null);
			linkInfo.url = j.optString("url", null);
			linkInfo.msg = j.optString("msg", null);
			return linkInfo;
		}

	}

	/**
	 * Always returns a Coupon2. For null input no field is set, so it keeps its own initial
	 * values; present-but-missing keys give 0 or "".
	 */
	private static Coupon2 parseCouponExt(JSONObject j) {
		Coupon2 coupon = new Coupon2();
		if (j != null) {
			coupon.couponId = j.optInt("couponId");
			coupon.name = j.optString("name");
			coupon.validityBegin = j.optString("validityBegin");
			coupon.validityEnd = j.optString("validityEnd");
			coupon.isExpired = j.optInt("isExpired");
			coupon.sendNum = j.optInt("sendNum");
			coupon.getNum = j.optInt("getNum");
			coupon.allGet = j.optInt("allGet");
			coupon.nickname = j.optString("nickname");
		}
		return coupon;
	}

	/**
	 * Reads the coupon from dataObj.data.ext; null dataObj gives null.
	 */
	public static Coupon2 parseCoupon(JSONObject dataObj) {
		Coupon2 coupon = null;
		if (dataObj != null) {
			JSONObject dataJson = dataObj.optJSONObject("data");
			JSONObject extJson = dataJson.optJSONObject("ext");
			coupon = parseCouponExt(extJson);
		}
		return coupon;
	}

	/**
	 * Always returns a Pics, left empty when dataObj is null. data.ext is serialized and parsed
	 * again into a fresh JSONObject before titleId, imagesArr and imagesTitle are read. A
	 * JSONException is printed and leaves pics partly filled. Example: imagesArr ["a.png","b.png"]
	 * becomes a two-element list in the same order.
	 */
	public static Pics parseTitleImages(JSONObject dataObj) {
		Pics pics = new Pics();
		if (dataObj != null) {
			JSONObject dataJson = dataObj.optJSONObject("data");
			String ext = dataJson.optJSONObject("ext").toString();
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(ext);
				pics.setTitleId(jsonObject.optInt("titleId"));
				JSONArray jsonArray = jsonObject.optJSONArray("imagesArr");
				List<String> imageArr = new ArrayList<String>();
				for (int i = 0; i < jsonArray.length(); i++) {
					imageArr.add(jsonArray.getString(i));
				}
				pics.setImagesArr(imageArr);
				pics.setImagesTitle(jsonObject.optString("imagesTitle"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return pics;
	}

	/**
	 * Copies data.ext's qrcodeUrl into icon and its title into iconLabel; either is "" when
	 * absent.
	 */
	public static QRMsg parseQRMsg(String body) {
		QRMsg qr = new QRMsg();
		JSONObject bodyJson = MessageParser.parseBody(body);
		JSONObject extJson = bodyJson.optJSONObject("data").optJSONObject("ext");
		qr.icon = extJson.optString("qrcodeUrl");
		qr.iconLabel = extJson.optString("title");
		return qr;
	}

	/**
	 * Returns null when parseBody yields null. Otherwise it returns the LinkInfo built from
	 * data.ext, which is itself null when data has no "ext" object.
	 */
	public static LinkInfo parseLinkInfo(String body) {
		JSONObject j = MessageParser.parseBody(body);
		if (j != null) {
			return LinkInfo.parseLinkInfo(j.optJSONObject("data").optJSONObject("ext"));
		}

		return null;
	}

	/**
	 * Gives "" when heads has no "desc", and null only for null heads.
	 */
	public static String parseDesc(JSONObject heads) {
		if (heads != null) {
			return heads.optString("desc");
		}
		return null;
	}

	/**
	 * Null heads gives null. Unlike parseDesc, desc here is null rather than "" when the key is
	 * absent.
	 */
	public static ChatMessageParser parseMessage(JSONObject heads) {
		if (heads != null) {
			ChatMessageParser cmp = new ChatMessageParser();
			JSONObject dataobj = heads.optJSONObject("data");
			cmp.from = MsgEndpoint.parseEndpoint(dataobj.optJSONObject("from"));
			cmp.to = MsgEndpoint.parseEndpoint(dataobj.optJSONObject("to"));
			JSONObject extobj = dataobj.optJSONObject("ext");
			cmp.ext = ExtraInfo.parseExtraInfo(extobj);
			cmp.desc = heads.optString("desc", null);
			return cmp;
		}
		return null;
	}
}
