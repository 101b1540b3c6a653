// Stand-in for Realm's io.realm.RealmResults (Realm 3.x API), own code written from the app's callers.
// The results of a query over the in-memory store. They follow the data like Realm's: once another
// commit becomes visible to their Realm (at once on a thread without a Looper, else at the Looper's
// next turn) the query runs again. Within one Looper turn the list stays as it was, so index loops
// that delete rows one by one visit every row.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final Realm realm;
    private final RealmStore store;
    private List<E> rows;
    private long evaluatedVersion;

    RealmResults(RealmQuery<E> query, Realm realm, RealmStore store) {
        this.query = query;
        this.realm = realm;
        this.store = store;
        this.evaluatedVersion = store.version();
        this.rows = query.evaluate();
    }

    private void sync() {
        if (realm != null && realm.visibleVersion > evaluatedVersion) {
            evaluatedVersion = store.version();
            rows = query.evaluate();
        }
    }

    @Override
    public E get(int location) {
        // Results here make no thread or closed-Realm check, whereas Realm throws
        // IllegalStateException when results are read on another thread or after close.
        sync();
        return rows.get(location);
    }

    @Override
    public int size() {
        sync();
        return rows.size();
    }

    public E first() {
        sync();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    /** Deletes every object in these results from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        sync();
        store.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : rows) {
            RealmObject object = row instanceof DynamicRealmObject ? ((DynamicRealmObject) row).object : (RealmObject) row;
            if (object.realmStore == store) {
                store.remove(object);
            }
        }
        rows = new ArrayList<>();
        return true;
    }
}
