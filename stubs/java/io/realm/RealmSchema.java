// Stand-in for Realm's io.realm.RealmSchema (Realm 3.x API), own code written from the app's migration
// (utils/AudienMigration). The in-memory store takes the shape of its objects from the Java model
// classes, so the schema only records the classes and fields a migration declares.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema create(String className) {
        if (get(className) != null) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /** The named class (one created here or one the store holds objects of), or null. */
    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = classes.get(className);
        // A model class with no stored objects, and not created here, gives null in this stub,
        // whereas Realm's schema holds every class of the configuration.
        if (schema == null && store.findClass(className) != null) {
            schema = new RealmObjectSchema(className);
            classes.put(className, schema);
        }
        return schema;
    }
}
