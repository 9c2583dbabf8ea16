/*
 * Plain view holder that adds no fields to BaseViewHolder.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

class DefaultTypeHolder(view: View?) : BaseViewHolder(view)
