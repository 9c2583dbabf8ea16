package matrix.sdk.protocol;

/**
 * Sync keys of the sync server: a folder's next key is empty (or "0", the key of a folder not
 * synced yet) when nothing more waits in it.
 */
public final class SyncKey {
    public static boolean isEmpty(String key) {
        return key == null || key.length() == 0 || "0".equals(key);
    }
}
