/*
 * Builds file ids by joining sender, receiver and broker with '-', and reads the owner and
 * receiver back out. For example, generateId("a","b","k") gives "a-b-k"; isOwner("a", "a-b-k") is
 * then true, and getReceiver returns "b".
 */
package matrix.sdk.protocol;

public final class FileID {
    public static char FILE_SPLIT = '-';

    public static String generateId(WChatMessage$Meta meta, String broker) {
        return generateId(meta.getFrom(), meta.getTo(), broker);
    }

    public static String generateId(String from, String to, String broker) {
        return from + FILE_SPLIT + to + FILE_SPLIT + broker;
    }

    public static boolean isOwner(String uid, String fid) {
        return fid.startsWith(uid + FILE_SPLIT);
    }

    public static boolean isReceiver(String uid, String fid) {
        String rid = getReceiver(fid);
        return rid == null ? false : rid.equals(uid);
    }

    public static String getReceiver(String fid) {
        int p1 = fid.indexOf(FILE_SPLIT);
        if (p1 >= 0) {
            int p2 = fid.indexOf(FILE_SPLIT, p1 + 1);
            if (p2 >= 0) {
                return fid.substring(p1 + 1, p2);
            }
        }

        // An id with fewer than two separators, such as "a-b", yields null, so isReceiver returns
        // false for it.
        return null;
    }
}
