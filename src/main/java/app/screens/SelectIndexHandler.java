/*
 * Serves as the one-argument selection callback for an indexed item, using the index fixed at
 * construction rather than anything in its argument. Kind 0 expects a UserAddress argument; other
 * kinds expect an Integer.
 */
package app.screens;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.checkout.TagOrderViewModel;
import br.com.dormerix.zonaazul.model.UserAddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the selected index and then notifies either the view model or an optional callback.
 */
public final class SelectIndexHandler implements Function1 {
    public final int kind;
    public final MutableState state;
    public final int index;
    public final Object callback;

    public SelectIndexHandler(MutableState state, int index, Object callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                // The argument is only cast, never read, so a non-Integer argument throws
                // ClassCastException.
                Integer n = (Integer)object;
                this.state.setValue((Object)this.index);
                Function1 function1 = (Function1)this.callback;
                if (function1 != null) {
                    function1.invoke((Object)this.index);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                UserAddress address = (UserAddress)object;
                ((MutableIntState)this.state).setValue(this.index);
                ((TagOrderViewModel)this.callback).applyAddress(address, false);
                return Unit.INSTANCE;
            }
        }
    }
}
