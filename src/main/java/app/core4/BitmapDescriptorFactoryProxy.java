/*
 * Implements the bitmap descriptor factory interface on top of y_2, passing the binder, string and
 * number straight to its constructor.
 */
package app.core4;

import android.os.IBinder;
import com.google.android.gms.internal.measurement.y_2;

public final class BitmapDescriptorFactoryProxy extends y_2
  implements BitmapDescriptorFactoryApi
{
  public BitmapDescriptorFactoryProxy(IBinder paramIBinder, String paramString, int paramInt)
  {
    super(paramIBinder, paramString, paramInt);
  }
}
