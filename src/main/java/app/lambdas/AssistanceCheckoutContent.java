/*
 * Adapts the Composer-plus-Integer lambda shape to static render functions on
 * AssistanceCheckoutActivity. Kind 0 renders the toolbar and any other kind renders the screen.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity;

import kotlin.jvm.functions.Function2;

public final class AssistanceCheckoutContent implements Function2 {
    public final int kind;
    public final AssistanceCheckoutActivity activity;

    public AssistanceCheckoutContent(AssistanceCheckoutActivity assistanceCheckoutActivity, int i) {
        this.kind = i;
        this.activity = assistanceCheckoutActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // The Integer is unboxed before dispatch, so a null second argument throws
        // NullPointerException here.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return AssistanceCheckoutActivity.renderToolBar(this.activity, composer, intValue);
            // Every kind other than 0, negatives included, renders the screen.
            default:
                return AssistanceCheckoutActivity.renderScreen(this.activity, composer, intValue);
        }
    }
}
