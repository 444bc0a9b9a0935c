/*
 * Text watcher for a SearchTextView that picks the right-hand icon and debounces the view's search
 * task. A non-empty field shows the clear icon and an empty one shows the view's rightIcon. Edits
 * made while the field is disabled or the view is updating its text schedule nothing.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import br.com.dormerix.zonaazul.view.SearchTextView;

import tasks.SearchTask;

public final class SearchTextWatcher implements TextWatcher {

    public final Drawable clearIcon;
    public final SearchTextView searchView;
    public final EditText editText;

    public SearchTextWatcher(SearchTextView searchView, EditText editText, Drawable clearIcon) {
        this.searchView = searchView;
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SearchTextView self = searchView;
        SearchTask task = self.pendingTask;
        android.os.Handler handler = self.handler;
        Drawable compId = editable.length() > 0
                ? clearIcon : self.rightIcon;
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, compId, null);
        if (!editText.isEnabled() || self.updatingText) {
            return;
        }
        // Removing the pending task before posting restarts the 300 ms wait on each edit, so the
        // task runs only after a 300 ms pause in typing.
        handler.removeCallbacks(task);
        handler.postDelayed(task, 300L);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
