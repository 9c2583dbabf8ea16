/*
 * Tests the search history DAO on an in-memory Room database that is built before each test and
 * closed after it, so no test sees another's rows. Main-thread queries are allowed because the
 * tests call the DAO directly on the test thread. The tests cover ordering, per-city separation,
 * the ten-entry limit and both delete forms.
 */
package cn.com.dradafen.db.dao;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.com.dradafen.db.LejuDataBase;
import cn.com.dradafen.search.bean.SearchRecordBean;

@RunWith(RobolectricTestRunner.class)
public class SearchRecordDaoTest {

    private LejuDataBase db;
    private SearchRecordDao dao;

    @Before
    public void openDb() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LejuDataBase.class)
                .allowMainThreadQueries().build();
        dao = db.getSearchRecordDao();
    }

    @After
    public void closeDb() {
        db.close();
    }

    /**
     * Every record is of type 1, the type each query asks for. code is "mi" plus the time, so it
     * identifies a row: mi200 is the one searched at 200.
     */
    private static SearchRecordBean record(String name, long time, String cityCode) {
        SearchRecordBean bean = new SearchRecordBean();
        bean.setRecordName(name);
        bean.setSearchTime(time);
        bean.setRecordType(1);
        bean.setCityCode(cityCode);
        bean.setCode("mi" + time);
        return bean;
    }

    @Test
    public void historyIsKeptPerCityInSearchOrderAndCanLoseOneEntry() {
        dao.insert(record("望京", 200, "bj"));
        dao.insert(record("回龙观", 100, "bj"));
        dao.insert(record("陆家嘴", 150, "sh"));

        List<SearchRecordBean> beijing = dao.getRecordList(1, "bj");
        assertEquals(2, beijing.size());
        // Rows come back in ascending search time, 100 before 200, even though they were inserted
        // the other way round.
        assertEquals("回龙观", beijing.get(0).getRecordName());
        assertEquals("mi200", beijing.get(1).getCode());

        // Deleting by type, name and city leaves the other Beijing row and the Shanghai row.
        dao.deleteRecord(1, "回龙观", "bj");
        assertEquals(1, dao.getRecordList(1, "bj").size());
        assertEquals(1, dao.getRecordList(1, "sh").size());
    }

    @Test
    public void theHistoryShowsTheTenNewestSearches() {
        // Eleven searches at times 100 to 1100. Only ten are listed, so the oldest, 搜索1 at 100,
        // drops, leaving 搜索2 first and 搜索11 last.
        for (int i = 1; i <= 11; i++) {
            dao.insert(record("搜索" + i, i * 100, "bj"));
        }

        List<SearchRecordBean> beijing = dao.getRecordList(1, "bj");
        assertEquals(10, beijing.size());
        assertEquals("搜索2", beijing.get(0).getRecordName());
        assertEquals("搜索11", beijing.get(9).getRecordName());
    }

    @Test
    public void clearingACityLeavesTheOtherCities() {
        dao.insert(record("望京", 200, "bj"));
        dao.insert(record("陆家嘴", 150, "sh"));

        // The form without a name removes all of bj's type-1 rows and only those.
        dao.deleteRecord(1, "bj");

        assertEquals(0, dao.getRecordList(1, "bj").size());
        assertEquals(1, dao.getRecordList(1, "sh").size());
    }
}
