/*
 * Registers RecallMessage rows with the base MessageProvider, hiding the background and portrait
 * and adding no behaviour of its own.
 */
package com.ralsanex.imkit.message;

import com.ralsanex.imkit.message.base.MessageProvider;
import com.ralsanex.imlib.message.RecallMessage;
import com.ralsanex.imlib.model.ItemProviderInfo;

@ItemProviderInfo(messageContent = RecallMessage.class, hideBackground = true, showPortrait = false)
public class RecallMessageItemProvider extends MessageProvider<RecallMessage> {

}
