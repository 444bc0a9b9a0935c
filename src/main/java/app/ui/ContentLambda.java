/*
 * Routes a three-argument composable call to one of three targets chosen by kind, always passing
 * the captured long first. Kind 0 expects an AnimatedVisibilityScope and calls the card content;
 * kind 1 and every other kind expect a RowScope and call the file tab item or the tab selector.
 */
package app.ui;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import tabs.FileTabsViewKt;

import kotlin.jvm.functions.Function3;

public final class ContentLambda implements Function3 {
    public final int kind;
    public final long value;

    public ContentLambda(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0: {
                AnimatedVisibilityScope p0a = (AnimatedVisibilityScope) p0;
                Composer p1c = (Composer) p1;
                // Unlike the restart lambdas in this package, the incoming Integer is passed on
                // unchanged as the flags, and the callee's result is returned as is.
                int p2i = ((Integer) p2).intValue();
                return CardComposablesKt.AnimatedCardContent(value, p0a, p1c, p2i);
            }
            case 1: {
                RowScope p0r = (RowScope) p0;
                Composer p1c = (Composer) p1;
                int p2i = ((Integer) p2).intValue();
                return FileTabsViewKt.FileTabItem(value, p0r, p1c, p2i);
            }
            default: {
                RowScope p0r = (RowScope) p0;
                Composer p1c = (Composer) p1;
                int p2i = ((Integer) p2).intValue();
                return FileTabsViewKt.FileTabSelector(value, p0r, p1c, p2i);
            }
        }
    }
}
