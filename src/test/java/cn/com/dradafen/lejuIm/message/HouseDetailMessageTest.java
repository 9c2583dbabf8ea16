/*
 * Checks that HouseDetailMessage keeps its fields through two paths: encode(false) with the byte
 * constructor, and writeToParcel with CREATOR. It also binds two cards to one row through
 * HouseDetailMessageItemProvider, to show that an empty price clears the previous card's price.
 * Finally it feeds non-JSON bytes to show that the byte constructor yields null fields instead of
 * throwing. card builds the fixture that the first three tests share.
 */
package cn.com.dradafen.lejuIm.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import cn.com.dradafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HouseDetailMessageTest {

    /**
     * The getters asserted below map these positions: 1 id, 3 title, 4 name, 5 content, 6 price, 7
     * unit, 8 image, 9 touch URL, 10 pc URL, 11 city code.
     */
    private static HouseDetailMessage card() {
        return new HouseDetailMessage("h1024", "1", "三室朝南", "阳光花园", "近地铁", "320", "万",
                "http://img/1.jpg", "http://m/h1024", "http://pc/h1024", "sh");
    }

    @Test
    public void aHouseCardSentAsBytesArrivesWithEveryField() {
        // The bytes from encode go straight into the byte constructor, and each field asserted
        // below must come back unchanged.
        HouseDetailMessage received = new HouseDetailMessage(card().encode(false));

        assertEquals("h1024", received.getHouseId());
        assertEquals("阳光花园", received.getHouseName());
        assertEquals("320", received.getPrice());
        assertEquals("万", received.getPriceUnit());
        assertEquals("http://m/h1024", received.getTouchUrl());
        assertEquals("http://pc/h1024", received.getPcUrl());
        assertEquals("sh", received.getCityCode());
    }

    @Test
    public void aHouseCardPassedThroughAParcelKeepsItsFieldsInOrder() {
        Parcel parcel = Parcel.obtain();
        card().writeToParcel(parcel, 0);
        // The read position must be rewound to 0 after writing; otherwise createFromParcel starts
        // at the end and reads nothing.
        parcel.setDataPosition(0);
        // CREATOR reads fields in the order writeToParcel wrote them. Checking fields from both
        // ends of the list (title, content, image, city code) catches any shift in that order.
        HouseDetailMessage copy = HouseDetailMessage.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("三室朝南", copy.getTitle());
        assertEquals("近地铁", copy.getContent());
        assertEquals("http://img/1.jpg", copy.getImageUrl());
        assertEquals("sh", copy.getCityCode());
    }

    @Test
    public void aReusedRowShowsNoPriceOfTheCardBefore() {
        Context context = RuntimeEnvironment.getApplication();
        HouseDetailMessageItemProvider provider = new HouseDetailMessageItemProvider();
        View row = provider.newView(context, null);
        // Each bind makes a new holder over the same row view, the way a recycled item view is
        // rebound to another message.
        provider.bindView(context, provider.onCreateViewHolder(row), 0, card(), null);

        HouseDetailMessage noPrice = new HouseDetailMessage("h2048", "1", "两室", "翠湖小区", "近公园", "", "万",
                "http://img/2.jpg", "http://m/h2048", "http://pc/h2048", "sh");
        // The second card differs in its empty price "" and its name, and it is bound onto the row
        // that still shows the first card.
        provider.bindView(context, provider.onCreateViewHolder(row), 1, noPrice, null);

        assertEquals("翠湖小区", ((TextView) row.findViewById(R.id.item_house_message_title)).getText().toString());
        // The price view must be cleared, not left showing "320" from the first bind, while the
        // title shows the new card's name.
        assertEquals("", ((TextView) row.findViewById(R.id.item_house_message_price)).getText().toString());
    }

    @Test
    public void bytesThatAreNotJsonGiveAnEmptyCardInsteadOfFailing() {
        // The parse failure is caught inside the constructor, so every field stays null and no
        // exception reaches the caller.
        HouseDetailMessage received = new HouseDetailMessage("not json".getBytes(StandardCharsets.UTF_8));

        assertNull(received.getHouseId());
        assertNull(received.getPrice());
    }
}
