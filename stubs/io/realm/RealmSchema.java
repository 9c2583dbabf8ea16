/* Host stand-in for Realm's Java API (io.realm.RealmSchema): the model classes an in-memory store
   holds rows of; no native core. */
package io.realm;

public class RealmSchema {

    private final Realm.Store store;

    RealmSchema(Realm.Store store) {
        this.store = store;
    }

    /** The schema of the stored model class with this simple name, or null when there is none. */
    public RealmObjectSchema get(String className) {
        synchronized (store) {
            for (Class<?> clazz : store.rows.keySet()) {
                if (clazz.getSimpleName().equals(className)) {
                    return new RealmObjectSchema(clazz);
                }
            }
        }
        return null;
    }
}
