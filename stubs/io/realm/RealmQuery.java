/*
 * Filters a snapshot of the rows taken when where() ran, so later writes never show in it, unlike
 * Realm, whose queries read the data when run and whose results stay live.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Realm's query (see {@link Realm}): filters the rows of one stored class. */
public final class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<RealmObject> rows;

    RealmQuery(Class<E> clazz, List<RealmObject> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    /** A dotted name follows links ("activation.id": the id of the row's activation); a null link matches nothing. */
    private RealmQuery<E> filter(String fieldName, Object value) {
        String[] path = fieldName.split("\\.");
        Realm.field(clazz, path[0]);
        List<RealmObject> kept = new ArrayList<>();
        rows:
        for (RealmObject row : rows) {
            Object at = row;
            for (String name : path) {
                if (at == null) continue rows;
                at = Realm.read(Realm.field(at.getClass(), name), at);
            }
            if (same(at, value)) kept.add(row);
        }
        return new RealmQuery<>(clazz, kept);
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number
                && !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, (List<E>) (List<?>) rows);
    }
}
