package tasks;

import br.com.dormerix.zonaazul.view.SearchTextView;

/**
 * The search a SearchTextView runs 300 ms after the last edit: the typed text goes to the view's
 * listener (SearchListener.showError is the member its implementations search with).
 */
public final class SearchTask implements Runnable {
    public final SearchTextView view;
    public final int kind;

    public SearchTask(SearchTextView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (view.listener != null) {
            view.listener.showError(view.inputText.getText().toString());
        }
    }
}
