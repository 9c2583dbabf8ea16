package matrix.sdk;

/**
 * A group's two id forms: the uid the server addresses it by, and the gid the client keys its
 * conversations, caches and tables by, which is the uid behind a "G".
 */
public class GroupIdConv {
	private static final String GROUP_PREFIX = "G";

	public static String uidTogid(String uid) {
		if (uid == null || uid.startsWith(GROUP_PREFIX)) {
			return uid;
		}
		return GROUP_PREFIX + uid;
	}

	public static String gidTouid(String gid) {
		if (gid == null || !gid.startsWith(GROUP_PREFIX)) {
			return gid;
		}
		return gid.substring(GROUP_PREFIX.length());
	}
}
