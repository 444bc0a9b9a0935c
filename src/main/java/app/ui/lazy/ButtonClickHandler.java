package app.ui.lazy;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bodies of the automatic activation sheet's slot lambdas (each draws its part with the composer it
 * is handed), and the payment method card of the sheet's list.
 */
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

    public static void PaymentMethodItem(PaymentMethod paymentMethod, Function0 onClick, Composer composer, int changed, int defaults) {
        PaymentMethodItemKt.PaymentMethodItem(paymentMethod, onClick, composer, changed, defaults);
    }
}
