/*
 * Holds a case number, three untyped object slots and two int masks, and on invoke uses the case
 * number to choose one composable call, casting the slots to that call's parameter types. All
 * values are fixed at construction and read on every invoke, together with the Composer taken from
 * the first argument. Cases 2–16 call Compose library helpers: they pass the unboxed second
 * argument and the stored masks unchanged and return the helper's result. The other cases call app
 * screens with a changed mask whose low bit is set, ignore the second argument, and return Unit.
 */
package app.ui.lambda;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.lifecycle.LifecycleOwner;

import app.insurance.ui.InsuranceLandingScreens;
import app.parking.billing.BillingDaySelection;
import app.parking.monthly.ConfirmationBottomSheetComposable;
import app.parking.monthly.CredentialDetailsComponents;
import app.parking.monthly.EmptyStateComponents;
import app.state.ViewState;
import app.ui.actions.HelpCategoryItemKt;
import app.ui.input.FuelingScreens;
import app.ui.lazy.ActivationAutoPages;
import app.ui.lazy.ActivationAutoSheets;
import app.ui.lazy.SheetActionType;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;
import br.com.dormerix.zonaazul.model.FuelingHome;
import br.com.dormerix.zonaazul.model.FuelingReceipt;
import br.com.dormerix.zonaazul.model.InsuranceChatRequested;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentHistory;
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAuto;
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoLanding;
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoPlanDetail;
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable-content lambda; $fieldKey selects which composable is invoked.
public final class ScreenContentLambda implements Function2 {
    /**
     * Read once per invoke. Values 0–28 have explicit cases, and any other value, including
     * negatives, goes to the default branch. The first constructor always sets it to 4; the others
     * take it from caseId.
     */
    public final int $fieldKey;
    /**
     * The three object slots carry no static type. Each case casts them to what its target
     * expects, so the caller must store objects that fit the chosen case, or invoke throws
     * ClassCastException.
     */
    public final Object $subject;
    public final Object $content;
    /**
     * Cases 2–16 pass this value unchanged. The other cases set bit 0 before calling
     * updateChangedFlags: 6 becomes 7, while 7 stays 7.
     */
    public final int $changed;
    public final Object $extra;
    /**
     * Forwarded as is in every case, never altered.
     */
    public final int $default;

    /**
     * The only overload that fixes the case number. The provider goes into the subject slot to
     * match the cast in case 4, while content and extra are passed on later without any cast.
     */
    public ScreenContentLambda(LazyLayoutItemProvider provider, Object content, int changed, Object extra, int defaults) {
        this.$fieldKey = 4;
        this.$subject = provider;
        this.$content = content;
        this.$changed = changed;
        this.$extra = extra;
        this.$default = defaults;
    }

    /**
     * The overloads differ only in where the int parameters sit, so the position of changed among
     * the arguments decides which constructor Java binds. All of them fill the same six fields.
     */
    public ScreenContentLambda(Object subject, int changed, Object content, Object extra, int defaults, int caseId) {
        this.$fieldKey = caseId;
        this.$subject = subject;
        this.$changed = changed;
        this.$content = content;
        this.$extra = extra;
        this.$default = defaults;
    }

    public ScreenContentLambda(Object subject, Object content, Object extra, int changed, int defaults, int caseId) {
        this.$fieldKey = caseId;
        this.$subject = subject;
        this.$content = content;
        this.$extra = extra;
        this.$changed = changed;
        this.$default = defaults;
    }

    /**
     * Like the previous overload but with extra before content, and with content declared as
     * Function1. invoke still casts content separately in each case.
     */
    public ScreenContentLambda(Object subject, Object extra, Function1 content, int changed, int defaults, int caseId) {
        this.$fieldKey = caseId;
        this.$subject = subject;
        this.$extra = extra;
        this.$content = content;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // Fields are copied into locals once. Several library cases still read the fields
        // directly, which gives the same values because every field is final.
        int caseId = this.$fieldKey;
        Unit unit = Unit.INSTANCE;
        int changed = this.$changed;
        Object content = this.$content;
        Object extra = this.$extra;
        Object subject = this.$subject;
        switch (caseId) {
            case 0: {
                Composer composer = (Composer) param1;
                // changed | 1 sets the low bit before updateChangedFlags: with a stored changed of
                // 0 the call receives updateChangedFlags(1). The same pattern repeats in every
                // app-screen case.
                SelectorComponents.VehicleTypeSelector((List) subject, (Function1) content, (ParkingAccessBalance) extra,
                        composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) param1;
                SelectorComponents.QuantitySelector((Integer) subject, (Function1) content, (FocusManager) extra,
                        composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                // From here through case 16, $changed and $default go through unmodified beside
                // the Composer and the unboxed param2. The call's result is returned directly
                // instead of Unit.
                return ContextMenuUiKt.f((ContextMenuColors) subject, (Modifier) content, (Function3) extra,
                        this.$changed, this.$default, composer, flags);
            }
            case 3: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                return ContextMenuUiKt.c((Modifier) subject, (ContextMenuColors) extra, (Function1) content,
                        this.$changed, this.$default, composer, flags);
            }
            case 4: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                // Only the provider is type-checked here; $content and $extra are handed over as
                // plain Objects.
                return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) subject, this.$content, this.$changed,
                        this.$extra, this.$default, composer, flags);
            }
            case 5: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                // $subject goes through without a cast, while content must be a
                // LazyLayoutPinnedItemList and extra a Function2.
                return LazyLayoutPinnableItemKt.b(this.$subject, this.$changed, (LazyLayoutPinnedItemList) content,
                        (Function2) extra, this.$default, composer, flags);
            }
            case 6: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) subject, (Function1) content,
                        (Function2) extra, this.$changed, this.$default, composer, flags);
            }
            case 7: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                return ListItemKt.a((List) subject, (Modifier) content, (Function2) extra, this.$changed,
                        this.$default, composer, flags);
            }
            case 8: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                return SnackbarHostKt.f((SnackbarData) subject, (Modifier) content, (Function3) extra, this.$changed,
                        this.$default, composer, flags);
            }
            case 9: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                return SnackbarHostKt.h((SnackbarHostState) subject, (Modifier) content, (Function3) extra,
                        this.$changed, this.$default, composer, flags);
            }
            case 10: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                return ExposedDropdownMenuPopup_androidKt.j((Function0) subject, (PopupPositionProvider) content,
                        (Function2) extra, this.$changed, this.$default, composer, flags);
            }
            case 11: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                // The argument order differs from neighbouring cases: $changed comes second, ahead
                // of the Function1 and the colors.
                return DatePickerKt.i((Modifier) subject, this.$changed, (Function1) content, (DatePickerColors) extra,
                        this.$default, composer, flags);
            }
            case 12: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                return NavigationDrawerKt.A((Function2) subject, (Modifier) content, (Function2) extra, this.$changed,
                        this.$default, composer, flags);
            }
            case 13: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                // Same helper file name as case 9 but from the material3 package. The fully
                // qualified types keep the two SnackbarHostState classes apart.
                return androidx.compose.material3.SnackbarHostKt.c(
                        (androidx.compose.material3.SnackbarHostState) subject, (Modifier) content, (Function3) extra,
                        this.$changed, this.$default, composer, flags);
            }
            case 14: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                // Likewise a material3 counterpart of case 8, taking the material3 SnackbarData.
                return androidx.compose.material3.SnackbarHostKt.a(
                        (androidx.compose.material3.SnackbarData) subject, (Modifier) content, (Function3) extra,
                        this.$changed, this.$default, composer, flags);
            }
            case 15: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                return TimePickerKt.r((TimePickerState) subject, (Modifier) content, (TimePickerColors) extra,
                        this.$changed, this.$default, composer, flags);
            }
            case 16: {
                Composer composer = (Composer) param1;
                int flags = ((Integer) param2).intValue();
                return AccessibilityServiceStateProvider_androidKt.a((LifecycleOwner) subject, (Function1) content,
                        (Function0) extra, this.$changed, this.$default, composer, flags);
            }
            case 17: {
                // The only case that calls an instance method, so $subject must be the activity
                // object itself.
                ParkingMonthlyBillingDayActivity activity = (ParkingMonthlyBillingDayActivity) subject;
                Composer composer = (Composer) param1;
                activity.SelectBillingDay((BillingDaySelection) content, (BillingAlreadyOk) extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 18: {
                Composer composer = (Composer) param1;
                // Here extra is passed before content, so the CredentialDetails must sit in $extra
                // and the callback in $content. Cases 21, 22, 24, 25, 27 and the default use the
                // same swapped order.
                CredentialDetailsComponents.ParkingMonthlyCredentialDetails((Modifier) subject,
                        (CredentialDetails) extra, (Function1) content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 19: {
                Composer composer = (Composer) param1;
                // In this case the String is stored in $content and the Function0 in $extra.
                EmptyStateComponents.MigrationCard((ParkingGarage) subject, (String) content, (Function0) extra,
                        composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 20: {
                Composer composer = (Composer) param1;
                ConfirmationBottomSheetComposable.ParkingMonthlyPaymentHistory((PaymentHistory) subject,
                        (Function1) content, (Function2) extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 21: {
                Composer composer = (Composer) param1;
                FuelingScreens.FuelingHomeScreen((FuelingHome) subject, (Modifier) extra, (Function1) content,
                        composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 22: {
                Composer composer = (Composer) param1;
                FuelingScreens.FuelingReceiptScreen((Modifier) subject, (FuelingReceipt) extra, (Function1) content,
                        composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 23: {
                Composer composer = (Composer) param1;
                // The subject slot holds a ViewState rather than a model object; the callback
                // comes from $extra as a Function0.
                FuelingScreens.FuelingCheckoutScreen((ViewState) subject, (Modifier) content, (Function0) extra,
                        composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 24: {
                Composer composer = (Composer) param1;
                ActivationAutoSheets.ActivationAutoDeleteBottomSheet((ActivationAutoSheet) subject,
                        (SheetActionType) extra, (Function1) content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 25: {
                Composer composer = (Composer) param1;
                ActivationAutoPages.ActivationAutoFaqScreen((ActivationAutoLanding) subject, (Modifier) extra,
                        (Function1) content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        this.$default);
                return unit;
            }
            case 26: {
                Composer composer = (Composer) param1;
                ActivationAutoPages.ActivationAutoPlanDetailScreen((Modifier) subject,
                        (ActivationAutoPlanDetail) content, (Function0) extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            case 27: {
                Composer composer = (Composer) param1;
                ActivationAutoPages.ActivationAutoScreen((Modifier) subject, (ActivationAuto) extra,
                        (Function1) content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        this.$default);
                return unit;
            }
            case 28: {
                Composer composer = (Composer) param1;
                // Both $content and $extra must be Function1 here. Swapping them at construction
                // would still pass the casts but connect the two callbacks the wrong way round.
                HelpCategoryItemKt.SearchHeader((String) subject, (Function1) content, (Function1) extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$default);
                return unit;
            }
            default: {
                Composer composer = (Composer) param1;
                // Any caseId outside 0–28, such as 29 or -1, calls this screen. An unexpected case
                // number therefore shows up as a ClassCastException from these casts rather than
                // being rejected earlier.
                InsuranceLandingScreens.InsurerInformLanding((Modifier) subject, (InsuranceChatRequested) extra,
                        (Function1) content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        this.$default);
                return unit;
            }
        }
    }
}
