// Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm 3.x API), own code written from the
// app's models. The in-memory Realm stand-in (io.realm.Realm) reads it at run time to refuse a second
// object with the same key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
