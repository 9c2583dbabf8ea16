/*
 * Lets the user pick up to five tags for a work and returns the selection to the calling activity.
 * init reads one entry bean from the Intent and splits it into the already-selected tags, hot tags
 * and recommended tags, and initViews shows each non-empty group in a flow layout. Tapping a hot
 * tag, recommended tag or search result copies it into a new DataBean, which is appended to
 * mSelectedTags if there is room and it is not already present; the selected-tags flow is then
 * refreshed. Typing in the search box swaps the all-tags area for the search list.
 */
package com.ralsanex.platform.authen.ui;

import android.app.Activity;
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

import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.bean.LJAccountSerchTag;
import com.ralsanex.platform.authentication.bean.SendWorkTagBean;
import com.ralsanex.platform.authen.view.WordsTagListView;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.searchhouse.bean.TagBean;
import com.ralsanex.platform.searchhouse.view.FlowLayout;
import com.ralsanex.platform.searchhouse.details.view.flowlayout.TagAdapter;
import com.ralsanex.platform.searchhouse.details.view.flowlayout.TagFlowLayout;
import com.ralsanex.platform.searchhouse.view.TagListView;
import com.ralsanex.platform.searchhouse.view.TagView;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;
import com.ralsanex.platform.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 添加标签页
 */

public class TagAddActivity extends BaseActivity implements View.OnClickListener, TagListView.OnTagClickListener {

    private LinearLayout mAddTagCancelLayout,mCancelSearchLayout,mSearchTagLayout,mEmptyLayout,mAddTagLayout,mHotTagLayout,mRecommendLayout;
    private RelativeLayout mOkButton;
    private EditText mSearchEdit;
    private ImageView mClearIcon;
    private LinearLayout mAllTagLayout;
    private TagFlowLayout mRecommendFlow,mHotFlow,mAddedTagFlow;
    private TagAdapter mAddedTagAdapter;
    private WordsTagListView mSearchTagList;
    private String mSearchKeyword;

    /**
     * The Intent's entry bean. Its data list becomes mSelectedTags itself rather than a copy, so
     * additions and removals here change that list.
     */
    private SendWorkTagBean.EntryBean mTagListBean;
    /**
     * The selected tags shown in mAddedTagFlow and returned to the caller. The empty default is
     * replaced when the Intent carries a bean.
     */
    private List<SendWorkTagBean.EntryBean.DataBean> mSelectedTags = new ArrayList<>();
    private List<SendWorkTagBean.EntryBean.HotBean> mHotTags = new ArrayList<>();
    private List<SendWorkTagBean.EntryBean.RecommendBean> mRecommendTags = new ArrayList<>();

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_add_tag_layout;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without this extra, all three lists keep their empty defaults, so the recommended, hot
        // and selected areas all end up hidden.
        mTagListBean = (SendWorkTagBean.EntryBean) getIntent().getSerializableExtra("tag_list_bean");
        if(mTagListBean!=null){
            mSelectedTags = mTagListBean.getData();
            mHotTags = mTagListBean.getHot();
            mRecommendTags = mTagListBean.getRecommend();
        }
        // initViews must follow the assignments above, since each adapter is built over these
        // lists.
        initViews();
    }

    private void initViews() {
        //推荐标签
        mRecommendFlow = (TagFlowLayout) findViewById(R.id.work_tag_recommend_lv);
        //热门标签
        mHotFlow = (TagFlowLayout) findViewById(R.id.work_tag_hot_lv);
        //已添加标签
        mAddedTagFlow = (TagFlowLayout) findViewById(R.id.work_add_tag_lv);
        //无搜索结果提示
        mEmptyLayout = (LinearLayout)findViewById(R.id.add_tag_empty_layout);
        //搜索列表
        mSearchTagList = (WordsTagListView) findViewById(R.id.search_tag_lv);
        //搜索layout
        mSearchTagLayout = (LinearLayout)findViewById(R.id.search_tag_lv_layout);
        //全部标签layout
        mAllTagLayout = (LinearLayout)findViewById(R.id.all_tag_layout);
        //搜索输入框
        mSearchEdit = (EditText)findViewById(R.id.work_search_tag_ed);
        //取消按钮
        mAddTagCancelLayout = (LinearLayout)findViewById(R.id.add_tag_cancel);
        ///取消搜索
        mCancelSearchLayout = (LinearLayout)findViewById(R.id.work_cancel_search);
        //完成按钮
        mOkButton = (RelativeLayout)findViewById(R.id.add_tag_ok);
        //清除按钮
        mClearIcon = (ImageView)findViewById(R.id.search_tag_clear);
        //已添加标签layout
        mAddTagLayout = (LinearLayout)findViewById(R.id.work_add_tag_layout);
        //热门
        mHotTagLayout = (LinearLayout)findViewById(R.id.work_tag_hot_layout);
        //推荐
        mRecommendLayout = (LinearLayout)findViewById(R.id.work_tag_recommend_layout);

        //设置点击事件
        mAddTagCancelLayout.setOnClickListener(this);
        // All four buttons share onClick, which dispatches by view id.
        mCancelSearchLayout.setOnClickListener(this);
        mOkButton.setOnClickListener(this);
        mClearIcon.setOnClickListener(this);

        //默认弹出键盘
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms after initViews posts it; it shows the keyboard for the search box
                // and gives the box focus.
                KeyboardUtil.showKeyboard(TagAddActivity.this,mSearchEdit);
                mSearchEdit.requestFocus();
                mSearchEdit.requestFocusFromTouch();
            }
        }, 300);

        //搜索监听
        mSearchEdit.addTextChangedListener(mTextWatcher);
        //文本输入，大写字母，不显示输入建议
        mSearchEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Search results go to mItemClickListener, which applies the same limit and duplicate
        // rules as the hot and recommended groups.
        mSearchTagList.setItemClickCallBack(mItemClickListener);

        //推荐标签
        //[DATA(已添加的标签s),HOT(热门标签),RECOMMEND(推荐标签)]
        if(mRecommendTags!=null && mRecommendTags.size()>0){
            // The recommended group is shown only when its list has entries. Otherwise the whole
            // layout is hidden and no adapter or click listener is set.
            mRecommendLayout.setVisibility(View.VISIBLE);
            mRecommendFlow.setAdapter(new TagAdapter<SendWorkTagBean.EntryBean.RecommendBean>(mRecommendTags){
                @Override
                public View getView(FlowLayout parent, int position, SendWorkTagBean.EntryBean.RecommendBean bean) {
                    return createView(parent,position,bean);
                }
                public View createView(FlowLayout parent, int position, SendWorkTagBean.EntryBean.RecommendBean bean) {
                    // Inflated with the flow as parent but not attached, so the flow layout adds
                    // the view itself. The root of work_tag_tv is used directly as the TextView.
                    View rootView = LayoutInflater.from(TagAddActivity.this).inflate(R.layout.work_tag_tv, mRecommendFlow, false);
                    TextView titleTv = (TextView) rootView;
                    if(bean!=null){
                        String tagContent = bean.getTag();
                        // An empty tag leaves the view with no text and no selector background.
                        if(StringUtils.isNotEmpty(tagContent)){
                            titleTv.setText(tagContent);
                            titleTv.setBackgroundResource(R.drawable.work_tag_selector);
                        }
                    }

                    return rootView;
                }
            });

            mRecommendFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // position indexes mRecommendTags directly, matching the adapter built over
                    // the same list.
                    SendWorkTagBean.EntryBean.RecommendBean recommendBean = mRecommendTags.get(position);

                    //手动创建一个对象
                    if(recommendBean!=null){
                        //创建对象，手动封装
                        SendWorkTagBean.EntryBean.DataBean bean = new SendWorkTagBean.EntryBean.DataBean();
                        // contains below compares using DataBean.equals, so whether a repeated tap
                        // on this freshly built bean counts as a duplicate depends on how that
                        // method compares name and id.
                        bean.setTag(recommendBean.getTag());
                        bean.setTag_id(recommendBean.getTag_id());
                        //判断数量  最多5个，判重
                        if(mSelectedTags!=null && mSelectedTags.size() <5){
                            // A duplicate is skipped silently, with no toast.
                            if(mSelectedTags.contains(bean)){
                                //重复添加
                            }else{
                                // Like the hot and search paths, this branch adds the bean to
                                // mSelectedTags and refreshes the selected area.
                                mSelectedTags.add(bean);
                                // mAddedTagAdapter is assigned further down in initViews. This
                                // click can only run after initViews returns, so it is set by
                                // then.
                                if(mSelectedTags!=null && mSelectedTags.size()>0){
                                    mAddTagLayout.setVisibility(View.VISIBLE);
                                    //刷新展现
                                    mAddedTagAdapter.notifyDataChanged();
                                }else{
                                    mAddTagLayout.setVisibility(View.GONE);
                                }
                            }
                        }else{
                            //最多添加5个
                            ToastUtil.getInstance().show(TagAddActivity.this,"最多添加5个标签");
                        }
                    }
                    return true;
                }
            });

        }else{
            mRecommendLayout.setVisibility(View.GONE);
        }

        //热门标签
        //[DATA(已添加的标签s),HOT(热门标签),RECOMMEND(推荐标签)]
        if(mHotTags!=null && mHotTags.size()>0){
            // The hot group follows the same pattern as the recommended one: shown only when
            // non-empty, one TextView per tag.
            mHotTagLayout.setVisibility(View.VISIBLE);

            mHotFlow.setAdapter(new TagAdapter<SendWorkTagBean.EntryBean.HotBean>(mHotTags){
                @Override
                public View getView(FlowLayout parent, int position, SendWorkTagBean.EntryBean.HotBean bean) {
                    return createView(parent,position,bean);
                }
                public View createView(FlowLayout parent, int position, SendWorkTagBean.EntryBean.HotBean bean) {
                    View rootView = LayoutInflater.from(TagAddActivity.this).inflate(R.layout.work_tag_tv, mHotFlow, false);
                    TextView titleTv = (TextView) rootView;
                    if(bean!=null){
                        String tagContent = bean.getTag();
                        if(StringUtils.isNotEmpty(tagContent)){
                            titleTv.setText(tagContent);
                            titleTv.setBackgroundResource(R.drawable.work_tag_selector);
                        }
                    }
                    return rootView;
                }
            });

            mHotFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // As with recommended tags, position indexes mHotTags directly.
                    String tag_id = mHotTags.get(position).getTag_id();
                    SendWorkTagBean.EntryBean.HotBean hotBean = mHotTags.get(position);
                    if(hotBean!=null){
                        SendWorkTagBean.EntryBean.DataBean bean = new SendWorkTagBean.EntryBean.DataBean();

                        bean.setTag(hotBean.getTag());
                        bean.setTag_id(hotBean.getTag_id());
                        //判断数量  最多5个，判重
                        if(mSelectedTags!=null && mSelectedTags.size() <5){
                            if(mSelectedTags.contains(bean)){
                                //重复添加
                            }else{
                                mSelectedTags.add(bean);
                                if(mSelectedTags!=null && mSelectedTags.size()>0){
                                    mAddTagLayout.setVisibility(View.VISIBLE);
                                    //刷新展现
                                    mAddedTagAdapter.notifyDataChanged();
                                }else{
                                    mAddTagLayout.setVisibility(View.GONE);
                                }
                            }
                        }else{
                            //最多添加5个
                            ToastUtil.getInstance().show(TagAddActivity.this,"最多添加5个标签");
                        }
                    }
                    return true;
                }
            });

        }else{
            mHotTagLayout.setVisibility(View.GONE);
        }

        //已添加标签 - DATA
        mAddedTagAdapter = new TagAdapter<SendWorkTagBean.EntryBean.DataBean>(mSelectedTags){
            @Override
            public View getView(FlowLayout parent, int position, SendWorkTagBean.EntryBean.DataBean bean) {
                return createView(parent,position,bean);
            }
            public View createView(FlowLayout parent, final int position, SendWorkTagBean.EntryBean.DataBean bean) {
                // Each selected tag gets an item layout whose remove icon is always made visible.
                RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(TagAddActivity.this).inflate(R.layout.item_hava_add_tag, mAddedTagFlow, false);
                TextView titleTv = (TextView) itemLayout.findViewById(R.id.item_have_add_tag_tv);
                ImageView tagRemove = (ImageView)itemLayout.findViewById(R.id.item_have_add_tag_remove);
                tagRemove.setVisibility(View.VISIBLE);
                if(bean!=null){
                    String tagContent = bean.getTag();
                    if(StringUtils.isNotEmpty(tagContent)){
                        titleTv.setText(tagContent);
                    }
                }
                // Removes the entry at the position this item view was created for, then asks the
                // adapter to redraw the flow.
                tagRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectedTags.remove(position);
                        mAddedTagAdapter.notifyDataChanged();
                    }
                });
                return itemLayout;
            }
        };

        // The adapter wraps mSelectedTags itself, so every add path only appends to that list and
        // calls notifyDataChanged. It is assigned here, after the hot and recommended listeners,
        // which read it only when clicked.
        mAddedTagFlow.setAdapter(mAddedTagAdapter);
        // Sets the initial visibility of the selected area; after this, only the add paths change
        // it.
        if(mSelectedTags!=null && mSelectedTags.size()>0){
            mAddTagLayout.setVisibility(View.VISIBLE);
        }else{
            mAddTagLayout.setVisibility(View.GONE);
        }
    }

    //搜索列表点击事件
    WordsTagListView.ItemClickListener mItemClickListener = new WordsTagListView.ItemClickListener() {
        @Override
        public void onTagSelected(LJAccountSerchTag.EntryBean bean, String key_words, int position) {
            // Converts a search result into a DataBean with the same id and name, then applies the
            // limit and duplicate rules. For any non-null result it then returns to the all-tags
            // view, even when the tag was not added.
            if(bean !=null){
                String tagName = bean.getTag();
                String tagId = bean.getTag_id();

                //创建对象，手动封装
                SendWorkTagBean.EntryBean.DataBean tagBean = new SendWorkTagBean.EntryBean.DataBean();
                tagBean.setTag_id(tagId);
                tagBean.setTag(tagName);

                //判断数量  最多5个，判重
                if(mSelectedTags!=null && mSelectedTags.size() <5){
                    if(mSelectedTags.contains(tagBean)){
                        //重复添加
                    }else{
                        mSelectedTags.add(tagBean);
                        if(mSelectedTags!=null && mSelectedTags.size()>0){
                            mAddTagLayout.setVisibility(View.VISIBLE);
                            //刷新展现
                            mAddedTagAdapter.notifyDataChanged();
                        }else{
                            mAddTagLayout.setVisibility(View.GONE);
                        }
                    }
                }else{
                    //最多添加5个
                    ToastUtil.getInstance().show(TagAddActivity.this,"最多添加5个标签");
                }

                //回显之后，显示全部标签页，隐藏搜索列表
                mSearchTagLayout.setVisibility(View.GONE);
                mAllTagLayout.setVisibility(View.VISIBLE);

            }
        }
    };

    //搜索监听
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only onTextChanged acts. Each change that leaves non-empty text starts a new search
            // with the whole current text; clearing the text swaps back to the all-tags layout.
            if(StringUtils.isNotEmpty(s.toString())){
                //输入搜索内容
                mSearchTagList.setVisibility(View.VISIBLE);
                mSearchKeyword = s.toString();

                // The second argument is the same fixed value on every search.
                mSearchTagList.search(s.toString(),"leju_hao");

                //搜索界面显示，全部标签页隐藏
                mAllTagLayout.setVisibility(View.GONE);
                mSearchTagLayout.setVisibility(View.VISIBLE);

            }else{
                //未输入任何文字
                mSearchTagLayout.setVisibility(View.GONE);
                mAllTagLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //点击事件监听
    @Override
    public void onClick(View v) {
        // Both cancel and done return mSelectedTags under "tag_list" with RESULT_OK.
        switch (v.getId()) {
            // Cancel also returns the current selection, so the caller receives any tags added or
            // removed here, the same as with done. The keyboard is hidden first.
            case R.id.add_tag_cancel:
                //隐藏键盘
                KeyboardUtil.hideKeyboard(TagAddActivity.this,mSearchEdit);
                // Posts a second finish 300 ms later, in addition to the immediate finish below.
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                          finish();
                    }
                }, 300);

                Intent cancelIntent = new Intent();//创建Intent对象
                // The cast selects the Serializable overload of putExtra, because Intent has no
                // putExtra taking a List.
                cancelIntent.putExtra("tag_list", (Serializable) mSelectedTags);
                setResult(Activity.RESULT_OK, cancelIntent);

                finish();


                break;

            case R.id.add_tag_ok:

                /**
                 * 带回参数：
                 * 直接把数据传回去
                 */
                Intent intent = new Intent();//创建Intent对象
                intent.putExtra("tag_list", (Serializable) mSelectedTags);
                setResult(Activity.RESULT_OK, intent);

                finish();

                break;

            case R.id.search_tag_clear:
                //清除搜索撰写
                KeyboardUtil.hideKeyboard(TagAddActivity.this,mSearchEdit);
                // Setting empty text fires onTextChanged, which already hides the search list and
                // shows all tags.
                mSearchEdit.setText("");
                mAllTagLayout.setVisibility(View.VISIBLE);
                break;

            // Hides the search list but keeps the typed text, so the next edit that leaves text
            // shows the search list again.
            case R.id.work_cancel_search:
                //搜索界面隐藏，全部标签页显示
                mSearchTagLayout.setVisibility(View.GONE);
                mAllTagLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Required by TagListView.OnTagClickListener; this implementation does nothing.
     */
    @Override
    public void onTagClick(TagView tagView, TagBean packageNames) {

    }

    /**
     * Returns false, leaving the long click unhandled.
     */
    @Override
    public boolean onTagLongClick(TagView tagView, TagBean packageNames) {
        return false;
    }

}
