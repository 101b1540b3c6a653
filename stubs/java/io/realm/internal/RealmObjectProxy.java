// Stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm 3.x API), own code written from the
// app's models. The stand-in Realm makes no proxy classes, so no model implements it and the models'
// "instanceof RealmObjectProxy" branches never run.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
