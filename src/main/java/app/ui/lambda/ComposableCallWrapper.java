/*
 * Holds the arguments of one of twenty-one composable calls and runs that call when invoked with a
 * Composer and an Integer. Every call gets two stored objects, a boolean flag, the changed bits
 * and the defaults mask. classId is fixed at construction and picks the target, so it also decides
 * which types first and second must have. Two call styles are mixed: some targets get the raw
 * changed and defaults plus the incoming Integer, and their result is returned. The rest get
 * changed with its low bit set, passed through updateChangedFlags, and invoke returns Unit.
 */
package app.ui.lambda;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ExposedDropdownMenuDefaults;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialogKt;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.TaxesDetails;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.model.VehicleType;
import br.com.dormerix.zonaazul.model.VehicleVersion;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.dashboard.Card;
import br.com.dormerix.zonaazul.model.form.FormOption;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatementItem;

import io.intercom.android.sdk.helpcenter.articles.ArticleViewState;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceButtonStyle;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.checkout.TagOrderViewModel;
import app.parking.monthly.ConfirmationBottomSheetComposable;
import app.parking.monthly.GridItemComposables;
import app.ui.AddressSelectionComposables;
import app.ui.BrazilianState;
import app.screens.ColumnComponents;
import app.forms.RadioImageButtonComposables;
import app.pager.scroll.InsuranceItemComposables;
import app.vehicle.sheet.ComboTagItem;
import booking.BookingFeatureComposables;
import dashboard.ui.DashboardUiKt;
import checkprice.faq.PaymentComposables;

/**
 * All fields are final and set only in the constructors, so one instance always runs the same call
 * with the same arguments.
 */
public final class ComposableCallWrapper implements Function2 {
    // Selects which composable invoke calls.
    public final int classId;
    /**
     * Passed to every target, but its position among the arguments differs by case: it is third
     * for the statement item and second for the address selector.
     */
    public final boolean flag;
    /**
     * Cast in invoke to the type the chosen case expects, so a classId that does not match the
     * stored argument fails with ClassCastException when invoked, not at construction.
     */
    public final Object first;
    /**
     * Passed unchanged to targets that also get the incoming Integer. For the others the low bit
     * is set first, so 4 becomes 5 before updateChangedFlags.
     */
    public final int changed;
    public final int defaults;
    public final Object second;

    /**
     * Used only for the time picker call, so classId is hard-coded to 3; the parameters follow
     * that call's order, with changed before flag.
     */
    public ComposableCallWrapper(Modifier modifier, AnalogTimePickerState analogTimePickerState, int i, boolean z, int i2) {
        this.classId = 3;
        this.first = modifier;
        this.second = analogTimePickerState;
        this.changed = i;
        this.flag = z;
        this.defaults = i2;
    }

    /**
     * General form with flag after both objects. classId is the last parameter, and any value
     * outside 0 to 19 falls through to the receipt table.
     */
    public ComposableCallWrapper(Object obj, Object obj2, boolean z, int i, int i2, int i3) {
        this.classId = i3;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Fills the same fields as the previous constructor, but takes flag between the two objects.
     * This order only decides which argument goes into which field, not where flag appears in the
     * call.
     */
    public ComposableCallWrapper(Object obj, boolean z, Object obj2, int i, int i2, int i3) {
        this.classId = i3;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The first argument must be a Composer and the second a non-null Integer; unboxing a null
     * throws NullPointerException, even in cases that ignore the value.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ParkingAccessStatementItem item = (ParkingAccessStatementItem) this.first;
                Function0 function0 = (Function0) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The low bit is forced on before the flags go through updateChangedFlags; for
                // example, changed 0 becomes 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Constants.ParkingAccessItemStatement(item, function0, this.flag, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                ExposedDropdownMenuDefaults materialDefaults = (ExposedDropdownMenuDefaults) this.first;
                Function0 function02 = (Function0) this.second;
                Composer composer2 = (Composer) obj;
                // Here the incoming Integer is passed as the last argument and the callee's result
                // is returned instead of Unit; changed and defaults are passed unmodified.
                int intValue = ((Integer) obj2).intValue();
                return ExposedDropdownMenuDefaults.b(materialDefaults, this.flag, function02, this.changed, this.defaults, composer2, intValue);
            case 2:
                // Same pattern as case 1, but with the material3 defaults object and a Modifier as
                // the second stored object.
                androidx.compose.material3.ExposedDropdownMenuDefaults material3Defaults = (androidx.compose.material3.ExposedDropdownMenuDefaults) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return androidx.compose.material3.ExposedDropdownMenuDefaults.b(material3Defaults, this.flag, modifier, this.changed, this.defaults, composer3, intValue2);
            case 3:
                Modifier modifier2 = (Modifier) this.first;
                AnalogTimePickerState analogTimePickerState = (AnalogTimePickerState) this.second;
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Matches the argument order of the dedicated constructor; flag comes after
                // changed here.
                return TimePickerKt.m(modifier2, analogTimePickerState, this.changed, this.flag, this.defaults, composer4, intValue3);
            case 4:
                PredictiveBackState predictiveBackState = (PredictiveBackState) this.first;
                Function0 function03 = (Function0) this.second;
                Composer composer5 = (Composer) obj;
                // The Integer is unboxed inline and, as in cases 1 to 3, passed along with the raw
                // changed and defaults.
                return BasicEdgeToEdgeDialogKt.a(predictiveBackState, this.flag, function03, this.changed, this.defaults, composer5, ((Integer) obj2).intValue());
            case 5:
                Modifier modifier3 = (Modifier) this.first;
                Long l = (Long) this.second;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second object is a boxed Long that is only cast, not unboxed, so a null
                // reaches the chip unchanged.
                ConfirmationBottomSheetComposable.YearsFilterChip(modifier3, l, this.flag, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 6:
                Painter painter = (Painter) this.first;
                String str = (String) this.second;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                GridItemComposables.GridItem(painter, str, this.flag, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 7:
                ArticleViewState.TeamPresenceState teamPresenceState = (ArticleViewState.TeamPresenceState) this.first;
                TeamPresenceButtonStyle teamPresenceButtonStyle = (TeamPresenceButtonStyle) this.second;
                Composer composer8 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                // Flag sits between the state and the style in this call, and the callee's result
                // is returned.
                return TeamPresenceComponentKt.h(teamPresenceState, this.flag, teamPresenceButtonStyle, this.changed, this.defaults, composer8, intValue4);
            case 8:
                UserAddress userAddress = (UserAddress) this.first;
                Function1 function1 = (Function1) this.second;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Flag is the second argument here, ahead of the callback stored in second.
                AddressSelectionComposables.SelectLastAddress(userAddress, this.flag, function1, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 9:
                TagOrderViewModel tagOrderViewModel = (TagOrderViewModel) this.first;
                PaddingValues paddingValues = (PaddingValues) this.second;
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                ColumnComponents.RechargeOptionsTagUser(tagOrderViewModel, paddingValues, this.flag, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 10:
                Modifier modifier4 = (Modifier) this.first;
                FormOption formOption = (FormOption) this.second;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                RadioImageButtonComposables.RadioImageButton(modifier4, formOption, this.flag, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 11:
                Modifier modifier5 = (Modifier) this.first;
                Function1 function12 = (Function1) this.second;
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Flag goes between the Modifier and the Function1 here, unlike the form option
                // and booking cases, where it comes third.
                InsuranceItemComposables.PolicyDescriptionView(modifier5, this.flag, function12, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 12:
                Modifier modifier6 = (Modifier) this.first;
                BookingAvailabilityItem bookingAvailabilityItem = (BookingAvailabilityItem) this.second;
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).getClass();
                BookingFeatureComposables.BookingFeatureSummaryItem(modifier6, bookingAvailabilityItem, this.flag, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 13:
                Integer num = (Integer) this.first;
                Function1 function13 = (Function1) this.second;
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The first object is a boxed Integer passed as is, so a null year reaches the
                // item unchanged.
                ComboTagItem.VehicleYearItem(num, function13, this.flag, composer14, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 14:
                VehicleVersion vehicleVersion = (VehicleVersion) this.first;
                Function1 function14 = (Function1) this.second;
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 13 to 17 all call ComboTagItem. Cases 13 to 15 and 17 pair an item value
                // with a Function1, while case 16 pairs a Modifier with a FuelType.
                ComboTagItem.VehicleVersionItem(vehicleVersion, function14, this.flag, composer15, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 15:
                BrazilianState brazilianState = (BrazilianState) this.first;
                Function1 function15 = (Function1) this.second;
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComboTagItem.VehicleStateItem(brazilianState, function15, this.flag, composer16, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 16:
                Modifier modifier7 = (Modifier) this.first;
                FuelType fuelType = (FuelType) this.second;
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComboTagItem.VehicleFuelChip(modifier7, fuelType, this.flag, composer17, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 17:
                VehicleType vehicleType = (VehicleType) this.first;
                Function1 function16 = (Function1) this.second;
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComboTagItem.VehicleTypeItem(vehicleType, function16, this.flag, composer18, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 18:
                // A raw List, so its element types are not checked here.
                List list = (List) this.first;
                Function2 function2 = (Function2) this.second;
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Flag comes before the Function2 held in second.
                DashboardUiKt.DashboardCarousel(list, this.flag, function2, composer19, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 19:
                Card card = (Card) this.first;
                Function2 function22 = (Function2) this.second;
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same argument layout as the carousel, with a single Card in place of the list.
                DashboardUiKt.DashboardItem(card, this.flag, function22, composer20, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Reached for classId 20 and for any other unmatched value, including negatives.
            default:
                Modifier modifier8 = (Modifier) this.first;
                TaxesDetails taxesDetails = (TaxesDetails) this.second;
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Calls the receipt table with the Modifier and TaxesDetails held in first and
                // second.
                PaymentComposables.ReceiptTable(modifier8, taxesDetails, this.flag, composer21, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
