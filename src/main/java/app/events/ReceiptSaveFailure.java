package app.events;

import core.ErrorEvent;
import http.ApiResponse;

/**
 * Error event holding origin, response and throwable; all behaviour comes from ErrorEvent.
 */
public final class ReceiptSaveFailure extends ErrorEvent {
  public ReceiptSaveFailure(Object origin, ApiResponse response, Throwable throwable) {
    super(origin, response, throwable);
  }
}
