package com.bellabex.openchat.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellabex.openchat.core.CacheManager;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.db.WmDbHelper;
import com.bellabex.openchat.db.tables.UserInfoTbl;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A system message's parts: a user it names is kept for later reads in the memory cache and the user table.
 */
@RunWith(RobolectricTestRunner.class)
public class SysMsgBodyTemplateTest {

    @Before
    public void signedIn() throws Exception {
        LoginManager.applicationContext = RuntimeEnvironment.getApplication();
        LoginManager.loginUserInfo.setId("1001");
        // the helper keeps the database it opened; this test's application has a new one
        Field helper = WmDbHelper.class.getDeclaredField("wmDbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        CacheManager.userCache.clear();
    }

    @Test
    public void aNamedUserWhoseRecordIsStoredDoesNotHideItInTheMemoryCache() throws Exception {
        UserInfo stored = new UserInfo();
        stored.setId("2002");
        stored.setNickname("Lin");
        stored.setAvatar("http://img/2002.jpg");
        UserInfoTbl.getInstance().replaceUser(stored);

        SysMsgBodyTemplate.Object.saveCache(SysMsgBodyTemplate.Object.getObject(
                new JSONObject("{\"type\":\"user\",\"id\":\"2002\",\"desc\":\"Lin\"}")));
        assertNull(CacheManager.userCache.get("2002"));
        assertEquals("http://img/2002.jpg", UserInfoTbl.getInstance().getUser("2002").getAvatar());

        // a user with no record is kept in both
        SysMsgBodyTemplate.Object.saveCache(SysMsgBodyTemplate.Object.getObject(
                new JSONObject("{\"type\":\"user\",\"id\":\"3003\",\"desc\":\"Wei\"}")));
        assertEquals("Wei", CacheManager.userCache.get("3003").getNickname());
        assertEquals("Wei", UserInfoTbl.getInstance().getUser("3003").getNickname());
    }
}
