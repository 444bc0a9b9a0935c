/*
 * Callback interface for search events: hints, errors, clearing and tag selection.
 */
package app.ui2;

public interface SearchListener {

    void showHint(String message);

    void onSearchCleared();

    void showError(String message);

    void onTagSelected(String flow);

    void clearResults();
}
