/*
 * LinearLayoutManager built without a context whose canScrollVertically always returns false.
 */
package com.ralsanex.platform.buildinginfo.adaper

import androidx.recyclerview.widget.LinearLayoutManager

class EvaluationAdapterLayoutManager11 protected constructor() : LinearLayoutManager(null) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
