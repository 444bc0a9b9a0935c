/*
 * Acts as a two-argument function whose behavior is picked by the id given at construction,
 * letting one class stand for many distinct callbacks. Most ids cast the arguments to a Composer
 * and an Integer and forward them to a composable content function, returning whatever it returns.
 * Ids 22 to 24 instead take a coroutine context value and an element. Any id not listed, including
 * negatives and values above 28, falls to the parking places column content.
 */
package activity.base;

import androidx.compose.runtime.Composer;

import booking.BookingDetailsContent;
import booking.BookingFormContent;
import booking.BookingListContent;
import booking.BookingReceiptContent;
import booking.BookingStatusContent;
import booking.BookingSummaryContent;
import booking.BookingTicketContent;
import booking.compose.BookingUserComposables;

import components.SharedComponents;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import app.ui.compose2.ParkingPlacesComposables;

import weldenix.WeldeNixDetailsContent;
import weldenix.WeldeNixListContent;
import weldenix.WeldeNixPaymentContent;
import weldenix.WeldeNixReceiptContent;
import weldenix.WeldeNixSummaryContent;

import widgets.CommonContent;

public final class ComposeFunctionDispatcher implements Function2 {
    public final int id;

    /**
     * The id must match a case below; renumbering the cases silently redirects every caller that
     * was built with the old number.
     */
    public ComposeFunctionDispatcher(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            // For each composable case a wrong argument type fails with ClassCastException at the
            // cast, before the content function runs.
            case 0:
                return BookedTicketContent.recompose((Composer) obj, (Integer) obj2);
            case 1:
                return ComposeLambdaHolder.recompose((Composer) obj, (Integer) obj2);
            // Cases 2 to 12 go to booking content; several screens expose a header and a body as
            // two separate ids, such as 6 and 7 or 9 and 10.
            case 2:
                return BookingListContent.recompose((Composer) obj, (Integer) obj2);
            case 3:
                return BookingDetailsContent.recompose((Composer) obj, (Integer) obj2);
            case 4:
                return BookingFormContent.recompose((Composer) obj, (Integer) obj2);
            case 5:
                return BookingSummaryContent.recompose((Composer) obj, (Integer) obj2);
            case 6:
                return BookingStatusContent.recomposeHeader((Composer) obj, (Integer) obj2);
            case 7:
                return BookingStatusContent.recomposeBody((Composer) obj, (Integer) obj2);
            case 8:
                return BookingReceiptContent.recompose((Composer) obj, (Integer) obj2);
            case 9:
                return BookingTicketContent.recomposeHeader((Composer) obj, (Integer) obj2);
            case 10:
                return BookingTicketContent.recomposeBody((Composer) obj, (Integer) obj2);
            case 11:
                return BookingUserComposables.Empty((Composer) obj, (Integer) obj2);
            case 12:
                return BookingUserComposables.ScreenPreview((Composer) obj, (Integer) obj2);
            // Cases 13 to 21 cover a second set of list, details, payment, receipt and summary
            // screens, where each screen except the list uses a header id followed by a body id.
            case 13:
                return WeldeNixListContent.recompose((Composer) obj, (Integer) obj2);
            case 14:
                return WeldeNixDetailsContent.recomposeHeader((Composer) obj, (Integer) obj2);
            case 15:
                return WeldeNixDetailsContent.recomposeBody((Composer) obj, (Integer) obj2);
            case 16:
                return WeldeNixPaymentContent.recomposeHeader((Composer) obj, (Integer) obj2);
            case 17:
                return WeldeNixPaymentContent.recomposeBody((Composer) obj, (Integer) obj2);
            case 18:
                return WeldeNixReceiptContent.recomposeHeader((Composer) obj, (Integer) obj2);
            case 19:
                return WeldeNixReceiptContent.recomposeBody((Composer) obj, (Integer) obj2);
            case 20:
                return WeldeNixSummaryContent.recomposeHeader((Composer) obj, (Integer) obj2);
            case 21:
                return WeldeNixSummaryContent.recomposeBody((Composer) obj, (Integer) obj2);
            // Case 22 has the (accumulator, element) shape that CoroutineContext.fold takes, and
            // it returns the Boolean accumulator as it came in, whatever the element is.
            case 22:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return Boolean.valueOf(booleanValue);
            // Cases 23 and 24 both add the element to the context with plus, which replaces any
            // existing element that has the same key.
            case 23:
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
            case 24:
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
            case 25:
                return CommonContent.recompose((Composer) obj, (Integer) obj2);
            case 26:
                return SharedComponents.recomposeHeader((Composer) obj, (Integer) obj2);
            case 27:
                return SharedComponents.recomposeBody((Composer) obj, (Integer) obj2);
            case 28:
                return SharedComponents.recomposeFooter((Composer) obj, (Integer) obj2);
            default:
                return ParkingPlacesComposables.columnContent((Composer) obj, (Integer) obj2);
        }
    }
}
