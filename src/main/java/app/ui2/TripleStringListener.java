/*
 * Callback that delivers three string results at once.
 */
package app.ui2;

public interface TripleStringListener {
    void onResult(String firstString, String secondString, String thirdString);
}
