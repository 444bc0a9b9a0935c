package app.events;

import java.util.List;

/**
 * Posted when the request event's call succeeds.
 */
public final class TypesLoadedEvent extends ResultBase {

    public final List types;

    public TypesLoadedEvent(Object request, List types) {
        super(request, 2);
        this.types = types;
    }
}
