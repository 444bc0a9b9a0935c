/*
 * Wraps a screen's padded content. invoke receives the PaddingValues, Composer and flags, then
 * calls NavHostComposables.formContent for index 0 or resultContent for any other index, both with
 * the captured ActionRegistry.
 */
package app.ui.wrappers;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import viewmodel.ActionRegistry;

public final class PaddedContentLambda implements Function3 {
    public final int index;
    public final ActionRegistry registry;

    public PaddedContentLambda(ActionRegistry actionRegistry, int index) {
        this.index = index;
        this.registry = actionRegistry;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object padding, Object composer, Object changed) {
        switch (this.index) {
            case 0:
                // The flags arrive boxed as an Integer and are unboxed before the call.
                return NavHostComposables.formContent(this.registry, (PaddingValues) padding, (Composer) composer, ((Integer) changed).intValue());
            default:
                return NavHostComposables.resultContent(this.registry, (PaddingValues) padding, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
