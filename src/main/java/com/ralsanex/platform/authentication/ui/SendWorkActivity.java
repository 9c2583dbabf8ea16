/*
 * Chooser shown before publishing a work. Each option (movie, picture story, picture list) opens
 * its editor activity, forwards the "account_info" extra, and finishes this chooser. Either close
 * control finishes it with a custom transition. init reads the extras; onCreate sets the layout
 * and then calls initView, which wires all five views to the activity's onClick.
 */
package com.ralsanex.platform.authentication.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authen.ui.PictureChapterTitleActivity;

public class SendWorkActivity extends BaseActivity {
    private LinearLayout closeLayout, photoChapterLayout, movieLayout, photoListLayout;
    private ImageView closeButton;
    private PlatformAccountInfo accountInfo;
    private MyWorksData.MyWorksListData worksData;

    @Override
    protected void init() {
        worksData = (MyWorksData.MyWorksListData) this.getIntent().getSerializableExtra("result_data");
        accountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
    }

    @Override
    protected void initView() {

        closeLayout = (LinearLayout) this.findViewById(R.id.work_send_close_layout);
        photoChapterLayout = (LinearLayout) this.findViewById(R.id.photo_chapter_layout);
        movieLayout = (LinearLayout) this.findViewById(R.id.movie_layout);
        photoListLayout = (LinearLayout) this.findViewById(R.id.photo_list_layout);
        closeButton = (ImageView) this.findViewById(R.id.work_send_close);
        // The activity itself is the listener for all five views; onClick dispatches by view id,
        // and unknown ids fall through to default.
        closeButton.setOnClickListener(this);
        photoChapterLayout.setOnClickListener(this);
        movieLayout.setOnClickListener(this);
        photoListLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.movie_layout:
                Intent intent = new Intent(this, MovieTitleActivity.class);
                intent.putExtra("account_info", accountInfo);
                startActivity(intent);
                // Finishing right after starting the editor means pressing back there does not
                // return to this chooser.
                finish();
                break;
            case R.id.work_send_close_layout:
            case R.id.work_send_close:
                //退出发稿选项
                finish();
                // Called after finish so the given animations replace the default exit transition.
                overridePendingTransition(R.anim.anim_send_work_open, R.anim.anim_send_work_colse);
                break;
            case R.id.photo_chapter_layout:
                //图说
                Intent intentChapter = new Intent(this, PictureChapterTitleActivity.class);
                intentChapter.putExtra("account_info", accountInfo);
                startActivity(intentChapter);
                finish();
                break;
            case R.id.photo_list_layout:
                //图集
                Intent intentList = new Intent(this, PictureListSendActivity.class);
                intentList.putExtra("account_info", accountInfo);
                startActivity(intentList);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected String getUMengTagName() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_work);
        // initView must run after setContentView, since it looks up views in that layout.
        initView();
    }

}
