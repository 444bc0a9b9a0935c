/*
 * Hands the target a TransitionData and routes it to the success or error callback by the result's
 * type. The TransitionData is built from the target's current placeholder, the result's drawable,
 * the request options and a fixed duration. The duration is checked once in the constructor, and
 * run only reads the fields.
 */
package app.image.transition;

import android.graphics.drawable.Drawable;

import drawable.TransitionData;
import io.realm.d_2;
import logging.Logger;
import options.RequestOptions;
import results.ErrorResult;
import results.ImageResult;
import results.SuccessResult;

public final class FadeTransition
        implements Transition {
    public final int durationMillis;
    public final ImageResult request;
    public final TransitionTarget target;

    public FadeTransition(TransitionTarget transitionTarget, ImageResult imageResult, int durationMillis) {
        super();
        this.target = transitionTarget;
        this.request = imageResult;
        this.durationMillis = durationMillis;
        // Zero or negative durations are rejected here, so run never builds TransitionData with a
        // duration that is not positive.
        if (durationMillis <= 0) {
            d_2.s("durationMillis must be > 0.");
            throw null;
        }
    }

    @Override
    public final void run() {
        TransitionTarget target = this.target;
        Drawable placeholder = target.getPlaceholder();
        ImageResult imageResult = this.request;
        Drawable resultDrawable = imageResult.getDrawable();
        RequestOptions options = imageResult.getRequest().options;
        boolean isSuccess = imageResult instanceof SuccessResult;
        // Fades from the start unless the result is a success with a cached placeholder.
        boolean fadeStart = !isSuccess || !((SuccessResult) imageResult).placeholderCached;
        int duration = this.durationMillis;
        // For example, a SuccessResult whose placeholderCached is true gives fadeStart false,
        // while any ErrorResult gives fadeStart true.
        TransitionData transitionData = new TransitionData(placeholder, resultDrawable, options, duration, fadeStart);
        if (isSuccess) {
            target.onSuccess(transitionData);
            return;
        }
        if (imageResult instanceof ErrorResult) {
            target.onError(transitionData);
            return;
        }
        // Reached only for an ImageResult that is neither a SuccessResult nor an ErrorResult.
        Logger.unreachable();
    }
}
