/*
 * A client-side proxy over an IBinder that sends a barcode request together with a callback binder
 * and returns the decoded result array.
 */
package app.core4;

import android.os.IBinder;
import android.os.Parcel;

import app.remote.ServiceCallback;

import com.google.android.gms.internal.measurement.y_2;

public final class ResultServiceProxy extends y_2 {
    public final ResultParcel[] detectBarcodes(ServiceCallback remoteCallback, ParcelableRequest request) {
        Parcel data = S();
        int flag = Constants.FLAG;
        data.writeStrongBinder(remoteCallback);
        // The int 1 precedes the request's own fields in the data parcel.
        data.writeInt(1);
        request.writeToParcel(data, 0);
        Parcel reply = T(data, 1);
        // Results are rebuilt through ResultParcel.CREATOR, and the reply is recycled only after
        // that read.
        ResultParcel[] results = reply.createTypedArray(ResultParcel.CREATOR);
        reply.recycle();
        return results;
    }

    public ResultServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
