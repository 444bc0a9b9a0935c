package app.ui.lazy;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.tag.CloseButtonComposables;

import kotlin.jvm.functions.Function3;

/**
 * Content of a Row slot (RowScope, Composer, changed flags), picked by kind: 17 is the "Fechar"
 * button of the tag dispute screens.
 */
public final class ComposableRowDispatcher implements Function3 {
    public final int kind;

    public ComposableRowDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 17:
                return CloseButtonComposables.closeButton((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                throw new IllegalStateException("No row content of kind " + this.kind);
        }
    }
}
