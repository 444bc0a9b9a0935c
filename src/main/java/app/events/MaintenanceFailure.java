package app.events;

import core.ErrorEvent;
import http.ApiResponse;

/**
 * Error event holding tag, response and throwable; behaviour comes from ErrorEvent.
 */
public final class MaintenanceFailure extends ErrorEvent {
  public MaintenanceFailure(Object tag, ApiResponse response, Throwable throwable) {
    super(tag, response, throwable);
  }
}
