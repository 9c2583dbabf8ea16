package com.ralsanex.platform.recommend.ui.house_banner.bean

import java.io.Serializable

/**
 * <pre>
 * desc   : 所有数据
</pre> *
 */
data class AlbumDetailEntity(
        val data: ArrayList<AlbumDetail>):Serializable
