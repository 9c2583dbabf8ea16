/*
 * Writes a NewsMessage with a fastjson extra object into a Parcel and reads it back through
 * CREATOR. It checks that the date, both city codes, the news id and the extra survive the round
 * trip.
 */
package cn.com.dradafen.lejuIm.message;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsMessageTest {

    @Test
    public void aNewsCardWithExtrasKeepsItsCityAndIdThroughAParcel() {
        // The getters below show the positions: 6 date, 7 getCityCode, 8 getNews_citycode and 9
        // getNews_id. The two city codes differ ("bj" and "sh"), so swapping them in the parcel
        // would fail.
        NewsMessage news = new NewsMessage("新盘入市", "摘要", "http://img/n.jpg", "楼市", "http://m/n/88",
                "2026-12-01", "bj", "sh", "88");
        JSONObject extra = new JSONObject();
        extra.put("from", "esf");
        news.setExtra(extra);

        Parcel parcel = Parcel.obtain();
        news.writeToParcel(parcel, 0);
        // Rewinding the read position to 0 is required before CREATOR reads what was just written.
        parcel.setDataPosition(0);
        NewsMessage copy = NewsMessage.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("2026-12-01", copy.getDate());
        assertEquals("bj", copy.getCityCode());
        assertEquals("sh", copy.getNews_citycode());
        assertEquals("88", copy.getNews_id());
        // The extra comes back as a JSON object that can still be read by key, not just as a
        // string.
        assertEquals("esf", copy.getExtra().getString("from"));
    }
}
