/*
 * Shows a read-only preview of a picture-and-text work before it is published. Everything comes
 * from the launching Intent: the tag beans, the saved work data, the account info, the HTML body
 * and the title. initViews formats the tags through fillTagList and renders the body plus tags in
 * a RichEditor with input disabled. It then fills the header with the avatar, nickname,
 * certification and original marks, and a time. No presenter is used.
 */
package com.ralsanex.platform.authen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.bean.SendWorkTagBean;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.util.DateFormatUtil;
import com.ralsanex.platform.view.BezelImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.richeditor.RichEditor;

/**
 * @Description 预览图文页面
 */

public class PrePicChapActivity extends BaseActivity{
   private BezelImageView mIvUserIcon ;
    private ImageView mIvUserStatus,mIvSelfImg;
    private TextView mTvName,mTvTime,mTvTitle;
    private MyWorksData.MyWorksListData mRequestData;
    private PlatformAccountInfo mAccountInfo;
    private RichEditor mEditor;
    private List<SendWorkTagBean.EntryBean.DataBean> mTagBeans = new ArrayList<>();
    private List<SendWorkTagBean.EntryBean.DataBean> mTagList = new ArrayList<>();
    private List<String> mTagStrings = new ArrayList<>();
    private String mContent = "",mTitle = "";
    private Context mContext ;
    private Activity mActivity;
    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_pre_pic_cha_layout;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The application context and the activity itself are stored before super.onCreate runs,
        // so both are already set for any setup the base class starts.
        mContext = getApplicationContext();
        mActivity = this ;
        super.onCreate(savedInstanceState);
    }
    @Override
    protected BasePresenter initPresenter() {
        // Returning null means this screen works without a presenter.
        return null;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        initViews();

    }

    private void initViews() {
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setBarVisible(true);
        titleLayout.setTitleText("预览图文");

        Intent intent = getIntent();
        // Unchecked cast of a serialized list. fillTagList iterates it directly, so the caller
        // must supply this extra.
        mTagBeans = (List<SendWorkTagBean.EntryBean.DataBean>) intent.getSerializableExtra("tag_bean_list");
        mRequestData = (MyWorksData.MyWorksListData)intent.getSerializableExtra("request_data");
        mAccountInfo = (PlatformAccountInfo) intent.getSerializableExtra("account_info");

        // Must run before setHtml below, which reads the mTagStrings this call fills.
        fillTagList();
        mContent = intent.getStringExtra("content_str");
        mTitle = intent.getStringExtra("title_str");

        mIvUserIcon = (BezelImageView) findViewById(R.id.movie_preview_user_icon);
        mIvUserStatus = (ImageView) findViewById(R.id.movie_preview_user_status);
        mTvName = (TextView) findViewById(R.id.movie_preview_name);
        mIvSelfImg = (ImageView) findViewById(R.id.movie_preview_self_img);
        mTvTime = (TextView) findViewById(R.id.movie_preview_time_tv);
        mTvTitle = (TextView) findViewById(R.id.movie_preview_title);

        mEditor = (RichEditor) findViewById(R.id.pic_cha_ed);

        mEditor.setInputEnabled(false);
        // With tags present, the body is followed by the tag line from toHtml; for tags "a" and
        // "b" the appended suffix is "<br><br>#a  #b  ".
        if(mTagStrings!=null && mTagStrings.size()>0){
            mEditor.setHtml(mContent+toHtml(mTagStrings));
        }else{
            mEditor.setHtml(mContent);
        }

        mTvTitle.setText(mTitle);

        //头像
        if(mAccountInfo!=null){
            Glide.with(this).load(mAccountInfo.headurl).into(mIvUserIcon);
            //发布者昵称
            mTvName.setText(mAccountInfo.ljh_name);
            //是否认证
            String addv_status = mAccountInfo.addv_status;
            // Only the value "1" shows the certified icon. Any other non-null value shows the
            // uncertified one, and null leaves the layout's default image.
            if(addv_status!=null){
                if(addv_status.equals("1")){
                    mIvUserStatus.setImageResource(R.mipmap.work_preview_v);
                }else{
                    mIvUserStatus.setImageResource(R.mipmap.work_preview_no_v);

                }
            }
            //是否原创
            String original_status = mAccountInfo.original_status;
            // Only "1" shows the original mark and any other non-null value hides it; null keeps
            // the visibility the layout set.
            if(original_status!=null){
                if(original_status.equals("1")){
                    mIvSelfImg.setVisibility(View.VISIBLE);
                }else{
                    mIvSelfImg.setVisibility(View.GONE);
                }
            }
        }

        //发布时间
        if(mRequestData!=null){
            String create_date = mRequestData.create_date;
            // When work data exists but has no date, the time view keeps the layout's text. The
            // current date, formatted with the Locale.CHINA pattern, is used only when no work
            // data was passed at all.
            if(create_date!=null){
                mTvTime.setText(create_date);
            }

        }else{
            //显示当前日期
            String date_str = DateFormatUtil.format(System.currentTimeMillis(), "yyyy年MM月dd日 ", Locale.CHINA);
            mTvTime.setText(date_str);
        }
    }

    //重新封装标签
    private void fillTagList() {
        // Rewrites each bean's tag in place to "#" + tag + two spaces, so "travel" becomes
        // "#travel  ". The beans taken from the Intent are changed themselves.
        for(SendWorkTagBean.EntryBean.DataBean bean :mTagBeans){
            bean.setTag("#"+new StringBuffer().append(bean.getTag()+"  ").toString());
            bean.setTag_id(bean.getTag_id());
            mTagList.add(bean);
        }
        // Collects the rewritten tag strings, in the same order, for toHtml.
        for(int i=0;i<mTagList.size();i++){
            mTagStrings.add(mTagList.get(i).getTag());
        }
    }
    /**
     * 递归转换list为html
     */
    public static String toHtml(List<?> list){
        // Concatenates the string form of each non-null entry, recursing into nested lists. Each
        // nested list's result carries its own "<br><br>" prefix, and an empty or null list still
        // yields "<br><br>".
        StringBuffer result = new StringBuffer();
        if(list != null && list.size() > 0){
            for(int i=0; i<list.size(); i++){
                if(list.get(i) != null && list.get(i) != ""){
                    if(list.get(i) instanceof List<?>){
                        result.append(toHtml((List<?>) list.get(i)));
                    }else{
                        result.append(list.get(i));
                    }
                }
            }
        }
        return "<br>"+"<br>"+result.toString();
    }
}
