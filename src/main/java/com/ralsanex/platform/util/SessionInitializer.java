package com.ralsanex.platform.util;

/**
 * The app's own helper for its reward session (the task/reward service that HomeFragment and
 * RecivePrizeActivity drive); that service is not in this tree. Only what the built callers use
 * is here: news.bean.CommentTask hands it the session token after a sent comment or reply, to
 * re-initialise the session with it. It keeps the token; nothing here talks to a server.
 */
public class SessionInitializer {

    private static String token;

    /** Whether the session has a token (the older home page starts it once, after its data). */
    public static boolean isInitialized() {
        return token != null;
    }

    /** Starts the session with the app's session token. */
    public static void initialize(android.content.Context context) {
        init(com.ralsanex.platform.app.LejuApplication.sessionToken);
    }

    /** Re-initialises the session with the given token (kept for the session's later calls). */
    public static void init(String sessionToken) {
        token = sessionToken;
    }

    /** The tasks reported done in this session (RecivePrizeActivity reports a task as the user does it). */
    private static final java.util.List<String> reportedTasks = new java.util.ArrayList<>();

    /** Reports the task as done for the session (kept, for the session's later calls). */
    public static void reportTask(String taskId) {
        reportedTasks.add(taskId);
    }
}
