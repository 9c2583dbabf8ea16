/*
 * Checks the agent conversation store. ContentDB saves ConversationModel rows, updates one in
 * place and lists them by time, newest first. ExtData parses a JSON extension that includes a
 * nested serviceExt object.
 */
package com.ralsanex.socket.db;

import static org.junit.Assert.assertEquals;

import com.ralsanex.platform.discovery.bean.ConversationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentDBTest {

    private static ConversationModel agent(String id, String name, int unread, long time) {
        ConversationModel model = new ConversationModel();
        model.wmID = id;
        model.wmName = name;
        model.unReadCount = unread;
        model.time = time;
        model.houseName = "望京新城";
        return model;
    }

    @Test
    public void agentConversationsAreStoredAndReadBackNewestFirst() throws Exception {
        // getInstance() is called only after init() has set up the store with the application.
        ContentDB.init(RuntimeEnvironment.getApplication());
        ContentDB db = ContentDB.getInstance();

        db.save(agent("wm-1", "王经纪", 2, 1700000000000L));
        db.save(agent("wm-2", "赵经纪", 0, 1700000900000L));
        ConversationModel read = agent("wm-1", "王经纪", 0, 1700000000000L);
        // The update rewrites wm-1 with an unread count of 0. The list below still has two rows,
        // so the stored row changes and no row is added.
        db.update(read);

        // With "time desc", wm-2 at 1700000900000 sorts before wm-1 at 1700000000000, which is
        // 900000 ms older.
        List<ConversationModel> list = db.findAll(ConversationModel.class, "time desc");
        assertEquals(2, list.size());
        assertEquals("wm-2", list.get(0).getWmID());
        assertEquals("wm-1", list.get(1).getWmID());
        assertEquals(0, list.get(1).getUnReadCount());
        assertEquals("望京新城", list.get(1).getHouseName());

        // serviceTitle and serviceUrl are taken from inside serviceExt, and a JSON null gives a
        // null field.
        ConversationModel.ExtData ext = new ConversationModel.ExtData().convert(
                "{\"hid\":\"88\",\"city\":\"bj\",\"serviceExt\":{\"serviceTitle\":\"带看\",\"serviceUrl\":null}}");
        assertEquals("88", ext.hid);
        assertEquals("带看", ext.serviceTitle);
        assertEquals(null, ext.serviceUrl);
    }
}
