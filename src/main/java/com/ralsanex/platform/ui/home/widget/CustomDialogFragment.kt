/*
 * Base dialog fragment whose dialog is a BottomDialog. It uses requireContext, which throws if the
 * fragment is not attached.
 */
package com.ralsanex.platform.ui.home.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.ralsanex.platform.ui.mine.widget.BottomDialog

open class CustomDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomDialog(requireContext())
    }
}
