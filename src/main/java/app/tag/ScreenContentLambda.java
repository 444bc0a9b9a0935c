/*
 * Packs many small callbacks into one Function3 class. The kind value chosen at construction picks
 * the branch that invoke runs, and the two captured objects, first and second, supply that
 * branch's fixed inputs. Most branches treat the three call arguments as a layout scope or
 * PaddingValues, a Composer and an int of change flags, and forward them with the captured pair to
 * a composable content function, returning its result. Kind 6 instead takes an index, an argument
 * name and a ParameterSource, and adds that argument's values from a captured Map to a captured
 * builder. Kinds outside 0 to 28 fall to the default branch.
 */
package app.tag;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import br.com.dormerix.zonaazul.activity.SubMenuPaymentActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity;
import br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity;
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity;
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity;
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity;
import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity;
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity;
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel;
import br.com.dormerix.zonaazul.model.FaqConfig;
import br.com.dormerix.zonaazul.model.ParkingOrder;
import br.com.dormerix.zonaazul.model.TollTagDashboard;
import br.com.dormerix.zonaazul.model.TollTagDashboardItem;
import br.com.dormerix.zonaazul.model.booking.BookingAvailability;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceButton;
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceCategory;
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.checkout.TagOrderViewModel;
import app.forms.FlowRowComponents;
import app.pager.scroll.CategoryCardComposables;
import app.pager.scroll.ColumnStringComponents;
import app.pager.scroll.InsurerItems;
import app.screens.ColumnComponents;
import app.screens.ConversationScreensKt;
import app.ui.ColumnContentLambda;
import activity.base.BottomSheetContent;
import activity.base.EstaparPayStatementTicket;
import booking.compose.BookingActionComponents;
import booking.compose.BookingAvailabilityComponents;
import booking.compose.BookingAvailabilityContent;
import booking.compose.BookingButtonComponents;
import booking.compose.BookingOrderComponents;
import kotlinx.serialization.KSerializer;
import text.StringBuilderFactory;
import params.ParameterSource;
import params.PathParameterSource;
import app.logging.Logger;
import params.ParameterLocation;
import kotlinx.coroutines.CoroutineScope;
import app.booking.BookingDateState;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Instances hold no mutable state: every field is final and set once by a constructor.
 */
public final class ScreenContentLambda implements Function3 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and any other value,
     * negative ones included, runs the default.
     */
    public final int kind;
    /**
     * Typed only by the branch that reads it. A value of the wrong type for the chosen kind fails
     * with ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;

    public ScreenContentLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the State in second and obj in first, the reverse of the argument order. For example,
     * kind 0 reads first as TagRechargeActivity and second as State, so a caller passes (state,
     * activity, 0).
     */
    public ScreenContentLambda(State state, Object obj, int i) {
        this.kind = i;
        this.second = state;
        this.first = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every branch except 6 unboxes obj3 as an Integer, so passing null there throws
        // NullPointerException.
        switch (this.kind) {
            case 0:
                return TagRechargeActivity.buildBody((TagRechargeActivity)this.first, (State)this.second, (PaddingValues)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 1:
                // Kinds 1, 7 and 10 hand second to the callee before first; a call through the
                // State-taking constructor still lines up, since second holds the State.
                return TagReplaceActivity.bodyContent((State)this.second, (TagReplaceActivity)this.first, (PaddingValues)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 2:
                return TagRequestConfirmationActivity.bodyContent((TagRequestConfirmationActivity)this.first, (State)this.second, (PaddingValues)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 3:
                // Both captured values are TollTagDashboardItem, so their order decides which one
                // headerContent receives first.
                return HeaderBalanceComposables.headerContent((TollTagDashboardItem)this.first, (TollTagDashboardItem)this.second, (PaddingValues)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 4:
                return CarEquityFaqActivity.renderScreen((FaqConfig)this.first, (CarEquityFaqActivity)this.second, (PaddingValues)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 5:
                // Here the PaddingValues is captured in second and the call supplies a
                // ColumnScope, unlike kinds 0 to 4, where the padding arrives as the first call
                // argument.
                return ColumnContentLambda.paddedContent((Function2)this.first, (PaddingValues)this.second, (ColumnScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 6:
                // Adds one argument either as a path segment or as query values
                Map map = (Map)this.first;
                com.google.firebase.messaging.r_2 builder = (com.google.firebase.messaging.r_2)this.second;
                int index = ((Integer)obj).intValue();
                String name = (String)obj2;
                ParameterSource source = (ParameterSource)obj3;
                // The map must hold a list for every name this branch sees; a missing name or a
                // null list throws NullPointerException before anything is added.
                List values = (List)Objects.requireNonNull(map.get(name));
                // PATH is chosen only when source is not a PathParameterSource and the descriptor
                // from builder.c says element index is not optional. A PathParameterSource or an
                // optional element gives QUERY.
                ParameterLocation location = !(source instanceof PathParameterSource) && !((KSerializer)builder.c).getDescriptor().isElementOptional(index) ? ParameterLocation.PATH : ParameterLocation.QUERY;
                switch (location) {
                    case PATH:
                        // A PATH argument needs exactly one value. An empty list, or two values
                        // such as ["a", "b"], throws IllegalArgumentException with a message that
                        // reports the count found.
                        if (values.size() != 1) {
                            throw new IllegalArgumentException(StringBuilderFactory.concat("Expected one value for argument ", name, ", found ").append(values.size()).append("values instead.").toString());
                        }
                        String single = (String)CollectionsKt.single(values);
                        // Appends a slash and the value to the string held in d: with d as "items"
                        // and the value "42", it becomes "items/42". Running this branch more than
                        // once adds segments in call order.
                        builder.d = (String)builder.d + "/" + single;
                        break;
                    case QUERY:
                        // Each value is passed with the same name to builder.a, in list order; an
                        // empty list adds nothing and still returns Unit.INSTANCE.
                        for (Object item : values) {
                            builder.a(name, (String)item);
                        }
                        break;
                    default:
                        Logger.unexpectedBranch();
                        return null;
                }
                return Unit.INSTANCE;
            case 7:
                return InsurerDashboardActivity.buildDashboardContent((State)this.second, (InsurerDashboardActivity)this.first, (PaddingValues)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 8:
                return InsurerFormActivity.formContent((InsurerFormActivity)this.first, (List)this.second, (PaddingValues)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 9:
                return ColumnComponents.orderContent((TagOrderViewModel)this.first, (MutableState)this.second, (ColumnScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 10:
                return ColumnComponents.statusItem((State)this.second, (MutableState)this.first, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 11:
                return ConversationScreensKt.dashboardItem((TollTagDashboard)this.first, (Function2)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 12:
                return FlowRowComponents.optionsRow((List)this.first, (FlowRowComponents)this.second, (FlowRowScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 13:
                return CategoryCardComposables.servicesItem((HiredAssistanceServices)this.first, (Function0)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 14:
                return CategoryCardComposables.categoryItem((HiredAssistanceCategory)this.first, (Function1)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 15:
                return CategoryCardComposables.buttonItem((HiredAssistanceButton)this.first, (Function1)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 16:
                return InsurerItems.actionItem((Function1)this.first, (String)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 17:
                return InsurerItems.stateItem((String)this.first, (MutableState)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 18:
                // Kind 18 captures a ColumnScope in first while the call itself supplies a
                // LazyItemScope, so both scopes reach columnTextItem.
                return ColumnStringComponents.columnTextItem((ColumnScope)this.first, (String)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 19:
                return ColumnStringComponents.contentTextItem((Function2)this.first, (String)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 20:
                // The CoroutineScope and ModalBottomSheetState are captured when the lambda is
                // built and reused on every invocation.
                return BottomSheetContent.sheetContent((CoroutineScope)this.first, (ModalBottomSheetState)this.second, (ColumnScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 21:
                return EstaparPayStatementTicket.valetItem((ParkingOrder)this.first, (EstaparPayValetViewModel)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 22:
                return EstaparPayStatementTicket.ticketItem((ParkingOrder)this.first, (String)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 23:
                return SubMenuPaymentActivity.paymentMenuContent((List)this.first, (SubMenuPaymentActivity)this.second, (PaddingValues)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 24:
                return BookingAvailabilityComponents.availabilityItem((BookingAvailability)this.first, (Function2)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 25:
                return BookingCheckoutActivity.checkoutContent((BookingCheckoutActivity)this.first, (String)this.second, (PaddingValues)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 26:
                return BookingOrderComponents.orderItem((BookingOrder)this.first, (Function1)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 27:
                return BookingButtonComponents.buttonsItem((Function0)this.first, (Function0)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            case 28:
                return BookingAvailabilityContent.availabilityEntry((BookingAvailabilityItem)this.first, (BookingDateState)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            // Fallback for every kind not matched above, including 29 and any negative or larger
            // value; it expects first as Function0 and second as MutableState.
            default:
                return BookingActionComponents.actionItem((Function0)this.first, (MutableState)this.second, (LazyItemScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
        }
    }
}
