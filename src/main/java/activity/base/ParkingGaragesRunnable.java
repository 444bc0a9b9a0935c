/*
 * Runnable that hands the id of ParkingGaragesActivity's selected business card to its
 * onCardIdReceived. Both index branches run the same call.
 */
package activity.base;

import br.com.dormerix.zonaazul.activity.ParkingGaragesActivity;

public final class ParkingGaragesRunnable implements Runnable {
    public final int index;

    public ParkingGaragesRunnable(ParkingGaragesActivity parkingGaragesActivity, int i) {
        this.index = i;
        this.activity = parkingGaragesActivity;
    }

    public final ParkingGaragesActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.index;
        ParkingGaragesActivity parkingGaragesActivity = this.activity;
        switch (index) {
            case 0: {
                int defaultValue = ParkingGaragesActivity.DEFAULT_VALUE;
                // Precondition: businessCard must be set when this runs, or getId throws
                // NullPointerException.
                parkingGaragesActivity.onCardIdReceived(parkingGaragesActivity.businessCard.getId());
                return;
            }
            default: {
                int defaultValue = ParkingGaragesActivity.DEFAULT_VALUE;
                parkingGaragesActivity.onCardIdReceived(parkingGaragesActivity.businessCard.getId());
                return;
            }
        }
    }
}
