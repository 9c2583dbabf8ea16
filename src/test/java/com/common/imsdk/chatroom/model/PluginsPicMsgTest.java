/*
 * Checks that a PluginsPicMsg carrying a Pics object goes through Java serialization:
 * ObjectOutputStream throws NotSerializableException if any object it reaches, such as pics, is
 * not Serializable.
 */
package com.common.imsdk.chatroom.model;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * A live room's picture message, with the pictures it carries, written out as a Serializable.
 */
public class PluginsPicMsgTest {

    @Test
    public void aPictureMessageWithItsPicturesIsWrittenOut() throws Exception {
        PluginsPicMsg msg = new PluginsPicMsg("m1", "live1", "room");
        msg.roomId = "live1";
        msg.pics = new Pics();
        msg.pics.setTitleId(3);
        msg.pics.setImagesTitle("Plans");
        msg.pics.setImagesArr(Arrays.asList("http://img/1.jpg", "http://img/2.jpg"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(msg);
        out.close();
        // Only non-empty output is checked; the bytes are not read back.
        assertTrue(bytes.size() > 0);
    }
}
