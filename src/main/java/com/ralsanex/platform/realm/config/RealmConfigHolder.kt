/*
 * Opens the search-history Realm file at schema version 2, with HotHouseRealmMigration upgrading
 * older files; the configuration is rebuilt on every getRealm call.
 */
package com.ralsanex.platform.realm.config

import io.realm.Realm
import io.realm.RealmConfiguration

object RealmConfigHolder {
    private fun buildRealmConfig(): RealmConfiguration {
        return RealmConfiguration.Builder()
                .name("buyHouseSearchHistory.realm")
                .schemaVersion(2)
                .migration(HotHouseRealmMigration)
                .build()
    }

    @JvmStatic
    fun getRealm(): Realm {
        return Realm.getInstance(buildRealmConfig())
    }
}
