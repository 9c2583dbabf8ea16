package com.ralsanex.imlib.message;

import com.ralsanex.imlib.data.MessageHandler;

public class RecallMessageHandler extends MessageHandler<RecallMessage> {
    protected RecallMessageHandler() {
        // A null is passed to the base handler. No further behaviour is added here.
        super(null);
    }
}
