/*
 * Wraps the Regularization returned by a call, tagged with the request event so the screen that
 * asked can match it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Regularization;

/**
 * Posted when the request event's call succeeds.
 */
public final class RegularizationLoaded extends ResultBase {

    public final Regularization regularization;

    public RegularizationLoaded(Object request, Regularization regularization) {
        super(request, 2);
        this.regularization = regularization;
    }
}
