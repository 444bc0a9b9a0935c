/*
 * Adapts thirty different composable calls to the single two-argument Function2 shape that the
 * Compose runtime uses to re-run a restartable scope. Each instance stores a kind selector and two
 * arguments kept as plain Objects. It also stores the changed and default bit masks captured from
 * the original call. When the runtime invokes it with a Composer and a flag value, the switch on
 * kind casts both stored arguments back to the types that kind expects, replays the matching
 * composable with the changed mask adjusted, and returns Unit. Construction and kind must agree,
 * because nothing checks the pairing before the casts run.
 */
package app.tag;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.FaqConfig;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.InsurerCategory;
import br.com.dormerix.zonaazul.model.MagazineContent;
import br.com.dormerix.zonaazul.model.MagazineFeed;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.PaymentOption;
import br.com.dormerix.zonaazul.model.RechargeOption;
import br.com.dormerix.zonaazul.model.Snippet;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingCheckout;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.booking.BookingFilter;
import br.com.dormerix.zonaazul.model.booking.BookingGarage;
import br.com.dormerix.zonaazul.model.dashboard.Badge;
import br.com.dormerix.zonaazul.model.form.DriverLicense;
import br.com.dormerix.zonaazul.model.form.InsuranceQuote;
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection;
import br.com.dormerix.zonaazul.model.form.InsurerProcessing;
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import activity.base.EstaparPayComposables;
import app.checkout.BalanceHeader;
import app.checkout.TagOrderViewModel;
import app.pager.scroll.CategoryCardComposables;
import app.pager.scroll.ColumnStringComponents;
import app.pager.scroll.InsuranceItemComposables;
import app.screens.ColumnComponents;
import app.screens.ConversationScreensKt;
import app.screens.TagPortabilityUi;
import app.ui.DriverLicenseComposables;
import app.ui.ProductAndMenuComposables;
import app.ui.wrappers.PasswordUserComposables;
import app.vehicle.sheet.ComboTagItem;
import app.weldenix.ui.BannerComposables;
import app.weldenix.ui.ChatScreens;
import app.weldenix.ui.QuotationComposables;
import booking.compose.BookingTicketComposables;
import checkprice.faq.PaymentOptionComposables;
import dashboard.ui.DashboardUiKt;
import magazine.ArticleFeedComposables;
import magazine.ListItemScreens;
import loading.LoadingKt;
import bookingui.BookingCardComposables;
import bookingui.BookingFeatureComposables;
import dashboardpager.DashboardPagerComposables;
import account.ActionRegistry;

/**
 * All fields are final, so one invoker can be invoked any number of times and replays the same
 * argument references each time.
 */
public final class ComposableInvoker implements Function2 {
    /**
     * Argument placed first in the target call; its runtime type depends on kind, for example a
     * Modifier for kinds 1, 9, 11, 14, 17, 18, 24, 25, 26 and 28.
     */
    public final Object first;
    /**
     * Argument placed second; for most kinds a Function0, Function1 or Function2 callback,
     * otherwise a model object, a String (kind 21), a MutableState (kind 7) or PaddingValues (kind
     * 22).
     */
    public final Object second;
    /**
     * Changed-bit mask from the original call; each replay ORs in 1 before handing it to
     * updateChangedFlags, so a stored 4 arrives there as 5.
     */
    public final int changed;
    /**
     * Default-argument mask, passed to the target unchanged as its last argument.
     */
    public final int defaultBits;
    /**
     * Selects the target; 0 to 28 each have their own case, and every other value, negatives
     * included, falls to the payment option item.
     */
    public final int kind;

    /**
     * Parameter order differs from field order: the two masks and kind come first and the two
     * arguments last, so callers must pass (changed, defaultBits, kind, first, second).
     */
    public ComposableInvoker(int changed, int defaultBits, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    /**
     * Called by the runtime with the Composer to draw into and a flag value. Each case unboxes
     * that value as an Integer, so a null or non-Integer value throws there, but the target
     * receives the stored changed mask rather than that value. Returns Unit.INSTANCE so Kotlin
     * callers get a Unit result.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            // Kind 0 needs a BalanceHeader and a Function1 sub-menu callback for HeaderBalance;
            // storing other types fails with ClassCastException at these casts, not at
            // construction.
            case 0: {
                final BalanceHeader header = (BalanceHeader) first;
                final Function1 onSelectSubMenu = (Function1) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                // changed | 1 forces the lowest bit on before the runtime's updateChangedFlags
                // rewrites the mask; a stored 0 becomes 1, while a stored 1 stays 1.
                HeaderBalanceComposables.HeaderBalance(
                        header,
                        onSelectSubMenu,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 1 needs a modifier first, then the DriverLicense for HeaderDriverLicence.
            case 1: {
                final Modifier modifier = (Modifier) first;
                final DriverLicense license = (DriverLicense) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                DriverLicenseComposables.HeaderDriverLicence(
                        modifier,
                        license,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 2 needs a RechargeOption and a one-argument click callback for
            // SelectProductValue.
            case 2: {
                final RechargeOption rechargeType = (RechargeOption) first;
                final Function1 onClick = (Function1) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                ProductAndMenuComposables.SelectProductValue(
                        rechargeType,
                        onClick,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 3's click callback is a Function0 taking no argument, unlike the Function1 used
            // by kind 2.
            case 3: {
                final SubmenuDashboard menu = (SubmenuDashboard) first;
                final Function0 onClick = (Function0) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                ProductAndMenuComposables.ItemSubMenuDashboard(
                        menu,
                        onClick,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 4 stores the TagOrderViewModel reference itself, so every replay passes the
            // same object to SelectPromoTag.
            case 4: {
                final TagOrderViewModel tagOrderViewModel = (TagOrderViewModel) first;
                final Function1 onTagTypeClick = (Function1) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                ColumnComponents.SelectPromoTag(
                        tagOrderViewModel,
                        onTagTypeClick,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 5 puts the padding first and the form callback second, whereas kind 22 holds
            // its PaddingValues in the second slot.
            case 5: {
                final PaddingValues paddingValues = (PaddingValues) first;
                final Function1 formDelegate = (Function1) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                TagPortabilityUi.FormPortabilityTag(
                        paddingValues, formDelegate, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 6 needs a FaqConfig with a Function1 callback for TagMissingScreen.
            case 6: {
                final FaqConfig faqConfig = (FaqConfig) first;
                final Function1 onTagMissing = (Function1) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                ConversationScreensKt.TagMissingScreen(
                        faqConfig, onTagMissing, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 7 needs a String first and the MutableState holder itself second, not its
            // value, so LoadingSlide gets the same state object on every replay.
            case 7: {
                final String offset = (String) first;
                final MutableState displayedIndex = (MutableState) second;
                Composer composerObj = (Composer) composer;
                int s = (Integer) flags;
                LoadingKt.LoadingSlide(
                        offset, displayedIndex, composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 8 needs a HiredAssistanceCategory and a Function1 action callback for
            // CategoryCard.
            case 8: {
                final HiredAssistanceCategory category = (HiredAssistanceCategory) first;
                final Function1 onAction = (Function1) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                CategoryCardComposables.CategoryCard(
                        category, onAction, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 9 needs a modifier plus an Insurer item.
            case 9: {
                final Modifier modifier = (Modifier) first;
                final Insurer item = (Insurer) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                InsuranceItemComposables.InsuranceItem(
                        modifier, item, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 10's website callback is a two-argument Function2, the only callback of that
            // arity in this switch.
            case 10: {
                final InsurerCategory category = (InsurerCategory) first;
                final Function2 onOpenWebsite = (Function2) second;
                Composer composerObj = (Composer) composer;
                int changedValue = (Integer) flags;
                ColumnStringComponents.InsurerCardInfo(
                        category, onOpenWebsite, composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 11 needs a modifier plus a ParkingCheckout for the valet card.
            case 11: {
                final Modifier modifier = (Modifier) first;
                final ParkingCheckout checkout = (ParkingCheckout) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                EstaparPayComposables.EstaparPayVehicleValetCard(
                        modifier, checkout, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 12 needs a BookedTicket with a Function1 booking callback for the
            // canceled-ticket screen.
            case 12: {
                final BookedTicket ticket = (BookedTicket) first;
                final Function1 onBooking = (Function1) second;
                Composer composerObj = (Composer) composer;
                int intValue = (Integer) flags;
                BookingTicketComposables.BookingTicketCanceledScreen(
                        ticket, onBooking, composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 13 stores two Function0 callbacks, refresh first and document second; swapping
            // them at construction swaps the actions without any cast failing.
            case 13: {
                final Function0 onRefresh = (Function0) first;
                final Function0 onGetDocument = (Function0) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                QuotationComposables.QuotationResultError(
                        onRefresh, onGetDocument, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 14 needs a modifier plus an InsuranceQuote.
            case 14: {
                final Modifier modifier = (Modifier) first;
                final InsuranceQuote quote = (InsuranceQuote) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                ChatScreens.QuoteResultCard(
                        modifier, quote, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 15 needs an InsurerDetailSection with a Function1 quote callback.
            case 15: {
                final InsurerDetailSection section = (InsurerDetailSection) first;
                final Function1 onOpenQuote = (Function1) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                BannerComposables.QuoteSectionItem(
                        section,
                        onOpenQuote,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 16 needs an InsurerProcessing with a no-argument refresh callback.
            case 16: {
                final InsurerProcessing insurerQuoteResult = (InsurerProcessing) first;
                final Function0 onRefresh = (Function0) second;
                Composer composerObj = (Composer) composer;
                int x = (Integer) flags;
                BannerComposables.InsurerQuoteProcessingDetailed(
                        insurerQuoteResult, onRefresh, composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kinds 17 and 18 both target BookingFeatureComposables with a modifier first; only
            // the second argument's type, BookingAvailabilityItem or BookingFilter, tells them
            // apart.
            case 17: {
                final Modifier modifier = (Modifier) first;
                final BookingAvailabilityItem item = (BookingAvailabilityItem) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                BookingFeatureComposables.BookingFeatureItem(
                        modifier, item, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            case 18: {
                final Modifier modifier = (Modifier) first;
                final BookingFilter filter = (BookingFilter) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                BookingFeatureComposables.BookingFilterChip(
                        modifier, filter, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 19 needs a BookingFare with a Function1 booking callback.
            case 19: {
                final BookingFare item = (BookingFare) first;
                final Function1 onBooking = (Function1) second;
                Composer composerObj = (Composer) composer;
                int idx = (Integer) flags;
                BookingCardComposables.BookingCardAvailabilityNew(
                        item, onBooking, composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 20 needs a BookingGarage with a Function1 action callback.
            case 20: {
                final BookingGarage garage = (BookingGarage) first;
                final Function1 onAction = (Function1) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                BookingCardComposables.BookingCardMapNew(
                        garage, onAction, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 21's second argument is a plain String booking id, the only String held in the
            // second slot.
            case 21: {
                final BookingCheckout checkout = (BookingCheckout) first;
                final String currentBookingId = (String) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                BookingCardComposables.BookingCardCheckoutNew(
                        checkout, currentBookingId, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 22 needs an ActionRegistry first and a PaddingValues second.
            case 22: {
                final ActionRegistry actionRegistry = (ActionRegistry) first;
                final PaddingValues paddingValues2 = (PaddingValues) second;
                Composer composerObj = (Composer) composer;
                int x = (Integer) flags;
                PasswordUserComposables.FormPasswordUser(
                        actionRegistry, paddingValues2, composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 23 needs a Dashboard and a Function1 action callback for the horizontal pager.
            case 23: {
                final Dashboard dashboard = (Dashboard) first;
                final Function1 onAction = (Function1) second;
                Composer composerObj = (Composer) composer;
                int s = (Integer) flags;
                DashboardPagerComposables.StackLargeHorizontalPager(
                        dashboard, onAction, composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kinds 24 and 25 call two ListItemScreens methods whose names differ by one letter;
            // kind 24 needs a Snippet and kind 25 needs a MagazineContent.
            case 24: {
                final Modifier modifier = (Modifier) first;
                final Snippet snippet = (Snippet) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                ListItemScreens.MagazineArticleContentSpec(
                        modifier, snippet, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            case 25: {
                final Modifier modifier = (Modifier) first;
                final MagazineContent content = (MagazineContent) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                ListItemScreens.MagazineArticleContentSpecs(
                        modifier, content, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 26 needs a modifier plus a MagazineFeed.
            case 26: {
                final Modifier modifier = (Modifier) first;
                final MagazineFeed feed = (MagazineFeed) second;
                Composer composerObj = (Composer) composer;
                int y = (Integer) flags;
                ArticleFeedComposables.ArticleFeed(
                        modifier, feed, composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 27 needs a Vehicle with a Function0 dismiss callback for BottomSheetCancelTag.
            case 27: {
                final Vehicle vehicle = (Vehicle) first;
                final Function0 onDismiss = (Function0) second;
                Composer composerObj = (Composer) composer;
                int x = (Integer) flags;
                ComboTagItem.BottomSheetCancelTag(
                        vehicle, onDismiss, composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Kind 28 needs a modifier plus a Badge.
            case 28: {
                final Modifier modifier = (Modifier) first;
                final Badge badge = (Badge) second;
                Composer composerObj = (Composer) composer;
                int i = (Integer) flags;
                DashboardUiKt.DashboardTag(
                        modifier, badge, composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
            // Reached for any kind not matched above, such as 29 or -1, so such a value must come
            // with a PaymentOption and a Function0 or the casts throw.
            default: {
                final PaymentOption option = (PaymentOption) first;
                final Function0 onClick = (Function0) second;
                Composer composer2 = (Composer) composer;
                int i = (Integer) flags;
                PaymentOptionComposables.PaymentOptionItem(
                        option, onClick, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultBits);
                return Unit.INSTANCE;
            }
        }
    }
}
