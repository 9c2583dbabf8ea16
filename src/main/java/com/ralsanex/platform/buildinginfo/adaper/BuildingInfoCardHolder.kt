/*
 * Card item holder that reuses every view lookup of BaseSimpleViewHolder.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.view.View

class BuildingInfoCardHolder(mView: View) : BaseSimpleViewHolder(mView)
