/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: a long-link task whose request and
   response are protobuf builders; the transport encodes the request (req2buf, after onPreEncode) and calls onPostDecode with the answer. */
package com.ralsanex.imservice.wrapper.remote;

import com.google.protobuf.GeneratedMessageLite;

public abstract class NanoMarsTaskWrapper<T extends GeneratedMessageLite.Builder, R extends GeneratedMessageLite.Builder>
        extends AbstractTaskWrapper {

    protected T request;
    protected R response;

    public NanoMarsTaskWrapper(T req, R resp) {
        this.request = req;
        this.response = resp;
    }

    public byte[] req2buf() {
        onPreEncode(request);
        return request.build().toByteArray();
    }

    public abstract void onPreEncode(T request);

    public abstract void onPostDecode(R response);
}
