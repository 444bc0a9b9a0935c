package ui;

import android.view.View;

import app.clicks.HeaderClickListener;
import app.clicks.ItemClickListener;
import br.com.dormerix.zonaazul.activity.InsurerListActivity;
import br.com.dormerix.zonaazul.model.Insurer;

/** The insurer list's taps: a row names that insurer, the header row none; the screen then goes on to the month. */
public final class InsurerItemListener implements ItemClickListener, HeaderClickListener {
    public final InsurerListActivity activity;

    public InsurerItemListener(InsurerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        activity.insurer = (Insurer) item;
        activity.onInsurerSelected();
    }

    @Override
    public void onHeaderClick() {
        activity.insurer = null;
        activity.onInsurerSelected();
    }
}
