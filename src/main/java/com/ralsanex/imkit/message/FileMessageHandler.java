/*
 * Handler for FileMessage content that only passes null to the MessageHandler base constructor.
 */
package com.ralsanex.imkit.message;

import com.ralsanex.imlib.data.MessageHandler;

public class FileMessageHandler extends MessageHandler<FileMessage> {

    protected FileMessageHandler() {
        super(null);
    }
}
