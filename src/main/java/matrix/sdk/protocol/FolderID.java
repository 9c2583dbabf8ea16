package matrix.sdk.protocol;

/**
 * Ids of the user's folders on the sync server: "owner-tag-peer", where the tag tells a single
 * chat (CONV_TAG), a group chat (GROU_TAG), a group's properties (PROP_TAG) or a call (SIP_TAG);
 * the root folder, which lists the others, is "owner-root".
 */
public final class FolderID {
    public static final String CONV_TAG = "conv";
    public static final String GROU_TAG = "grou";
    public static final String PROP_TAG = "prop";
    public static final String SIP_TAG = "sip";
    public static final String ROOT_TAG = "root";

    private static final char SPLIT = '-';

    public static String onRoot(String uid) {
        return uid + SPLIT + ROOT_TAG;
    }

    public static String onConversation(String uid, String toUid) {
        return uid + SPLIT + CONV_TAG + SPLIT + toUid;
    }

    public static String onGroup(String uid, String gid) {
        return uid + SPLIT + GROU_TAG + SPLIT + gid;
    }
}
