/*
 * Checks that PrePicChapActivity previews a work from its start extras: the title, the account
 * name, the date, and the content in a RichEditor followed by the chosen tags. Without a
 * request_data extra, the work counts as new and is dated today. Each tag is appended after two
 * line breaks as "#", the tag and two spaces.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.bean.SendWorkTagBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrePicChapActivityTest {

    @Test
    public void previewsTheWorkWithItsTagsTheAuthorAndTodayForANewWork() {
        ArrayList<SendWorkTagBean.EntryBean.DataBean> tags = new ArrayList<>();
        SendWorkTagBean.EntryBean.DataBean tag = new SendWorkTagBean.EntryBean.DataBean();
        tag.setTag("学区房");
        tag.setTag_id("98028");
        tags.add(tag);
        PlatformAccountInfo account = new PlatformAccountInfo();
        account.ljh_name = "海淀看房团";
        // With this account the self image is expected to be hidden.
        account.addv_status = "1";
        account.original_status = "0";
        Intent intent = new Intent()
                .putExtra("tag_bean_list", tags)
                .putExtra("account_info", account)
                .putExtra("title_str", "翠湖花园探盘")
                .putExtra("content_str", "<p>样板间实拍</p>");
        PrePicChapActivity activity = Robolectric.buildActivity(PrePicChapActivity.class, intent).setup().get();

        assertEquals("翠湖花园探盘", ((TextView) activity.findViewById(R.id.movie_preview_title)).getText().toString());
        assertEquals("海淀看房团", ((TextView) activity.findViewById(R.id.movie_preview_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.movie_preview_self_img).getVisibility());
        // no request data: a work not yet sent is dated today
        String today = new SimpleDateFormat("yyyy年MM月dd日 ", Locale.CHINA).format(new Date());
        assertEquals(today, ((TextView) activity.findViewById(R.id.movie_preview_time_tv)).getText().toString());
        // the tags follow the text as #tag
        assertEquals("<p>样板间实拍</p><br><br>#学区房  ", ((RichEditor) activity.findViewById(R.id.pic_cha_ed)).getHtml());
    }
}
