package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for Realm's list field type (see {@link Realm}): a plain list; the store copies its
 * stored-class elements along with the object that holds it.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        super(Arrays.asList(items));
    }
}
