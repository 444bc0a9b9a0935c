/*
 * Adapts one of two delayed callbacks on the local search activity to a Runnable so it can be
 * posted or scheduled. The id given at construction picks the callback that run invokes.
 */
package booking.compose;

import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity;

public final class BookingSearchLocalRunnable implements Runnable {
    public final int id;

    public final BookingSearchLocalActivity activity;

    @Override
    public final void run() {
        int i = this.id;
        BookingSearchLocalActivity bookingSearchLocalActivity = this.activity;
        // Id 0 runs the delayed action; any other id runs the delayed update.
        switch (i) {
            case 0:
                BookingSearchLocalActivity.onDelayedAction(bookingSearchLocalActivity);
                return;
            default:
                int i2 = BookingSearchLocalActivity.DEFAULT_MODE;
                bookingSearchLocalActivity.onDelayedUpdate();
                return;
        }
    }

    public BookingSearchLocalRunnable(BookingSearchLocalActivity bookingSearchLocalActivity, int i) {
        this.id = i;
        this.activity = bookingSearchLocalActivity;
    }
}
