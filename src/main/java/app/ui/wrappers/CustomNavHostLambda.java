/*
 * Captures every argument of a NavHostComposables.CustomNavHost call so that the call can be run
 * again through the Kotlin Function2 interface. When invoked with a Composer and an Integer, it
 * ignores the Integer, derives changed flags from the stored ones, and calls CustomNavHost with
 * the captured values and the supplied Composer.
 */
package app.ui.wrappers;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.payload.FormPayload;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomNavHostLambda implements Function2 {
    public final Modifier modifier;
    public final FormPayload payload;
    public final List entries;
    public final int selectedIndex;
    public final String route;
    public final PaddingValues padding;
    /**
     * Changed-flag bits from the original call; defaults is passed through without being altered.
     */
    public final int changed;
    public final int defaults;

    public CustomNavHostLambda(final Modifier modifier, final FormPayload payload, final List entries, final int selectedIndex, final String route, final PaddingValues padding, final int changed, final int defaults) {
        this.modifier = modifier;
        this.payload = payload;
        this.entries = entries;
        this.selectedIndex = selectedIndex;
        this.route = route;
        this.padding = padding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Bit 0 is set on the captured flags before updateChangedFlags normalizes them.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        NavHostComposables.CustomNavHost(this.modifier, this.payload, this.entries, this.selectedIndex, this.route, this.padding, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
