/*
 * Builds a share sheet anchored to the bottom of the screen that can save a picture to storage or
 * pass a Share object to a share helper for several targets. ShareDialogBuilder collects an entity
 * and an image URL through chained setters; build2 then creates the dialog, loads a preview image
 * and wires the buttons. The Share comes from loadShareImage: built at once from a bundled bitmap
 * when there is no transfer picture URL, or built later in an image-loader callback once the
 * remote bitmap is also written to a local file. Every button reports the click to analytics
 * before it acts.
 */
package com.ralsanex.platform.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.common.bean.Share
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.recommend.ui.album.util.ShareImageHelper
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.share.ShareHelper as ShareManager
import com.ralsanex.platform.util.ShareHelper
import com.platform.lib.glide.ImageLoader
import com.tbruyelle.rxpermissions3.Permission

class ShareDialog2(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Implements SaveListener so that ShareImageHelper can report a finished save, which dismisses
     * the dialog. The constructor casts the context to both Activity and BaseActivity, so any
     * other kind of context throws ClassCastException here.
     */
    class ShareDialogBuilder(context: Context) : ShareImageHelper.Companion.SaveListener {

        private val context: Context? = context as Activity
        private var shareEntity: ShareEntity? = null
        private var imageUrl: String? = null
        private var dialog: ShareDialog2? = null
        // 防止重复保存图片
        private var shared: Boolean = false
        /**
         * Set by loadShareImage, and for a remote picture only when its bitmap callback runs; the
         * share buttons pass whatever value the field holds when they are tapped.
         */
        private var share: Share? = null
        private val activity: BaseActivity<*, *>? = context as BaseActivity<*, *>

        private fun onCancelClick(view: View) {
            AnalyticsAgent.onClick(view)
            dismissDialog(dialog)
        }

        /**
         * The dialog is dismissed first, and the save runs only inside the permission's granted
         * callback; nothing is saved if imageUrl was never set.
         */
        private fun onSaveClick(view: View) {
            AnalyticsAgent.onClick(view)
            dismissDialog(dialog)
            imageUrl?.let { saveImage(it) }
        }

        private fun onShareCircleClick(shareHelper: ShareHelper, view: View) {
            AnalyticsAgent.onClick(view)
            shareHelper.shareWithCallback(
                share,
                ShareManager.ShareScene.TO_FRIEND_CIRCLE
            )
            dismissDialog(dialog)
        }

        private fun onShareFriendClick(shareHelper: ShareHelper, view: View) {
            AnalyticsAgent.onClick(view)
            shareHelper.shareWithCallback(share, ShareManager.ShareScene.TO_FRIENDS)
            dismissDialog(dialog)
        }

        /**
         * The four share handlers differ only in the ShareHelper call they make (shareWithCallback
         * with the friend-circle or friends scene, shareAuthor, or share), and each one dismisses
         * the dialog afterwards.
         */
        private fun onSharePrimaryClick(shareHelper: ShareHelper, view: View) {
            AnalyticsAgent.onClick(view)
            shareHelper.shareAuthor(share)
            dismissDialog(dialog)
        }

        private fun onShareSecondaryClick(shareHelper: ShareHelper, view: View) {
            AnalyticsAgent.onClick(view)
            shareHelper.share(share)
            dismissDialog(dialog)
        }

        /**
         * The isShowing check keeps the double dismissal harmless: onSaveClick dismisses the
         * dialog, and onSaveComplete dismisses it again.
         */
        private fun dismissDialog(dialog: ShareDialog2?) {
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }

        /**
         * Matches buildShareWithoutLocalFile except that it also records the path of the saved
         * bitmap copy; both use shareUrl as the url and as the webpage url.
         */
        private fun buildShareWithLocalFile(shareEntity: ShareEntity, loadedBitmap: Bitmap?, qqShareImages: ArrayList<String>, bitmapLocalPath: String?) {
            share = Share.Builder().setTitle(shareEntity.title).setBitmap(loadedBitmap).setWType(
                Share.WXType.PIC
            ).setQQShareImages(qqShareImages)
                .setUrl(shareEntity.shareUrl).setWebpageUrl(
                shareEntity.shareUrl
            )
                .setPicUrl(shareEntity.transferPictureUrl)
                .setTransferPictureLocalPath(bitmapLocalPath).setPath(shareEntity.sharePath)
                .setUserName("gh_placeholder").build()
        }

        private fun buildShareWithoutLocalFile(shareEntity: ShareEntity, loadedBitmap: Bitmap?, qqShareImages: ArrayList<String>) {
            share = Share.Builder().setTitle(shareEntity.title).setBitmap(loadedBitmap).setWType(
                Share.WXType.PIC
            ).setQQShareImages(qqShareImages)
                .setUrl(shareEntity.shareUrl).setWebpageUrl(
                shareEntity.shareUrl
            )
                .setPath(shareEntity.sharePath).setPicUrl(
                shareEntity.transferPictureUrl
            ).setUserName("gh_placeholder")
                .build()
        }

        /**
         * The elvis return leaves the method before any request when the activity is not an
         * AppCompatActivity. Once a grant has started one save, shared stays true for the life of
         * this builder, so later grants skip saving.
         */
        private fun saveImage(url: String) {
            PermissionHelper.request(
                activity as? AppCompatActivity ?: return,
                PermissionDescriptor.StoragePermission(),
                object : PermissionCallback {
                    override fun granted(permission: Permission) {
                        if (!shared) {
                            ShareImageHelper.saveImageFromUrl(
                                activity!!,
                                url,
                                this@ShareDialogBuilder
                            )
                            shared = true
                        }
                    }
                })
        }

        private fun loadShareImage(shareEntity: ShareEntity) {
            val qqShareImages = ArrayList<String>()
            // A null URL leaves the list empty. An empty string is added to the list and then
            // takes the bundled-bitmap branch, because isEmpty treats null and empty alike.
            shareEntity.transferPictureUrl?.let { qqShareImages.add(it) }
            if (TextUtils.isEmpty(shareEntity.transferPictureUrl)) {
                buildShareWithoutLocalFile(
                    shareEntity,
                    BitmapFactory.decodeResource(
                        context?.resources,
                        2131234060
                    ), qqShareImages
                )
                return
            }
            // Only onReady is overridden here, so share is assigned only if the loader delivers a
            // bitmap.
            ImageLoader.getInstance().preloadBitmap(context, shareEntity.transferPictureUrl, object : ImageLoader.LoadCallback {
                override fun onReady(bitmap: Bitmap) {
                    // The context field is assigned from the non-null constructor argument, so
                    // this check does not skip the file write for any builder created normally.
                    val bitmapLocalPath = if (context == null) null else ShareImageHelper.saveShareBitmap(
                        bitmap
                    )
                    buildShareWithLocalFile(
                        shareEntity,
                        bitmap,
                        qqShareImages,
                        bitmapLocalPath
                    )
                }
            })
        }

        override fun onSaveComplete() {
            dismissDialog(dialog)
        }

        /**
         * Call the setters before this method. The preview and the share listeners are set up from
         * the values read here, and without a shareEntity the four share buttons get no listeners.
         * imageUrl is read again when save is tapped, so a later setImageUrl changes what is saved
         * but not the preview.
         */
        fun build2(): ShareDialog2 {
            dialog = if (context == null) null else ShareDialog2(context, 2131886927)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
            val shareHelper = ShareHelper(context)
            val window = dialog?.window
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(2131886964)
            // Inflated with no parent, so the root layout parameters from the XML are dropped;
            // setLayout below sizes the window instead.
            val root = LayoutInflater.from(context).inflate(2131493218, null)
            val shareReward: ImageView = root.findViewById(R.id.iv_reward_inner)
            val cancelButton: TextView = root.findViewById(R.id.tv_cancel)
            val saveButton: LinearLayout = root.findViewById(R.id.ll_save)
            val circleButton: LinearLayout = root.findViewById(R.id.ll_friend_circle)
            val friendButton: LinearLayout = root.findViewById(R.id.ll_friend)
            val primaryButton: LinearLayout = root.findViewById(R.id.ll_weichat)
            val secondaryButton: LinearLayout = root.findViewById(R.id.ll_friend_qq)
            // Both placeholder arguments name the same resource; with no imageUrl, the preview
            // keeps whatever the layout gives it.
            imageUrl?.let { url ->
                ImageLoader.getInstance().loadImageWithSizes(
                    context,
                    url,
                    shareReward,
                    2131232651,
                    2131232651
                )
            }
            cancelButton.setOnClickListener(View.OnClickListener { view -> onCancelClick(view) })
            saveButton.setOnClickListener(View.OnClickListener { view -> onSaveClick(view) })
            if (shareEntity != null) {
                loadShareImage(shareEntity!!)
                circleButton.setOnClickListener(View.OnClickListener { view -> onShareCircleClick(shareHelper, view) })
                friendButton.setOnClickListener(View.OnClickListener { view -> onShareFriendClick(shareHelper, view) })

                primaryButton.setOnClickListener(View.OnClickListener { view -> onSharePrimaryClick(shareHelper, view) })
                secondaryButton.setOnClickListener(View.OnClickListener { view -> onShareSecondaryClick(shareHelper, view) })
            }
            // The content goes to the window after the listeners are attached; the window spans
            // the width, wraps its content and gravity places it at the bottom.
            window?.setContentView(root)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Each call creates a new dialog and overwrites the field, so the dismiss calls in the
            // handlers always act on the dialog from the most recent build2.
            return dialog!!
        }

        fun setShareEntity(bean: ShareEntity): ShareDialogBuilder {
            shareEntity = bean
            return this
        }

        fun setImageUrl(imgUrl: String): ShareDialogBuilder {
            imageUrl = imgUrl
            return this
        }
    }
}
