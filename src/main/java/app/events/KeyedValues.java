/*
 * Pairs a Long key with a raw HashMap stored by reference, so later map changes show through.
 */
package app.events;

import java.util.HashMap;

public final class KeyedValues {

    public final Long key;
    public final HashMap values;

    public KeyedValues(final Long key, final HashMap values) {
        this.key = key;
        this.values = values;
    }

}
