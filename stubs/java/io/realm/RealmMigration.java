// Stand-in for Realm's io.realm.RealmMigration (Realm 3.x API), own code written from the app's
// migration (utils/AudienMigration). The stand-in Realm calls it when a store's schema version is
// below the configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
