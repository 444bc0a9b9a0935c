/*
 * Result for a StringHolderB request: the request and fixed value 2 go to ResultBase, and the
 * TrustedDeviceSheet stays in a final field.
 */
package app.events;

import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;


public final class TrustedDeviceSheetEvent extends ResultBase {

    public final TrustedDeviceSheet sheet;

    public TrustedDeviceSheetEvent(final StringHolderB event, final TrustedDeviceSheet sheet) {
        super(event, 2);
        this.sheet = sheet;
    }

}
