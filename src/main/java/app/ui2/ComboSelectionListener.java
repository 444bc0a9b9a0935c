/*
 * Click listener for the rows and the header of a ComboSelectorView's adapter. Both paths update
 * the combo's state, notify the registered listeners, refresh the adapter and then call animateIn
 * with true, the direction that slides the sheet down.
 */
package app.ui2;

import android.view.View;

import app.clicks.HeaderClickListener;
import app.clicks.ItemClickListener;
import app.tag.TollTagStatementHandler;

import br.com.dormerix.zonaazul.activity.tag.TollTagStatementActivity;

import callbacks.DispatchCallback;

public final class ComboSelectionListener implements HeaderClickListener, ItemClickListener {

    public final ComboSelectorView combo;

    public ComboSelectionListener(ComboSelectorView combo) {
        this.combo = combo;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Items must be Comparable, or this cast throws ClassCastException.
        br.com.dormerix.zonaazul.model.Comparable selected = (br.com.dormerix.zonaazul.model.Comparable) item;
        // The selection is stored before notifyDataSetChanged, so the refresh runs with the new
        // value.
        combo.selected = selected;
        ItemSelectedListener listener = combo.itemListener;
        if (listener != null) {
            listener.onItemSelected(view, selected);
        }
        combo.adapter.notifyDataSetChanged();
        combo.animateIn(true);
    }

    @Override
    public void onHeaderClick() {
        StateMachineHost listener = combo.headerListener;
        if (listener != null) {
            // The header listener must be a TollTagStatementHandler; its activity gets a null
            // filter.
            TollTagStatementActivity activity =
                    ((TollTagStatementHandler) listener).activity;
            activity.onChangeFilterSelected(null);
        }
        combo.adapter.notifyDataSetChanged();
        // Set only when attachSelectionListener was asked to select first; it then fires again on
        // every header click.
        DispatchCallback callback = combo.selectionCallback;
        if (callback != null) {
            callback.invoke();
        }
        combo.animateIn(true);
    }
}
