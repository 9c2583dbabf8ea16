/*
 * Plain holder pairing a community name with its sinaid string through getters and setters, with
 * no checks; both stay null until set.
 */
package cn.com.dradafen.home.bean;

public class NearbyCommunityBean {

	private String communityname;
	private String sinaid;

	public String getCommunityname() {
		return communityname;
	}

	public String getSinaid() {
		return sinaid;
	}

	public void setCommunityname(String communityname) {
		this.communityname = communityname;
	}

	public void setSinaid(String sinaid) {
		this.sinaid = sinaid;
	}

}
