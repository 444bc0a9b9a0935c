package app.events;

import br.com.dormerix.zonaazul.model.AppVersion;
import api.ApiServiceFactory;
import api.AppVersionApi;
import callbacks.ResponseCallback;
import eventbus.EventBus;
import eventbus.Subscribe;
import store.AppVersionHolder;

public final class AppVersionChecker {

    public final AppVersionApi service;

    public final EventBus eventBus;

    public final AppVersionHolder appVersion;

    public AppVersionChecker(AppVersionApi service, EventBus eventBus) {
        this.service = service;
        this.eventBus = eventBus;
        eventBus.register(this);
        // The cast assumes the factory returns an AppVersionHolder for AppVersion.class. Any other
        // type fails here with ClassCastException.
        appVersion = (AppVersionHolder) ApiServiceFactory.getInstance().get(AppVersion.class, null, null);
    }

    @Subscribe
    public void onEvent(AppVersionHost host) {
        // The version string is fixed in code. The host and code 12 go to the callback.
        service.checkVersion("4.13.0").enqueue(new ResponseCallback(12, this, false, host));
    }
}
