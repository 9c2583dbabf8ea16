/*
 * Read-only preview of a picture-story work before it is published. init reads the tag list, the
 * work data, the account info, the content HTML and the title from the intent. It then turns each
 * tag into a "#tag" text and calls initView, which renders the HTML with the tag texts appended.
 * The author header comes from the account info; the time comes from the work's create_date or,
 * with no work data, from the current time. onCreate stores the activity and application context
 * before super.onCreate, and onCreateView inflates the layout with that stored activity.
 */
package com.ralsanex.platform.authentication.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.bean.MyWorksData;
import com.ralsanex.platform.authentication.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.bean.SendWorkTagBean;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.util.TimeUtils;
import com.ralsanex.platform.view.BezelImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 图说-预览页面
 */
public class PrePicChapActivity extends BaseActivity {
    private BezelImageView userIcon;// 用户头像
    private ImageView userStatusIcon;   // 用户的 蓝V、白V
    private TextView userNameView;  // 用户名称
    private TextView timeView;  // 时间
    private TextView titleView;  // 标题
    private RichEditor richEditor;   //发布的内容
    private ImageView selfImageIcon; // 自媒体状态
    private List<SendWorkTagBean.EntryBean.DataBean> tagBeans = new ArrayList<>();
    private List<SendWorkTagBean.EntryBean.DataBean> selectedTagBeans = new ArrayList<>();   // 选中的标签

    private Context appContext;
    private Activity activity;

    private PlatformAccountInfo accountInfo;
    private MyWorksData.MyWorksListData worksData;

    private String contentHtml = "";
    private String titleText = "";
    private List<String> tagTexts = new ArrayList<>();

    /**
     * 拼接List
     */
    public static String joinList(List<?> inputList) {
        // Concatenates the string forms of the elements with no separator, skipping null elements
        // and recursing into nested lists; a null or empty list gives an empty result. For
        // example, ["#a  ", "#b  "] gives "#a  #b  ".
        StringBuffer sb = new StringBuffer();
        if (inputList != null && inputList.size() > 0) {
            for (int i = 0; i < inputList.size(); i++) {
                if (inputList.get(i) != null && inputList.get(i) != "") {
                    if (inputList.get(i) instanceof List) { // 如果inputList.get(i)是一个list 那么递归
                        sb.append(joinList((List<?>) inputList.get(i)));
                    } else {
                        sb.append(inputList.get(i));
                    }
                }
            }
        }
        return sb.toString() + "";
    }

    /**
     * 重新处理 tag数据
     */
    private void prepareTagTexts() {
        // Rewrites each tag from the intent in place to "#" + tag + two spaces, so "sale" becomes
        // "#sale  ". The beans are then appended to selectedTagBeans, and their texts to tagTexts,
        // in their original order. Calling it twice would prefix the tags again and add
        // duplicates.
        for (SendWorkTagBean.EntryBean.DataBean tagBean : tagBeans) {
            tagBean.setTag("#" + tagBean.getTag() + "  ");
            tagBean.setTag_id(tagBean.getTag_id());
            selectedTagBeans.add(tagBean);
        }

        for (int i = 0; i < selectedTagBeans.size(); i++) {
            tagTexts.add(selectedTagBeans.get(i).getTag());
        }
    }

    @Override
    protected View onCreateView() {
        return View.inflate(activity, R.layout.activity_pre_pic_cha_layout, null);
    }

    @Override
    protected void init() {
        _baseTitle.setText("");
        // Order matters here: prepareTagTexts iterates the tag list read on this line, and
        // initView uses tagTexts, contentHtml and titleText, so initView must run last.
        tagBeans = (List<SendWorkTagBean.EntryBean.DataBean>) this.getIntent().getSerializableExtra("tag_bean_list");
        worksData = (MyWorksData.MyWorksListData) this.getIntent().getSerializableExtra("request_data");
        accountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
        prepareTagTexts();
        contentHtml = getIntent().getStringExtra("content_str");
        titleText = getIntent().getStringExtra("title_str");
        initView();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(arg0);
    }


    @Override
    protected void initView() {
        userIcon = (BezelImageView) findViewById(R.id.movie_preview_user_icon);
        userStatusIcon = (ImageView) findViewById(R.id.movie_preview_user_status);
        userNameView = (TextView) findViewById(R.id.movie_preview_name);
        selfImageIcon = (ImageView) findViewById(R.id.movie_preview_self_img);
        timeView = (TextView) findViewById(R.id.movie_preview_time_tv);
        titleView = (TextView) findViewById(R.id.movie_preview_title);
        richEditor = (RichEditor) findViewById(R.id.pic_cha_ed);
        // Input is disabled so the editor only displays the content.
        richEditor.setInputEnabled(false);
        if (null != tagTexts && tagTexts.size() > 0) {
            // The tag texts are appended directly after the content HTML, with no markup between
            // them.
            richEditor.setHtml(contentHtml + joinList(tagTexts));
        } else
            richEditor.setHtml(contentHtml);
        titleView.setText(titleText);


        // 加载用户信息
        if (accountInfo != null) {
            ImageLoader2.load(userIcon, accountInfo.headurl);
            userNameView.setText(accountInfo.name);
            String userStatus = accountInfo.addv_status;
            if (null != userStatus) {
                // Only "1" shows the V icon; any other non-null value shows the no-V icon, and
                // null leaves the image as laid out. original_status below follows the same rule
                // for the self-media icon's visibility.
                if (userStatus.equals("1")) {
                    userStatusIcon.setImageResource(R.mipmap.work_preview_v);
                } else {
                    userStatusIcon.setImageResource(R.mipmap.work_preview_no_v);
                }
            }

            String self_status = accountInfo.original_status;
            if (null != self_status) {
                if (self_status.equals("1")) {
                    selfImageIcon.setVisibility(View.VISIBLE);
                } else {
                    selfImageIcon.setVisibility(View.INVISIBLE);
                }
            }
        }

        // A work passed in through "request_data" shows its own create_date, and a null date
        // leaves the time text as laid out. Without a work, the current time is formatted through
        // TimeUtils with Locale.CHINA.
        if (worksData != null) {
            String createTime = worksData.create_date;
            if (null != createTime) {
                timeView.setText(createTime);
            }
        } else {
            //创建时间
            String work_create_time = TimeUtils.format(System.currentTimeMillis(), "", Locale.CHINA);
            timeView.setText(work_create_time);
        }

    }

    @Override
    protected String getUMengTagName() {
        return "";
    }
}
