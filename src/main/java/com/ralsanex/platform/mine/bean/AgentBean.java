/*
 * Holds one agent's contact and listing details, and also serves as a container for a list of
 * agents. parse reads a JSON object's "entry" array and appends one new AgentBean per element to
 * the given bean's list. parse never sets the error, error_code and request fields; only their
 * setters change them.
 */
package com.ralsanex.platform.mine.bean;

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

	private String agentid;
	private String pic;
	private String company;
	private String name;
	private String mobile;
	private String housecount;
	private String ext_number1;
	private String ext_number2;
	private String error_code;
	private String error;
	private String request;
	/**
	 * Starts as an empty list so that parse can append to it directly; parse hands this same list
	 * object back to the setter.
	 */
	private List<AgentBean> entryBeans =new ArrayList<>();

	/**
	 * Does nothing when source is null or empty. A missing or non-array "entry" throws
	 * JSONException. getString also throws on any of the eight keys missing from an element, and
	 * elements added before that failure stay in the list. Calling it twice on one bean appends
	 * the second batch after the first: two calls with a three-element array leave six entries.
	 */
	public static void parse(AgentBean agentBean, String source) throws JSONException {
		if(!TextUtils.isEmpty(source)){
			JSONObject entry =new JSONObject(source);
			JSONArray obj =entry.getJSONArray("entry");
			List<AgentBean> entry1 =agentBean.getEntryBeans();
			for (int i = 0; i < obj.length(); i++) {
				AgentBean agent =new AgentBean();
				JSONObject json =obj.getJSONObject(i);
				agent.setAgentid(json.getString("agentid"));
				agent.setPic(json.getString("pic"));
				agent.setCompany(json.getString("company"));
				agent.setName(json.getString("name"));
				agent.setMobile(json.getString("mobile"));
				agent.setHousecount(json.getString("housecount"));
				agent.setExt_number1(json.getString("ext_number1"));
				agent.setExt_number2(json.getString("ext_number2"));
				entry1.add(agent);
			}
			// Reassigns the list it has just appended to, so the reference stays the same.
			agentBean.setEntryBeans(entry1);
		}
	}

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
