package magazine;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.screens.ScreenItemsKt;

import kotlin.Unit;

/** Bodies of the magazine list's item lambdas: each draws its item with the composer it is handed. */
public final class ListItemScreens {
    private ListItemScreens() {
    }

    /** A list row with a title and its text. */
    public static Unit textItem(String title, String text, LazyItemScope scope, Composer composer, int changed) {
        ScreenItemsKt.TitledText(title, text, composer, 0);
        return Unit.INSTANCE;
    }
}
