// Stand-in for Realm's io.realm.FieldAttribute (Realm 3.x API), own code written from the app's
// migration (utils/AudienMigration): attributes passed to RealmObjectSchema.addField.
package io.realm;

/**
 * Lacks Realm's INDEXED constant.
 */
public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
