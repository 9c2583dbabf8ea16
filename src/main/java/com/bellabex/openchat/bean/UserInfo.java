/*
 * Holds a user profile as private fields with getter and setter pairs, built from JSON by the two
 * getUserInfo factories through the Gson instance from JsonUtil. Gson matches JSON keys to field
 * names unless configured otherwise, which is why the fields keep their snake-case spellings, and
 * a key absent from the JSON leaves its field at the Java default (null, 0 or false). Being
 * Serializable, an instance can also be passed whole through Java serialization.
 */
package com.bellabex.openchat.bean;

import com.bellabex.openchat.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo implements Serializable {
 
	//userid
	private String id;
	
	private String type;

	private String nickname;

	private String gender;

	// 会话头像
	private String avatar;

	/**
	 * Boolean flags default to false when the JSON omits them, which is indistinguishable from an
	 * explicit false.
	 */
	private boolean geo_enabled;

	// 最后登录时间
	private int last_active_time;

	/**
	 * The linked account id is a long, unlike the string id above.
	 */
	private long wb_uid;

	private String wb_name;

	/**
	 * phone and phone_number are separate fields with separate accessors; setting one does not
	 * change the other.
	 */
	private String phone;

	private boolean allow_address_book_match;

	private boolean rec_stranger_activity_group_chat;

	private boolean rec_stranger_dm;

	private String career;

	private String birthday;

	/**
	 * These counts read 0 when absent, so 0 cannot tell "none" from "not sent".
	 */
	private int friends_count;

	private int followers_count;

	private int bi_followers_count;

	private int statuses_count;
	
	private String description;

	private String school;

	private String company;

	/**
	 * level and grade are separate integers with their own accessors.
	 */
	private int level;

	private String interests;

	private int region;

	private String created_at;

	private String phone_number;

	private boolean reply_auto_add_friend;

	private boolean show_weibo;

	private boolean allow_address_book_auto_add;

	private boolean allow_weibo_friend_auto_add;

	private boolean following;

	private boolean add_friend_verify;

	private boolean allow_weibo_friend_match;

	/**
	 * Unlike the other allow_ settings this one is a String, so JSON for it must carry a string
	 * value for Gson to fill it.
	 */
	private String allow_search_me_by_weibo;

	private boolean allow_search_me_by_address_book;

	private boolean follow_me;

	private boolean allow_search_me_by_dalmelia;

	private int grade;
	
	public int getRegion() {
		return region;
	}

	public void setRegion(int region) {
		this.region = region;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAllow_search_me_by_weibo() {
		return allow_search_me_by_weibo;
	}

	public void setAllow_search_me_by_weibo(String allow_search_me_by_weibo) {
		this.allow_search_me_by_weibo = allow_search_me_by_weibo;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public long getWb_uid() {
		return wb_uid;
	}

	public void setWb_uid(long wb_uid) {
		this.wb_uid = wb_uid;
	}

	public String getInterests() {
		return interests;
	}

	public void setInterests(String interests) {
		this.interests = interests;
	}

	/**
	 * Boolean accessors use the is prefix while keeping the underscore field names.
	 */
	public boolean isAllow_search_me_by_address_book() {
		return allow_search_me_by_address_book;
	}

	public void setAllow_search_me_by_address_book(
			boolean allow_search_me_by_address_book) {
		this.allow_search_me_by_address_book = allow_search_me_by_address_book;
	}

	public boolean isAllow_weibo_friend_auto_add() {
		return allow_weibo_friend_auto_add;
	}

	public void setAllow_weibo_friend_auto_add(
			boolean allow_weibo_friend_auto_add) {
		this.allow_weibo_friend_auto_add = allow_weibo_friend_auto_add;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getStatuses_count() {
		return statuses_count;
	}

	public void setStatuses_count(int statuses_count) {
		this.statuses_count = statuses_count;
	}
	
	public boolean isAllow_search_me_by_dalmelia() {
		return allow_search_me_by_dalmelia;
	}

	public void setAllow_search_me_by_dalmelia(boolean allow_search_me_by_dalmelia) {
		this.allow_search_me_by_dalmelia = allow_search_me_by_dalmelia;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isFollowing() {
		return following;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isReply_auto_add_friend() {
		return reply_auto_add_friend;
	}

	public void setReply_auto_add_friend(boolean reply_auto_add_friend) {
		this.reply_auto_add_friend = reply_auto_add_friend;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public boolean isAllow_weibo_friend_match() {
		return allow_weibo_friend_match;
	}

	public void setAllow_weibo_friend_match(boolean allow_weibo_friend_match) {
		this.allow_weibo_friend_match = allow_weibo_friend_match;
	}

	public int getFollowers_count() {
		return followers_count;
	}

	public void setFollowers_count(int followers_count) {
		this.followers_count = followers_count;
	}

	public boolean isAdd_friend_verify() {
		return add_friend_verify;
	}

	public void setAdd_friend_verify(boolean add_friend_verify) {
		this.add_friend_verify = add_friend_verify;
	}

	public String getWb_name() {
		return wb_name;
	}

	public void setWb_name(String wb_name) {
		this.wb_name = wb_name;
	}

	public boolean isShow_weibo() {
		return show_weibo;
	}

	public void setShow_weibo(boolean show_weibo) {
		this.show_weibo = show_weibo;
	}

	public int getBi_followers_count() {
		return bi_followers_count;
	}

	public void setBi_followers_count(int bi_followers_count) {
		this.bi_followers_count = bi_followers_count;
	}

	public boolean isRec_stranger_activity_group_chat() {
		return rec_stranger_activity_group_chat;
	}

	public void setRec_stranger_activity_group_chat(
			boolean rec_stranger_activity_group_chat) {
		this.rec_stranger_activity_group_chat = rec_stranger_activity_group_chat;
	}

	public boolean isGeo_enabled() {
		return geo_enabled;
	}

	public void setGeo_enabled(boolean geo_enabled) {
		this.geo_enabled = geo_enabled;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public boolean isRec_stranger_dm() {
		return rec_stranger_dm;
	}

	public void setRec_stranger_dm(boolean rec_stranger_dm) {
		this.rec_stranger_dm = rec_stranger_dm;
	}

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public boolean isAllow_address_book_match() {
		return allow_address_book_match;
	}

	public void setAllow_address_book_match(boolean allow_address_book_match) {
		this.allow_address_book_match = allow_address_book_match;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public boolean isAllow_address_book_auto_add() {
		return allow_address_book_auto_add;
	}

	public void setAllow_address_book_auto_add(
			boolean allow_address_book_auto_add) {
		this.allow_address_book_auto_add = allow_address_book_auto_add;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public int getFriends_count() {
		return friends_count;
	}

	public void setFriends_count(int friends_count) {
		this.friends_count = friends_count;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public boolean isFollow_me() {
		return follow_me;
	}

	public void setFollow_me(boolean follow_me) {
		this.follow_me = follow_me;
	}

	public int getLast_active_time() {
		return last_active_time;
	}

	public void setLast_active_time(int last_active_time) {
		this.last_active_time = last_active_time;
	}
	
	/**
	 * Serializes the object back to text and reparses it, so userJson must not be null; otherwise
	 * the result is the same as the string overload.
	 */
	public static UserInfo getUserInfo(JSONObject userJson,Class classofT){
		return getUserInfo(userJson.toString(), classofT);
	}
	
	/**
	 * The result is cast to UserInfo, so classofT must be UserInfo or a subclass, or the cast
	 * throws ClassCastException.
	 */
	public static UserInfo getUserInfo(String userJsonStr,Class classofT){
		return (UserInfo) JsonUtil.getGson().fromJson(userJsonStr,classofT);
	}

}
