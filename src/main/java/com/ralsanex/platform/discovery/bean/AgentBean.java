/*
 * Holds one agent's profile and, on a container instance, a list of agents built from a JSON
 * response. The static parse reads the response's "entry" array, builds one AgentBean per element
 * from eight string keys, and appends each one to the container's entryBeans list. The error_code,
 * error and request fields are set only through their setters and are not touched by parse.
 */
package com.ralsanex.platform.discovery.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经纪人信息
 *
 */
public class AgentBean implements Serializable {

	// 经纪人接口
	public static void parse(AgentBean agentBean, String data)
			throws JSONException {
		// Null or empty data leaves the container unchanged. Otherwise the text must be a JSON
		// object holding an "entry" array, or a JSONException propagates.
		JSONObject json = null;
		if (!TextUtils.isEmpty(data)) {
			json = new JSONObject(data);
			JSONArray info = json.getJSONArray("entry");
			// Items are appended to the existing list, so parsing two responses into one bean
			// keeps both. A three-element array added to an empty list gives three agents.
			List<AgentBean> agentBeans = agentBean.getEntryBeans();
			for (int i = 0; i < info.length(); i++) {
				AgentBean rBean = new AgentBean();
				JSONObject houseItem = info.getJSONObject(i);
				// getString throws when a key is missing, so an element lacking any of these keys
				// stops the parse, and the elements before it stay in the list.
				rBean.setAgentid(houseItem.getString("agentid"));
				rBean.setPic(houseItem.getString("pic"));
				rBean.setCompany(houseItem.getString("company"));
				rBean.setName(houseItem.getString("name"));
				rBean.setMobile(houseItem.getString("mobile"));
				rBean.setHousecount(houseItem.getString("housecount"));
				rBean.setExt_number1(houseItem.getString("ext_number1"));
				rBean.setExt_number2(houseItem.getString("ext_number2"));
				agentBeans.add(rBean);
			}
			agentBean.setEntryBeans(agentBeans);
		}

	}

	private String error_code;
	private String error;

	private String request;

	private String agentid;// id

	private String pic;// 经纪人头像

	private String company;// 经纪人所属公司

	private String name;// 经纪人名称

	private String mobile;// 经纪人电话

	private String housecount;// 相关房源数

	private String ext_number1;

	private String ext_number2;

	/**
	 * Starts as an empty list so parse can append to it directly. parse requires this to be
	 * non-null when it is called.
	 */
	private List<AgentBean> entryBeans = new ArrayList<AgentBean>();

	public String getAgentid() {
		return agentid;
	}

	public String getCompany() {
		return company;
	}

	public List<AgentBean> getEntryBeans() {
		return entryBeans;
	}

	public String getError() {
		return error;
	}

	public String getError_code() {
		return error_code;
	}

	public String getExt_number1() {
		return ext_number1;
	}

	public String getExt_number2() {
		return ext_number2;
	}

	public String getHousecount() {
		return housecount;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getRequest() {
		return request;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setEntryBeans(List<AgentBean> entryBeans) {
		this.entryBeans = entryBeans;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public void setExt_number1(String ext_number1) {
		this.ext_number1 = ext_number1;
	}

	public void setExt_number2(String ext_number2) {
		this.ext_number2 = ext_number2;
	}

	public void setHousecount(String housecount) {
		this.housecount = housecount;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	@Override
	public String toString() {
		// Prints every scalar field but not entryBeans, so printing a container shows only its own
		// fields.
		return "AgentBean{" +
				"agentid='" + agentid + '\'' +
				", pic='" + pic + '\'' +
				", company='" + company + '\'' +
				", name='" + name + '\'' +
				", mobile='" + mobile + '\'' +
				", housecount='" + housecount + '\'' +
				", ext_number1='" + ext_number1 + '\'' +
				", ext_number2='" + ext_number2 + '\'' +
				", error_code='" + error_code + '\'' +
				", error='" + error + '\'' +
				", request='" + request + '\'' +
				'}';
	}
}
