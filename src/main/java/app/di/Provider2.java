package app.di;

import provider.ValueProvider;

/**
 * Adds no members to ValueProvider; it is the type ScopedProvider.of accepts.
 */
public interface Provider2 extends ValueProvider {

}
