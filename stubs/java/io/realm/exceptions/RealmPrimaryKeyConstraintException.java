// Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm 3.x API), own
// code: thrown by the stand-in Realm.copyToRealm when an object with the same @PrimaryKey value is
// already stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
