/*
 * Declares a lookup returning SRV records for a host name; may throw.
 */
package com.im.socket.util.dns;

import java.util.List;

public interface DNSResolver {

	  List<SRVRecord> lookupSRVRecords(String host) throws Exception;
}
