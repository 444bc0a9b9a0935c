/*
 * Turns user actions on the availability detail screen into calls on its activity, selected by
 * caseIndex. Index 0 goes back through the back-pressed dispatcher, 1 opens help for the
 * prebooking topic, and any other index confirms the reservation and logs an analytics event. The
 * confirm branch reads the activity's fare, item and date states at the moment of the click.
 */
package booking.compose;

import android.os.Bundle;

import app.dispatch.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.booking.BookingGarage;
import br.com.dormerix.zonaazul.utils.CurrencyFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingAvailabilityDetailActionLambda implements Function0 {
    public final int caseIndex;
    public final BookingAvailabilityDetailActivity activity;

    public BookingAvailabilityDetailActionLambda(BookingAvailabilityDetailActivity bookingAvailabilityDetailActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = bookingAvailabilityDetailActivity;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        BookingAvailabilityDetailActivity bookingAvailabilityDetailActivity = this.activity;
        switch (index) {
            case 0:
                int backStable = BookingAvailabilityDetailActivity.$stable;
                // Going through the dispatcher lets any registered back callbacks handle the press
                // first.
                bookingAvailabilityDetailActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            case 1:
                int helpStable = BookingAvailabilityDetailActivity.$stable;
                bookingAvailabilityDetailActivity.openHelp("PREBOOKING", "PREBOOKING");
                return unit;
            default:
                // confirmReservation runs before the analytics bundle is built, and the bundle
                // reads fareState and itemState again afterwards, so it records the values current
                // after confirmReservation returns.
                bookingAvailabilityDetailActivity.confirmReservation((BookingFare) bookingAvailabilityDetailActivity.fareState.getValue(), (BookingAvailabilityItem) bookingAvailabilityDetailActivity.itemState.getValue(), (String) bookingAvailabilityDetailActivity.enterDateState.getValue(), (String) bookingAvailabilityDetailActivity.exitDateState.getValue());
                // The event date is the device's current time in the default locale, written as
                // day, month, year, hour and minute joined by hyphens.
                String format = new SimpleDateFormat("dd-MM-yyyy-HH-mm", Locale.getDefault()).format(new Date());
                Bundle bundle = new Bundle();
                BookingAvailabilityItem bookingAvailabilityItem = (BookingAvailabilityItem) bookingAvailabilityDetailActivity.itemState.getValue();
                String garageName = null;
                // Each field falls back to null when its state or nested object is null, so
                // putString runs for all five keys even when no item or fare is loaded.
                bundle.putString("place_category", bookingAvailabilityItem != null ? bookingAvailabilityItem.getType() : null);
                BookingAvailabilityItem bookingAvailabilityItem2 = (BookingAvailabilityItem) bookingAvailabilityDetailActivity.itemState.getValue();
                bundle.putString("prebooking_event_name", bookingAvailabilityItem2 != null ? bookingAvailabilityItem2.getTitle() : null);
                BookingFare bookingFare = (BookingFare) bookingAvailabilityDetailActivity.fareState.getValue();
                BookingGarage garage;
                // The garage name stays null unless both the fare and its garage are present.
                if (!(bookingFare == null || (garage = bookingFare.getGarage()) == null)) {
                    garageName = garage.getName();
                }
                bundle.putString("garage_name", garageName);
                bundle.putString("event_date", format);
                BookingFare bookingFare2 = (BookingFare) bookingAvailabilityDetailActivity.fareState.getValue();
                // A missing fare sends a null total to formatPrice.
                bundle.putString("event_parameter_1", CurrencyFormatter.formatPrice(bookingFare2 != null ? bookingFare2.getTotal() : null, false));
                AnalyticsTracker.getInstance(bookingAvailabilityDetailActivity).logEvent(bundle, "confirm_reservation");
                return unit;
        }
    }
}
