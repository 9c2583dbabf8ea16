/*
 * Inflates widget_video straight into this ConstraintLayout, so the layout's views become its own
 * children whether it is built in code or from XML.
 */
package com.ralsanex.platform.buildinginfo.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsanex.platform.R

class VideoWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_video, this, true)
    }

}
