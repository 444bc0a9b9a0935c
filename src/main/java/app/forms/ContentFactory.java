/*
 * Re-runs one stored composable so Compose can redraw it. Each instance captures a target object,
 * the changed flags from the first call and a kind code, and invoke(composer, changed) picks a
 * branch by kind. A branch either calls the target's own Content method or passes the target as
 * the first argument to a top-level composable function. The target's runtime class must match the
 * cast in its kind's branch, or a ClassCastException is thrown. Every branch returns
 * Unit.INSTANCE.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.BasicOption;
import br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo;
import br.com.dormerix.zonaazul.model.ParkingSpaceBoard;
import br.com.dormerix.zonaazul.model.TableItem;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices;
import br.com.dormerix.zonaazul.view.compose.BalanceWalletHeader;
import br.com.dormerix.zonaazul.view.compose.ElectricRechargeListView;
import br.com.dormerix.zonaazul.view.compose.FooterCity;
import br.com.dormerix.zonaazul.view.compose.HeaderTaxesDashboard;
import br.com.dormerix.zonaazul.view.compose.LoadingSlideView;
import br.com.dormerix.zonaazul.view.compose.ParkingPlacesView;
import br.com.dormerix.zonaazul.view.compose.ProgressBarFormView;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardImageLarge;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardInsurerWidgetLarge;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardJetpack;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardStackLarge;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardWidgetLarge;

import app.pager.scroll.ServicesKt;
import app.weldenix.ui.InsurerScreenFormFieldsKt;
import app.ui.compose2.ParkingKt;
import club.ui.ClubKt;
import checkprice.faq.PaymentComposables;
import calendar.CalendarKt;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose entry point; kind selects which composable is redrawn for target
public final class ContentFactory implements Function2 {
    /**
     * Branch selector read once per invoke: 0 to 28 pick named branches, and any other value picks
     * the TableItem branch.
     */
    public final int kind;
    /**
     * The object to redraw, used either as the receiver of Content or as the first argument of a
     * top-level composable, depending on kind.
     */
    public final Object target;
    /**
     * Changed flags captured from the first composition. Each branch ORs in 1 before passing them
     * on, so the second argument of invoke never changes them.
     */
    public final int changedFlags;

    /**
     * Parameters run target, flags, kind, unlike the field order, so callers pass kind last.
     */
    public ContentFactory(Object target, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    /**
     * composerRaw must be a Composer and changedRaw a non-null Integer, and the Integer's value is
     * only checked, never used. The forwarded flags come from changedFlags: for example 6 becomes
     * 6 | 1 = 7 before updateChangedFlags adjusts it.
     */
    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changedFlags;
        Object target = this.target;
        // Cases take two shapes: instance Content calls on the target, and static composable calls
        // that take the target as an argument.
        switch (kind) {
            // Kind 0: the target must be a PromoBanner, redrawn through its own Content method.
            case 0:
                {
                    PromoBanner banner = (PromoBanner) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    // The lowest bit is set before updateChangedFlags because, in Compose's
                    // changed-flag scheme, that bit forces the redrawn call instead of letting it
                    // skip.
                    banner.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 1: a ServiceCard, redrawn through its Content method with the same forced
            // flags.
            case 1:
                {
                    ServiceCard card = (ServiceCard) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    card.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 2: a SelectableFieldState, whose Content method draws the selectable field
            // again.
            case 2:
                {
                    SelectableFieldState field = (SelectableFieldState) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    field.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 3: a FlowRowComponents instance, redrawn by its Content method.
            case 3:
                {
                    FlowRowComponents row = (FlowRowComponents) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    row.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 4: a PaymentMethods target, whose Content method receives the composer and the
            // updated flags.
            case 4:
                {
                    PaymentMethods methods = (PaymentMethods) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    methods.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 5: a ParkingMap, redrawn by calling Content on the captured instance.
            case 5:
                {
                    ParkingMap map = (ParkingMap) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    map.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 6: a FormFieldViewModel, which exposes the Content composable itself.
            case 6:
                {
                    FormFieldViewModel model = (FormFieldViewModel) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    model.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 7: a FavoriteList, redrawn through its Content method.
            case 7:
                {
                    FavoriteList list = (FavoriteList) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    list.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 8: a NotificationBanner, the same shape as kind 0 with a different target
            // class.
            case 8:
                {
                    NotificationBanner banner = (NotificationBanner) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    banner.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 9: a HistoryRow, the last of the first run of instance Content branches.
            case 9:
                {
                    HistoryRow row = (HistoryRow) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    row.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 10: the first static call. The BasicOption is passed to
            // ServicesKt.ServiceDetailCard rather than drawing itself.
            case 10:
                {
                    BasicOption option = (BasicOption) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    ServicesKt.ServiceDetailCard(option, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 11: a HiredAssistanceServices target, handed to ServicesKt.ServicesDetailScreen
            // as its first argument.
            case 11:
                {
                    HiredAssistanceServices services = (HiredAssistanceServices) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    ServicesKt.ServicesDetailScreen(services, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 12: a Vehicle passed to InsurerScreenFormFieldsKt.SelectedVehicle. Here changed
            // is unboxed with intValue, which likewise only rejects a null or non-Integer value.
            case 12:
                {
                    Vehicle vehicle = (Vehicle) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).intValue();
                    InsurerScreenFormFieldsKt.SelectedVehicle(vehicle, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 13: the target is a java.util.Calendar, passed as the first argument of
            // CalendarKt.MonthYearHeader.
            case 13:
                {
                    Calendar calendar = (Calendar) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    CalendarKt.MonthYearHeader(calendar, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kinds 14 to 19 are instance branches on view classes. Kind 14 redraws a
            // BalanceWalletHeader.
            case 14:
                {
                    BalanceWalletHeader header = (BalanceWalletHeader) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = BalanceWalletHeader.$stable;
                    header.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 15: an ElectricRechargeListView, redrawn by its Content method.
            case 15:
                {
                    ElectricRechargeListView view = (ElectricRechargeListView) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = ElectricRechargeListView.$stable;
                    view.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 16: a FooterCity view, redrawn the same way.
            case 16:
                {
                    FooterCity city = (FooterCity) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = FooterCity.$stable;
                    city.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 17: a HeaderTaxesDashboard, redrawn through Content.
            case 17:
                {
                    HeaderTaxesDashboard dashboard = (HeaderTaxesDashboard) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = HeaderTaxesDashboard.$stable;
                    dashboard.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 18: a LoadingSlideView, redrawn through Content.
            case 18:
                {
                    LoadingSlideView view = (LoadingSlideView) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = LoadingSlideView.$stable;
                    view.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 19: a ParkingPlacesView. It differs from kind 20, whose target is a
            // ParkingSpaceBoard model.
            case 19:
                {
                    ParkingPlacesView view = (ParkingPlacesView) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = ParkingPlacesView.$stable;
                    view.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 20 breaks the run: a ParkingSpaceBoard goes to ParkingKt.ParkingPlaceItem, with
            // changed unboxed via intValue.
            case 20:
                {
                    ParkingSpaceBoard board = (ParkingSpaceBoard) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).intValue();
                    ParkingKt.ParkingPlaceItem(board, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 21: a ProgressBarFormView, redrawn by its Content method.
            case 21:
                {
                    ProgressBarFormView view = (ProgressBarFormView) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = ProgressBarFormView.$stable;
                    view.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kinds 22 to 26 cover the dashboard views. Kind 22 is DashboardImageLarge.
            case 22:
                {
                    DashboardImageLarge large = (DashboardImageLarge) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = DashboardImageLarge.$stable;
                    large.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 23: DashboardInsurerWidgetLarge, redrawn through Content.
            case 23:
                {
                    DashboardInsurerWidgetLarge large = (DashboardInsurerWidgetLarge) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = DashboardInsurerWidgetLarge.$stable;
                    large.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 24: DashboardJetpack, redrawn through Content.
            case 24:
                {
                    DashboardJetpack jetpack = (DashboardJetpack) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = DashboardJetpack.$stable;
                    jetpack.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 25: DashboardStackLarge, redrawn through Content.
            case 25:
                {
                    DashboardStackLarge large = (DashboardStackLarge) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = DashboardStackLarge.$stable;
                    large.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 26: DashboardWidgetLarge, the last instance Content branch.
            case 26:
                {
                    DashboardWidgetLarge large = (DashboardWidgetLarge) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    int constant = DashboardWidgetLarge.$stable;
                    large.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 27: the target is itself a Function0, passed as the first argument of
            // ClubKt.ClubeThankYouView.
            case 27:
                {
                    Function0 function = (Function0) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    ClubKt.ClubeThankYouView(function, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Kind 28: a DashboardStackWidgetPromo, drawn by PaymentComposables.PromoStrip.
            case 28:
                {
                    DashboardStackWidgetPromo promo = (DashboardStackWidgetPromo) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).getClass();
                    PaymentComposables.PromoStrip(promo, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
            // Any other kind, including negative values or values above 28, lands here and casts
            // the target to TableItem for PaymentComposables.TableRowItem. A target of another
            // type throws ClassCastException.
            default:
                {
                    TableItem item = (TableItem) target;
                    Composer composer = (Composer) composerRaw;
                    ((Integer) changedRaw).intValue();
                    PaymentComposables.TableRowItem(item, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return unit;
                }
        }
    }
}
