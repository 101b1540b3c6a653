// Part of the Realm stand-in (replaces the Realm 3.x library, whose native store does not run on the
// JVM): own code. One RealmStore is the data of one Realm file path, kept in memory only for the life
// of the process (nothing is written to disk). It holds the stored objects per model class, the
// schema version, the write lock of transactions and a version number bumped on every commit.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();

    final String path;
    long schemaVersion;
    private long version;
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    /** Table contents at beginTransaction, restored if the transaction is cancelled. */
    private Map<Class<?>, List<Object>> undo;

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    /**
     * Returns the store for the configuration's path, creating it at the configured schema version,
     * or migrating it when its version is below the configured one.
     */
    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.getPath());
        if (store == null) {
            store = new RealmStore(config.getPath(), config.getSchemaVersion());
            STORES.put(config.getPath(), store);
        } else if (store.schemaVersion > config.getSchemaVersion()) {
            throw new IllegalArgumentException("Provided schema version " + config.getSchemaVersion()
                    + " is less than last set version " + store.schemaVersion + ".");
        } else if (store.schemaVersion < config.getSchemaVersion()) {
            // A missing migration throws IllegalStateException here, whereas Realm throws
            // RealmMigrationNeededException; this stub also only checks the version number,
            // whereas Realm also asks for a migration when the model classes change at the same
            // version.
            if (config.getMigration() == null) {
                throw new IllegalStateException("Migration is required from version " + store.schemaVersion
                        + " to " + config.getSchemaVersion() + " but no RealmMigration was configured.");
            }
            store.begin();
            try {
                config.getMigration().migrate(new DynamicRealm(store), store.schemaVersion, config.getSchemaVersion());
                store.schemaVersion = config.getSchemaVersion();
                store.commit();
            } catch (RuntimeException | Error e) {
                store.cancel();
                throw e;
            }
        }
        return store;
    }

    /** Forgets every store (Realm.init of a new application). */
    static synchronized void reset() {
        STORES.clear();
    }

    synchronized long version() {
        return version;
    }

    // ---- transactions ----

    void begin() {
        writeLock.lock();
        synchronized (this) {
            undo = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                undo.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    void commit() {
        synchronized (this) {
            undo = null;
            version++;
        }
        writeLock.unlock();
    }

    /** Restores which objects are stored (field values set on stored objects are not undone). */
    void cancel() {
        // Realm's cancelTransaction also reverts field values set on managed objects during the
        // transaction, but this stub only restores which objects are stored.
        synchronized (this) {
            if (undo != null) {
                for (List<Object> rows : tables.values()) {
                    for (Object o : rows) {
                        ((RealmObject) o).realmStore = null;
                    }
                }
                tables.clear();
                tables.putAll(undo);
                for (List<Object> rows : tables.values()) {
                    for (Object o : rows) {
                        ((RealmObject) o).realmStore = this;
                    }
                }
                undo = null;
            }
        }
        writeLock.unlock();
    }

    boolean inTransactionOnThisThread() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransactionOnThisThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- rows ----

    /** A copy of the stored objects of a class, in insertion order. */
    synchronized List<Object> rows(Class<?> clazz) {
        List<Object> rows = tables.get(clazz);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    /** The stored class with this simple name (as DynamicRealm names classes), or null. */
    synchronized Class<?> findClass(String className) {
        for (Class<?> c : tables.keySet()) {
            if (c.getSimpleName().equals(className)) {
                return c;
            }
        }
        return null;
    }

    synchronized void insert(RealmObject object) {
        Class<?> clazz = object.getClass();
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        Field key = primaryKey(clazz);
        if (key != null) {
            Object value = get(object, key);
            for (Object row : rows) {
                Object other = get(row, key);
                if (value == null ? other == null : value.equals(other)) {
                    throw new RealmPrimaryKeyConstraintException("Value already exists: " + value);
                }
            }
        }
        rows.add(object);
        object.realmStore = this;
    }

    synchronized void remove(RealmObject object) {
        List<Object> rows = tables.get(object.getClass());
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    break;
                }
            }
        }
        object.realmStore = null;
    }

    synchronized void clear(Class<?> clazz) {
        List<Object> rows = tables.get(clazz);
        if (rows != null) {
            for (Object o : rows) {
                ((RealmObject) o).realmStore = null;
            }
            rows.clear();
        }
    }

    // ---- reflection helpers ----

    /** The persisted fields of a model class: its non-static, non-transient fields below RealmObject. */
    static Map<String, Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            Map<String, Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new LinkedHashMap<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int mod = f.getModifiers();
                        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                                || fields.containsKey(f.getName())) {
                            continue;
                        }
                        f.setAccessible(true);
                        fields.put(f.getName(), f);
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> clazz, String name) {
        Field f = fields(clazz).get(name);
        if (f == null) {
            throw new IllegalArgumentException("Field '" + name + "' does not exist in '" + clazz.getSimpleName() + "'.");
        }
        return f;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz).values()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new unmanaged object of the same class with the same field values. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E source) {
        try {
            Constructor<?> ctor = source.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            Object copy = ctor.newInstance();
            for (Field f : fields(source.getClass()).values()) {
                f.set(copy, f.get(source));
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + source.getClass().getName()
                    + ": a model class needs a no-argument constructor.", e);
        }
    }
}
