// Stand-in for Realm's io.realm.DynamicRealmObject (Realm 3.x API), own code written from the app's
// migration (utils/AudienMigration): a stored object addressed by field name.
package io.realm;

import java.lang.reflect.Field;
import java.util.Map;

public class DynamicRealmObject {

    final RealmObject object;

    DynamicRealmObject(RealmObject object) {
        this.object = object;
    }

    /**
     * Accepts only int and Integer fields and narrows the value with an int cast (4294967301
     * becomes 5), whereas Realm's setInt also writes long, short and byte fields.
     */
    public void setInt(String fieldName, long value) {
        object.realmStore.checkInTransaction();
        Field field = RealmStore.field(object.getClass(), fieldName);
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            RealmStore.set(object, field, (int) value);
        } else {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not an integer field.");
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(object.getClass().getSimpleName()).append(" = dynamic[");
        boolean first = true;
        for (Map.Entry<String, Field> e : RealmStore.fields(object.getClass()).entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append('{').append(e.getKey()).append(':').append(RealmStore.get(object, e.getValue())).append('}');
        }
        return sb.append(']').toString();
    }
}
