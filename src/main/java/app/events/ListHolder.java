/*
 * Status comes from the caller; entries is mutable and null until it is assigned.
 */
package app.events;

import java.util.List;

public final class ListHolder extends ResultBase {
    public List entries;

    public ListHolder(Object sender, int status) {
        super(sender, status);
    }
}
