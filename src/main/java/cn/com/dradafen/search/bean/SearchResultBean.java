/*
 * Holds one search result. It has a status code, msg and type, then a location given as district,
 * block and community names and ids, a sina_id and two coordinates, plus an addressname and a
 * second address set whose fields end in 2. Every value is a string. The no-arg constructor leaves
 * all fields null for the setters to fill. The five-argument constructor fills only the block id
 * and name, the district and community names, and sina_id.
 */
package cn.com.dradafen.search.bean;

import cn.com.dradafen.bean.BaseBean;

public class SearchResultBean extends BaseBean {

	private static final long serialVersionUID = 285273636204880216L;
	/**
	 * Neither constructor sets code, msg or type; they stay null until setCode, setMsg and setType
	 * are called.
	 */
	private String code;
	private String msg;
	private String type;

	private String districtname;
	private String districtid;
	private String blockid;
	private String blockname;
	private String communityname;
	private String sina_id;
	private String baidu_x;
	private String baidu_y;

	/**
	 * addressname goes with the main location fields. The fields ending in 2 form a separate,
	 * parallel location that no constructor sets.
	 */
	private String addressname; // 地址

	private String addressname2;// 地址2
	private String districtname2;// 地址2区
	private String blockname2;// 地址2区域
	private String communityname2;// 地址2小区

	public SearchResultBean() {
		super();
	}

	/**
	 * All five parameters are Strings, so passing them in the wrong order still compiles without
	 * warning; keep the order blockid, blockname, districtname, communityname, sina_id.
	 * districtid, the coordinates, the address fields and the status fields stay null.
	 */
	public SearchResultBean(String blockid, String blockname,
			String districtname, String communityname, String sina_id) {
		super();
		this.blockid = blockid;
		this.blockname = blockname;
		this.districtname = districtname;
		this.communityname = communityname;
		this.sina_id = sina_id;
	}

	public String getAddressname() {
		return addressname;
	}

	public String getAddressname2() {
		return addressname2;
	}

	public String getBaidu_x() {
		return baidu_x;
	}

	public String getBaidu_y() {
		return baidu_y;
	}

	public String getBlockid() {
		return blockid;
	}

	public String getBlockname() {
		return blockname;
	}

	public String getBlockname2() {
		return blockname2;
	}

	public String getCode() {
		return code;
	}

	public String getCommunityname() {
		return communityname;
	}

	public String getCommunityname2() {
		return communityname2;
	}

	public String getDistrictid() {
		return districtid;
	}

	public String getDistrictname() {
		return districtname;
	}

	public String getDistrictname2() {
		return districtname2;
	}

	public String getMsg() {
		return msg;
	}

	public String getSina_id() {
		return sina_id;
	}

	public String getType() {
		return type;
	}

	public void setAddressname(String addressname) {
		this.addressname = addressname;
	}

	public void setAddressname2(String addressname2) {
		this.addressname2 = addressname2;
	}

	public void setBaidu_x(String baidu_x) {
		this.baidu_x = baidu_x;
	}

	public void setBaidu_y(String baidu_y) {
		this.baidu_y = baidu_y;
	}

	public void setBlockid(String blockid) {
		this.blockid = blockid;
	}

	public void setBlockname(String blockname) {
		this.blockname = blockname;
	}

	public void setBlockname2(String blockname2) {
		this.blockname2 = blockname2;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCommunityname(String communityname) {
		this.communityname = communityname;
	}

	public void setCommunityname2(String communityname2) {
		this.communityname2 = communityname2;
	}

	public void setDistrictid(String districtid) {
		this.districtid = districtid;
	}

	public void setDistrictname(String districtname) {
		this.districtname = districtname;
	}

	public void setDistrictname2(String districtname2) {
		this.districtname2 = districtname2;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSina_id(String sina_id) {
		this.sina_id = sina_id;
	}

	public void setType(String type) {
		this.type = type;
	}

}
