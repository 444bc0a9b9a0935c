/*
 * Creates an ImmediateTransition for every result; it equals any other InstantFactory, and its
 * hash comes from the class, so all instances hash alike.
 */
package app.image.transition;

import results.ImageResult;

public final class InstantFactory
        implements TransitionFactory {
    @Override
    public final Transition create(TransitionTarget target, ImageResult result) {
        return new ImmediateTransition(target, result);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof InstantFactory;
    }

    @Override
    public final int hashCode() {
        return InstantFactory.class.hashCode();
    }
}
