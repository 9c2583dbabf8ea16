/*
 * Supplies the page channel used when building exposure events.
 */
package com.ralsanex.exposure;

public interface PageChannelProvider {

    String getPageChannel();
}
