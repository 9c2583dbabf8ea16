/*
 * Keeps the message tab's session list in step with ConversationManager. init builds the adapter
 * and registers as an observer. Every change notice, every return to visibility and every clear
 * then reloads the rows for the current uid. loadSessions is the one path that refills the adapter
 * and chooses between the list and the empty view. onDestroyView removes the observer that init
 * registered.
 */
package com.ralsanex.platform.ui.message

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralratra.chat.utils.EIMSPData
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragmentMVC
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.message.ConversationManager
import com.ralsanex.platform.message.bean.ConversationEntity
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder
import java.util.Observable
import java.util.Observer

/**
 * @description 消息 tab 的会话列表：本地会话表里当前用户的会话，按最后一条消息时间倒序
 * @type Fragment
 */
class SessionFragment : BaseFragmentMVC(), Observer {

    private lateinit var adapter: ConversationAdapter2

    override fun getRootLayoutId(): Int = R.layout.fragment_session

    override fun init() {
        adapter = ConversationAdapter2(object : ClickListener<ConversationEntity> {
            override fun onClick(type: Int, state: Int, item: ConversationEntity) {
                // The click callback only checks whether the adapter is left with no rows, and
                // shows the empty view if so; type, state and item are not read.
                if (adapter.itemCount == 0) {
                    showEmpty()
                }
            }
        })
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.session_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        ConversationManager.getInstance().addObserver(this)
        loadSessions()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadSessions()
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        // The reload is posted to the UI thread because the notice may arrive on another thread.
        // It is skipped when there is no activity.
        activity?.runOnUiThread { loadSessions() }
    }

    override fun onDestroyView() {
        ConversationManager.getInstance().deleteObserver(this)
        super.onDestroyView()
    }

    private fun loadSessions() {
        // Guards calls that arrive before init or after the view is gone, such as a late observer
        // notice or onHiddenChanged.
        if (view == null || !this::adapter.isInitialized) return
        val sessions = ConversationManager.getInstance()
            .querySessions("session_fromid=?", arrayOf(EIMSPData.getUid()), "session_timestatmp desc")
        // The rows are replaced, not merged, so each reload shows exactly the query result.
        adapter.mDatas.clear()
        adapter.mDatas.addAll(sessions)
        adapter.notifyDataSetChanged()
        if (sessions.isEmpty()) {
            showEmpty()
        } else {
            requireView().findViewById<LoadLayout>(R.id.session_load_layout).hideAll()
        }
    }

    private fun showEmpty() {
        val loadLayout = requireView().findViewById<LoadLayout>(R.id.session_load_layout)
        loadLayout.setEmptyImg(R.drawable.ic_message_empty)
        loadLayout.hideEmptyButton()
        loadLayout.showEmpty()
    }

    /**
     * 清空会话：确认后删除当前用户的全部本地会话
     */
    fun showClearDialog() {
        val ctx = activity ?: return
        // With no rows to clear, no dialog is shown.
        if (adapter.itemCount == 0) return
        AlertDialogBuilder(ctx).run {
            setMessage("确定清空全部会话吗?")
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            setPositiveButton(R.string.confirm) { dialog, _ ->
                ConversationManager.getInstance()
                    .deleteSessionRows("session_fromid=?", arrayOf(EIMSPData.getUid()))
                // Reloading after the delete leaves the list empty, which brings up the empty
                // view.
                loadSessions()
                dialog.dismiss()
            }.create().show()
        }
    }
}
