/*
 * Fills per-item display fields of an AlbumDetail in place by walking its two-level list of groups
 * and items. bindAlbumItems picks the branch by type. Each branch stamps every item with its
 * positions, its group's size and its labels, so later code can read them from the item alone.
 */
package com.ralsanex.platform.recommend.ui.album.util

import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetail

/**
 * 相册数据处理工具类。
 */
object AlbumItemBinder {

    /**
     * 根据 AlbumDetail 的类型（户型/图片）填充列表项的类型字段。
     */
    fun bindAlbumItems(albumDetail: AlbumDetail) {
        // Type 4 takes the house-type branch; every other value, including unknown ones, is
        // handled as pictures.
        if (albumDetail.type == 4) {
            bindHouseTypeItems(albumDetail)
        } else {
            bindPictureItems(albumDetail)
        }
    }

    /**
     * 处理户型类型的数据。
     */
    fun bindHouseTypeItems(albumDetail: AlbumDetail) {
        for (i in 0 until albumDetail.list.size) {
            for (j in 0 until albumDetail.list[i].list.size) {
                albumDetail.list[i].list[j].outerIndex = i
                albumDetail.list[i].list[j].innerIndex = j
                albumDetail.list[i].list[j].itemType = 1
                // Unlike the picture branch, typeName here comes from the album itself, while
                // subTypeName comes from the group.
                albumDetail.list[i].list[j].typeName = albumDetail.name
                albumDetail.list[i].list[j].subTypeName = albumDetail.list[i].name
                albumDetail.list[i].list[j].outerType = albumDetail.type
                albumDetail.list[i].list[j].subtype = albumDetail.list[i].subtype
                albumDetail.list[i].list[j].shareItemType = "hx"
                // This holds the size of the item's own group: in a group of 3, the item at
                // list[1].list[2] gets outerIndex 1, innerIndex 2 and outerListSize 3.
                albumDetail.list[i].list[j].outerListSize =
                    albumDetail.list[i].list.size
            }
        }
    }

    /**
     * 处理图片类型的数据。
     */
    fun bindPictureItems(albumDetail: AlbumDetail) {
        for (i in 0 until albumDetail.list.size) {
            for (j in 0 until albumDetail.list[i].list.size) {
                albumDetail.list[i].list[j].outerIndex = i
                albumDetail.list[i].list[j].innerIndex = j
                albumDetail.list[i].list[j].itemType = 0
                albumDetail.list[i].list[j].outerType = albumDetail.type
                albumDetail.list[i].list[j].typeName = albumDetail.list[i].name
                albumDetail.list[i].list[j].subTypeName = albumDetail.list[i].name
                albumDetail.list[i].list[j].subtype = albumDetail.list[i].subtype
                albumDetail.list[i].list[j].shareItemType = "pic"
                albumDetail.list[i].list[j].outerListSize =
                    albumDetail.list[i].list.size
            }
        }
    }
}
