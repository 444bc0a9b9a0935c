/*
 * Names which authentication alternative is set, each with an integer case number.
 */
package app.telemetry;

public enum AuthTypeCase {
  JWT_AUDIENCE(7),
  DISABLE_AUTH(8),
  /**
   * Case number zero means no authentication alternative is set.
   */
  AUTHENTICATION_NOT_SET(0);
  private final int value;
  private AuthTypeCase(int value) {
    this.value = value;
  }
}
