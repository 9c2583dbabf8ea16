package com.bellabex.openchat.api.bean;

/**
 * The hours of the day between which the user gets push notifications (the push settings'
 * start_time and end_time).
 */
public class NotiTime {
	private int start;
	private int end;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
