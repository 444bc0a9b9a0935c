package app.ui.lazy;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet;

import kotlin.Unit;

/** Bodies of the automatic activation sheet's slot lambdas: each draws its part with the composer it is handed. */
public final class ButtonClickHandler {
    private ButtonClickHandler() {
    }

    public static Unit sheetHeaderContent(ActivationAutoSheet sheet, Composer composer, int changed) {
        ActivationSheetPartsKt.ActivationSheetHeader(sheet, composer, 0);
        return Unit.INSTANCE;
    }

    public static Unit sheetBodyContent(ActivationAutoSheet sheet, Composer composer, int changed) {
        ActivationSheetPartsKt.ActivationSheetBody(sheet, composer, 0);
        return Unit.INSTANCE;
    }

    public static Unit sheetFooterContent(ActivationAutoSheet sheet, Composer composer, int changed) {
        ActivationSheetPartsKt.ActivationSheetFooter(sheet, composer, 0);
        return Unit.INSTANCE;
    }
}
