/*
 * Opens the date-time selector in one of three modes when invoked. caseIndex 0 picks a day for
 * entry, 1 picks a time for entry, and any other index picks a time for exit. Each branch makes
 * the selector visible, then writes the period and action strings into the shared states.
 */
package booking.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DateTimeSelectionLambda implements Function0 {
    public final MutableState actionState;
    public final MutableState periodState;
    public final MutableState visibleState;
    public final int caseIndex;

    public DateTimeSelectionLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int caseIndex) {
        this.caseIndex = caseIndex;
        this.visibleState = mutableState;
        this.periodState = mutableState2;
        this.actionState = mutableState3;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                // The three branches differ only in the two strings written; no branch selects a
                // day for exit.
                BookingDateScreens.setSelectorVisible(this.visibleState, true);
                this.periodState.setValue("DAY");
                this.actionState.setValue("ENTER");
                return unit;
            case 1:
                BookingDateScreens.setSelectorVisible(this.visibleState, true);
                this.periodState.setValue("TIME");
                this.actionState.setValue("ENTER");
                return unit;
            default:
                BookingDateScreens.setSelectorVisible(this.visibleState, true);
                this.periodState.setValue("TIME");
                this.actionState.setValue("EXIT");
                return unit;
        }
    }
}
