/*
 * Serializable holder of a withtag, serverMsgId and sendbacktime; the empty constructor sets the
 * time to 0 and leaves both strings null.
 */
package matrix.sdk.message;

import java.io.Serializable;

public class SendBackMessage implements Serializable{
	public String withtag;
	public String serverMsgId;
	public long sendbacktime;
	public SendBackMessage(String withtag, String serverMsgId, long sendbacktime) {
		super();
		this.withtag = withtag;
		this.serverMsgId = serverMsgId;
		this.sendbacktime = sendbacktime;
	}
	public SendBackMessage() {
		this.sendbacktime = 0;		
	}
}
