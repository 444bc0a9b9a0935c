/*
 * Captures the arguments of one of several composable calls and replays that call when invoked as
 * a two-argument function with a composer and an int. Each constructor stores its values in seven
 * generic Object slots and fixes kind. invoke switches on kind, casts the slots back to the
 * callee's parameter types and calls the matching composable. Slot names do not follow argument
 * order; each constructor assigns slots so that invoke's casts line up. A constructor and its
 * switch case must therefore change together.
 */
package app.parking.monthly;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import calendar.AvailabilityState;
import calendar.CalendarKt;
import app.debit.DebitStatus;
import insurer.InsurerDashboardKt;
import magazine.ArticleFeedComposables;
import app.magazine.MagazineViewModel;
import parkingmonthlyform.CarSelection;
import policy.InsurerState;
import vehicledebits.VehicleDebitsKt;
import vehicledebits.VehicleDebitsStatusKt;

import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

import io.intercom.android.sdk.m5.conversation.ui.components.row.BottomMetadata;
import io.intercom.android.sdk.m5.conversation.ui.components.row.ClickableMessageRowKt;
import io.intercom.android.sdk.models.Part;
import io.intercom.android.sdk.ui.component.PermissionDeniedDialogKt;

import java.util.Calendar;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

/**
 * Kinds 1, 2, 3, 5, 6, 7 and 8 have their own constructors. Kinds 0 and 4 can be created only
 * through the generic constructor, which takes kind as its last argument.
 */
public final class ComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke. The value 8, and any value outside 0 to 7, runs the default
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * changed and defaults are flag words captured at construction. Most branches pass changed
     * through updateChangedFlags after setting its low bit, and pass defaults unchanged.
     */
    public final int changed;
    public final int defaults;

    /**
     * For kind 8 (VehicleDebits), the String goes into fourth and the last three callbacks go into
     * fifth, sixth and seventh, which matches the casts in the default branch.
     */
    public ComposeLambda(VehicleTaxesCheckout first, TaxDebitOrder second, Function1 third, Function1 fifth, Function1 sixth, Function1 seventh, String fourth, int changed, int defaults) {
        this.kind = 8;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * This generic form serves kinds 0 and 4 and takes any kind. No types are checked here. For
     * kind 0 the slots must hold a Modifier, a List, a Function1, three Strings and a Function0;
     * for kind 4 they must hold an InsurerState, a List and five Function1 values. Otherwise
     * invoke throws ClassCastException.
     */
    public ComposeLambda(Object primaryValue, List secondaryValue, Function function, Object textValue, Object extraValue, Object callbackValue, Function onClickValue, int changedValue, int changedDefaultValue, int kindValue) {
        this.kind = kindValue;
        this.first = primaryValue;
        this.second = secondaryValue;
        this.third = function;
        this.fourth = textValue;
        this.fifth = extraValue;
        this.sixth = callbackValue;
        this.seventh = onClickValue;
        this.changed = changedValue;
        this.defaults = changedDefaultValue;

    }

    /**
     * For kind 3, the Integer goes into second and the two Function0 values go into seventh and
     * third, which is the order PermissionDeniedDialogKt.c reads them in.
     */
    public ComposeLambda(Modifier first, String fourth, String fifth, String sixth, Integer second, Function0 seventh, Function0 third, int changed, int defaults) {
        this.kind = 3;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.second = second;
        this.seventh = seventh;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For kind 6, the view model goes into fifth and the String into fourth, so MagazineHome
     * receives them in its own parameter order.
     */
    public ComposeLambda(Modifier first, MagazineViewModel fifth, List second, Function1 third, Function1 sixth, String fourth, Function1 seventh, int changed, int defaults) {
        this.kind = 6;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.sixth = sixth;
        this.fourth = fourth;
        this.seventh = seventh;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For kind 7, the DebitStatus goes into fourth and the three callbacks are spread over
     * seventh, third, fifth and sixth to match the casts in VehicleDebitsStatusScreen's branch.
     */
    public ComposeLambda(Modifier first, Vehicle second, Function0 seventh, DebitStatus fourth, Function1 third, Function0 fifth, Function0 sixth, int changed, int defaults) {
        this.kind = 7;
        this.first = first;
        this.second = second;
        this.seventh = seventh;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For kind 2, the Part goes into second and the Modifier into first, so the row function's
     * first argument comes from second.
     */
    public ComposeLambda(Part second, Modifier first, BottomMetadata third, Alignment.Horizontal fourth, PaddingValues fifth, Function0 seventh, Function5 sixth, int changed, int defaults) {
        this.kind = 2;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.sixth = sixth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For kind 5, the Calendar goes into first and the String into fourth, as the cast order in
     * DatesGrid's branch expects.
     */
    public ComposeLambda(String fourth, List second, Calendar first, MutableState fifth, List sixth, AvailabilityState seventh, Function1 third, int changed, int defaults) {
        this.kind = 5;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For kind 1, the CarSelection goes into first and the List into second. The two Function0
     * callbacks go into seventh and sixth in that order.
     */
    public ComposeLambda(List second, CarSelection first, Integer third, List fifth, String fourth, Function0 seventh, Function0 sixth, int changed, int defaults) {
        this.kind = 1;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.seventh = seventh;
        this.sixth = sixth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch(this.kind) {
            case 0:
                // Setting bit 0 of changed before updateChangedFlags follows Compose's restart
                // convention, so the replayed call is treated as forced rather than skippable. For
                // example, a stored changed of 6 is passed on as 7.
                CancellationOptionsKt.CancellationOptions((Modifier)this.first, (List)this.second, (Function1)this.third, (String)this.fourth, (String)this.fifth, (String)this.sixth, (Function0)this.seventh, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                CarSelectionKt.ParkingMonthlySelectCar((List)this.second, (CarSelection)this.first, (Integer)this.third, (List)this.fifth, (String)this.fourth, (Function0)this.seventh, (Function0)this.sixth, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                return ClickableMessageRowKt.a((Part)this.second, (Modifier)this.first, (BottomMetadata)this.third, (Alignment.Horizontal)this.fourth, (PaddingValues)this.fifth, (Function0)this.seventh, (Function5)this.sixth, this.changed, this.defaults, (Composer)composerArg, ((Integer)flagsArg).intValue());
            case 3:
                return PermissionDeniedDialogKt.c((Modifier)this.first, (String)this.fourth, (String)this.fifth, (String)this.sixth, (Integer)this.second, (Function0)this.seventh, (Function0)this.third, this.changed, this.defaults, (Composer)composerArg, ((Integer)flagsArg).intValue());
            case 4:
                InsurerDashboardKt.InsurerDashboardView((InsurerState)this.first, (List)this.second, (Function1)this.third, (Function1)this.fourth, (Function1)this.fifth, (Function1)this.sixth, (Function1)this.seventh, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 5:
                CalendarKt.DatesGrid((String)this.fourth, (List)this.second, (Calendar)this.first, (MutableState)this.fifth, (List)this.sixth, (AvailabilityState)this.seventh, (Function1)this.third, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 6:
                ArticleFeedComposables.MagazineHome((Modifier)this.first, (MagazineViewModel)this.fifth, (List)this.second, (Function1)this.third, (Function1)this.sixth, (String)this.fourth, (Function1)this.seventh, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 7:
                VehicleDebitsStatusKt.VehicleDebitsStatusScreen((Modifier)this.first, (Vehicle)this.second, (Function0)this.seventh, (DebitStatus)this.fourth, (Function1)this.third, (Function0)this.fifth, (Function0)this.sixth, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Reached by kind 8 and by any kind not listed above. An unexpected kind is therefore
            // treated as VehicleDebits and fails in the casts if the slots hold other types.
            default:
                VehicleDebitsKt.VehicleDebits((VehicleTaxesCheckout)this.first, (TaxDebitOrder)this.second, (Function1)this.third, (Function1)this.fifth, (Function1)this.sixth, (Function1)this.seventh, (String)this.fourth, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
