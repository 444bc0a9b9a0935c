package app.events;

/**
 * Asks whether this app version may still be used (AppVersionChecker, AppVersionApi.checkVersion);
 * answered with AppVersionEvent or AppVersionFailure.
 */
public final class AppVersionHost {
}
