/*
 * Asks the server to check a version string whenever an AppVersionHost is posted, after
 * registering on the EventBus in the constructor. The call goes to a ResponseCallback given this
 * checker and the posted host.
 */
package app.events;

import retrofit2.Converter;
import br.com.dormerix.zonaazul.model.AppVersion;
import api.ApiServiceFactory;
import api.AppVersionApi;
import app.api.callbacks.ResponseCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AppVersionChecker {

    public final AppVersionApi service;

    public final EventBus eventBus;

    /**
     * Retrofit converter built once in the constructor from the shared Retrofit instance.
     */
    public final Converter appVersion;

    public AppVersionChecker(AppVersionApi service, EventBus eventBus) {
        this.service = service;
        this.eventBus = eventBus;
        eventBus.register(this);
        // Reads the server's error body as an AppVersion when the check is refused.
        appVersion = ApiServiceFactory.getRetrofit().responseBodyConverter(AppVersion.class, new java.lang.annotation.Annotation[0]);
    }

    @Subscribe
    public void onEvent(AppVersionHost host) {
        // The version sent is a fixed literal, independent of the posted host.
        service.checkVersion("4.13.0").enqueue(new ResponseCallback(12, this, false, host));
    }
}
