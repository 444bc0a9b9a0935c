package analytics2;

/** Interface used for logging in the Analytics SDK. */
public interface Logger {

  /** Log a verbose message. */
  void verbose(String message);

  /** Log an info message. */
  void info(String message);

  /** Log a warning. */
  void warn(String message);

  /** Returns the current log level. */
  int getLogLevel();

}
