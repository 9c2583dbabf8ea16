/* Host stand-in for Realm's Java API (io.realm.internal.RealmObjectProxy): the interface Realm's
   generated proxies implement; the in-memory store makes no proxies, so nothing implements it. */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
