/*
 * Holds shared SDK settings and the class filters used by auto tracking. isIgnoredClass checks a
 * list of class hashes plus two annotations, and isTrackable checks two annotations plus a set of
 * canonical-name hashes. appContext is static, so every instance and the lifecycle tracker read
 * the same context.
 */
package com.ralsanex.analytics.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.analytics.sdk.annotation.ExposeAnnotation;
import com.ralsanex.analytics.sdk.annotation.IgnoreAnnotation;
import com.ralsanex.analytics.sdk.annotation.TrackAnnotation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseConfig {
    protected boolean enabled = false;
    protected boolean debugMode = false;
    protected List<Class> ignoredClasses;
    /**
     * Holds String.hashCode values of canonical class names; a copy-on-write set lets readers
     * iterate a snapshot while other threads add.
     */
    protected Set<Integer> ignoredNameHashes;
    /**
     * Holds Class.hashCode values matched in isIgnoredClass.
     */
    protected List<Integer> ignoredClassHashes;
    protected boolean autoTrackEnabled = true;
    protected boolean crashTrackingEnabled = false;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    BaseConfig() {
        ignoredClasses = new ArrayList<>();
        ignoredClassHashes = new ArrayList<>();
        ignoredNameHashes = new CopyOnWriteArraySet<>();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<Class> getIgnoredClasses() {
        // Recreates the list if a subclass left it null, so callers never get null.
        if (ignoredClasses == null) {
            ignoredClasses = new ArrayList<>();
        }

        return ignoredClasses;
    }


    public boolean isIgnoredClass(Class<?> cls) {
        if (cls == null) return false;

        if(ignoredClassHashes != null && ignoredClassHashes.contains(cls.hashCode())) {
            return true;
        }

        // A class with ExposeAnnotation counts as ignored here, just like one with
        // IgnoreAnnotation.
        if (cls.getAnnotation(ExposeAnnotation.class) != null) {
            return true;
        }

        return cls.getAnnotation(IgnoreAnnotation.class) != null;
    }

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    public boolean isDebugMode(){
        return debugMode;
    }


    /**
     * False for TrackAnnotation or ExposeAnnotation classes, or when the canonical name hash is in
     * the set; true otherwise, including when reflection throws.
     */
    public boolean isTrackable(Class<?> cls) {
        if (cls == null) return false;
        try {

            if (cls.getAnnotation(TrackAnnotation.class) != null) {
                return false;
            }

            if (cls.getAnnotation(ExposeAnnotation.class) != null) {
                return false;
            }

            if (ignoredNameHashes == null || ignoredNameHashes.size() <= 0) return true;


            // getCanonicalName returns null for anonymous and local classes, so they skip the name
            // check and count as trackable.
            String className = cls.getCanonicalName();
            if (!TextUtils.isEmpty(className) && ignoredNameHashes.contains(className.hashCode())) {
                return false;
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }

        return true;
    }

}
