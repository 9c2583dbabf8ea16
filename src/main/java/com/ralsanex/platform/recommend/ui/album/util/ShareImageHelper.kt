/*
 * Saves bitmaps for sharing and to the gallery. saveImageFromUrl loads the image with ImageLoader.
 * When a bitmap arrives, saveToGallery writes it as a JPEG in the app cache directory, registers
 * it with MediaStore, asks the media scanner to index it, shows a toast and calls the
 * SaveListener. saveShareBitmap works on its own: it overwrites a fixed file on external storage
 * and returns its path.
 */
package com.ralsanex.platform.recommend.ui.album.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.ralsanex.platform.util.StorageDirs
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 分享图片保存工具类。
 */
class ShareImageHelper {

    companion object {

        // 图片保存完成回调
        interface SaveListener {
            fun onSaveComplete()
        }

        /**
         * 保存 Bitmap 到 app 缓存目录和系统相册。
         */
        private fun saveToGallery(context: Context, bmp: Bitmap, listener: SaveListener) {
            // Timestamp names keep repeated saves apart unless two happen in the same millisecond,
            // in which case the older file is deleted first.
            val fileName = System.currentTimeMillis().toString() + ".jpg"

            // 保存文件
            val filePic = File(StorageDirs.getCacheDir(context), fileName)
            if (filePic.exists()) {
                filePic.delete()
            }
            try {
                FileOutputStream(filePic).use { fos ->
                    if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) return
                    fos.flush()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }

            // A failed insertImage is only logged; the broadcast, toast and listener still run
            // because the cache file exists.
            try {
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    filePic.absolutePath,
                    fileName,
                    null
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            // 最后通知图库更新
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(filePic)
                )
            )
            com.platform.lib.util.ToastUtils.getInstance()
                .showText(context, "保存成功")
            listener.onSaveComplete()
        }

        /**
         * 从 URL 下载并保存图片。
         */
        fun saveImageFromUrl(context: Context, imageUrl: String, listener: SaveListener) {
            // A blank URL returns at once, and the listener is never called.
            if (imageUrl.isBlank()) return
            // Subscribing with no arguments only starts the load on the main thread; completion is
            // reported through the listener.
            Observable.create<Any> { emitter ->
                downloadAndSave(context, imageUrl, listener, emitter)
            }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        }

        private fun downloadAndSave(
            context: Context,
            url: String,
            listener: SaveListener,
            emitter: ObservableEmitter<Any>
        ) {
            com.platform.lib.glide.ImageLoader.getInstance()
                .preloadBitmap(
                    context, url,
                    object : com.platform.lib.glide.ImageLoader.LoadCallback {
                        // Only a non-null bitmap is saved; a null bitmap or a call to onFailed
                        // leaves the listener uncalled.
                        override fun onReady(bitmap: Bitmap?) {
                            if (bitmap != null) {
                                saveToGallery(context, bitmap, listener)
                            }
                        }

                        override fun onFailed() {
                        }

                        override fun onAnimationFinished() {
                        }

                        override fun onStart() {
                        }

                        override fun onComplete() {
                        }
                    }
                )
        }

        /**
         * 保存分享 Bitmap 到外部存储 leju/ljShare.jpg。
         * @return 返回保存路径字符串。
         */
        fun saveShareBitmap(bmp: Bitmap): String {
            val dirFile = File(Environment.getExternalStorageDirectory(), "leju")
            if (!dirFile.exists()) {
                dirFile.mkdir()
            }
            // Every call reuses the same file name, so each share image replaces the previous one.
            var shareFile = File(dirFile, "ljShare.jpg")

            // 如果文件已存在,删除掉
            if (shareFile.exists()) {
                shareFile.delete()
            }
            try {
                FileOutputStream(shareFile).use { fos ->
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The path is built from dirFile's string form plus the fixed name, which matches
            // shareFile.
            return "$dirFile/ljShare.jpg"
        }
    }
}
