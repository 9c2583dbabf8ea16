/*
 * Read accessors shared by the immutable FileData message and its Builder, so callers can read id
 * and slices from either.
 */
package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface WChatMessage$FileDataOrBuilder extends MessageOrBuilder {
   String getId();

   WChatMessage$DataSlice getSlice(int index);

   int getSliceCount();

   List getSliceList();

   WChatMessage$DataSliceOrBuilder getSliceOrBuilder(int index);

   List getSliceOrBuilderList();

   boolean hasId();
}
