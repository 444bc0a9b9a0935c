/*
 * Passes a result's drawable straight to the target with no TransitionData, calling onSuccess or
 * onError depending on the result's type.
 */
package app.image.transition;

import kotlin.Unit;
import logging.Logger;
import results.ErrorResult;
import results.ImageResult;
import results.SuccessResult;

public final class ImmediateTransition
        implements Transition {
    public final TransitionTarget target;
    public final ImageResult request;

    public ImmediateTransition(TransitionTarget transitionTarget, ImageResult imageResult) {
        super();
        this.target = transitionTarget;
        this.request = imageResult;
    }

    @Override
    public final void run() {
        // Unit.INSTANCE marks that a callback has already run, and null means no branch has
        // handled the result yet, which gates the checks that follow.
        Object nullable;
        ImageResult imageResult = this.request;
        if (imageResult instanceof SuccessResult) {
            this.target.onSuccess(((SuccessResult)imageResult).drawable);
            nullable = Unit.INSTANCE;
        } else {
            nullable = null;
        }

        if (nullable == null && imageResult instanceof ErrorResult) {
            this.target.onError(((ErrorResult)imageResult).drawable);
            nullable = Unit.INSTANCE;
        }

        // Only a result of neither type leaves the marker null here.
        if (nullable == null) {
            Logger.unreachable();
        }
    }
}
