package app.events;

import core.ErrorEvent;
import http.ApiResponse;

/**
 * Error event holding origin, response and throwable; all behaviour comes from ErrorEvent.
 */
public final class ReceiptRequestFailure extends ErrorEvent {
  public ReceiptRequestFailure(Object origin, ApiResponse response, Throwable throwable) {
    super(origin, response, throwable);
  }
}
