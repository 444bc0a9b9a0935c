package app.events;

import core.ErrorEvent;
import http.ApiResponse;

/**
 * Error event holding tag, response and throwable; behaviour comes from ErrorEvent.
 */
public final class ParkingFailure extends ErrorEvent {
  public ParkingFailure(Object tag, ApiResponse response, Throwable throwable) {
    super(tag, response, throwable);
  }
}
