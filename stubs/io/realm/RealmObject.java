/* Host stand-in for Realm's Java API (io.realm.RealmObject): base of the models kept in the
   in-memory store; no native core. */
package io.realm;

public abstract class RealmObject {

    /** The store holding this object as a row, or null while it is unmanaged. */
    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(this);
    }
}
