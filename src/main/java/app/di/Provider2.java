package app.di;

import javax.inject.Provider;

/**
 * Adds no members to Provider; it is the type ScopedProvider.of accepts.
 */
public interface Provider2 extends Provider {

}
