/*
 * A two-argument Compose content lambda that renders one of two sections from a view model and two
 * MutableStates. It calls sectionA for kind 0 and sectionB for any other kind, and returns that
 * call's result.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.checkout.TagOrderViewModel;

import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final TagOrderViewModel handler;
    public final MutableState stateA;
    public final MutableState stateB;
    public final int kind;

    public SectionContent(TagOrderViewModel handler, MutableState stateA, MutableState stateB, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object = (Composer)object;
        // This is a cast to Integer rather than Number, so the second argument must be a non-null
        // Integer.
        int changed = (Integer)object2;
        object2 = this.kind != 0 ? EnumEntry.sectionB(this.handler, this.stateA, this.stateB, (Composer)object, changed) : EnumEntry.sectionA(this.handler, this.stateA, this.stateB, (Composer)object, changed);
        return object2;
    }
}
