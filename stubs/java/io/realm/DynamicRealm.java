// Stand-in for Realm's io.realm.DynamicRealm (Realm 3.x API), own code written from the app's
// migration (utils/AudienMigration). The stand-in Realm hands one to RealmMigration.migrate, inside the
// migration's write transaction; classes are named by their simple names.
package io.realm;

public class DynamicRealm {

    private final RealmStore store;
    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        this.store = store;
        this.schema = new RealmSchema(store);
    }

    /** A query over the stored objects of the named class; a class with no stored objects gives no rows. */
    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, store, store.findClass(className), true);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
