package com.ralsanex.platform.common.data.realm;

import io.realm.Realm;

/**
 * The app-wide holder of the Realm its screens share: the default configuration's instance (the trip
 * screens set "notice.realm" as the default before they read or delete their reminders).
 */
public final class AppLifecycleManager {

    private static final AppLifecycleManager INSTANCE = new AppLifecycleManager();

    private AppLifecycleManager() {
    }

    public static AppLifecycleManager getInstance() {
        return INSTANCE;
    }

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
