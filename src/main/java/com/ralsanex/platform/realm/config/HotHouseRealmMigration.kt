/*
 * Adds the string fields type1 and value1 to HotHouseBean when Realm opens a version 1 file under
 * schema version 2.
 */
package com.ralsanex.platform.realm.config

import io.realm.DynamicRealm
import io.realm.RealmMigration

object HotHouseRealmMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        // 版本1升级到2：HotHouseBean 新增 type1、value1 字段
        if (oldVersion == 1L && newVersion == 2L) {
            val schemaDM = schema.get("HotHouseBean")
            schemaDM?.apply {
                addField("type1", String::class.java)
                addField("value1", String::class.java)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
