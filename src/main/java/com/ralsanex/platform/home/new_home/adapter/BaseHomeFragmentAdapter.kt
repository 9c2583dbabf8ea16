package com.ralsanex.platform.home.new_home.adapter

import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 首页Fragment Pager的Adapter
 */
abstract class BaseHomeFragmentAdapter protected constructor() : FragmentStatePagerAdapter(null)
