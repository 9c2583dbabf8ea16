package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view of the repeated headers field, shared by the message and its Builder so callers
 * can read either one alike.
 */
public interface Dalmelia$HttpReqOrBuilder extends MessageOrBuilder {
    Dalmelia$Attribute getHeaders(int i);

    int getHeadersCount();

    List<Dalmelia$Attribute> getHeadersList();

    Dalmelia$AttributeOrBuilder getHeadersOrBuilder(int i);

    List<? extends Dalmelia$AttributeOrBuilder> getHeadersOrBuilderList();
}
