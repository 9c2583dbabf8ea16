/*
 * Shows the string list passed in the "list" extra as a vertical list, with its size in the title.
 */
package cn.com.dradafen.community.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dradafen.base.TitleActivity
import cn.com.dradafen.community.adapter.CommunityAllHxAdapter

/**
 * 展示小区所有户型列表
 */

class CommunityAllHxActivity : TitleActivity() {

    lateinit var recycler: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recycler = RecyclerView(this)

        addView(recycler)

        // The extra must hold a serializable List of String, and its size feeds the title. For
        // example, 5 entries give "全部户型 (5)".
        val list = intent.getSerializableExtra("list") as List<String>
        setTitle("全部户型 (${list.size})")
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = CommunityAllHxAdapter(list)
    }
}
