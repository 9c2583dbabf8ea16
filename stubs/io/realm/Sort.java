/* Host stand-in for Realm's Java API (io.realm.Sort): the order of an in-memory query; no native
   core. */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
