/*
 * Answers an ActivationOptionsRequest with the parking options the server returned, keeping the
 * request so a subscriber can match them.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ActivationOptions;

public final class ActivationOptionsLoaded {
    public final ActivationOptionsRequest request;
    public final ActivationOptions options;

    public ActivationOptionsLoaded(ActivationOptionsRequest request, ActivationOptions options) {
        this.request = request;
        this.options = options;
    }
}
