/*
 * Read-only view shared by the group message and its builder, so code can read the seven fields
 * from either one; each field has a has* presence test and a value getter.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface LeimProtobuf$GroupOrBuilder extends MessageOrBuilder {
    long getCreateTime();

    String getExt();

    ByteString getExtBytes();

    String getGroupName();

    ByteString getGroupNameBytes();

    String getLogo();

    ByteString getLogoBytes();

    String getSn();

    ByteString getSnBytes();

    int getType();

    long getUid();

    boolean hasCreateTime();

    boolean hasExt();

    boolean hasGroupName();

    boolean hasLogo();

    boolean hasSn();

    boolean hasType();

    boolean hasUid();
}
