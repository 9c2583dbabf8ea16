/*
 * Shows the logged-in user's profile from LoginManager (avatar, nickname, phone, birthday and
 * password state) and sends each row to an edit screen or to the avatar picker. Changing the
 * avatar runs as a chain: a camera and storage permission request, a choice in MoreActionDialog,
 * the camera (request 1) or album (request 3) result in onActivityResult, a sampled Base64 upload
 * through the presenter, and finally uploadAvatar, which caches the returned URL and asks the
 * presenter to save it to the profile. Camera images all end up in the one photoFile. The text
 * fields are read again in onResume, so values changed on other screens appear when the user comes
 * back.
 */
package com.ralsanex.platform.ui.mine

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.showToast
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.ui.mine.model.ModifyInfoReactor
import com.ralsanex.platform.ui.mine.widget.MoreActionDialog
import com.ralsanex.platform.util.ImageUtils2
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader
import com.ralsanex.platform.lib.util.ViewUtil
import com.tbruyelle.rxpermissions3.Permission
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class MyInfoActivity : BaseActivity<ModifyInfoReactor.ModifyInfoView, ModifyInfoReactor.ModifyInfoPrecentor>(), ModifyInfoReactor.ModifyInfoView {

    /**
     * The timestamp in the name is taken when the activity is built, so every photo taken on this
     * screen instance reuses the same file in the external storage root.
     */
    private val photoFile = File(Environment.getExternalStorageDirectory(), createImageFileName())

    /**
     * True both for a null intent and for an intent without a data URI, which covers a cancelled
     * album pick.
     */
    private fun hasNoData(data: Intent?) = data?.data == null

    /**
     * Every row listener is set only when a user is logged in, so with no user the rows do
     * nothing; each lambda keeps the bean from this moment, so the value it passes on is the one
     * read when the screen was built.
     */
    private fun initViews() {
        titleLayout.findViewById<TextView>(R.id._title).text = "我的个人信息"
        titleLayout.setBarVisible(true)
        val bean = LoginManager.getInstance().user
        if (bean != null) {
            ImageLoader.getInstance().loadCenterCrop(this, findViewById<BezelImageView>(R.id.user_icon), bean.headurl)
            findViewById<TextView>(R.id.tv_nick).text = bean.username ?: ""
            findViewById<TextView>(R.id.tv_phone).text = bean.mobile ?: ""
            // is_pwd == 1 picks the change-password label and any other value picks the
            // set-password label; the same test decides the extra sent to ModifyPwdActivity.
            findViewById<TextView>(R.id.tv_pwd).text = if (bean.is_pwd == 1) "修改密码" else "设置密码"
            findViewById<TextView>(R.id.tv_birthday).text = getFormattedBirthday()
            findViewById<RelativeLayout>(R.id.rl_birthday).setOnClickListener {
                AnalyticsAgent.trackClick(it)
                // Birthday and nickname both open ModifyNickActivity, which tells them apart only
                // by arg_type, with arg_title and arg_value filling its form.
                val extras = Intent().also { intent: Intent ->
                    intent.putExtra("arg_type", "birthday")
                    intent.putExtra("arg_title", "生日")
                    intent.putExtra("arg_value", bean.birthday)
                }
                startActivity(Intent(this, ModifyNickActivity::class.java).apply { putExtras(extras) })
            }
            findViewById<RelativeLayout>(R.id.rl_select_avatar).setOnClickListener {
                AnalyticsAgent.trackClick(it)
                requestPermissionAndPickAvatar()
            }
            findViewById<RelativeLayout>(R.id.modify_nick).setOnClickListener {
                AnalyticsAgent.trackClick(it)
                val extras = Intent().also { intent: Intent ->
                    intent.putExtra("arg_type", "nick")
                    intent.putExtra("arg_title", "昵称")
                    intent.putExtra("arg_value", bean.username)
                }
                startActivity(Intent(this, ModifyNickActivity::class.java).apply { putExtras(extras) })
            }
            findViewById<RelativeLayout>(R.id.rl_modify_pwd).setOnClickListener {
                AnalyticsAgent.trackClick(it)
                val extras = Intent().putExtra("com.ralsanex.platfom.MODIFY_TYPE", if (bean.is_pwd == 1) "修改密码" else "设置密码")
                startActivity(Intent(this, ModifyPwdActivity::class.java).apply { extras?.let { putExtras(it) } })
            }
        }
    }

    /**
     * The dialog appears only after the callback reports a grant; the code here does nothing when
     * permission is refused.
     */
    private fun requestPermissionAndPickAvatar() {
        val permission = PermissionDescriptor.CameraStoragePermission()
        val callback = object : PermissionCallback {
            override fun granted(p: Permission) {
                MoreActionDialog(this@MyInfoActivity).setOnItemClickListener(object : ClickListener<Any> {
                    override fun onClick(id: Int, position: Int, model: Any) {
                        if (R.id.pick_by_system == id) {
                            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // Below N no output target is given, so the camera hands back only a
                            // thumbnail in the "data" extra, which onActivityResult then saves
                            // into photoFile.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                startActivityForResult(camera, 1)
                            } else {
                                // From N up to Q, a MediaStore row whose DATA is photoFile's path
                                // is inserted and its URI passed as EXTRA_OUTPUT, so the camera
                                // writes the full image into photoFile; from Q on no output is set
                                // and the thumbnail path is used again.
                                val values = ContentValues(1)
                                values.put(MediaStore.Images.Media.DATA, photoFile.absolutePath)
                                // Only below Q does the media store keep DATA as the file it
                                // writes; later versions ignore or refuse a path in the storage root.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    val output = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                                    camera.putExtra(MediaStore.EXTRA_OUTPUT, output)
                                }
                                startActivityForResult(camera, 1)
                            }
                        } else if (R.id.pick_from_album == id) {
                            val select = Intent(Intent.ACTION_PICK, null).apply {
                                setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                            }
                            // The album intent starts only if some app can handle it; otherwise
                            // the tap does nothing.
                            if (select.resolveActivity(packageManager) != null) {
                                startActivityForResult(select, 3)
                            }
                        }
                    }
                }).show()
            }
        }
        PermissionHelper.requestPermission(this, permission, callback)
    }

    override fun initPresenter(): ModifyInfoReactor.ModifyInfoPrecentor = MyInfoPrecentorImpl()

    /**
     * Converts the stored yyyyMMdd birthday for display, for example "19900131" becomes
     * "1990-01-31"; a missing user, an empty string or text that fails to parse all give "--".
     */
    private fun getFormattedBirthday(): String {
        var birthday = ""
        val user = LoginManager.getInstance().user
        if (user != null) {
            birthday = user.birthday ?: ""
        }
        val bfmt = SimpleDateFormat("yyyyMMdd")
        val afmt = SimpleDateFormat("yyyy-MM-dd")
        return try {
            val date = bfmt.parse(birthday)
            afmt.format(date)
        } catch (e: Exception) {
            "--"
        }
    }

    private fun createImageFileName(): String {
        val timeStamp = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(Date(System.currentTimeMillis()))
        return "$timeStamp.jpg"
    }

    /**
     * Replaces photoFile with the bitmap as a JPEG at quality 100; if writing fails, the partly
     * written file is deleted so the existence check in onActivityResult skips the upload.
     */
    fun saveBitmap(bitmap: Bitmap) {
        if (photoFile.exists()) {
            photoFile.delete()
        }
        try {
            val fos = FileOutputStream(photoFile)
            val bos = BufferedOutputStream(fos)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()
        } catch (e: IOException) {
            e.printStackTrace()
            photoFile.delete()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initViews()
    }

    override fun showError(msg: String?) {
        ErrorDisplay.showError(this, msg)
    }

    override fun modifySucc(err: String?, msg: String?) {
        if (isFinishing) return
        msg?.showToast(this)
    }

    /**
     * Both branches decode the chosen image through ImageUtils2 with the sizes shown, turn it into
     * Base64 and pass it to the presenter's upload; the reply arrives later in uploadAvatar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // photo taken with the camera
            1 -> {
                if (resultCode != RESULT_OK) return
                // When the camera returned a thumbnail, it overwrites photoFile; when the camera
                // wrote to EXTRA_OUTPUT there is no such extra, and photoFile already holds the
                // image.
                if (data != null && data.hasExtra("data")) {
                    val temp: Bitmap? = data.getParcelableExtra("data")
                    if (temp != null) {
                        saveBitmap(temp)
                    }
                }
                // With no file, for example when a thumbnail save failed, nothing is uploaded.
                if (!photoFile.exists()) return
                val mUri = Uri.fromFile(photoFile)
                val bitmap = ImageUtils2.decodeSampledBitmap(mContext, mUri, 512, 512, 512)
                if (bitmap != null) {
                    val encode = ImageUtils2.encodeToBase64(bitmap)
                    mPresenter?.uploadAvatar(encode)
                }
            }
            // picture picked from the album
            3 -> {
                // No result code is checked here; a cancelled pick is caught because it carries no
                // data URI.
                if (hasNoData(data)) return
                // The content URI is turned into a file path so it can be decoded as a file URI; a
                // null path ends the flow without any upload.
                val path = ViewUtil.getPathFromUri(data!!.data, mContext)
                if (path != null) {
                    val mUri = Uri.fromFile(File(path!!))
                    val bitmap = ImageUtils2.decodeSampledBitmap(mContext, mUri, 512, 512, 512)
                    if (bitmap != null) {
                        val encode = ImageUtils2.encodeToBase64(bitmap)
                        mPresenter?.uploadAvatar(encode)
                    }
                }
            }
        }
    }

    override fun getRootLayoutId() = R.layout.activity_modify_info

    /**
     * A null or empty URL is ignored. Otherwise the cached user gets the new headurl and is stored
     * again through login, the icon reloads, and modifyInfo sends only headurl so the profile
     * points at the uploaded image.
     */
    override fun uploadAvatar(err: String?, avatarUrl: String?) {
        if (isFinishing) return
        if (!TextUtils.isEmpty(avatarUrl)) {
            val bean = LoginManager.getInstance().user
            if (bean != null) {
                bean.headurl = avatarUrl
            }
            LoginManager.getInstance().login(bean)
            ImageLoader.getInstance().loadCenterCrop(this, findViewById<BezelImageView>(R.id.user_icon), avatarUrl)
            mPresenter?.modifyInfo(headurl = avatarUrl)
        }
    }

    /**
     * Reloads nickname, password label and birthday on every resume but leaves the avatar alone,
     * since uploadAvatar already redraws it.
     */
    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.tv_nick).text = LoginManager.getInstance().user?.username ?: ""
        findViewById<TextView>(R.id.tv_pwd).text = if (LoginManager.getInstance().user?.is_pwd == 1) "修改密码" else "设置密码"
        findViewById<TextView>(R.id.tv_birthday).text = getFormattedBirthday()
    }

    companion object

}
