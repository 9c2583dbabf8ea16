/*
 * Runs BaseResponse values through the RxJava transformer from ResponseTransformer.handleResult
 * and reads the outcome with TestObserver. An error_code such as "2003" must end the stream with
 * an ApiException whose code is that number and whose display message is the server's error, and
 * no data may be emitted. A success emits just the data, and an upstream ConnectException becomes
 * ApiException 1002.
 */
package com.ralsanex.platform.network.response;

import static org.junit.Assert.assertEquals;

import com.ralsanex.platform.network.error.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class ResponseTransformerTest {

    @Test
    public void aServerErrorCodeBecomesAnApiExceptionWithTheServerMessage() {
        BaseResponse<String> response = new BaseResponse<>();
        response.setError_code("2003");
        response.setError("验证码错误");
        // Data is set on purpose, to show it is withheld when the code signals an error.
        response.setData("ignored");

        TestObserver<String> observer = Observable.just(response)
                .compose(ResponseTransformer.<String>handleResult())
                .test();

        observer.assertNoValues();
        ApiException error = (ApiException) observer.errors().get(0);
        assertEquals(2003, error.getCode());
        assertEquals("验证码错误", error.getDisplayMessage());
    }

    @Test
    public void successGivesTheDataAndALostConnectionGivesTheNetworkError() {
        // error_code is left unset here and still counts as success, so the data is emitted.
        BaseResponse<String> response = new BaseResponse<>();
        response.setData("entry");
        Observable.just(response).compose(ResponseTransformer.<String>handleResult())
                .test().assertValue("entry");

        // The error starts upstream of compose, so the transformer must map it as well as the
        // server codes.
        TestObserver<String> failed = Observable.<BaseResponse<String>>error(new ConnectException("refused"))
                .compose(ResponseTransformer.<String>handleResult())
                .test();
        ApiException error = (ApiException) failed.errors().get(0);
        assertEquals(1002, error.getCode());
    }
}
