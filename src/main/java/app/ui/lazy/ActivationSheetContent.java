/*
 * Function2 adapter that Compose calls with a composer and changed flags. Variant 0 renders the
 * sheet's header, 1 its body and any other value its footer, each through ButtonClickHandler with
 * the captured sheet.
 */
package app.ui.lazy;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet;

import kotlin.jvm.functions.Function2;

public final class ActivationSheetContent implements Function2 {
    public final int variant;
    public final ActivationAutoSheet sheet;

    public ActivationSheetContent(ActivationAutoSheet activationAutoSheet, int variant) {
        this.variant = variant;
        this.sheet = activationAutoSheet;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        // The second argument arrives boxed and must be an Integer; anything else throws
        // ClassCastException here.
        int intValue = ((Integer) changedObject).intValue();
        switch (variant) {
            case 0:
                return ButtonClickHandler.sheetHeaderContent(this.sheet, composer, intValue);
            case 1:
                return ButtonClickHandler.sheetBodyContent(this.sheet, composer, intValue);
            default:
                return ButtonClickHandler.sheetFooterContent(this.sheet, composer, intValue);
        }
    }
}
