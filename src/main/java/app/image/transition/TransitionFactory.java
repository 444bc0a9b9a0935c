/*
 * Maps a target and a result to a Transition; INSTANCE is a shared InstantFactory.
 */
package app.image.transition;

import results.ImageResult;

public interface TransitionFactory {
    InstantFactory INSTANCE = new InstantFactory();

    Transition create(TransitionTarget transitionTarget, ImageResult imageResult);
}
