/*
 * Holds the arguments of one FileTabsView form call so that the same call can be made again with a
 * fresh Composer. Kind 0 repeats the vehicle-model edit form, and any other kind repeats the
 * vehicle registration form.
 */
package app.vehicle.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.hero.HeroState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormRegisterLambda implements Function2 {
    public final HeroState state;
    public final int index;
    public final Function1 onChange;
    /**
     * These are the saved changed flags from the original call. The flags argument that invoke
     * receives is ignored in favour of them.
     */
    public final int changed;
    public final int defaults;
    public final int kind;

    public FormRegisterLambda(HeroState heroState, int index, Function1 onChange, int changed, int defaults, int i) {
        this.kind = i;
        this.state = heroState;
        this.index = index;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                // Sets the lowest bit of the saved flags before updateChangedFlags; that is the
                // same bit the other composables here pass as the second argument of
                // shouldExecute.
                FileTabsView.FormRegisterEditVehicleModel(this.state, this.index, this.onChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                FileTabsView.FormRegisterVehicle(this.state, this.index, this.onChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
