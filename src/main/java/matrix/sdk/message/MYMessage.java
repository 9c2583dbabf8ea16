/*
 * Holds the fields that text, system, audio and file messages inherit.
 */
package matrix.sdk.message;

public class MYMessage {
	public ConvType convType;
	public String msgId;
	public String fromuid;
	public String touid;
	//发送时间
	public long time;
	public byte[] padding;
}
