package com.ralsanex.platform.realm.config

import io.realm.c_2
import io.realm.v

object HotHouseRealmMigration : v {

    /**
     * Only the step from 1 to 2 is handled, so any other version pair changes no schema.
     */
    override fun a(realm: c_2, oldVersion: Long, newVersion: Long) {
        val schema = realm.l()
        // 版本1升级到2：HotHouseBean 新增 type1、value1 字段
        if (oldVersion == 1L && newVersion == 2L) {
            val schemaDM = schema.c("HotHouseBean")
            // When HotHouseBean is absent from the schema, the step is skipped quietly.
            schemaDM?.apply {
                a("type1", String::class.java)
                a("value1", String::class.java)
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
