package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Realm's query result list (see {@link Realm}): the rows found, in store order. */
public final class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = new ArrayList<>(rows);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** The same rows ordered ascending by the named field; rows where it is null come first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> {
            Comparable x = (Comparable) Realm.read(field, a);
            Comparable y = (Comparable) Realm.read(field, b);
            if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
            return x.compareTo(y);
        });
        return new RealmResults<>(clazz, sorted);
    }

    /** Deletes every row of this result from the store and empties it. */
    public boolean deleteAllFromRealm() {
        boolean any = !rows.isEmpty();
        for (E row : rows) {
            if (row.managed) Realm.remove(row);
        }
        rows.clear();
        return any;
    }
}
