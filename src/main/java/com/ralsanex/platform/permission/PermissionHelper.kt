/*
 * Requests a descriptor's set of permissions from an activity or fragment and reports one combined
 * result to a PermissionCallback. Every entry point initialises SpUtil first. request then records
 * the set in preferences before asking, so PermissionChecker can read it back.
 */
package com.ralsanex.platform.permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralsanex.platform.data.prefs.SpUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tbruyelle.rxpermissions3.Permission

/**
 * 通过 RxPermissions 申请一组权限, 合并结果后回调 [PermissionCallback]
 */
class PermissionHelper {

    fun requestPermissionFromActivity(activity: FragmentActivity, descriptor: PermissionDescriptor, callback: PermissionCallback) {
        SpUtil.init(activity)
        request(RxPermissions(activity), descriptor, callback)
    }

    private fun request(rxPermissions: RxPermissions, descriptor: PermissionDescriptor, callback: PermissionCallback) {
        // The record is written before any answer arrives, joined by commas. For example,
        // LocationPermission stores the fine-location name, a comma, then the coarse-location
        // name.
        SpUtil.putString(PermissionChecker.KEY_REQUEST_RECORD, descriptor.permissions.joinToString(","))
        // requestEachCombined emits one Permission for the whole set, so the callback gets a
        // single verdict per request.
        rxPermissions.requestEachCombined(*descriptor.permissions).subscribe({ p ->
            val permission = Permission(p.name, p.granted, p.shouldShowRequestPermissionRationale)
            // Granted is tested first, then the rationale flag. Only a refusal without the
            // rationale flag reaches denied.
            when {
                permission.granted -> callback.granted(permission)
                permission.shouldShowRequestPermissionRationale -> callback.shouldShowRequestPermissionRationale(permission)
                else -> callback.denied(permission)
            }
        }, {
            // complete runs on an error as well as on normal completion.
            callback.complete()
        }, {
            callback.complete()
        })
    }

    companion object {

        /**
         * One shared helper, which keeps no state between requests.
         */
        val instance = PermissionHelper()

        fun request(activity: FragmentActivity, descriptor: PermissionDescriptor, callback: PermissionCallback) {
            instance.requestPermissionFromActivity(activity, descriptor, callback)
        }

        fun request(fragment: Fragment, descriptor: PermissionDescriptor, callback: PermissionCallback) {
            SpUtil.init(fragment.requireContext())
            instance.request(RxPermissions(fragment), descriptor, callback)
        }

        /**
         * The remaining activity and fragment names all delegate to the same request.
         */
        fun requestPermission(activity: FragmentActivity, descriptor: PermissionDescriptor, callback: PermissionCallback) {
            request(activity, descriptor, callback)
        }

        fun requestPermissions(activity: FragmentActivity, descriptor: PermissionDescriptor, callback: PermissionCallback) {
            request(activity, descriptor, callback)
        }

        fun invokePermission(activity: FragmentActivity, descriptor: PermissionDescriptor, callback: PermissionCallback) {
            request(activity, descriptor, callback)
        }

        fun requestInActivity(activity: FragmentActivity, descriptor: PermissionDescriptor, callback: PermissionCallback) {
            request(activity, descriptor, callback)
        }

        fun requestInFragment(fragment: Fragment, descriptor: PermissionDescriptor, callback: PermissionCallback) {
            request(fragment, descriptor, callback)
        }
    }
}
