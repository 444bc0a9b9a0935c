package app.events;

import br.com.dormerix.zonaazul.model.Regularization;
import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class RegularizationLoaded extends BuilderBase {

    public final Regularization regularization;

    public RegularizationLoaded(Object request, Regularization regularization) {
        super(request, 2);
        this.regularization = regularization;
    }
}
