/*
 * Starts the photo album with three photos passed as a list under parameter_key, and checks that
 * the counter and date follow the page shown. Photo addresses are built from the app.server system
 * property, so the pictures load from the test server.
 */
package com.ralsanex.platform.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.news.bean.NewsDetailInfoEntry;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewsAlbumActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static NewsDetailInfoEntry.PhotoIten photo(String pic, String date) {
        NewsDetailInfoEntry.PhotoIten photo = new NewsDetailInfoEntry.PhotoIten();
        // Joins the app.server property with the relative path, so each picture is requested from
        // the test server.
        photo.pic = System.getProperty("app.server") + pic;
        photo.date = date;
        return photo;
    }

    @Test
    public void pagesThroughThePhotosWithTheirPlaceAndDate() {
        ArrayList<NewsDetailInfoEntry.PhotoIten> photos = new ArrayList<>();
        photos.add(photo("img/a1.jpg", "2026-12-01"));
        photos.add(photo("img/a2.jpg", "2026-12-02"));
        photos.add(photo("img/a3.jpg", "2026-12-03"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsAlbumActivity.class)
                .putExtra("parameter_key", photos);
        NewsAlbumActivity activity = Robolectric.buildActivity(NewsAlbumActivity.class, intent).setup().get();
        // One idle lets the first page's index and date be set before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("相册", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index and total sit in separate views: the index shows page position + 1 followed by a
        // slash, and the total shows the photo count.
        assertEquals("1/", ((TextView) activity.findViewById(R.id.img_index_text)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.img_total_text)).getText().toString());
        assertEquals("2026-12-01", ((TextView) activity.findViewById(R.id.img_date_text)).getText().toString());

        // Item 2 is the third photo, so after an idle the index reads "3/" and the date is the
        // third photo's.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/", ((TextView) activity.findViewById(R.id.img_index_text)).getText().toString());
        assertEquals("2026-12-03", ((TextView) activity.findViewById(R.id.img_date_text)).getText().toString());
    }
}
