/*
 * Re-invokes one of two address-tag composables with values captured from an earlier call, in the
 * shape Compose uses to restart a composable. invoke receives a Composer and an int. It calls
 * AddressTagUser for kind 0, or SelectAddressTagUser for any other kind, with the stored view
 * model, padding, index and callback.
 */
package app.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checkout.TagOrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddressTagUserContent implements Function2 {
    public final TagOrderViewModel handler;
    public final PaddingValues padding;
    public final int index;
    public final Function1 callback;
    public final int changed;
    public final int extraChanged;
    public final int kind;

    public AddressTagUserContent(TagOrderViewModel handler, PaddingValues padding, int index, Function1 callback, int changed, int extraChanged, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.padding = padding;
        this.index = index;
        this.callback = callback;
        this.changed = changed;
        this.extraChanged = extraChanged;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                object = (Composer)object;
                ((Number)object2).intValue();
                // changed | 1 sets the lowest bit, which Compose treats as forcing the call,
                // before updateChangedFlags adjusts the rest; extraChanged passes through as is.
                EnumEntry.SelectAddressTagUser(this.handler, this.padding, this.index, this.callback, (Composer)object, RecomposeScopeImplKt.updateChangedFlags((int)(this.changed | 1)), this.extraChanged);
                break;
            }
            case 0: {
                object = (Composer)object;
                ((Number)object2).intValue();
                EnumEntry.AddressTagUser(this.handler, this.padding, this.index, this.callback, (Composer)object, RecomposeScopeImplKt.updateChangedFlags((int)(this.changed | 1)), this.extraChanged);
            }
        }
        return Unit.INSTANCE;
    }
}
