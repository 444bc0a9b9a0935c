/*
 * Adapts twenty-nine fixed composable calls, plus one fallback, to a two-argument function that
 * takes a Composer and a number. A constructor captures three untyped arguments, a changed-flag
 * word, a defaults word and a selector. When invoke runs, it casts the three arguments to the
 * types the selected composable needs and calls that composable with the supplied Composer. Every
 * captured field is final, so one instance always repeats the same call with the same arguments. A
 * wrongly typed captured value fails only as a ClassCastException when invoke runs, not when the
 * object is built.
 */
package app.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;

import app.checkout.UploadAreaState;
import app.checkout.UploadState;
import app.forms.CheckButtons;
import app.pager.scroll.ColumnStringComponents;
import app.pager.scroll.InsurerItems;
import app.vehicle.sheet.ComboTagItem;
import app.vehicle.sheet.FileTabsView;
import app.weldenix.ui.ChatScreens;
import app.weldenix.ui.QuoteCards;
import app.ui.compose2.RechargeDeviceLists;
import app.ui.compose2.TaxHeaders;
import app.viewmodel.ViewState;

import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.GenericItem;
import br.com.dormerix.zonaazul.model.InsuranceChatButton;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.InsurerDashboardHiredAssistance;
import br.com.dormerix.zonaazul.model.InsurerDashboardQuote;
import br.com.dormerix.zonaazul.model.SimpleText;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.dormerix.zonaazul.model.TagOrder;
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.dashboard.Hero;
import br.com.dormerix.zonaazul.model.dashboard.Highlight;
import br.com.dormerix.zonaazul.model.dashboard.Timer;
import br.com.dormerix.zonaazul.model.form.FormOption;
import br.com.dormerix.zonaazul.model.form.InsuranceQuote;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import activity.base.AccountScreens;
import activity.base.EstaparPayComposables;
import activity.base.InfoItemsKt;
import activity.base.InputDialogKt;

import lifecycle.LifecycleEffects;

import booking.BookingCardComposables;

import club.ui.ClubDetailsScreens;

import dashboard.ui.DashboardUiKt;

import dashboardpager.DashboardPagerComposables;

import tabs.FileTabsState;

import accessorder.AccessOrderHandler;

import parkingaccess.ParkingAccessCheckoutScreen;

import app.state2.FormScreenHost;

/**
 * Implements the raw Function2, so arguments and result travel as Object; the result of every
 * branch is Unit.INSTANCE.
 */
public final /* synthetic */ class ComposableScreenLambda
implements Function2 {
    /**
     * Values 0 to 28 each select one composable. Any other value, negative or larger, falls
     * through to FormScreenHost.ValtaNexScreen.
     */
    public final /* synthetic */ int index;
    /**
     * First captured argument. Depending on the case it holds a Modifier, a screen model, a state
     * holder, a List, a String, an Integer or, in the fallback, a Function2.
     */
    public final /* synthetic */ Object first;
    /**
     * Second captured argument, cast per case to types ranging from PaddingValues, MutableState
     * and LifecycleOwner to a List, a Function0 or a Function1.
     */
    public final /* synthetic */ Object second;
    /**
     * Third captured argument, handed to the target as its third parameter. In every case except
     * 20 it is a Function0, Function1 or Function2; case 20 expects a Float instead.
     */
    public final /* synthetic */ Object third;
    /**
     * Captured changed-flag word. invoke never forwards it raw: it always ORs in bit 0 and passes
     * the result through RecomposeScopeImplKt.updateChangedFlags, so a stored 6 goes in as 7 and a
     * stored 7 stays 7.
     */
    public final /* synthetic */ int changed;
    /**
     * Defaults word, forwarded unchanged as the last argument of every target call.
     */
    public final /* synthetic */ int defaults;

    /**
     * Java picks this overload when both the second and third arguments are statically typed as
     * Function0, because it is more specific than the all-Object one. Its second parameter is
     * stored in third and its third in second. Case 3 and the fallback read them back in that
     * swapped order, so the callbacks reach the target in the order given here. For example,
     * (vehicle, a, b, c, d, 3) stores third = a and second = b, and invoke calls
     * TagMissingVehicleScreen(vehicle, a, b, ...).
     */
    public /* synthetic */ ComposableScreenLambda(Object first, Function0 third, Function0 second, int changed, int defaults, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * General overload: each argument lands in the field of the same position without any type
     * check. This is the only way to store a non-function third value such as the Float case 20
     * needs.
     */
    public /* synthetic */ ComposableScreenLambda(Object first, Object second, Object third, int changed, int defaults, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * arg1 becomes the Composer, and arg2 is only unboxed, with its value dropped. A null arg2
     * therefore throws NullPointerException and a non-Number arg2 throws ClassCastException before
     * the target runs, yet its value never reaches the target; only the captured flags do.
     */
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.index) {
            // In every branch the three field casts come before the Composer cast, so a wrongly
            // typed field fails before arg1 is examined.
            case 0: {
                UploadState uploadState = (UploadState)this.first;
                PaddingValues paddingValues = (PaddingValues)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ColumnComponents.FormRegisterTagUser(uploadState, paddingValues, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // Cases 1 and 23 both carry an Integer but in different slots, second here and first
            // in case 23, so the constructor position must follow the index.
            case 1: {
                UploadAreaState uploadAreaState = (UploadAreaState)this.first;
                Integer n = (Integer)this.second;
                Function1 function1 = (Function1)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                TagPortabilityUi.UploadArea(uploadAreaState, n, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier)this.first;
                GenericItem genericItem = (GenericItem)this.second;
                Function1 function1 = (Function1)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ConversationScreensKt.UploadOptionItem(modifier, genericItem, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // Apart from the fallback, this is the only branch holding two Function0 values.
            // Reading third before second undoes the swap made by the first constructor.
            case 3: {
                Vehicle vehicle = (Vehicle)this.first;
                Function0 function0 = (Function0)this.third;
                Function0 otherFunction0 = (Function0)this.second;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ConversationScreensKt.TagMissingVehicleScreen(vehicle, function0, otherFunction0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // Cases 4, 25 and 27 put the model in first and the Modifier in second. A Modifier
            // stored in first here would fail the TagOrder cast.
            case 4: {
                TagOrder tagOrder = (TagOrder)this.first;
                Modifier modifier = (Modifier)this.second;
                Function1 function1 = (Function1)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ConversationScreensKt.TagDeliveryStatusScreen(tagOrder, modifier, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 5: {
                Modifier modifier = (Modifier)this.first;
                SimpleText simpleText = (SimpleText)this.second;
                Function1 function1 = (Function1)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ConversationScreensKt.TagRequestedScreen(modifier, simpleText, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 6: {
                Modifier modifier = (Modifier)this.first;
                FormOption formOption = (FormOption)this.second;
                Function1 function1 = (Function1)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                CheckButtons.RoundedCheckButton(modifier, formOption, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 7: {
                Modifier modifier = (Modifier)this.first;
                InsurerDashboardQuote insurerDashboardQuote = (InsurerDashboardQuote)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                InsurerItems.InsurerAssistanceItem(modifier, insurerDashboardQuote, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // Cases 7 and 8 share the Modifier, model, Function0 shape and differ only in model
            // type and target, so mixing up their indexes fails on the model cast.
            case 8: {
                Modifier modifier = (Modifier)this.first;
                InsurerDashboardHiredAssistance insurerDashboardHiredAssistance = (InsurerDashboardHiredAssistance)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                InsurerItems.InsurerHiredAssistanceItem(modifier, insurerDashboardHiredAssistance, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // Third must be a Function2 here, as in cases 12, 26 and 27. A value that does not
            // implement Function2 fails this cast.
            case 9: {
                Vehicle vehicle = (Vehicle)this.first;
                Insurer insurer = (Insurer)this.second;
                Function2 function2 = (Function2)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ColumnStringComponents.InsurerSavedView(vehicle, insurer, function2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 10: {
                Modifier modifier = (Modifier)this.first;
                BusinessCard businessCard = (BusinessCard)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                InfoItemsKt.ElectricRechargingPointsDetail(modifier, businessCard, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // The MutableState holder itself is forwarded, not its current value, so the target
            // sees the same holder the creator of this object passed in.
            case 11: {
                Modifier modifier = (Modifier)this.first;
                MutableState mutableState = (MutableState)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                EstaparPayComposables.EstaparPayValetRequestVehicle(modifier, mutableState, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // Both texts must be Strings or null; null passes the casts and is forwarded as it is.
            case 12: {
                String firstText = (String)this.first;
                String secondText = (String)this.second;
                Function2 function2 = (Function2)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                InputDialogKt.InputDialogView(firstText, secondText, function2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 13: {
                Modifier modifier = (Modifier)this.first;
                TrustedDeviceSheet trustedDeviceSheet = (TrustedDeviceSheet)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                AccountScreens.ValidateAccountEmail(modifier, trustedDeviceSheet, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 14: {
                Modifier modifier = (Modifier)this.first;
                InsuranceChatButton insuranceChatButton = (InsuranceChatButton)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ChatScreens.LiveChatView(modifier, insuranceChatButton, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 15: {
                Modifier modifier = (Modifier)this.first;
                InsuranceQuote insuranceQuote = (InsuranceQuote)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                QuoteCards.QuoteCheckoutCard(modifier, insuranceQuote, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 16: {
                androidx.lifecycle.s_2 event = (androidx.lifecycle.s_2)this.first;
                LifecycleOwner lifecycleOwner = (LifecycleOwner)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                LifecycleEffects.LifecycleEventEffect(event, lifecycleOwner, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 17: {
                Modifier modifier = (Modifier)this.first;
                BookingFare bookingFare = (BookingFare)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                BookingCardComposables.BookingCardFooterPriceNew(modifier, bookingFare, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // The List is cast as a raw type, so its element type is not checked here. A wrong
            // element type can only surface later, when elements are read as another type.
            case 18: {
                Modifier modifier = (Modifier)this.first;
                List list = (List)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                RechargeDeviceLists.ElectricRechargeDeviceList(modifier, list, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 19: {
                Modifier modifier = (Modifier)this.first;
                SubmenuDashboard submenuDashboard = (SubmenuDashboard)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                TaxHeaders.HeaderTaxes(modifier, submenuDashboard, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // This is the only branch whose third value is a Float rather than a function. Because
            // Float is not a Function0, it can only have been stored through the general
            // constructor.
            case 20: {
                Modifier modifier = (Modifier)this.first;
                Dashboard dashboard = (Dashboard)this.second;
                Float f = (Float)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                DashboardPagerComposables.StackPageItem(modifier, dashboard, f, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 21: {
                ViewState viewState = (ViewState)this.first;
                String text = (String)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ClubDetailsScreens.ClubeDetailsView(viewState, text, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // Both lists are raw and neither is checked, so which list goes first depends only on
            // the order in which they were passed to the constructor.
            case 22: {
                List list = (List)this.first;
                List otherList = (List)this.second;
                Function1 function1 = (Function1)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ComboTagItem.BottomSheetSelectVehicleFuel(list, otherList, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 23: {
                Integer n = (Integer)this.first;
                List list = (List)this.second;
                Function1 function1 = (Function1)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ComboTagItem.BottomSheetSelectVehicleYear(n, list, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 24: {
                Modifier modifier = (Modifier)this.first;
                FileTabsState fileTabsState = (FileTabsState)this.second;
                Function1 function1 = (Function1)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                FileTabsView.FileTabs(modifier, fileTabsState, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // CountdownTimer takes a Function0 as third, while the neighbouring dashboard items in
            // cases 26 and 27 take a Function2, so these slots are not interchangeable.
            case 25: {
                Timer timer = (Timer)this.first;
                Modifier modifier = (Modifier)this.second;
                Function0 function0 = (Function0)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                DashboardUiKt.CountdownTimer(timer, modifier, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 26: {
                Modifier modifier = (Modifier)this.first;
                Highlight highlight = (Highlight)this.second;
                Function2 function2 = (Function2)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                DashboardUiKt.DashboardHighlightItem(modifier, highlight, function2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 27: {
                Hero hero = (Hero)this.first;
                Modifier modifier = (Modifier)this.second;
                Function2 function2 = (Function2)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                DashboardUiKt.DashboardHeroItem(hero, modifier, function2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // This is the only branch with two Function1 values; they are passed in stored order,
            // second then third, with no swap.
            case 28: {
                AccessOrderHandler accessOrderHandler = (AccessOrderHandler)this.first;
                Function1 function1 = (Function1)this.second;
                Function1 otherFunction1 = (Function1)this.third;
                Composer composer = (Composer)arg1;
                ((Number)arg2).intValue();
                ParkingAccessCheckoutScreen.ParkingAccessCheckout(accessOrderHandler, function1, otherFunction1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
        // Here first must be a Function2, and the two Function0 values are read third then second,
        // matching the first constructor just as case 3 does.
        Function2 function2 = (Function2)this.first;
        Function0 function0 = (Function0)this.third;
        Function0 otherFunction0 = (Function0)this.second;
        Composer composer = (Composer)arg1;
        ((Number)arg2).intValue();
        FormScreenHost.ValtaNexScreen(function2, function0, otherFunction0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
