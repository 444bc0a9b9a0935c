package app.ui2;

import android.view.View;

import app.clicks.FooterClickListener;
import app.clicks.SectionItem;

/**
 * Footer click of a ComboSelectorView's list: the combo's footer listener is told, and a
 * single-select combo closes (a multi-select one stays open for more picks).
 */
public final class ComboFooterClickListener implements FooterClickListener {

    public final ComboSelectorView combo;
    public final boolean multiSelect;

    public ComboFooterClickListener(ComboSelectorView combo, boolean multiSelect) {
        this.combo = combo;
        this.multiSelect = multiSelect;
    }

    @Override
    public void onFooterClick(View view, SectionItem section, int position) {
        FooterListener listener = combo.footerListener;
        if (listener != null) {
            listener.onFooterClick(view);
        }
        if (!multiSelect) {
            combo.animateIn(true);
        }
    }
}
