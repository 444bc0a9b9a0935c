/*
 * Client side of that interface: it writes the flag, then the string, into a parcel and sends them
 * across the binder.
 */
package analytics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AnalyticsServiceProxy extends com.google.android.gms.internal.measurement.y_2 implements AnalyticsService {

    public AnalyticsServiceProxy(IBinder binder, String str, int i) {
        super(binder, str, i);
    }

    @Override
    public final void sendStringFlag(String str, boolean flag) throws RemoteException {
        Parcel parcel = S();

        ClassLoader classLoader = ParcelCompat.classLoader;
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeString(str);
        try {
            // Code 1 with no reply parcel and flag 1, IBinder.FLAG_ONEWAY, so the call returns
            // without waiting for the receiver.
            this.e.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
