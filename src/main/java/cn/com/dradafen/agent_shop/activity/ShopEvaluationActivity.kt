/*
 * Screen that shows an agent's evaluation list in a fragment and offers a comment dialog from the
 * title bar. onCreate reads rid, agentId and commentInit from the intent and builds
 * EvaluationListFragment from them plus the fixed "8" argument. The title icon's click first
 * records an analytics event, then creates CommentDialog inside the checkLogin block.
 */
package cn.com.dradafen.agent_shop.activity

import android.os.Bundle
import android.view.View

import cn.com.dradafen.R
import cn.com.dradafen.agent_shop.bean.CommentInitBean
import cn.com.dradafen.agent_shop.dialog.CommentDialog
import cn.com.dradafen.agent_shop.fragment.EvaluationListFragment
import cn.com.dradafen.base.TitleActivity

import com.ralsanex.analytics.sdk.AnalyticsAgent

class ShopEvaluationActivity : TitleActivity() {

    private lateinit var rid: String
    private lateinit var agentId: String
    private lateinit var commentInitBean: CommentInitBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addView(R.layout.esf_activity_shop_evaluation)
        // If an extra is missing, it becomes the text "null" here, because toString is called on a
        // nullable String.
        rid = intent.getStringExtra("rid").toString()
        agentId = intent.getStringExtra("agentId").toString()
        // The cast throws if the commentInit extra is absent or is not a CommentInitBean.
        commentInitBean = intent.getSerializableExtra("commentInit") as CommentInitBean
        val beginTransaction = supportFragmentManager.beginTransaction()
        setTitle("评价列表")
        beginTransaction.replace(R.id.shop_evaluation_lay, EvaluationListFragment.newInstance(rid, "8", agentId, commentInitBean))
        beginTransaction.commit()
        setTitleRightIcon(R.mipmap.esf_btn_comment, View.OnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            checkLogin {
                CommentDialog(this, commentInitBean, rid, agentId).show()
            }
        })
    }


}
