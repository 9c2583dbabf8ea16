/*
 * Checks the video work preview screen, which fills its title, description, author name, creation
 * date, a badge image and a tag row from intent extras. The extras carry the title, content, URL,
 * a list of tag beans, the work record and the account info. A tap on play must pass the same URL
 * on as video_url to MoviePlayActivity. The test reads that intent back from Robolectric's record
 * of started activities instead of launching anything.
 */
package com.ralsanex.platform.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.bean.MyWorksData;
import com.ralsanex.platform.authentication.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.bean.SendWorkTagBean;
import com.ralsanex.platform.searchhouse.details.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoviePreviewActivityTest {

    @Test
    public void showsTheVideoWorkWithItsTagsAndThePlayButtonOpensThePlayer() {
        // A single tag is added, so the flow layout is expected to end up with exactly one child
        // view.
        ArrayList<SendWorkTagBean.EntryBean.DataBean> tags = new ArrayList<>();
        SendWorkTagBean.EntryBean.DataBean tag = new SendWorkTagBean.EntryBean.DataBean();
        tag.setTag("样板间");
        tag.setTag_id("7");
        tags.add(tag);
        PlatformAccountInfo account = new PlatformAccountInfo();
        account.name = "海淀看房团";
        // Both status flags are "1"; with these values the test expects movie_preview_self_img to
        // be visible.
        account.addv_status = "1";
        account.original_status = "1";
        MyWorksData.MyWorksListData work = new MyWorksData.MyWorksListData();
        work.create_date = "2026-12-12";
        // The extra keys must match the names the activity reads. The work record supplies the
        // date shown, and the account supplies the author name.
        Intent intent = new Intent()
                .putExtra("movie_title", "望京新城航拍")
                .putExtra("movie_content", "三分钟看完小区")
                .putExtra("movie_url", "http://video.example/w.mp4")
                .putExtra("tag_bean_list", tags)
                .putExtra("request_data", work)
                .putExtra("account_info", account);
        MoviePreviewActivity activity = Robolectric.buildActivity(MoviePreviewActivity.class, intent).setup().get();

        assertEquals("视频预览", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        assertEquals("望京新城航拍", ((TextView) activity.findViewById(R.id.movie_preview_title)).getText().toString());
        assertEquals("三分钟看完小区", ((TextView) activity.findViewById(R.id.movie_preview_movie_msg)).getText().toString());
        assertEquals("海淀看房团", ((TextView) activity.findViewById(R.id.movie_preview_name)).getText().toString());
        assertEquals("2026-12-12", ((TextView) activity.findViewById(R.id.movie_preview_time_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.movie_preview_self_img).getVisibility());
        TagFlowLayout tagViews = activity.findViewById(R.id.movie_preview_movie_tag);
        // One child per tag bean shows that the tag list arrived and was laid out.
        assertEquals(1, tagViews.getChildCount());

        activity.findViewById(R.id.movie_preview_movie_play).performClick();
        // getNextStartedActivity returns the intent the activity handed to startActivity.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoviePlayActivity.class.getName(), play.getComponent().getClassName());
        // The preview's movie_url extra is forwarded under the player's own key, video_url.
        assertEquals("http://video.example/w.mp4", play.getStringExtra("video_url"));
    }
}
