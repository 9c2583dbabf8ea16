/* Host stand-in for Realm's Java API (io.realm.DynamicRealm): the view of an in-memory store that a
   migration gets; no native core. */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(Realm.Store store) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
