// Stand-in for Realm's io.realm.Sort (Realm 3.x API), own code written from the app's callers:
// the order for RealmQuery.findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
