/* Host stand-in for Realm's Java API (io.realm.RealmMigration): run when an in-memory store is
   opened with a higher schema version; no native core. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
