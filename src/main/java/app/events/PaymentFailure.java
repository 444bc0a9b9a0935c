package app.events;

import core.ErrorEvent;
import http.ApiResponse;

/**
 * Error event holding origin, response and throwable; all behaviour comes from ErrorEvent.
 */
public final class PaymentFailure extends ErrorEvent {
  public PaymentFailure(Object origin, ApiResponse response, Throwable throwable) {
    super(origin, response, throwable);
  }
}
