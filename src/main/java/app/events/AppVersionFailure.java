/*
 * Error event subtype that passes its origin, HTTP response and throwable straight to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class AppVersionFailure extends ErrorEvent {
  public AppVersionFailure(Object origin, retrofit2.Response response, Throwable throwable) {
    super(origin, response, throwable);
  }
}
