/*
 * Checks that HouseSaveManager keeps one row per house id, using an id that holds a single quote.
 * A repeated save should update that row's flag, and a delete should remove only that id's row.
 */
package com.ralsanex.platform.searchhouse.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.searchhouse.bean.HouseSaveBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseSaveManagerTest {

    @Test
    public void savingAHouseAgainUpdatesItsOneRowAndDeletingRemovesIt() {
        // a quote in the id must stay inside the where clause's literal
        HouseSaveManager.saveHouse("bj'101", "xadd");
        HouseSaveManager.saveHouse("bj'101", "xdel");
        HouseSaveManager.saveHouse("bj102", "xadd");

        // In SQL a quote inside a literal is written twice, so 'bj''101' matches the id bj'101.
        List<HouseSaveBean> rows = ContentDB.getInstance().findAllByWhere(HouseSaveBean.class, " hid = 'bj''101'");
        assertEquals(1, rows.size());
        assertEquals("xdel", rows.get(0).flag);

        HouseSaveManager.deleteHouseSave("bj'101");
        assertTrue(ContentDB.getInstance().findAllByWhere(HouseSaveBean.class, " hid = 'bj''101'").isEmpty());
        // The other id's row must survive the delete.
        assertEquals(1, ContentDB.getInstance().findAllByWhere(HouseSaveBean.class, " hid = 'bj102'").size());
    }
}
