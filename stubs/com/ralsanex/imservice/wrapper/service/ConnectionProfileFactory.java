/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: makes the ConnectionProfile of each
   new long-link connection. */
package com.ralsanex.imservice.wrapper.service;

public interface ConnectionProfileFactory {
    ConnectionProfile newTask();
}
