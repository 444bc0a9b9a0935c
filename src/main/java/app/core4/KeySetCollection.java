/*
 * A Collection that can also hand out its keys as a Set.
 */
package app.core4;

import java.util.Collection;
import java.util.Set;

public interface KeySetCollection extends Collection {
    Set getKeys();
}
