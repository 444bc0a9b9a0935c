package app.core4;

import android.os.IInterface;

/**
 * The remote factory of map marker images; BitmapDescriptorFactoryProxy calls it through its
 * binder, and BitmapDescriptorHelper holds the one in use.
 */
public interface BitmapDescriptorFactoryApi extends IInterface {
}
