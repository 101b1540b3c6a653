// Stand-in for Realm's io.realm.RealmObject (Realm 3.x API), own code written from the app's models
// and callers. An object is "managed" while the in-memory store (RealmStore) holds it; the objects
// that queries return are the stored ones, so setters called in a transaction change stored data.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object, or null for an unmanaged (detached) object. */
    transient RealmStore realmStore;

    /**
     * Removes this object from its Realm. Must run inside a write transaction on this thread.
     */
    public final void deleteFromRealm() {
        RealmStore store = realmStore;
        if (store == null) {
            // Realm throws IllegalArgumentException with this message, while this stub throws
            // IllegalStateException.
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.remove(this);
    }
}
