package com.ralsanex.platform.ui.home.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment

open class CustomDialogFragment : AppCompatDialogFragment() {
    /**
     * Every subclass gets the dialog window from HouseCircleKnowViewModel instead of the default
     * Dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return HouseCircleKnowViewModel(context)
    }
}
