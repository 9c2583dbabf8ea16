/* Plain stand-in for the old WeChat SDK, libammsdk (com.tencent.mm.sdk), not served (the served opensdk has another API): the content of a message. */
package com.tencent.mm.sdk.openapi;

public interface IMediaObject {
    int type();
}
