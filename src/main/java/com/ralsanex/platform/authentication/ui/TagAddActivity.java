/*
 * Lets the user choose up to five tags and hands the chosen list back to the caller. init reads an
 * entry bean from the "tag_list_bean" extra, then initView fills two clickable tag panels
 * (recommended and hot) and a search results list that the text watcher drives. All three pickers
 * add to the shared selectedTags list, which addTagAdapter shows with a remove mark on each tag.
 * Both the ok and cancel buttons put selectedTags into the result as "tag_list" with RESULT_OK and
 * finish.
 */
package com.ralsanex.platform.authentication.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.bean.LJAccountSerchTag;
import com.ralsanex.platform.authentication.bean.SendWorkTagBean;
import com.ralsanex.platform.authentication.view.WordsTagListView;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.searchhouse.bean.TagBean;
import com.ralsanex.platform.searchhouse.details.view.flowlayout.FlowLayout;
import com.ralsanex.platform.searchhouse.details.view.flowlayout.TagAdapter;
import com.ralsanex.platform.searchhouse.details.view.flowlayout.TagFlowLayout;
import com.ralsanex.platform.searchhouse.view.TagListView;
import com.ralsanex.platform.searchhouse.view.TagView;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加tag标签页
 */

public class TagAddActivity extends BaseActivity implements TagListView.OnTagSelectedListener {

    private TagFlowLayout recommendFlowLayout;
    private TagFlowLayout hotFlowLayout;
    private TagFlowLayout addTagFlowLayout;
    private LinearLayout emptyLayout;
    private LinearLayout recommendLayout;
    private LinearLayout hotLayout;
    private LinearLayout addTagLayout;
    private WordsTagListView searchTagListView;
    private LinearLayout searchTagLayout;
    private LinearLayout allTagLayout;
    private EditText searchEdit;
    private LinearLayout cancelSearchLayout;
    private LinearLayout cancelLayout;
    private RelativeLayout okLayout;
    private ImageView clearButton;
    /**
     * Entry bean read from the intent; when present it supplies all three lists below, and they
     * replace the empty defaults.
     */
    private SendWorkTagBean.EntryBean tagListBean;
    /**
     * Tags chosen so far; the same list is shown by addTagAdapter and returned as the "tag_list"
     * result. Every add path caps it at five entries and skips entries that contains() already
     * finds.
     */
    private List<SendWorkTagBean.EntryBean.DataBean> selectedTags = new ArrayList<>();
    private List<SendWorkTagBean.EntryBean.HotBean> hotTags =new ArrayList<>();
    private List<SendWorkTagBean.EntryBean.RecommendBean> recommendTags = new ArrayList<>();
    /**
     * Latest non-empty search text. It is stored here, but the search itself gets the text
     * directly from the watcher.
     */
    private String searchKeyword;
    /**
     * Adapter for the selected-tag panel. The click handlers call notifyDataChanged on it after
     * each add or remove.
     */
    private TagAdapter addTagAdapter;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_add_tag_layout;
    }

    @Override
    protected void init() {
        // Everything initView shows depends on these lists, so the extra must be read before
        // initView runs. When the extra is missing, the empty lists from the field initializers
        // stay in place.
        tagListBean = (SendWorkTagBean.EntryBean) getIntent().getSerializableExtra("tag_list_bean");
        if (tagListBean!=null){
            selectedTags = tagListBean.getData();
            hotTags = tagListBean.getHot();
            recommendTags = tagListBean.getRecommend();
        }
        initView();
    }

    @Override
    protected void initView() {
        recommendFlowLayout = (TagFlowLayout) findViewById(R.id.work_tag_recommend_lv);
        hotFlowLayout = (TagFlowLayout) findViewById(R.id.work_tag_hot_lv);
        addTagFlowLayout = (TagFlowLayout) findViewById(R.id.work_add_tag_lv);
        emptyLayout = (LinearLayout) findViewById(R.id.add_tag_empty_layout);
        searchTagListView = (WordsTagListView) findViewById(R.id.search_tag_lv);
        searchTagLayout = (LinearLayout) findViewById(R.id.search_tag_lv_layout);
        allTagLayout = (LinearLayout) findViewById(R.id.all_tag_layout);
        searchEdit = (EditText) findViewById(R.id.work_search_tag_ed);
        cancelLayout = (LinearLayout) findViewById(R.id.add_tag_cancel);
        cancelSearchLayout = (LinearLayout) findViewById(R.id.work_cancel_search);
        okLayout = (RelativeLayout) findViewById(R.id.add_tag_ok);
        clearButton = (ImageView) findViewById(R.id.search_tag_clear);
        addTagLayout = (LinearLayout) findViewById(R.id.work_add_tag_layout);
        hotLayout = (LinearLayout) findViewById(R.id.work_tag_hot_layout);
        recommendLayout = (LinearLayout) findViewById(R.id.work_tag_recommend_layout);
        cancelLayout.setOnClickListener(this);
        cancelSearchLayout.setOnClickListener(this);
        okLayout.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        //自动获取焦点
        ViewUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(TagAddActivity.this, searchEdit);
                searchEdit.requestFocus();
                searchEdit.requestFocusFromTouch();
            }
        }, 300);
        searchEdit.addTextChangedListener(searchTextWatcher);
        // Typed letters are forced to capitals and the keyboard shows no suggestions.
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchTagListView.setItemClickCallBack(wordTagClickListener);
        // The recommended panel is shown only when there is at least one recommended tag;
        // otherwise its whole section is hidden.
        if (recommendTags!=null && recommendTags.size()>0){
            recommendLayout.setVisibility(View.VISIBLE);
            recommendFlowLayout.setAdapter(new TagAdapter<SendWorkTagBean.EntryBean.RecommendBean>(recommendTags) {
                @Override
                public View getView(FlowLayout parent, int position, SendWorkTagBean.EntryBean.RecommendBean s) {
                    TextView tv = (TextView)
                            LayoutInflater.from(TagAddActivity.this).inflate(R.layout.work_tag_tv, recommendFlowLayout, false);
                    if (s != null) {
                        String tag = s.getTag();
                        if (StringUtils.isNotEmpty(tag)) {
                            tv.setText(tag);
                            tv.setBackgroundResource(R.drawable.work_tag_selector);
                        }
                    }
                    return tv;
                }
            });
            recommendFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String tag_id = recommendTags.get(position).getTag_id();
                    SendWorkTagBean.EntryBean.RecommendBean hotBean = recommendTags.get(position);
                    if (hotBean!=null){
                        SendWorkTagBean.EntryBean.DataBean dataBean = new SendWorkTagBean.EntryBean.DataBean();
                        dataBean.setTag(hotBean.getTag());
                        dataBean.setTag_id(hotBean.getTag_id());
                        if (selectedTags!=null && selectedTags.size()<5){
                            //已有的标签不重复添加
                            if (!selectedTags.contains(dataBean)){
                                selectedTags.add(dataBean);
                                if (selectedTags!=null && selectedTags.size()>0){
                                    addTagLayout.setVisibility(View.VISIBLE);
                                    // addTagAdapter is assigned further down in initView. This
                                    // works because the handler only runs on a later user click,
                                    // after initView has finished.
                                    addTagAdapter.notifyDataChanged();
                                }else {
                                    addTagLayout.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            ToastUtil.getInstance().showToast(TagAddActivity.this,"最多添加5个标签");
                        }
                    }
                    return true;
                }
            });
        }else {
            recommendLayout.setVisibility(View.GONE);
        }
        // Same shape as the recommended panel, but it reads hotTags and hides the hot section when
        // there are none.
        if (hotTags!=null && hotTags.size()>0){
            hotLayout.setVisibility(View.VISIBLE);
            hotFlowLayout.setAdapter(new TagAdapter<SendWorkTagBean.EntryBean.HotBean>(hotTags) {
                @Override
                public View getView(FlowLayout parent, int position, SendWorkTagBean.EntryBean.HotBean s) {
                    TextView tv = (TextView)
                            LayoutInflater.from(TagAddActivity.this).inflate(R.layout.work_tag_tv, hotFlowLayout, false);
                    if (s != null) {
                        String tag = s.getTag();
                        if (StringUtils.isNotEmpty(tag)) {
                            tv.setText(tag);
                            tv.setBackgroundResource(R.drawable.work_tag_selector);
                        }
                    }
                    return tv;
                }
            });
            hotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String tag_id = hotTags.get(position).getTag_id();
                    SendWorkTagBean.EntryBean.HotBean hotBean = hotTags.get(position);
                    if (hotBean!=null){
                        //已有的标签不重复添加
                        SendWorkTagBean.EntryBean.DataBean dataBean = new SendWorkTagBean.EntryBean.DataBean();
                        dataBean.setTag(hotBean.getTag());
                        dataBean.setTag_id(hotBean.getTag_id());
                        if (selectedTags!=null && selectedTags.size()<5){
                            if (!selectedTags.contains(dataBean)){
                                //添加标签
                                selectedTags.add(dataBean);
                                if (selectedTags!=null && selectedTags.size()>0){
                                    addTagLayout.setVisibility(View.VISIBLE);
                                    addTagAdapter.notifyDataChanged();
                                }else {
                                    addTagLayout.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            ToastUtil.getInstance().showToast(TagAddActivity.this,"最多添加5个标签");
                        }
                    }
                    return true;
                }
            });
        }else {
            hotLayout.setVisibility(View.GONE);
        }
        // The selected-tag adapter wraps the selectedTags list object itself, so adds and removes
        // made by any handler appear after notifyDataChanged.
        addTagAdapter = new TagAdapter<SendWorkTagBean.EntryBean.DataBean>(selectedTags) {
            @Override
            public View getView(FlowLayout parent, final int position, SendWorkTagBean.EntryBean.DataBean dataBean) {
                RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(TagAddActivity.this).inflate(R.layout.item_hava_add_tag, addTagFlowLayout, false);
                TextView tv = (TextView) inflate.findViewById(R.id.item_have_add_tag_tv);
                ImageView mark = (ImageView) inflate.findViewById(R.id.item_have_add_tag_remove);
                mark.setVisibility(View.VISIBLE);
                if (dataBean!=null){
                    String tag = dataBean.getTag();
                    if (StringUtils.isNotEmpty(tag)){
                        tv.setText(tag);
                    }
                }
                mark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedTags.remove(position);
                        addTagAdapter.notifyDataChanged();
                    }
                });
                return inflate;
            }
        };
        addTagFlowLayout.setAdapter(addTagAdapter);
        // The selected section is shown only when the incoming data list already has tags.
        if (selectedTags!=null && selectedTags.size()>0){
            addTagLayout.setVisibility(View.VISIBLE);
        }else {
            addTagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch acts on the ids registered in
        // initView.
        super.onClick(v);
        switch (v.getId()){
            case R.id.add_tag_cancel:
                // Cancel hides the keyboard and posts a finish 300 ms later. It also sets
                // RESULT_OK with the current selectedTags and finishes at once, so the caller gets
                // the same result as with the ok button.
                KeyboardUtil.hideKeyboard(this,searchEdit);//收起键盘
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },300);
                Intent intent = new Intent();
                intent.putExtra("tag_list",(Serializable) selectedTags);
                this.setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.work_cancel_search:
                // Leaves search mode and shows the recommended and hot panels again. The search
                // text is not cleared.
                searchTagLayout.setVisibility(View.GONE);
                allTagLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.add_tag_ok:
                // Returns the current selection, which may be empty, as a Serializable extra under
                // "tag_list".
                Intent intent1 = new Intent();
                intent1.putExtra("tag_list",(Serializable) selectedTags);
                this.setResult(RESULT_OK,intent1);
                finish();
                break;
            case R.id.search_tag_clear:
                // Setting the text to empty fires searchTextWatcher's empty branch, which hides
                // the search results. The line after it also shows the full tag panel explicitly.
                KeyboardUtil.hideKeyboard(this,searchEdit);
                searchEdit.setText("");
                allTagLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTagSelected(TagView view, TagBean bean) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * 搜索结果列表点击事件
     */
    WordsTagListView.ItemClickCallback wordTagClickListener = new WordsTagListView.ItemClickCallback() {
        // Turns a clicked search result into a DataBean, using its tag and tag_id. It then applies
        // the same five-tag limit and duplicate check as the panel handlers.
        @Override
        public void onTagClick(LJAccountSerchTag.EntryBean entryBean, String keyword, int position) {
            if (entryBean!=null){
                String tag = entryBean.getTag();
                String tagId = entryBean.getTag_id();
                SendWorkTagBean.EntryBean.DataBean dataBean = new SendWorkTagBean.EntryBean.DataBean();
                dataBean.setTag_id(tagId);
                dataBean.setTag(tag);
                if (selectedTags!=null && selectedTags.size()<5){//最多添加五个标签
                    if (!selectedTags.contains(dataBean)){
                        selectedTags.add(dataBean);
                        if (selectedTags!=null && selectedTags.size()>0){
                            addTagLayout.setVisibility(View.VISIBLE);
                            addTagAdapter.notifyDataChanged();
                        }else {
                            addTagLayout.setVisibility(View.GONE);
                        }
                    }
                }else {
                    ToastUtil.getInstance().showToast(TagAddActivity.this,"最多添加5个标签");
                }
                // Whether or not the tag was added, search mode closes and the full tag panel
                // returns.
                searchTagLayout.setVisibility(View.GONE);
                allTagLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every non-empty edit starts a new search with the full current text and a fixed type
            // string, then swaps the full tag panel for the results. Example: typing "AB" one
            // letter at a time runs two searches, for "A" and then "AB". Clearing the field
            // restores the panels without searching.
            if (StringUtils.isNotEmpty(s.toString())) {
                searchTagListView.setVisibility(View.VISIBLE);
                searchKeyword = s.toString();
                searchTagListView.startSearch(s.toString(), "leju_hao");
                allTagLayout.setVisibility(View.GONE);
                searchTagLayout.setVisibility(View.VISIBLE);
            } else {
                searchTagLayout.setVisibility(View.GONE);
                allTagLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
