/*
 * Lists device permissions that a service call describes, together with their grant status.
 * onCreate sets up the title, an empty adapter and a loading layer, then calls fetchPermissions.
 * On success the result is filtered to five permission types and handed to the adapter, and the
 * loading layer swaps to the list; on failure or an empty result it shows the empty state. Each
 * row reads its runtime permission when bound, and its button opens the app's system settings
 * page. One CompositeDisposable holds the request and is cleared before each fetch and in
 * onDestroy, so callbacks stop once the activity is gone.
 */
package com.ralsanex.platform.ui.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.model.PermissionInfo
import com.ralsanex.platform.ui.mine.userapi.ApiService
import com.ralsanex.platform.view.TitleLayout
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.StatusBarHelper

import io.reactivex.disposables.CompositeDisposable

class AuthorityManagementActivity : AppCompatActivity() {

    companion object

    private val compositeDisposable = CompositeDisposable()

    /**
     * The response passes through ResponseTransformer.handleResult and then the RxSchedulers
     * transformer before onSuccess or onError receives it.
     */
    private fun fetchPermissions(
        onSuccess: (PermissionInfo?) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Clearing first drops any earlier request that is still running, so only the latest fetch
        // can deliver results.
        compositeDisposable.clear()

        compositeDisposable.add(
            NetworkManager.getInstance().createEncryptedService<ApiService>(ApiService::class.java)
                .getPermissionList("")
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe (onSuccess, onError)
        )
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start even when the caller passes a context that is not an
     * activity.
     */
    fun openAppSettings(context: Context) {
        val settingsIntent = Intent()
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // From API 9 upward, the per-app details screen is opened by action with a package URI of
        // the form package:<packageName>. Older versions instead target an explicit settings
        // component and pass the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            settingsIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            settingsIntent.data = Uri.fromParts("package", context.packageName, null)
        } else {
            settingsIntent.action = Intent.ACTION_VIEW
            settingsIntent.setClassName(
                "com.android.settings",
                "com.android.setting.InstalledAppDetails"
            )
            settingsIntent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
        }

        context.startActivity(settingsIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authority_management)
        StatusBarHelper.setStatusBarLightMode(this, true)

        findViewById<TitleLayout>(R.id.title_layout).run {
            findViewById<TextView>(R.id._title).setText("权限管理")
            setBarVisible(true)
            findViewById<ImageView>(R.id._back).setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                finish()
            }
        }

        // The adapter starts with an empty list and is filled in place once the fetch succeeds.
        findViewById<RecyclerView>(R.id.mPermissionInfo).apply {
            adapter = PermissionInfoAdapter()
        }

        // The loading state stays visible until one of the fetch callbacks replaces it.
        findViewById<LoadLayout>(R.id.mLoadingLayer).run {
            hideEmptyButton()
            showLoading()
        }

        fetchPermissions(
            { info ->
                info?.data?.let { data ->
                    val permissionList = arrayListOf<PermissionInfo>()
                    // Types outside this set are dropped. For example, a response of camera,
                    // callPhone and storage yields two rows.
                    val allowedTypes = setOf("camera", "location", "calendar", "storage", "recordAudio")

                    for (i in data) {
                        if (allowedTypes.contains(i.type)) {
                            permissionList.add(i)
                        }
                    }
                    // If nothing survives the filter, or the activity is finishing, the empty
                    // state is shown instead of the list.
                    if (permissionList.isNotEmpty() && !isFinishing) {
                        findViewById<LoadLayout>(R.id.mLoadingLayer).hideAllAndShow(findViewById(R.id.mPermissionInfo))
                        (findViewById<RecyclerView>(R.id.mPermissionInfo).adapter as PermissionInfoAdapter).apply {
                            permissions = permissionList
                            notifyDataSetChanged()
                        }
                    } else {
                        findViewById<LoadLayout>(R.id.mLoadingLayer).showEmpty()
                    }
                }
            }, {
                // An error arriving while the activity finishes leaves the UI alone; otherwise it
                // falls back to the empty state.
                if (isFinishing) {
                    return@fetchPermissions
                }
                findViewById<LoadLayout>(R.id.mLoadingLayer).showEmpty()
            })
    }

    override fun onDestroy() {
        super.onDestroy()

        compositeDisposable.clear()
    }



    /**
     * This is an inner class so rows can use the activity as their context and call its
     * openAppSettings.
     */
    inner class PermissionInfoAdapter : RecyclerView.Adapter<PermissionInfoAdapter.PermissionViewHolder>() {
        var permissions: List<PermissionInfo> = listOf()

        /**
         * Status is read only when a row is bound, so the label reflects the permission at that
         * moment.
         */
        private fun updatePermissionStatus(context: Context, permission: String, textView: TextView) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                textView.text = "已开启"
            } else {
                textView.text = "去设置"
            }
        }

        /**
         * Each type name maps to one manifest permission. An unknown or null type leaves the label
         * text unchanged.
         */
        private fun bindPermissionStatus(type: String?, textView: TextView) {
            when (type) {
                "camera" -> {
                    updatePermissionStatus(this@AuthorityManagementActivity, Manifest.permission.CAMERA, textView)
                }
                "storage" -> {
                    updatePermissionStatus(this@AuthorityManagementActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, textView)
                }
                "calendar" -> {
                    updatePermissionStatus(this@AuthorityManagementActivity, Manifest.permission.WRITE_CALENDAR, textView)
                }
                "location" -> {
                    updatePermissionStatus(this@AuthorityManagementActivity, Manifest.permission.ACCESS_FINE_LOCATION, textView)
                }
                "recordAudio" -> {
                    updatePermissionStatus(this@AuthorityManagementActivity,Manifest.permission.RECORD_AUDIO,textView)
                }
                "callPhone" -> {
                    updatePermissionStatus(this@AuthorityManagementActivity,Manifest.permission.CALL_PHONE,textView)
                }
                else -> { }
            }
        }

        override fun getItemCount(): Int = permissions.size

        override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
            // A null title is shown as an empty string; desc is set as it is.
            permissions[position].run {
                holder.titleView.text = title ?: ""
                holder.descView.text = desc
                bindPermissionStatus(type, holder.buttonView)
                // Every row's button opens the same app settings page, whatever the permission
                // type.
                holder.buttonView.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    openAppSettings(this@AuthorityManagementActivity)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_authority_management_item, parent, false)
            return PermissionViewHolder(view)
        }

        /**
         * Looks up the title, description and status views once per inflated row.
         */
        inner class PermissionViewHolder(mView: View): RecyclerView.ViewHolder(mView) {
            val titleView: TextView = mView.findViewById(R.id.mTitle)
            val descView: TextView = mView.findViewById(R.id.mDesc)
            val buttonView: TextView = mView.findViewById(R.id.mButton)
        }
    }
}
