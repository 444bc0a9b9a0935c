/*
 * Adapts two composable calls, each with seven captured arguments, to one Function2 slot. The
 * arguments are stored in shared untyped fields whose meaning depends on kind. The first
 * constructor sets kind 0, and invoke passes a pager state, loaded credentials and four callbacks
 * to EmptyStateComponents.pagerContent. The second sets kind 1, which reaches the default branch
 * and renders a booking availability item with its date state and three mutable states. The
 * Composer and changed flags come from the call site.
 */
package app.parking.monthly;

import android.os.Parcelable;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import booking.compose.BookingAvailabilityContent;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.booking.BookingDateState;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds the PagerState for kind 0 and the Modifier for kind 1.
     */
    public final Object receiver;
    /**
     * Typed as Parcelable, so both CredentialsLoaded and BookingAvailabilityItem must be
     * Parcelable to be stored here.
     */
    public final Parcelable data;
    /**
     * Holds the first Function1 for kind 0 and the BookingDateState for kind 1.
     */
    public final Object callback;
    /**
     * Across these three fields, kind 0 stores the second Function1, the Function2 and the
     * Function0, in that order.
     */
    public final Object stateA;
    public final Object stateB;
    /**
     * Forwarded unchanged to either renderer.
     */
    public final boolean enabled;
    public final Object stateC;

    public ScreenContentLambda(PagerState pagerState, CredentialsLoaded credentialsLoaded, Function1 onFirst, Function1 onSecond, Function2 onPair, boolean enabled, Function0 onAction) {
        this.kind = 0;
        this.receiver = pagerState;
        this.data = credentialsLoaded;
        this.callback = onFirst;
        this.stateA = onSecond;
        this.stateB = onPair;
        this.enabled = enabled;
        this.stateC = onAction;
    }

    /**
     * Sets kind 1, which reaches the default branch. Here the callback field holds an
     * BookingDateState, and the three state fields hold MutableStates.
     */
    public ScreenContentLambda(Modifier modifier, BookingAvailabilityItem bookingAvailabilityItem, BookingDateState availabilityState, boolean enabled, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.kind = 1;
        this.receiver = modifier;
        this.data = bookingAvailabilityItem;
        this.callback = availabilityState;
        this.enabled = enabled;
        this.stateA = firstState;
        this.stateB = secondState;
        this.stateC = thirdState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each constructor fixes kind together with the field types, so the casts in the matching
        // branch line up with what was stored.
        switch (this.kind) {
            default: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return BookingAvailabilityContent.itemContent((Modifier)this.receiver, (BookingAvailabilityItem)this.data, (BookingDateState) this.callback, this.enabled, (MutableState)this.stateA, (MutableState)this.stateB, (MutableState)this.stateC, composer, intValue);
            }
            case 0: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return EmptyStateComponents.pagerContent((PagerState)this.receiver, (CredentialsLoaded)this.data, (Function1)this.callback, (Function1)this.stateA, (Function2)this.stateB, this.enabled, (Function0)this.stateC, composer, intValue);
            }
        }
    }
}
