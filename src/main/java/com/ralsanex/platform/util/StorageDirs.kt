/*
 * Resolves app folders under Android/data/<package> on external storage, creating them on first
 * use with a .nomedia marker. Returns null when storage is not mounted, the write permission is
 * missing, or the folder cannot be created.
 */
package com.ralsanex.platform.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import java.io.File
import java.io.IOException

class StorageDirs {
    companion object {
        fun getCacheDir(context: Context): File? {
            return ensureDir(context, "cache")
        }

        fun getPhotoDir(context: Context): File? {
            return ensureDir(context, "photo")
        }

        private fun ensureDir(context: Context, dirName: String): File? {
            var targetDir: File? = null
            try {
                val state = Environment.getExternalStorageState()
                if (Environment.MEDIA_MOUNTED == state && hasStoragePermission(context)) {
                    // The path is built by hand from the storage root, e.g.
                    // <root>/Android/data/<packageName>/cache.
                    val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
                    targetDir = File(File(dataDir, context.packageName), dirName)
                    if (!targetDir.exists()) {
                        if (!targetDir.mkdirs()) {
                            return null
                        }
                        try {
                            // A .nomedia file keeps media scanners from indexing the folder; if
                            // writing it fails, the directory is still returned.
                            File(targetDir, ".nomedia").createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any other failure is only logged; targetDir may already hold the path then and
                // is returned as is.
                e.printStackTrace()
            }
            return targetDir
        }

        private fun hasStoragePermission(context: Context): Boolean {
            // checkCallingOrSelfPermission also passes when this app itself holds the permission.
            return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }
}
