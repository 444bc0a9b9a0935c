package ui;

import java.util.ArrayList;
import java.util.List;

import app.ui2.SearchListener;
import br.com.dormerix.zonaazul.activity.InsurerListActivity;
import br.com.dormerix.zonaazul.model.Insurer;

/**
 * The insurer list's search field: the typed text (SearchTextView hands it on through showError)
 * keeps the insurers whose name holds it; a cleared field shows them all again.
 */
public final class InsurerSearchListener implements SearchListener {
    public final InsurerListActivity activity;

    public InsurerSearchListener(InsurerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showError(String text) {
        List<Insurer> found = new ArrayList<>();
        if (activity.insurers != null) {
            for (Object o : activity.insurers) {
                Insurer insurer = (Insurer) o;
                if (text == null || (insurer.getName() != null && insurer.getName().toLowerCase().contains(text.trim().toLowerCase()))) {
                    found.add(insurer);
                }
            }
        }
        activity.adapter.setItems(found);
    }

    @Override
    public void onSearchCleared() {
        showError(null);
    }

    @Override
    public void showHint(String message) {}

    @Override
    public void onTagSelected(String flow) {}

    @Override
    public void clearResults() {}
}
