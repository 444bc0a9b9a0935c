/*
 * Error event subtype that hands origin, Retrofit response and throwable unchanged to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class ReceiptRequestFailure extends ErrorEvent {
  public ReceiptRequestFailure(Object origin, retrofit2.Response response, Throwable throwable) {
    super(origin, response, throwable);
  }
}
