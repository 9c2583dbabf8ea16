/*
 * Inflates dialog_select_pic as its whole content and takes all dialog behaviour from
 * CustomDialogFragment, adding no listeners of its own.
 */
package com.ralsanex.platform.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralsanex.platform.R

class SelectPicDialogFragment : CustomDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_pic, container, false)
    }

}
