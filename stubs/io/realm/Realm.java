/*
 * Keeps every stored row in static tables that all instances share, with no file, schema or
 * per-thread instance; each public method checks only that its own instance is open, then works on
 * those tables under one lock.
 */
package io.realm;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Realm database (its native engine does not load on a desktop JVM): an
 * in-memory object store shared by every instance of this process. Objects kept in it are
 * "managed"; copyToRealm stores deep copies, copyFromRealm hands out detached deep copies, and
 * executeTransaction undoes the row inserts and deletes of a transaction that throws. Nothing is
 * written to disk.
 */
public final class Realm implements Closeable {

    /** A unit of work run by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Object LOCK = new Object();
    /** One table a stored class, rows in insertion order. */
    private static final Map<Class<?>, List<RealmObject>> TABLES = new LinkedHashMap<>();

    private boolean closed;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        // Gives a new instance on each call, with no Realm.init needed first, unlike Realm, which
        // needs init and hands back a cached, counted instance per thread.
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz, rows(clazz));
    }

    /** Runs the transaction as one write; if it throws, the rows it added or removed are restored. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (LOCK) {
            Map<Class<?>, List<RealmObject>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : TABLES.entrySet()) {
                before.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                for (List<RealmObject> rows : TABLES.values()) {
                    for (RealmObject row : rows) row.managed = false;
                }
                TABLES.clear();
                TABLES.putAll(before);
                for (List<RealmObject> rows : before.values()) {
                    for (RealmObject row : rows) row.managed = true;
                }
                throw e;
            }
        }
    }

    /**
     * Works outside a transaction here, unlike Realm, which throws IllegalStateException; a second
     * copy with an equal primary key is added as another row rather than rejected as in Realm.
     */
    public <E extends RealmObject> E copyToRealm(E object, ImportFlag... flags) {
        checkOpen();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        synchronized (LOCK) {
            return copy(object, new IdentityHashMap<>(), true);
        }
    }

    /**
     * Like copyToRealm, but an already managed object is returned as it is, and a stored row whose
     * {@link io.realm.annotations.PrimaryKey} field equals the object's is replaced.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkOpen();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        synchronized (LOCK) {
            if (object.managed) return object;
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object value = read(key, object);
                List<RealmObject> table = TABLES.get(object.getClass());
                if (table != null) {
                    for (RealmObject row : new ArrayList<>(table)) {
                        if (RealmQuery.same(read(key, row), value)) remove(row);
                    }
                }
            }
            return copy(object, new IdentityHashMap<>(), true);
        }
    }

    /**
     * An object that is not managed is copied all the same, unlike Realm, which throws
     * IllegalArgumentException for it.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        synchronized (LOCK) {
            return copy(object, new IdentityHashMap<>(), false);
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> out = new ArrayList<>();
        synchronized (LOCK) {
            Map<Object, Object> seen = new IdentityHashMap<>();
            for (E object : objects) out.add(copy(object, seen, false));
        }
        return out;
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    static List<RealmObject> rows(Class<?> clazz) {
        synchronized (LOCK) {
            List<RealmObject> table = TABLES.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }
    }

    static void remove(RealmObject object) {
        synchronized (LOCK) {
            if (!object.managed) throw new IllegalStateException("Only objects stored in Realm can be deleted.");
            List<RealmObject> table = TABLES.get(object.getClass());
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        break;
                    }
                }
            }
            object.managed = false;
        }
    }

    /** Deep copy of a stored class: linked objects and lists of them are copied too. */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E source, Map<Object, Object> seen, boolean manage) {
        if (!(source instanceof RealmObject)) return source;
        Object done = seen.get(source);
        if (done != null) return (E) done;
        RealmObject object = (RealmObject) source;
        if (manage && object.managed) return source;
        RealmObject target = newInstance(object.getClass());
        seen.put(source, target);
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) list.add(copy(item, seen, manage));
                value = list;
            } else {
                value = copy(value, seen, manage);
            }
            try {
                field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (manage) {
            target.managed = true;
            TABLES.computeIfAbsent(target.getClass(), c -> new ArrayList<>()).add(target);
        }
        return (E) target;
    }

    private static RealmObject newInstance(Class<? extends RealmObject> clazz) {
        try {
            Constructor<? extends RealmObject> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor.", e);
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                field.setAccessible(true);
                out.add(field);
            }
        }
        return out;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist on " + clazz.getSimpleName() + ".");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) return field;
        }
        return null;
    }
}
