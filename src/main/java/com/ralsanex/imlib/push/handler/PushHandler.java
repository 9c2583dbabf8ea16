/*
 * Push handlers claim command ids and return true once a message is consumed.
 */
package com.ralsanex.imlib.push.handler;

import support.service.wrapper.push.PushMessage;

public abstract class PushHandler {
    public abstract boolean handle (PushMessage pushMessage);

    public abstract int[] getCmdIds ();
}
