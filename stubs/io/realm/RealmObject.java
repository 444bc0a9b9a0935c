package io.realm;

/**
 * Stand-in for Realm's base class of stored objects (see {@link Realm}): an object is managed
 * while it is a row of the in-memory store.
 */
public abstract class RealmObject {

    transient boolean managed;

    /** Removes this stored object from the store. */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
