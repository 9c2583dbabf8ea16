package cn.com.dradafen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchParamsTest {

    @Test
    public void menuChangeReplacesTheMenuFiltersAndKeepsTradeTypeAndKeyword() {
        // From this string the district reads a12 and the block b3.
        SearchParams params = SearchParams.builder("i1-a12-b3-p1,2-o望京");
        assertEquals("a12", params.district.getValue());
        assertEquals("b3", params.block.getValue());

        params.clearMenu();
        params.decode("a15-p3");
        params.currpage.setValue("2");

        // Traced: i1 and o望京 survive clearMenu, a15 replaces a12, p3 replaces p1,2, b3 is dropped
        // and the page adds n2. The output order i, a, o, n, p is fixed by toString, not by the
        // input order.
        assertEquals("i1-a15-o望京-n2-p3", params.toString());
        assertTrue(params.block.isEmpty());
    }

    @Test
    public void aChosenDistrictMarksOnlyItsOwnCodeAsChosen() {
        SearchParams params = SearchParams.builder("a1");
        assertTrue(params.checkExist("a1"));
        // Codes are matched whole, so a12 is not taken as chosen just because it starts with a1.
        assertFalse(params.checkExist("a12"));
    }
}
