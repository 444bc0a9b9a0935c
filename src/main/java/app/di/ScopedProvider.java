/*
 * Memoizes a provider: the first get calls the wrapped factory under a lock, stores the result and
 * drops the factory, and later calls return the stored value without locking.
 */
package app.di;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {

    /**
     * Marks an instance not yet computed, so a factory that returns null still has its null stored
     * and is not called again.
     */
    public static final Object unsetSentinel = new Object();

    public volatile Provider2 factory;

    public volatile Object instance;

    @Override
    public final Object get() {

        Object result = instance;
        if (result == unsetSentinel) {
            synchronized (this) {
                result = instance;

                if (result == unsetSentinel) {
                    result = factory.get();

                    // If the factory called get on this same provider recursively, instance
                    // already holds a value here; a different value means two instances were
                    // built.
                    Object previous = instance;
                    if (previous != unsetSentinel && previous != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively" +
                                " returning different results: " + previous + " & " + result + "." +
                                " This is likely due to a circular dependency.");
                    }

                    instance = result;
                    factory = null;
                }
            }
        }

        return result;
    }

    /** Wraps the given provider in a {@link ScopedProvider}, unless it already is one. */
    public static Provider of(Provider2 provider) {

        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }

        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = unsetSentinel;
        scopedProvider.factory = provider;
        return scopedProvider;
    }
}
