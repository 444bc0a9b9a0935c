package ui;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Set-up shared by the screens' lists. */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /** Lays the list out as a linear list in the given orientation (0 horizontal, 1 vertical). */
    public static void setup(RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    /** Lays the list out as {@link #setup} does, with a divider line between its rows. */
    public static void addDivider(RecyclerView recyclerView, int orientation) {
        setup(recyclerView, orientation);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), orientation));
    }
}
