/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: a long-link task whose request and
   response are protobuf builders; the transport encodes the request (req2buf, after onPreEncode) and hands the answer's
   bytes to buf2resp, which merges them into the response and calls onPostDecode. */
package com.ralsanex.imservice.wrapper.remote;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public abstract class NanoMarsTaskWrapper<T extends GeneratedMessageLite.Builder, R extends GeneratedMessageLite.Builder>
        extends AbstractTaskWrapper {

    protected T request;
    protected R response;

    public NanoMarsTaskWrapper(T req, R resp) {
        this.request = req;
        this.response = resp;
    }

    @Override
    public byte[] req2buf() {
        onPreEncode(request);
        return request.build().toByteArray();
    }

    @Override
    public void buf2resp(byte[] buf) throws IOException {
        response.mergeFrom(buf);
        onPostDecode(response);
    }

    public abstract void onPreEncode(T request);

    public abstract void onPostDecode(R response);
}
