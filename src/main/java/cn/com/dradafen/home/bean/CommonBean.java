/*
 * Plain data holder with getters and setters for three strings flagged as reliable, robot and host
 * values, a robot id, and a nested position. It has no logic, and every field stays null until
 * set.
 */
package cn.com.dradafen.home.bean;

public class CommonBean {

	private String isReliable;
	private String isRobot;
	private PositionBean position;
	private String robotImid;
	private String touchHost;

	public String getIsReliable() {
		return isReliable;
	}

	public String getIsRobot() {
		return isRobot;
	}

	public PositionBean getPosition() {
		return position;
	}

	public String getRobotImid() {
		return robotImid;
	}

	public String getTouchHost() {
		return touchHost;
	}

	public void setIsReliable(String isReliable) {
		this.isReliable = isReliable;
	}

	public void setIsRobot(String isRobot) {
		this.isRobot = isRobot;
	}

	public void setPosition(PositionBean position) {
		this.position = position;
	}

	public void setRobotImid(String robotImid) {
		this.robotImid = robotImid;
	}

	public void setTouchHost(String touchHost) {
		this.touchHost = touchHost;
	}
	/**
	 * Static nested class, so it can be built without an outer CommonBean. It holds a coordinate
	 * pair as doubles and an int zoom, each 0 until set.
	 */
	public static class PositionBean {
		private double lat;
		private double lng;
		private int zoom;

		public double getLat() {
			return lat;
		}

		public double getLng() {
			return lng;
		}

		public int getZoom() {
			return zoom;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public void setLng(double lng) {
			this.lng = lng;
		}

		public void setZoom(int zoom) {
			this.zoom = zoom;
		}

	}
}
