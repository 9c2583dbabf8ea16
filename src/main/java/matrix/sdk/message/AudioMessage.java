/*
 * Holds one voice message's audio bytes, optionally marked as a numbered frame within a span.
 */
package matrix.sdk.message;

public class AudioMessage extends MYMessage {
	//语音的二进制数据
	public byte[] audioData;
	//span编号，UUID
	public String spanId;
	//span下的音频编号，0,1,2,3,4,...
	public int spanSequenceNo;
	//是否为span中的一帧
	public boolean isSpan = false;
}
