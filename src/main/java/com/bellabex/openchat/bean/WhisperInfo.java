/*
 * Holds a whisper image message: its URL, time left, shielded members and image size.
 */
package com.bellabex.openchat.bean;

import java.util.List;

/**
 * 密语bean
 * 
 *
 */
public class WhisperInfo{
	
	public String imageurl;
	
	public int timeleft;
	
	public String shieldmembers;
	
	public List<String> shieldmembersList;
	
	//图片尺寸
	public long imageSize;
}
