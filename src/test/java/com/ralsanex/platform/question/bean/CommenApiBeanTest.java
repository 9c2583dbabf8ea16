/*
 * Serializes a CommenApiBean parsed by Gson through Java object streams and reads it back. The
 * nested data object has to survive the round trip, which fails with NotSerializableException if
 * the nested type is not serializable.
 */
package com.ralsanex.platform.question.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class CommenApiBeanTest {

    @Test
    public void aResponseWithItsDataIsWrittenOutAndReadBack() throws Exception {
        CommenApiBean bean = new Gson().fromJson("{\"entry\":\"1\",\"data\":{\"msg\":\"评论成功\"}}", CommenApiBean.class);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(bean);
        out.close();
        // Reads the bytes written above and expects the nested message to be intact.
        CommenApiBean read = (CommenApiBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("评论成功", read.data.msg);
    }
}
