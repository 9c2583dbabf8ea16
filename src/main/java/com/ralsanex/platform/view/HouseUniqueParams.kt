/*
 * Builds a request map holding house_unique_id, or an empty string when the id is null.
 */
package com.ralsanex.platform.view

class HouseUniqueParams(private val houseUniqueId: String?) : HashMap<String, String>() {

    init {
        put("house_unique_id", houseUniqueId ?: "")
    }
}
