/*
 * Checks that StringCodec.decodeWrapped gives back what encodeWrapped wrapped for an 11-digit
 * number, and that maskSegment hides four middle digits of it, keeping four in front and three at
 * the end, while leaving a 7-digit string as it is.
 */
package com.ralsanex.platform.share;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringCodecTest {

    @Test
    public void wrappedTextComesBackAndPhoneNumbersAreMasked() {
        String cipher = StringCodec.encodeWrapped("13812345678");
        assertEquals("13812345678", StringCodec.decodeWrapped(cipher));
        assertEquals("1381****678", StringCodec.maskSegment("13812345678"));
        assertEquals("1381234", StringCodec.maskSegment("1381234"));
    }
}
