/*
 * Wraps one CCBPreviewRequest in a final field, storing the reference as passed.
 */
package app.events;

import br.com.dormerix.zonaazul.model.CCBPreviewRequest;

public final class CcbPreviewData {

    public final CCBPreviewRequest request;

    public CcbPreviewData(final CCBPreviewRequest request) {
        this.request = request;
    }

}
