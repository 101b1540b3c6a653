// Stand-in for Realm's io.realm.RealmQuery (Realm 3.x API, including findAllSorted), own code written
// from the app's callers. Conditions name model fields; they are read from the stored objects by
// reflection and ANDed. Comparing a field with a value of another kind, or naming a field the model
// lacks, throws IllegalArgumentException as Realm does.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object row);
    }

    private final Realm realm;
    private final RealmStore store;
    /** The model class, or null for a DynamicRealm class that holds no objects yet. */
    private final Class<?> clazz;
    private final boolean dynamic;
    private final List<Condition> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, RealmStore store, Class<?> clazz, boolean dynamic) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
        this.dynamic = dynamic;
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqual(fieldName, value, String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqual(fieldName, value, Number.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqual(fieldName, value, Number.class);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        final Field field = checkField(fieldName, Number.class);
        final Integer v = value;
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                return !same(RealmStore.get(row, field), v);
            }
        });
        return this;
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        final Field field = checkField(fieldName, Number.class);
        final long v = value;
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                return ((Number) RealmStore.get(row, field)).longValue() >= v;
            }
        });
        return this;
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        final Field field = checkField(fieldName, Number.class);
        final long v = value;
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                return ((Number) RealmStore.get(row, field)).longValue() <= v;
            }
        });
        return this;
    }

    private RealmQuery<E> addEqual(String fieldName, final Object value, Class<?> kind) {
        final Field field = checkField(fieldName, kind);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                return same(RealmStore.get(row, field), value);
            }
        });
        return this;
    }

    // ---- results ----

    public RealmResults<E> findAll() {
        // Queries here make no thread or closed-Realm check, whereas Realm throws
        // IllegalStateException when a query runs on another thread or after its Realm is closed.
        return new RealmResults<>(copy(), realm, store);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        if (clazz != null) {
            RealmStore.field(clazz, fieldName);
        }
        RealmQuery<E> sorted = copy();
        sorted.sortField = fieldName;
        sorted.sortOrder = sortOrder == null ? Sort.ASCENDING : sortOrder;
        return new RealmResults<>(sorted, realm, store);
    }

    /** The first matching object (in store order), or null when none matches. */
    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- internals ----

    /** Runs the query against the store's current contents. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<Object> rows = new ArrayList<>();
        if (clazz != null) {
            for (Object row : store.rows(clazz)) {
                boolean ok = true;
                for (Condition c : conditions) {
                    if (!c.matches(row)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    rows.add(row);
                }
            }
        }
        if (sortField != null && clazz != null) {
            final Field field = RealmStore.field(clazz, sortField);
            final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
            Collections.sort(rows, new Comparator<Object>() {
                @Override
                public int compare(Object a, Object b) {
                    return sign * compareValues(RealmStore.get(a, field), RealmStore.get(b, field));
                }
            });
        }
        List<E> result = new ArrayList<>(rows.size());
        for (Object row : rows) {
            result.add((E) (dynamic ? new DynamicRealmObject((RealmObject) row) : row));
        }
        return result;
    }

    private RealmQuery<E> copy() {
        RealmQuery<E> q = new RealmQuery<>(realm, store, clazz, dynamic);
        q.conditions.addAll(conditions);
        q.sortField = sortField;
        q.sortOrder = sortOrder;
        return q;
    }

    /** Looks the field up and checks that it can be compared with a value of this kind. */
    private Field checkField(String fieldName, Class<?> kind) {
        if (clazz == null) {
            return null;
        }
        Field field = RealmStore.field(clazz, fieldName);
        Class<?> type = field.getType();
        boolean numeric = type == int.class || type == long.class || type == short.class || type == byte.class
                || Number.class.isAssignableFrom(type);
        boolean ok = kind == Number.class ? numeric : kind.isAssignableFrom(type);
        if (!ok) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + kind.getSimpleName()
                    + ", expected " + type.getSimpleName() + ".");
        }
        return field;
    }

    private static boolean same(Object stored, Object value) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored.equals(value);
    }

    /** Orders nulls first, numbers by value, strings and booleans naturally. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            long x = ((Number) a).longValue();
            long y = ((Number) b).longValue();
            return x < y ? -1 : (x == y ? 0 : 1);
        }
        return ((Comparable) a).compareTo(b);
    }
}
