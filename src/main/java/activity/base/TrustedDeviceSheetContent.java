/*
 * Passes a trusted-device sheet model into one of two composable contents: type 0 uses
 * AccountScreens.trustedDeviceContent and any other type uses TrustedDeviceScreens.sheetContent.
 * Padding, composer and changed flags are passed through.
 */
package activity.base;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;

import kotlin.jvm.functions.Function3;

public final class TrustedDeviceSheetContent implements Function3 {
    public final int type;
    public final TrustedDeviceSheet sheet;

    public TrustedDeviceSheetContent(TrustedDeviceSheet trustedDeviceSheet, int i) {
        this.type = i;
        this.sheet = trustedDeviceSheet;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.type) {
            case 0:
                // The arguments are cast without checks, so the caller must pass PaddingValues,
                // Composer and Integer in that order.
                return AccountScreens.trustedDeviceContent(this.sheet, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return TrustedDeviceScreens.sheetContent(this.sheet, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
