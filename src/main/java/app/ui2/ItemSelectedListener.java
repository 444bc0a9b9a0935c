package app.ui2;

import android.view.View;

/**
 * Called from ComboSelectionListener after the combo's selection is stored.
 */
public interface ItemSelectedListener {

    /**
     * @param view    the selected cell's view
     * @param comparable the selected model item
     */
    void onItemSelected(View view, br.com.dormerix.zonaazul.model.Comparable comparable);
}
