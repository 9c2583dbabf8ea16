package com.ralsanex.imkit.message;

import com.ralsanex.imlib.data.MessageHandler;

/**
 * Same as the file handler: the parent receives null.
 */
public class ImageMessageHandler extends MessageHandler<ImageMessage> {

    protected ImageMessageHandler() {
        super(null);
    }
}
