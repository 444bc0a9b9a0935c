/*
 * Picks, for each result, between an immediate swap and a fade of fixed length: only a
 * SuccessResult that was not served from the memory cache gets a FadeTransition. Two factories are
 * equal when their durations match.
 */
package app.image.transition;

import io.realm.d_2;
import results.ImageResult;
import results.SuccessResult;
import source.DataSource;

public final class TimedFadeFactory
        implements TransitionFactory {
    public final int durationMillis;

    public TimedFadeFactory(int durationMillis) {
        super();
        this.durationMillis = durationMillis;
        // Checked here as well as in FadeTransition, so a bad duration fails when the factory is
        // built.
        if (durationMillis <= 0) {
            d_2.s("durationMillis must be > 0.");
            throw null;
        }
    }

    @Override
    public final Transition create(TransitionTarget target, ImageResult result) {
        if (!(result instanceof SuccessResult)) {
            return new ImmediateTransition(target, result);
        }
        SuccessResult success = (SuccessResult) result;
        if (success.dataSource == DataSource.MEMORY_CACHE) {
            return new ImmediateTransition(target, result);
        }
        return new FadeTransition(target, result, this.durationMillis);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof TimedFadeFactory && this.durationMillis == ((TimedFadeFactory) other).durationMillis;
    }

    @Override
    public final int hashCode() {
        // With durationMillis 300 the hash is 9300 plus Boolean.hashCode(false), which is 1237,
        // giving 10537.
        int hash = this.durationMillis * 31;
        return Boolean.hashCode(false) + hash;
    }
}
