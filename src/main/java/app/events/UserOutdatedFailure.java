package app.events;

import common.ErrorEvent;

/** A user request refused because the app is outdated (HTTP 426). */
public final class UserOutdatedFailure extends ErrorEvent {
    public UserOutdatedFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
