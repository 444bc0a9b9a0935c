/*
 * Runnable that passes a city and location held by a ViewPresenter to its activity, then dismisses
 * the presenter. Kind 0 reports the city through onCitySelected; any other kind reports through
 * onCityDetected only when CityResolver has no cached city. For both kinds, dismiss runs even when
 * no listener is set.
 */
package app.ui2;

import android.location.Location;

import activity.base.BaseActivity;

import app.core5.CityResolver;
import app.tag.ViewActionHandler;

import br.com.dormerix.zonaazul.model.City;

public final class LocationUpdateRunnable implements Runnable {

    public final ViewPresenter owner;
    public final int kind;

    public LocationUpdateRunnable(ViewPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ViewPresenter self = owner;
                // The listener must be a ViewActionHandler whose target is a BaseActivity, or the
                // casts throw ClassCastException.
                PlaceholderMarker marker = self.listener;
                if (marker != null) {
                    City city = self.city;
                    Location location = self.location;
                    BaseActivity activity =
                            (BaseActivity) ((ViewActionHandler) marker)
                                    .target;
                    // lastLocation is written before the city callback, so the callback can read
                    // the new location.
                    activity.lastLocation = location;
                    activity.onCitySelected(city);
                }
                self.dismiss();
                break;
            }
            default: {
                ViewPresenter self = owner;
                PlaceholderMarker marker = self.listener;
                if (marker != null) {
                    City city = self.city;
                    Location location = self.location;
                    ViewActionHandler handler = (ViewActionHandler) marker;
                    // A cached city skips both the location write and the callback.
                    if (CityResolver.getCachedCity() == null) {
                        BaseActivity activity = (BaseActivity) handler.target;
                        activity.lastLocation = location;
                        activity.onCityDetected(city);
                    }
                }
                self.dismiss();
            }
        }
    }
}
