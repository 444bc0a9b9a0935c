/*
 * Declares one callback, onIndexChanged, that receives an int index.
 */
package app.sheets;

public interface IndexListener {
  void onIndexChanged(int index);
}
