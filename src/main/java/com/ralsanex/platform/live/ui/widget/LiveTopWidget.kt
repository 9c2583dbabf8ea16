/*
 * Hosts a banner pager with a page indicator at the top of a live screen. The layout is inflated
 * once in init, and setLiveTopData wires up the adapter and the indicator each time it is called.
 */
package com.ralsanex.platform.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.ralsanex.platform.R
import com.ralsanex.platform.live.bean.Banner
import com.ralsanex.platform.live.ui.adapter.BannerPagerAdapter
import com.ralsanex.platform.view.widget.BannerPagerIndicator

class LiveTopWidget : ConstraintLayout
{

	// defStyleAttr is accepted but not passed on to super.
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int?) : super(context, attrs)
	{

	}

	constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
	{

	}

	init
	{
		LayoutInflater.from(context).inflate(R.layout.widget_live_top, this, true)
	}


	fun setLiveTopData(list: List<Banner>)
	{

		val pager: ViewPager = findViewById(R.id.vp_live_top)
		var bottomBannerAdapter = BannerPagerAdapter(list, context)
		pager.adapter = bottomBannerAdapter
		if (list.isNotEmpty())
		{
			// Starts at list.size * 100, for example item 300 for 3 banners, which is a multiple
			// of the size; this is skipped for an empty list.
			pager.currentItem = list.size * 100
		}
		var bottomPagerIndicator: BannerPagerIndicator = findViewById(R.id.vp_indicator_live_top)
		// The indicator gets the real list size before being attached to the pager.
		bottomPagerIndicator.setListSize(list.size)
		bottomPagerIndicator.setUpWithViewpager(pager)



	}

}
