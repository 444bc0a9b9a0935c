/*
 * Adapts an address composable to the three-argument content lambda shape, which takes a scope,
 * the Composer and an int of flags. By kind it renders the stored UserAddress as a column (kind 0,
 * ColumnScope) or as a lazy-list item (any other kind, LazyItemScope), and returns that call's
 * result.
 */
package app.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.UserAddress;

import kotlin.jvm.functions.Function3;

public final class AddressItemContent implements Function3 {
    public final int kind;
    public final UserAddress address;

    public AddressItemContent(UserAddress address, int kind) {
        this.kind = kind;
        this.address = address;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int n = this.kind;
        object2 = (Composer)object2;
        int n2 = ((Number)object3).intValue();
        switch (n) {
            default: {
                // The scope cast must match the kind: a ColumnScope given to a non-zero kind
                // throws ClassCastException.
                object = (LazyItemScope)object;
                object3 = ConversationScreensKt.addressItem(this.address, (LazyItemScope)object, (Composer)object2, n2);
                break;
            }
            case 0: {
                object = (ColumnScope)object;
                object3 = ConversationScreensKt.addressColumn(this.address, (ColumnScope)object, (Composer)object2, n2);
            }
        }
        return object3;
    }
}
