package com.ralsanex.platform.buildinginfo.detail

import androidx.fragment.app.FragmentActivity
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.ui.home.widget.HouseSourceType

/**
 * The consult dialog of the building detail page: the user's contact request for one building,
 * sent with the page's source type, channel and source.
 */
class BuildingAttentionDialog {

    fun openContact(
        sourceType: HouseSourceType,
        channel: String,
        source: String?,
        params: HashMap<String, String?>,
        activity: FragmentActivity?
    ) {
        val host = activity ?: return
        if (host.isFinishing) {
            return
        }
        val normalParams = HashMap<String, String>()
        params.forEach { (key, value) -> normalParams[key] = value ?: "" }
        normalParams["type"] = sourceType.source
        normalParams["channel"] = channel
        normalParams["source"] = source ?: ""
        ConsultingDialog.Builder(host)
            .setTitle("咨询楼盘")
            .setSubmitText("立即咨询")
            .setNormalParams(normalParams)
            .create()
            .show()
    }
}
