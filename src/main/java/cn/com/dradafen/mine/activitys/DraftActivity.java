/*
 * Shows the current user's saved post drafts in a swipe-to-delete list, backed by a serialized
 * list in shared preferences under a key that ends with the username. refreshDraft reads the
 * stored list into draftList, which the adapter displays. A swipe delete removes the entry from
 * draftList and writes the whole list back under the same key. Tapping a draft opens
 * PublishActivity with the draft and its gid, and an OK or canceled result reloads the list from
 * storage.
 */
package cn.com.dradafen.mine.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.circle.PublishEntity;
import cn.com.dradafen.circle.activity.PublishActivity;
import cn.com.dradafen.mine.adapter.DraftAdapter;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.views.swipelistview.SwipeMenu;
import cn.com.dradafen.views.swipelistview.SwipeMenuCreator;
import cn.com.dradafen.views.swipelistview.SwipeMenuItem;
import cn.com.dradafen.views.swipelistview.SwipeMenuListView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 草稿
 */
public class DraftActivity extends TitleActivity {

    /**
     * 草稿集合缓存Key
     */
    private final String cacheKey = "publishDraft" + EsfHelper.getLoginInfo().getUsername();

    /**
     * 草稿列表
     */
    private SwipeMenuListView draft_lv;
    /**
     * 空显示view
     */
    private LinearLayout draft_empty_lay;
    /**
     * Built over draftList, which is final and is only changed in place (cleared, refilled,
     * entries removed), each change followed by notifyDataSetChanged.
     */
    private DraftAdapter adapter;
    /**
     * 草稿的发布实体类
     */
    private final List<PublishEntity> draftList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_draft);
        setTitle("草稿箱");
        initView();
    }

    private void initView() {
        draft_lv = (SwipeMenuListView) findViewById(R.id.draft_lv);
        draft_empty_lay = (LinearLayout) findViewById(R.id.draft_empty_lay);
        adapter = new DraftAdapter(this, draftList);
        // The empty view is attached before the first load, so a user with no stored drafts sees
        // draft_empty_lay straight away.
        draft_lv.setAdapter(adapter);
        //空显示
        draft_lv.setEmptyView(draft_empty_lay);
        // Runs after the adapter exists, because refreshDraft ends by notifying it.
        refreshDraft();
        // 创建删除Item菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // Each row gets exactly one red delete item, 60 dp wide, so the click listener
                // below ignores its index argument.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        DraftActivity.this);
                // 背景
                deleteItem
                        .setBackground(new ColorDrawable(Color.rgb(
                                0xEF, 0x5F, 0x4D)));
                // 宽度
                deleteItem.setWidth(Utils.dp2px(DraftActivity.this, 60));
                // 设置标题及其大小
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setIcon(R.mipmap.esf_tools_delimg);
                // 设置标题的颜色
                deleteItem.setTitleColor(Color.WHITE);
                //添加Item菜单项
                menu.addMenuItem(deleteItem);
            }
        };
        draft_lv.setMenuCreator(creator);
        draft_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                //更新数据源
                draftList.remove(position);
                // After the adapter is notified, the remaining list overwrites the stored set
                // under the per-user key. The cast to Serializable holds because draftList is an
                // ArrayList.
                adapter.notifyDataSetChanged();
                //将删除后的集合保存到缓存
                SharedPreferenceUtil.saveSerializable(DraftActivity.this, cacheKey, (Serializable) draftList);
            }

        });
        //条目点击事件
        draft_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                Intent intent = new Intent(DraftActivity.this, PublishActivity.class);
                // The whole draft goes in the "recover" extra next to its gid. Request code 100 is
                // not checked on return, since onActivityResult switches only on resultCode.
                intent.putExtra("recover", draftList.get(position));
                intent.putExtra("gid", draftList.get(position).gid);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * 刷新草稿集合
     */
    protected void refreshDraft() {
        // Nothing stored for this user, or a null read, becomes an empty list, so the list is
        // cleared and the empty view shows.
        Serializable recover = SharedPreferenceUtil.getSerializable(this, cacheKey);

        ArrayList<PublishEntity> refreshList;
        //判断缓存的中的草稿是否为空
        if (null == recover) {
            refreshList = new ArrayList<PublishEntity>();
        } else {
            //不为空，强转后集合赋值
            refreshList = (ArrayList<PublishEntity>) recover;
        }
        //清空集合
        draftList.clear();
        //加载最新数据
        draftList.addAll(refreshList);
        //适配器刷新
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 如果发布成功，重置草稿  查出对应的草稿
         */
        switch (resultCode) {
            // OK and canceled results both reload from storage. Any other result code leaves the
            // list as it was.
            case RESULT_OK:
                refreshDraft();
                break;
            case RESULT_CANCELED:
                refreshDraft();
                break;
        }


    }
}
