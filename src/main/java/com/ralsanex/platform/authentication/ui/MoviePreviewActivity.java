/*
 * Shows a preview of a video work. init reads the work's text, title, IDs, URLs, tag beans, work
 * data and account info from the launching Intent. It then adds a "#" to each tag, which also
 * fills tagList, and only after that calls initView. initView binds the cover, texts, author
 * header, date and a tag flow layout that tagList backs. The play button opens MoviePlayActivity
 * with the stored video URL.
 */
package com.ralsanex.platform.authentication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.bean.MyWorksData;
import com.ralsanex.platform.authentication.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.bean.SendWorkTagBean;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.searchhouse.view.FlowLayout;
import com.ralsanex.platform.searchhouse.details.view.flowlayout.TagAdapter;
import com.ralsanex.platform.searchhouse.details.view.flowlayout.TagFlowLayout;
import com.ralsanex.platform.util.TimeUtils;
import com.ralsanex.platform.view.BezelImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoviePreviewActivity extends BaseActivity {

    /**
     * Assigned in onCreate before super.onCreate, so it is already set for any override reached
     * from there, such as onCreateView's inflation.
     */
    private Activity hostActivity;
    private Context appContext;
    private List<String> tagNames = new ArrayList<>();
    /**
     * Replaced in init by the Intent's "tag_bean_list" extra, so this empty list is only a
     * placeholder until then.
     */
    private List<SendWorkTagBean.EntryBean.DataBean> tagBeans = new ArrayList<>();
    /**
     * Holds the same bean objects as tagBeans after their text gets the "#" prefix. It is the list
     * handed to the TagAdapter, so it must be filled before initView runs.
     */
    private List<SendWorkTagBean.EntryBean.DataBean> tagList = new ArrayList<>();
    private TagFlowLayout tagFlowLayout;
    private BezelImageView userIcon;
    private ImageView userStatus, selfImage;
    private TextView nameView, timeView, titleView, movieMsgView;
    private RelativeLayout followLayout;
    private MyWorksData.MyWorksListData worksData;
    private PlatformAccountInfo accountInfo;
    private ImageView coverImage, playButton;

    private String movieContent,movieTitle,movieId,movieUrl,coverImageUrl;


    //批量给tag加"#"
    private void prefixTagTexts() {
        // Mutates each bean in place, so a tag "travel" becomes "#travel". A second call would
        // give "##travel" and add each bean to tagList again. A null tagBeans, from a missing
        // extra, throws a NullPointerException here.
        for (SendWorkTagBean.EntryBean.DataBean taggbean : tagBeans) {
            taggbean.setTag(new StringBuffer().append("#").append(taggbean.getTag()).toString());
            taggbean.setTag_id(taggbean.getTag_id());
            tagList.add(taggbean);
        }
    }

    @Override
    protected String getUMengTagName() {
        return "视频预览";
    }

    @Override
    protected void init() {
        movieContent = getIntent().getStringExtra("movie_content");
        movieTitle=getIntent().getStringExtra("movie_title");
        movieId=getIntent().getStringExtra("movie_id");
        movieUrl=getIntent().getStringExtra("movie_url");
        coverImageUrl=getIntent().getStringExtra("cover_image_url");
        // Unchecked cast: the extra must be a serializable List of these beans, or a
        // ClassCastException is thrown.
        tagBeans=(List<SendWorkTagBean.EntryBean.DataBean>) getIntent().getSerializableExtra("tag_bean_list");
        worksData = (MyWorksData.MyWorksListData) getIntent().getSerializableExtra("request_data");
        accountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
        // Must precede initView, because the adapter built there reads tagList.
        prefixTagTexts();
        initView();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        appContext = getApplicationContext();
        hostActivity = this;
        super.onCreate(bundle);
    }

    @Override
    protected View onCreateView() {
        return View.inflate(hostActivity, R.layout.activity_movie_preview, null);
    }

    @Override
    protected void initView() {
        userIcon = (BezelImageView) findViewById(R.id.movie_preview_user_icon);
        userStatus = (ImageView) findViewById(R.id.movie_preview_user_status);
        nameView = (TextView) findViewById(R.id.movie_preview_name);
        selfImage = (ImageView) findViewById(R.id.movie_preview_self_img);
        timeView = (TextView) findViewById(R.id.movie_preview_time_tv);
        followLayout = (RelativeLayout) findViewById(R.id.movie_preview_follow_layout);
        titleView = (TextView) findViewById(R.id.movie_preview_title);
        movieMsgView = (TextView) findViewById(R.id.movie_preview_movie_msg);
        coverImage = (ImageView) findViewById(R.id.work_preview_cover_img);
        playButton = (ImageView) findViewById(R.id.movie_preview_movie_play);
        // Both the play button and the base class's back view route to this activity's onClick.
        playButton.setOnClickListener(this);
        _baseBack.setOnClickListener(this);

        //获取封面
        com.bumptech.glide.Glide.with(this).load(coverImageUrl).placeholder(R.mipmap.work_preview_img).into(coverImage);

        //作品标记内容
        movieMsgView.setText(movieContent);

        //标题
        titleView.setText(movieTitle);

        // 标题
        _baseTitle.setText(R.string.preview_movie);

        //作品后面的多个tag完善 (标签)
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.movie_preview_movie_tag);
        // The adapter keeps this tagList, so it shows whatever prefixed beans the list holds when
        // it draws.
        tagFlowLayout.setAdapter(new TagAdapter<SendWorkTagBean.EntryBean.DataBean>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, SendWorkTagBean.EntryBean.DataBean bean) {
                return buildTagView(parent, position, bean);
            }

            private View buildTagView(FlowLayout parent, int position, SendWorkTagBean.EntryBean.DataBean bean) {
                // Inflates with tagFlowLayout as parent but attachToRoot false, so the tag
                // layout's params apply while the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(MoviePreviewActivity.this).inflate(R.layout.work_tag_tv, tagFlowLayout, false);
                tv.setText(bean.getTag());
                // Colors are ARGB hex strings, parsed on every tag view built.
                tv.setTextColor(Color.parseColor("#FF2B4BF3"));
                tv.setBackgroundColor(Color.parseColor("#FFE8EDF4"));
                return tv;
            }
        });

        if (accountInfo != null) {
            //获取用户的头像
            ImageLoader2.loadImage(userIcon, accountInfo.headurl);

            //用户的名字(昵称)
            nameView.setText(accountInfo.name);

            //昵称前认证
            String addv_status = accountInfo.addv_status;  //1是
            // A null status leaves the badge at its layout default. "1" shows the verified icon,
            // and any other value shows the unverified one.
            if (addv_status != null) {
                if (addv_status.equals("1")) {
                    userStatus.setImageResource(R.mipmap.work_preview_v);
                } else {
                    userStatus.setImageResource(R.mipmap.work_preview_no_v);
                }
            }

            //是否原创
            String original_status = accountInfo.original_status;
            if (original_status != null) {
                if (original_status.equals("1")) {
                    selfImage.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space, so the header layout
                    // does not shift.
                    selfImage.setVisibility(View.INVISIBLE);
                }
            }
        }
        // When work data exists but create_date is null, the time view keeps its layout text.
        // Without work data, today's date is shown in the pattern year年month月day日 followed by a
        // space.
        if (worksData != null) {
            //获取添加作品的时间
            String create_date = worksData.create_date;
            if (create_date != null) {
                timeView.setText(create_date);
            }
        } else {
            String dateStr = TimeUtils.parseTimestamp(System.currentTimeMillis(), "yyyy年MM月dd日 ", Locale.CHINA);
            timeView.setText(dateStr);
        }
    }

    @Override
    public void onClick(View v) {
        // Passes every click to the base class first, then handles only the play button here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.movie_preview_movie_play:
                Intent intent = new Intent(this, MoviePlayActivity.class);
                // The key "video_url" is the name the player activity must read. A null movieUrl
                // is passed through unchanged.
                intent.putExtra("video_url", movieUrl);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
