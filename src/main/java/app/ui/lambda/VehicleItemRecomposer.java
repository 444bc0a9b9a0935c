/*
 * Re-runs one of three composables that take a modifier, a label and a selected flag, chosen by
 * kind. Two constructors fill the same fields, and the five-argument one fixes kind to 1. Each
 * case forces the rerun by setting bit 0 of changed and passes the stored flags mask on unchanged.
 */
package app.ui.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.AddressSelectionComposables;

import app.ui.compose2.FooterCityComponents;

/**
 * Recomposes one of several composables taking a modifier, a label and a selected flag,
 * chosen by {@code kind}.
 */
public final class VehicleItemRecomposer implements Function2 {
    public final int kind;

    public final Modifier modifier;

    public final String label;

    public final boolean selected;

    public final int changed;

    public final int flags;

    /**
     * Always sets kind 1 and takes selected before label, matching the argument order of
     * SelectRadioItem.
     */
    public VehicleItemRecomposer(
            Modifier modifier,
            boolean selected,
            String label,
            int changed,
            int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.selected = selected;
        this.label = label;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * General form. Kind 0 and any value other than 1 select composables that take label before
     * selected.
     */
    public VehicleItemRecomposer(
            Modifier modifier,
            String label,
            boolean selected,
            int changed,
            int flags,
            int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.selected = selected;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // Above, arg2 is only dereferenced, so a null arg2 throws
                    // NullPointerException; its value is never used.
                    int invocationChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Constants.VehicleItemType(modifier, label, selected, composer, invocationChanged, flags);
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    // Above, this case dereferences arg2 with getClass instead of intValue, which
                    // also fails on null.
                    int invocationChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Argument order here is selected then label, unlike case 0 and the default.
                    AddressSelectionComposables.SelectRadioItem(modifier, selected, label, composer, invocationChanged, flags);
                    break;
                }
            // Any kind other than 0 and 1 reaches FooterCityView.
            default:
                {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    int invocationChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    FooterCityComponents.FooterCityView(modifier, label, selected, composer, invocationChanged, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

}
