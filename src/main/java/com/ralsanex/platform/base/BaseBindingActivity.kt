/*
 * Gives subclasses a ViewBinding inflated from their own generic type argument, with the window
 * set up before their code runs. onCreate settles orientation first, then the status bar, then
 * inflates and sets the content view. Only after that does it call initViewModel followed by init,
 * so both hooks can use binding. On API 26 with a translucent or floating window, orientation is
 * left unspecified through reflection and later orientation requests are dropped. In every other
 * case the activity is held in portrait.
 */
package com.ralsanex.platform.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.ralratra.chat.R
import com.ralsanex.platform.UMengActivity
import com.platform.lib.util.StatusBarHelper
import com.ralsanex.platform.lib.util.ViewUtil
import java.lang.reflect.ParameterizedType

abstract class BaseBindingActivity<T : ViewBinding> : UMengActivity() {
    protected lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation()
        }else{
            if (requestedOrientation !=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                // Assigning the property calls the overridden setRequestedOrientation below, which
                // passes the value on because this branch is not the API 26 translucent case.
                requestedOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        if (isUseStatusBar()) {
            ViewUtil.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white))
            StatusBarHelper.setLightStatusBar(this, true)
        } else {
            initStatusBar()
        }
        // The binding class is the first type argument of the runtime class's direct superclass.
        // If that superclass is not generic, for example when a class extends a concrete subclass
        // of this one, the cast throws.
        val vbClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        binding = method.invoke(null, layoutInflater) as T
        setContentView(binding.root)

        initViewModel()
        init()
    }

    abstract fun init()

    open fun isUseStatusBar() :Boolean{
        return true
    }

    /**
     * 初始化状态栏
     */
    open fun initStatusBar(){

    }

    open fun initViewModel(){

    }


    /**
     * Sets the orientation stored in the framework's private mActivityInfo field to unspecified.
     * Any exception is printed and reported as false, and the orientation stays as it was.
     */
    private fun fixOrientation():Boolean{
        try{
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible=true
            val activityInfo = field.get(this) as ActivityInfo
            activityInfo.screenOrientation=ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible=false
            return true
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    /**
     * Passes this theme's Window attributes to the hidden ActivityInfo.isTranslucentOrFloating.
     * The TypedArray is recycled even if the call fails, and any failure yields false, which sends
     * onCreate to the portrait branch.
     */
    private fun isTranslucentOrFloating():Boolean{
        var result=false
        try{
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableClass.getField("Window")
            val windowValue = windowField.get(null) as IntArray
            val array = obtainStyledAttributes(windowValue)
            try {
                val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                method.isAccessible=true
                result = method.invoke(null, array) as Boolean
                method.isAccessible=false
            } finally {
                array.recycle()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return result
    }

    /**
     * Drops every orientation request, including those from subclasses, under the same API 26
     * translucent condition that onCreate checks.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.O && isTranslucentOrFloating()){
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }
}
