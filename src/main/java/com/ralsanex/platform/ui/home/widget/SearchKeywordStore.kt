package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Holds the house ids that the home feed's "guess you like" search is limited to, and opens the
 * system settings page of this app (where its permissions are granted).
 */
object SearchKeywordStore {

    private val houseIds = StringBuilder()

    fun getHouseIds(): String = houseIds.toString()

    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
