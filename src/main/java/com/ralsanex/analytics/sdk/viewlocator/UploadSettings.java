package com.ralsanex.analytics.sdk.viewlocator;

/**
 * Upload limits: at most batchSize stored events go out in one post (EventTracker caps its
 * trigger count at 50 too).
 */
public class UploadSettings {
    public static int batchSize = 50;
}
