package com.ralsanex.imkit.message;

import com.ralsanex.imlib.data.MessageHandler;

/**
 * Handler for VoiceMessage; the superclass receives null here.
 */
public class VoiceMessageBase extends MessageHandler<VoiceMessage> {
    protected VoiceMessageBase() {
        super(null);


    }


}
