/*
 * Stores strings in the private "survey" SharedPreferences, opened lazily from the application
 * context.
 */
package com.ralsanex.platform.util

import android.content.Context
import android.content.SharedPreferences
import com.ralsanex.platform.app.LejuApplication

object SurveyPrefs {
    private val prefs: SharedPreferences by lazy {
        LejuApplication.getAppContext().getSharedPreferences("survey", Context.MODE_PRIVATE)
    }

    fun getString2(key: String, defValue: String): String? = prefs.getString(key, defValue)

    fun putString2(key: String, value: String) {
        // apply writes to disk in the background, but reads see the value at once.
        prefs.edit().putString(key, value).apply()
    }
}
