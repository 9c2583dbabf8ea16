/*
 * Keeps the CouponAdapter last passed to setAdapter in a process-wide singleton field.
 */
package com.ralsanex.platform.live.adapter

import com.ralsanex.platform.live.ui.adapter.CouponAdapter

object AdapterHolder {
    private  var adapter: CouponAdapter? = null

    fun setAdapter(mAdapter: CouponAdapter) {
        adapter = mAdapter
    }

}
