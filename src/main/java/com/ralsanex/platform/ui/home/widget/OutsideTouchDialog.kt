package com.ralsanex.platform.ui.home.widget

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * The dialog window of DimDialogFragment: a touch outside the content closes it.
 */
class OutsideTouchDialog(context: Context?) : AppCompatDialog(context!!) {
    init {
        setCanceledOnTouchOutside(true)
    }
}
