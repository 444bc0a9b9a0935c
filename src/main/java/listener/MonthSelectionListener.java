/*
 * Handles a click on a row of the month list. It rewrites the selection flags of every item in the
 * shared adapter, redraws the list, and then replaces the screen's insurer field with a new
 * Insurer object that carries the chosen month's id.
 */
package listener;

import android.view.View;

import app.clicks.ItemClickListener;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.Month;
import ui.BaseInsuranceActivity;
import ui.SelectionAdapter;

/**
 * A tap on a month of the renewal month list: that month alone is marked, and the screen's insurer
 * takes it as its expiration month.
 */
public final class MonthSelectionListener implements ItemClickListener {

    public final int kind;
    public final BaseInsuranceActivity screen;
    public final SelectionAdapter adapter;

    public MonthSelectionListener(int kind, BaseInsuranceActivity screen, SelectionAdapter adapter) {
        this.kind = kind;
        this.screen = screen;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        Month chosen = (Month) item;
        // Compares by identity, so only the clicked object is marked and every other Month is
        // cleared, even one equal to it; any non-Month item would throw here.
        for (Object o : adapter.items) {
            ((Month) o).setSelected(o == chosen);
        }
        // Redraws all rows, since any row's mark may have changed.
        adapter.notifyDataSetChanged();
        Insurer i = screen.insurer;
        // With no insurer yet, the new one carries only the month id; otherwise every other field
        // is copied from the old one.
        screen.insurer = i == null
                ? new Insurer(null, null, null, null, null, chosen.getId(), null, null)
                : new Insurer(i.getInsurerId(), i.getName(), i.getTitle(), i.getDescription(), i.getSubDescription(),
                        chosen.getId(), i.getInsurancePolicyUrl(), i.getCategories());
    }
}
