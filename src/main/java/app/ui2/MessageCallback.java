/*
 * Callbacks for showing a message text and for asking to retry.
 */
package app.ui2;

public interface MessageCallback {

  void onRetry();

  void showMessage(String message);

}
