package com.ralsanex.platform.buildinginfo.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Implements MultiItemEntity so one adapter can hold evaluation rows next to other row kinds, each
 * picked by its item type.
 */
data class EvaluationInfo(
        val data: EvaluationInfo,
        val `object`: Object,
        val score: Score,
        val zygw: Zygw
) : MultiItemEntity {

    override fun getItemType(): Int {
        return itemType

    }

    /**
     * Only total is numeric; the other ratings are kept as strings and need parsing before any
     * arithmetic.
     */
    data class Score(
            val attra: String,
            val avg: String,
            val convenient_trans: String,
            val deviation: String,
            val envi_surround: String,
            val planning: String,
            val residential: String,
            val total: Int,
            val ver_price: String
    )

    /**
     * Every field has a default, so an instance can be built with no arguments.
     */
    data class PlanningBase(
            var title: String = "",
            var content: String = "",
            var desc: String = ""
    )

    data class PlanningOther(
            var title: String = "",
            var content: String = ""
    )

    data class ReviewScore(
            var score: String = "",
            var title: String = ""
    )

    data class BrandHall(
            var data: List<String>,
            var link: String = "",
            var logo: String = ""
    )

    /**
     * imgId has no default and must always be given; src may be null.
     */
    data class Img(
            val src: String?,
            val width: Int = 0,
            val height: Int = 0,
            val type: String = "png",
            var imgId: String,
            val img_tag: String = ""
    )

    /**
     * Every field is nullable, so callers must null-check each one before use.
     */
    data class Zygw(
            val id: String?,
            val imid: String?,
            val username: String?,
            val logo: String?,
            val years: String?,
            val live_uid: String?,
            val mobile_tel: String?,
            val groupid: String?,
            val subphone: String?,
            val level_ident: String?,
            val is_svip: String?,
            val online: String?,
            val act_level: String?,
            val smile_actinfo: SmileActInfo?
    )

    data class SmileActInfo(
            val icon: String?,
            val icon_word: String?,
            val url: String?,
            val no: String?
    )
}
