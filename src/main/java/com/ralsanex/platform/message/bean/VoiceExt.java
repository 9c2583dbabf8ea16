/*
 * Adds a voice length, kept as a string, to the inherited ExtBean fields.
 */
package com.ralsanex.platform.message.bean;

import java.io.Serializable;

public class VoiceExt extends ExtBean implements Serializable{
    public String voice_length = "";
}
