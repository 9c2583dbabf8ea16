/*
 * Pairs a GroupOperationType with the fromuid, gid and uid strings.
 */
package matrix.sdk.message;

import matrix.sdk.protocol.GroupOperationType;

public class GroupMessage {
	public GroupOperationType type;
	public String fromuid;
	public String gid;
	public String uid;
	
}
