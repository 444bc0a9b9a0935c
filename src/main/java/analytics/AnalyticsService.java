/*
 * Remote interface with one call that passes a string and a flag.
 */
package analytics;

import android.os.IInterface;
import android.os.RemoteException;

public interface AnalyticsService extends IInterface {

    void sendStringFlag(String str, boolean flag) throws RemoteException;

}
