/*
 * Screen that hosts ShopHouseListFragment for one shop, passing along the rid, the shop option and
 * the trade type taken from its intent.
 */
package cn.com.dradafen.agent_shop.activity

import android.os.Bundle

import cn.com.dradafen.R
import cn.com.dradafen.agent_shop.bean.ShopOptionBean
import cn.com.dradafen.agent_shop.fragment.ShopHouseListFragment
import cn.com.dradafen.base.TitleActivity

class ShopHouseListActivity : TitleActivity() {

    //在售房源: i1,; 在租房源: i2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addView(R.layout.esf_activity_shop_house_list)
        var tradeType = intent.getStringExtra("tradeType")
        var uid = intent.getStringExtra("rid")
        // The cast throws if the opt extra is absent or has another type.
        var shopOpt = intent.getSerializableExtra("opt") as ShopOptionBean.Shop_opt
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Any tradeType other than i1 or i2, null included, falls back to the generic listing
        // title.
        setTitle(if ("i1" == tradeType) "在售房源" else (if ("i2" == tradeType) "在租房源" else "房源列表"))
        beginTransaction.replace(R.id.shop_house_list_lay, ShopHouseListFragment.newInstance(uid, shopOpt, tradeType))
        beginTransaction.commit()
    }

}
