/*
 * Error event subtype that passes tag, Retrofit response and throwable on to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class TollTagFailure extends ErrorEvent {
  public TollTagFailure(Object tag, retrofit2.Response response, Throwable throwable) {
    super(tag, response, throwable);
  }
}
