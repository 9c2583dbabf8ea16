/*
 * Header row holder that adds nothing to BaseSimpleViewHolder.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.view.View

class HeaderViewHolder(mView: View) : BaseSimpleViewHolder(mView)
