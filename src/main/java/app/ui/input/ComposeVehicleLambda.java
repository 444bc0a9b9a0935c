/*
 * Pairs a Vehicle and a no-argument callback with a variant number and acts as a three-argument
 * Compose callback. Each call forwards both stored values, plus the LazyItemScope, Composer and
 * flag arguments, to one of seven static composables chosen by the variant.
 */
package app.ui.input;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.screens.ConversationScreensKt;
import app.backpress.StateMachineHost;
import checkprice.faq.CheckoutRow;
import checkprice.faq.PaymentOptionComposables;

import br.com.dormerix.zonaazul.model.Vehicle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ComposeVehicleLambda implements Function3 {
    public final Vehicle vehicle;
    public final Function0 content;
    public final int variant;

    /**
     * Argument order differs from field order: the callback comes first, then the vehicle, then
     * the variant.
     */
    public ComposeVehicleLambda(Function0 function0, Vehicle vehicle, int i) {
        this.variant = i;
        this.content = function0;
        this.vehicle = vehicle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every branch casts the first argument to LazyItemScope and unboxes the third before its
        // target runs, so a null flag throws NullPointerException. Variant 6, or any value outside
        // 0 to 5, goes to CheckoutRow.e.
        switch (this.variant) {
            case 0:
                return FuelingScreens.b(this.content, this.vehicle, (LazyItemScope) obj, (Composer) obj2, (int) (Integer) obj3);
            case 1:
                return StateMachineHost.e(this.content, this.vehicle, (LazyItemScope) obj, (Composer) obj2, (int) (Integer) obj3);
            case 2:
                return StateMachineHost.a(this.content, this.vehicle, (LazyItemScope) obj, (Composer) obj2, (int) (Integer) obj3);
            case 3:
                return ConversationScreensKt.l(this.content, this.vehicle, (LazyItemScope) obj, (Composer) obj2, (int) (Integer) obj3);
            case 4:
                return PaymentOptionComposables.d(this.content, this.vehicle, (LazyItemScope) obj, (Composer) obj2, (int) (Integer) obj3);
            case 5:
                return PaymentOptionComposables.a(this.content, this.vehicle, (LazyItemScope) obj, (Composer) obj2, (int) (Integer) obj3);
            default:
                return CheckoutRow.e(this.content, this.vehicle, (LazyItemScope) obj, (Composer) obj2, (int) (Integer) obj3);
        }
    }
}
