/*
 * Renders one row of an indexed lazy list of previously delivered addresses. The index picks an
 * entry from addresses, and the row shows its UserAddress as selected when selectedIndex holds
 * that index. Tapping runs a remembered SelectIndexHandler that stores the index and passes the
 * address to the TagOrderViewModel. The typed invoke follows Compose's changed-flag protocol, and
 * the erased invoke only unboxes its arguments into it.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.checkout.TagOrderViewModel;
import app.ui.AddressSelectionComposables;
import br.com.dormerix.zonaazul.model.LastAddressesDelivered;
import br.com.dormerix.zonaazul.model.UserAddress;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class AddressListItem implements Function4 {
    public final List addresses;
    public final MutableIntState selectedIndex;
    public final TagOrderViewModel handler;

    public AddressListItem(List<LastAddressesDelivered> list, MutableIntState mutableIntState, TagOrderViewModel tagOrderViewModel) {
        this.addresses = list;
        this.selectedIndex = mutableIntState;
        this.handler = tagOrderViewModel;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int n, Composer composer, int n2) {
        int n4;
        // Bits 0x6 describe the scope; when the caller left them zero the composer is asked,
        // giving 4 for changed or 2 for same.
        if ((n2 & 6) == 0) {
            n4 = n2 | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            n4 = n2;
        }
        // Bits 0x30 do the same for the index with 32 and 16; e.g. n2 = 0, a changed scope and an
        // unchanged index give n4 = 4 | 16 = 20.
        if ((n2 & 0x30) == 0) {
            n4 |= composer.changed(n) ? 32 : 16;
        }
        // In that example 20 & 0x93 is 16, not 146, so the body runs. When the masked flags equal
        // 146, the group may be skipped and skipToGroupEnd keeps the prior output.
        if (composer.shouldExecute((n4 & 0x93) != 146, n4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, n4, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must lie within addresses or get throws IndexOutOfBoundsException.
            LastAddressesDelivered lastAddressesDelivered = (LastAddressesDelivered)this.addresses.get(n);
            composer.startReplaceGroup(660566490);
            UserAddress userAddress = lastAddressesDelivered.getAddress();
            MutableState mutableState = this.selectedIndex;
            boolean selected = ((Number)mutableState.getValue()).intValue() == n;
            // Index bits of 32 count as changed and 16 as unchanged (16 ^ 48 = 32 is not above
            // 32); bits of 0 give 48, so the composer is asked.
            boolean indexChanged = ((n4 & 0x70) ^ 0x30) > 32 && composer.changed(n) || (n4 & 0x30) == 32;
            TagOrderViewModel tagOrderViewModel = this.handler;
            boolean invalid = composer.changedInstance(tagOrderViewModel) | indexChanged;
            // The selection callback is recreated only when the index or the view model changes.
            Object remembered = composer.rememberedValue();
            // On first composition the slot holds the Empty marker, so a handler is also created
            // then.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new SelectIndexHandler(mutableState, n, tagOrderViewModel, 0);
                composer.updateRememberedValue(remembered);
            }
            AddressSelectionComposables.SelectLastAddress(userAddress, selected, (Function1)remembered, composer, 0, 0);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(15)), composer, 6);
            // Pairs with startReplaceGroup above, keeping the composer's group stack balanced.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        this.invoke((LazyItemScope)object, ((Number)object2).intValue(), (Composer)object3, ((Number)object4).intValue());
        return Unit.INSTANCE;
    }
}
