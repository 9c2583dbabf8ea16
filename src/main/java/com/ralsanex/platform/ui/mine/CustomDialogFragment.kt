/*
 * Dialog fragment whose dialog is always a BottomDialog built on the attached context; it is open
 * so subclasses can extend it.
 */
package com.ralsanex.platform.ui.mine

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

import com.ralsanex.platform.ui.mine.widget.BottomDialog

open class CustomDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomDialog(requireContext())
    }
}
