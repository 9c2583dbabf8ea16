package com.ralsanex.platform.realm.config

import io.realm.q
import io.realm.t

object RealmConfigHolder {
    private fun buildRealmConfig(): t {
        // The version 2 here must match the highest step the migration handles.
        return t.a()
                .d("buyHouseSearchHistory.realm")
                .e(2)
                .c(HotHouseRealmMigration)
                .a()
    }

    @JvmStatic
    fun getRealm(): q {
        // Builds a fresh config on each call; callers own the returned instance and must close it.
        return q.T(buildRealmConfig())
    }
}
