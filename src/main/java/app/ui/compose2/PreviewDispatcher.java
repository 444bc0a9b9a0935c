/*
 * Single Function2 class that maps a variant number to one of thirty composable functions, most of
 * them previews, so one type can stand for many of them. invoke takes a Composer and a boxed
 * Integer, but the flags it passes on come from the changed value captured at construction, not
 * from the second argument. Every branch makes exactly one call and returns Unit.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.labs.LabsDebugKt;

import app.ui.wrappers.EnumEntry;
import app.ui.wrappers.OtpAuthItems;
import app.ui.wrappers.PasswordUserComposables;

import app.ui.stack.DashboardPagerComposables;
import app.ui.stack.InsurerWidgetPreviews;
import app.ui.stack.StackWidgetPreviews;

import app.ui.lambdas.ComplementBottomSheetKt;

import magazine.ArticleFeedComposables;
import magazine.BookingAvailabilityItemAction;
import magazine.ListItemScreens;

import app.vehicle.sheet.ComboTagItem;
import app.vehicle.sheet.FileTabsView;

import dashboard.ui.DashboardUiKt;
import dashboard.ui.MenuDrawerUiKt;

import club.ui.ClubeDashboardScreen;
import club.ui.ClubDetailsScreens;
import club.ui.ClubKt;

import app.ui.parkingaccess.ParkingAccessCheckoutScreen;
import app.ui.parkingaccess.ParkingAccessComposables;

public final class PreviewDispatcher implements Function2 {
    // Selects which composable this instance invokes
    public final int variant;
    /**
     * Changed flags captured when the instance is made and reused on every invoke.
     */
    public final int changed;

    /**
     * Arguments come flags first and variant second, the reverse of the field order; swapping them
     * picks a different composable.
     */
    public PreviewDispatcher(int i, int i2) {
        this.variant = i2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit result;
        int i = this.variant;
        // A non-Composer first argument fails here with ClassCastException before any branch runs;
        // a non-Integer or null second argument fails on the next line.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The variant never changes after construction, so a given instance always calls the same
        // function.
        switch (i) {
            case 0:
                // ORing 1 sets the lowest flag bit, which the shouldExecute checks in
                // ParkingPlacesComposables and ParkingBoardItemContent treat as forcing the body
                // to run; updateChangedFlags then adjusts the value before it is passed on, so
                // changed 0 becomes 1 before that adjustment.
                TaxHeaders.HeaderTaxesPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 1:
                ParkingKt.ParkingPlaceItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 2:
                LabsDebugKt.PackageInstalledInfoDebug(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 3:
                PasswordUserComposables.AccountUserPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 4:
                OtpAuthItems.OTPInputTextFieldsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            // Cases 5 to 10 all call EnumEntry, and only the variant number tells its six
            // functions apart, so renumbering these cases changes what existing instances draw.
            case 5:
                EnumEntry.OTPRequestCodeScreenLoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 6:
                EnumEntry.OTPRequestCodeViewEditablePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 7:
                EnumEntry.OTPRequestCodeViewNonEditablePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 8:
                EnumEntry.OTPRequestCodeViewLoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 9:
                EnumEntry.OTPRequestCodeScreenEditablePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 10:
                EnumEntry.OTPRequestCodeScreenNonEditablePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            // Cases 11 to 13 cover the stack widgets, each through a different class.
            case 11:
                InsurerWidgetPreviews.StackInsurerWidgetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 12:
                DashboardPagerComposables.StackLargePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 13:
                StackWidgetPreviews.StackWidgetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            // Case 14 calls MapClickListenerUpdater with the same flag expression as the previews
            // around it.
            case 14:
                ComplementBottomSheetKt.MapClickListenerUpdater(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            // Cases 15 to 17 and 18 to 20 each take three related functions from three different
            // classes.
            case 15:
                ClubeDashboardScreen.ClubeDashboardViewPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 16:
                ClubDetailsScreens.ClubeDetailsViewPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 17:
                ClubKt.ClubeThankYouViewPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 18:
                ListItemScreens.MagazineArticlePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 19:
                ArticleFeedComposables.MagazineHomePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 20:
                BookingAvailabilityItemAction.MagazineSearchResultPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            // Case 21 calls VehicleBottomSheetScreen directly, with the same flags as the
            // previews.
            case 21:
                ComboTagItem.VehicleBottomSheetScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            // Cases 22 and 23 share FileTabsView, so both register previews come from one class.
            case 22:
                FileTabsView.VehicleRegisterPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 23:
                FileTabsView.VehicleEditRegisterPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 24:
                DashboardUiKt.DashboardTagPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 25:
                MenuDrawerUiKt.DrawerHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            // Cases 25 to 27 all call MenuDrawerUiKt, in turn the header, the primary item and the
            // full menu content.
            case 26:
                MenuDrawerUiKt.DrawerPrimaryItem(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            case 27:
                MenuDrawerUiKt.DrawerMenuContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            // Case 28 and the default both belong to the parking access screens, checkout and
            // dashboard.
            case 28:
                ParkingAccessCheckoutScreen.ParkingAccessCheckoutPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            // Every variant not matched above, including 29 and negative numbers, lands here, so a
            // bad variant shows the parking access dashboard preview instead of throwing.
            default:
                ParkingAccessComposables.ParkingAccessDashboardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
        }
        // Always Unit, since every branch sets it to Unit.INSTANCE.
        return result;
    }
}
