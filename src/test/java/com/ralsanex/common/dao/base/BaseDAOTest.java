/*
 * Checks BaseDAO through two subclasses that store the same row type: one given no table name, one
 * given recent_houses. The first test inserts a row and reads it back field by field. It expects
 * the string and number fields to round-trip and the list field to come back as its initializer
 * value. The second test checks that a column exists, then drops the table and expects a new DAO
 * over it to count no rows.
 */
package com.ralsanex.common.dao.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDAOTest {

    public static class ViewedHouse {
        public String id;
        public String name;
        public int price;
        public double area;
        /**
         * The test stores null here and still expects this list back, so a read row gets the value
         * from this initializer.
         */
        public List<String> tags = Collections.singletonList("not stored");
    }

    static class ViewedHouseDao extends BaseDAO<ViewedHouse> {
        ViewedHouseDao(Context context) {
            super(context, 1);
        }
    }

    static class RecentHouseDao extends BaseDAO<ViewedHouse> {
        RecentHouseDao(Context context) {
            // Unlike ViewedHouseDao, this one names its table, and the second test checks and
            // drops that table.
            super(context, "recent_houses", 1);
        }
    }

    @Test
    public void storesThePublicFieldsOfEachRowAndReadsThemBack() {
        ViewedHouseDao dao = new ViewedHouseDao(RuntimeEnvironment.getApplication());
        ViewedHouse house = new ViewedHouse();
        house.id = "h-1071";
        house.name = "滨江花园";
        house.price = 32000;
        house.area = 89.5;
        house.tags = null;
        dao.insert(house);

        List<ViewedHouse> all = dao.findAll();
        assertEquals(1, dao.totleCount());
        ViewedHouse read = all.get(0);
        assertEquals("h-1071", read.id);
        assertEquals("滨江花园", read.name);
        assertEquals(32000, read.price);
        // A zero tolerance is fine because 89.5 is 179/2, which a double holds exactly.
        assertEquals(89.5, read.area, 0.0);
        assertEquals(Collections.singletonList("not stored"), read.tags);
        // An id that was never inserted gives null, not an exception.
        assertNull(dao.findById("h-404"));
    }

    @Test
    public void aDaoWithItsOwnTableNameChecksAndDropsThatTable() {
        RecentHouseDao dao = new RecentHouseDao(RuntimeEnvironment.getApplication());
        ViewedHouse house = new ViewedHouse();
        house.id = "h-2001";
        dao.insert(house);
        assertTrue(dao.checkColumnExist("name"));

        dao.dropTable();

        // A fresh DAO is used after the drop, so the count of 0 comes from the table itself and
        // not from the old instance.
        assertEquals(0, new RecentHouseDao(RuntimeEnvironment.getApplication()).totleCount());
    }
}
