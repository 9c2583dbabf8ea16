/*
 * Base dialog fragment whose onCreateDialog returns an OutsideTouchDialog built from the
 * fragment's nullable context.
 */
package com.ralsanex.platform.ui.home.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment

open class DimDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return OutsideTouchDialog(context)
    }
}
