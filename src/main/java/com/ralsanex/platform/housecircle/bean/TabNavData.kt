/*
 * Groups tab titles with the fragments shown under those tabs.
 */
package com.ralsanex.platform.housecircle.bean

import androidx.fragment.app.Fragment

data class TabNavData(
    val titles: ArrayList<String>,
    val fragment: ArrayList<Fragment>
)
