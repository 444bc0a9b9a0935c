/*
 * Base for binder-side services: it registers itself under a descriptor and routes incoming
 * transactions to dispatchTransaction, which subclasses implement to decode them.
 */
package analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceStub extends Binder implements IInterface {

    public ServiceStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    // Codes above the user range are offered to Binder first
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // A parcel written for a different interface descriptor is rejected before any data is
            // read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // System codes that Binder leaves unhandled also reach dispatchTransaction.
        return dispatchTransaction(code, data, reply);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException;
}
