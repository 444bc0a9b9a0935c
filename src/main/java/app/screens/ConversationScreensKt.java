package app.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.UserAddress;

import kotlin.Unit;

/** Bodies of the screens' list and column slot lambdas: each draws its item with the composer it is handed. */
public final class ConversationScreensKt {
    private ConversationScreensKt() {
    }

    /** A list row showing an address. */
    public static Unit addressItem(UserAddress address, LazyItemScope scope, Composer composer, int changed) {
        ScreenItemsKt.AddressItem(address, composer, 0);
        return Unit.INSTANCE;
    }

    /** An address inside a column. */
    public static Unit addressColumn(UserAddress address, ColumnScope scope, Composer composer, int changed) {
        ScreenItemsKt.AddressItem(address, composer, 0);
        return Unit.INSTANCE;
    }

    /** A list row with a title and its text. */
    public static Unit textItem(String title, String text, LazyItemScope scope, Composer composer, int changed) {
        ScreenItemsKt.TitledText(title, text, composer, 0);
        return Unit.INSTANCE;
    }
}
