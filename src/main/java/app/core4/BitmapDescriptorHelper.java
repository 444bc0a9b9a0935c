/*
 * Builds bitmap descriptor wrappers through a factory kept in one shared static field. Both
 * methods read that field, cast it to the proxy class and take a parcel from S. They write their
 * argument into it, pass it to Q with a method code (6 for a bitmap, 8 for a payload) and wrap the
 * strong binder read from the returned parcel. The field must be set before either call, and a
 * RemoteException is reported and yields null.
 */
package app.core4;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;
import descriptors.BitmapDescriptorPayload;
import descriptors.BitmapDescriptorWrapper;
import com.google.android.gms.internal.measurement.y_2;
import checks.Checks;
import mapsapi.ParcelWriter;
import binders.BitmapDescriptorBinder;
import binders.ServiceCallback;
import errors.ErrorReporter;

public abstract class BitmapDescriptorHelper
{
  /**
   * Read afresh on every call. It must hold a BitmapDescriptorFactoryProxy, because both helpers
   * cast it to that class.
   */
  public static BitmapDescriptorFactoryApi factory;
  
  public static BitmapDescriptorWrapper fromBitmap(Bitmap paramBitmap)
  {
    Checks.checkNotNull(paramBitmap, "image must not be null");
    try
    {
      // lets the compiler accept the RemoteException handler
      if (false)
      {
        throw (RemoteException) null;
      }
      BitmapDescriptorFactoryApi factory = BitmapDescriptorHelper.factory;
      Checks.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
      // A factory of any other implementing class fails here with a ClassCastException, which the
      // catch below does not intercept.
      y_2 proxy = (BitmapDescriptorFactoryProxy) factory;
      Parcel data = proxy.S();
      ParcelWriter.write(data, paramBitmap);
      Parcel reply = proxy.Q(data, 6);
      BitmapDescriptorBinder binder = ServiceCallback.asInterface(reply.readStrongBinder());
      // The reply is recycled only after the binder has been read from it.
      reply.recycle();
      return new BitmapDescriptorWrapper(binder);
    }
    catch (RemoteException paramRemoteException)
    {
      ErrorReporter.report(paramRemoteException);
    }
    // Reached only through the catch, so callers get null whenever the remote call raised a
    // RemoteException.
    return null;
  }
  
  public static BitmapDescriptorWrapper fromBitmapDescriptor(BitmapDescriptorPayload paramBitmapDescriptorPayload)
  {
    try
    {
      // lets the compiler accept the RemoteException handler
      if (false)
      {
        throw (RemoteException) null;
      }
      BitmapDescriptorFactoryApi factory = BitmapDescriptorHelper.factory;
      Checks.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
      y_2 proxy = (BitmapDescriptorFactoryProxy) factory;
      Parcel data = proxy.S();
      ParcelWriter.write(data, paramBitmapDescriptorPayload);
      // The same steps as the bitmap case, but the payload is written instead and method code 8 is
      // sent.
      Parcel reply = proxy.Q(data, 8);
      BitmapDescriptorBinder binder = ServiceCallback.asInterface(reply.readStrongBinder());
      reply.recycle();
      return new BitmapDescriptorWrapper(binder);
    }
    catch (RemoteException paramRemoteException)
    {
      ErrorReporter.report(paramRemoteException);
    }
    return null;
  }
}
