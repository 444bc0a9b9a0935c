/*
 * Replays either the fuel dashboard screen or the booking vehicle list selector with the same
 * vehicles, the selected vehicle, an action and a selection callback. The constructor used fixes
 * the kind: the first constructor gives 0 and the second gives 1. The two constructors take these
 * arguments in different orders, matching the different parameter order of their target
 * composables.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import booking.compose.BookingActionComponents;

import br.com.dormerix.zonaazul.model.Vehicle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VehicleScreenContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final List vehicles;
    /**
     * The currently chosen vehicle, passed to both screens in each one's own parameter position.
     */
    public final Vehicle vehicle;
    public final Function0 onAction;
    public final Function1 onSelect;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * This constructor always sets kind 0, which leads to the fuel dashboard.
     */
    public VehicleScreenContent(Modifier modifier, List vehicles, Vehicle vehicle, Function0 onAction, Function1 onSelect, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.vehicles = vehicles;
        this.vehicle = vehicle;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Because only the two constructors set the final kind field, the default branch is
        // reached only with kind 1.
        switch (this.kind) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuelingScreens.FuelDashboardScreen(this.modifier, this.vehicles, this.vehicle, this.onAction, this.onSelect, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The selected vehicle is passed last here, after the callbacks, while the
                // dashboard call takes it third.
                BookingActionComponents.VehicleListSelect(this.modifier, this.vehicles, this.onAction, this.onSelect, this.vehicle, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor always sets kind 1. The selected vehicle comes after the callbacks,
     * matching the vehicle list call.
     */
    public VehicleScreenContent(Modifier modifier, List vehicles, Function0 onAction, Function1 onSelect, Vehicle vehicle, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.vehicles = vehicles;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.vehicle = vehicle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
