/*
 * Holds a whisper voice message: its id, size, type, duration and shielded members.
 */
package com.bellabex.openchat.bean;

import java.util.List;

/**
 * 
 * 密语语音bean
 *
 */
public class WhisperVoice {

	public String voiceId;

	public long voiceSize;

	public String voiceType;

	public int voiceTimeLength;
	
	public String shieldmembers;
	
	public List<String> shieldmembersList;
	

}
