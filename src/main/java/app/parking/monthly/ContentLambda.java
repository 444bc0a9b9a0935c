/*
 * Holds the arguments of one of three composable calls so the call can be replayed when Compose
 * restarts its scope. The variant fixed by the chosen constructor picks the target: 0 renders
 * ParkingMonthlyResume, 1 builds a NavHost and 2 renders BookingAvailabilityScreen. Fields are
 * shared between variants and hold different types in each, so invoke casts every field back to
 * the type that its own constructor stored.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import booking.compose.BookingAvailabilityComponents;

import br.com.dormerix.zonaazul.model.Message;
import br.com.dormerix.zonaazul.model.booking.BookingAvailability;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes one of three screens with its captured arguments.
public final class ContentLambda implements Function2 {
    /**
     * Set only by the constructor, and it decides both the target composable in invoke and how
     * every other field must be read.
     */
    public final int variant;
    /**
     * Change flags of the captured call. invoke ORs in bit 0 and runs the result through
     * updateChangedFlags before passing it on.
     */
    public final int flags;
    public final Object modifier;
    public final Object onBack;
    public final Function onClose;
    public final Function onConfirm;
    public final Function onDone;
    public final Object onRetry;
    public final Object payload;
    public final Function1 onSelect;
    public final Object order;
    public final Object detail;
    public final int extraFlags;

    /**
     * Variant 0 takes the arguments of ParkingMonthlyResume in the order that call takes them, and
     * modifier, payload, detail and order keep their own types here.
     */
    public ContentLambda(Modifier modifier, MonthlyParkingPreCheckoutResponse payload, ParkingGarage detail, MonthlyParkingOrder order, Function1 onSelect, Function0 onBack, Function0 onConfirm, Function0 onRetry, Function0 onClose, Function0 onDone, int flags, int extraFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.payload = payload;
        this.detail = detail;
        this.order = order;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.onDone = onDone;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Variant 1 keeps the navigation controller in payload, the start destination in detail, the
     * alignment in order and the route String in onBack, so onBack is not a callback in this
     * variant.
     */
    public ContentLambda(NavHostController navController, String startDestination, Modifier modifier, Alignment alignment, String route, Function1 onSelect, Function1 onConfirm, Function1 onRetry, Function1 onClose, Function1 onDone, int flags, int extraFlags) {
        this.variant = 1;
        this.payload = navController;
        this.detail = startDestination;
        this.modifier = modifier;
        this.order = alignment;
        this.onBack = route;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.onDone = onDone;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Variant 2 keeps the availability item in modifier and Strings in order and onRetry. Here
     * onDone holds a two-argument function, unlike the no-argument one in variant 0.
     */
    public ContentLambda(BookingAvailabilityItem item, BookingAvailability availability, Message message, String order, String onRetry, Function1 onSelect, Function1 onClose, Function0 onBack, Function2 onDone, Function0 onConfirm, int flags, int extraFlags) {
        this.variant = 2;
        this.modifier = item;
        this.payload = availability;
        this.detail = message;
        this.order = order;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.onBack = onBack;
        this.onDone = onDone;
        this.onConfirm = onConfirm;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any variant other than 0 or 1 falls to the booking availability branch, and the
        // constructors only ever set 0, 1 or 2.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // A cast that does not match what this variant's constructor stored fails here
                // with ClassCastException, so a constructor and its branch must be changed
                // together.
                ParkingMonthlyResumeKt.ParkingMonthlyResume((Modifier) this.modifier, (MonthlyParkingPreCheckoutResponse) this.payload, (ParkingGarage) this.detail, (MonthlyParkingOrder) this.order, this.onSelect, (Function0) this.onBack, (Function0) this.onConfirm, (Function0) this.onRetry, (Function0) this.onClose, (Function0) this.onDone, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NavHostKt.NavHost((NavHostController) this.payload, (String) this.detail, (Modifier) this.modifier, (Alignment) this.order, (String) this.onBack, this.onSelect, (Function1) this.onConfirm, (Function1) this.onRetry, (Function1) this.onClose, (Function1) this.onDone, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BookingAvailabilityComponents.BookingAvailabilityScreen((BookingAvailabilityItem) this.modifier, (BookingAvailability) this.payload, (Message) this.detail, (String) this.order, (String) this.onRetry, this.onSelect, (Function1) this.onClose, (Function0) this.onBack, (Function2) this.onDone, (Function0) this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
