/*
 * Function3 adapter that routes Compose content lambdas back to InsurerFormActivity. invoke casts
 * its three arguments to PaddingValues, Composer and Integer, then passes them with the activity
 * to one of four static content functions chosen by kind. It returns whatever that function
 * returns.
 */
package app.insurer;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity;

import kotlin.jvm.functions.Function3;

public final class InsurerFormComposable implements Function3 {
    public final int kind;
    public final InsurerFormActivity activity;

    public InsurerFormComposable(InsurerFormActivity insurerFormActivity, int kind) {
        this.kind = kind;
        this.activity = insurerFormActivity;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        // The argument order is fixed: padding, composer, then the int. Any other order throws
        // ClassCastException, and a null Integer throws NullPointerException on unboxing.
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        InsurerFormActivity insurerFormActivity = this.activity;
        switch (i) {
            case 0:
                return InsurerFormActivity.scaffoldContent(insurerFormActivity, paddingValues, composer, intValue);
            case 1:
                return InsurerFormActivity.formContent(insurerFormActivity, paddingValues, composer, intValue);
            case 2:
                return InsurerFormActivity.sheetContent(insurerFormActivity, paddingValues, composer, intValue);
            // Kinds 0, 1 and 2 select scaffold, form and sheet content; every other kind, such as
            // 3 or 9, falls through to the dialog content.
            default:
                return InsurerFormActivity.dialogContent(insurerFormActivity, paddingValues, composer, intValue);
        }
    }
}
