/*
 * Value type with a fixed text form in which all instances compare equal.
 */
package app.core5;

/** Fixed logging options of the vision-common library. */
public final class MlKitLoggingOptions {

  @Override
  public final String toString() {
    return "MLKitLoggingOptions{"
        + "libraryName=vision-common"
        + ", enableFirelog=true"
        + ", firelogEventType=1"
        + '}';
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof MlKitLoggingOptions) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return 1269983555;
  }
}
