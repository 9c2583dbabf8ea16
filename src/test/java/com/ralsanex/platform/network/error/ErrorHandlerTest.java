/*
 * Checks how ErrorHandler.toApiException maps thrown exceptions. A refused connection and a socket
 * timeout both become code 1002 with the fixed network message, and a JSONException becomes code
 * 1001 and keeps the exception's own message.
 */
package com.ralsanex.platform.network.error;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    @Test
    public void connectionFailuresAndTimeoutsAreTheNetworkError() {
        ApiException refused = ErrorHandler.toApiException(new ConnectException("refused"));
        ApiException timeout = ErrorHandler.toApiException(new SocketTimeoutException("timeout"));

        assertEquals(1002, refused.getCode());
        assertEquals("网络异常，请检查您的网络~", refused.getMessage());
        assertEquals(1002, timeout.getCode());
    }

    @Test
    public void anAnswerThatIsNotJsonIsAParseErrorWithItsMessage() {
        // The message is shaped like what org.json reports when an HTML page comes back instead of
        // an object.
        ApiException e = ErrorHandler.toApiException(new JSONException("Value <html> is not an object"));

        assertEquals(1001, e.getCode());
        assertEquals("Value <html> is not an object", e.getMessage());
    }
}
