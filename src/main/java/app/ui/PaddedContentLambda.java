/*
 * Wraps one captured Function3 for two uses chosen by kind. Kind 0 treats it as column content and
 * calls PaddedColumn with the incoming PaddingValues, Composer and flags. Any other kind treats
 * the three arguments as strings and forwards them to the captured function.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PaddedContentLambda implements Function3 {
    public final int kind;

    public final Function3 value;

    public PaddedContentLambda(Function3 function3, int kind) {
        this.kind = kind;
        this.value = function3;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0: {
                PaddingValues padding = (PaddingValues) p0;
                Composer p1c = (Composer) p1;
                int p2i = ((Integer) p2).intValue();
                return ColumnContentLambdaKt.PaddedColumn(padding, this.value, p1c, p2i);
            }
            default: {
                String str = (String) p0;
                String str2 = (String) p1;
                String id = (String) p2;
                Intrinsics.checkNotNullParameter(str, "e");
                Intrinsics.checkNotNullParameter(str2, "p");
                Function3 function3 = this.value;
                // Without a captured function this returns null rather than Unit, after the first
                // two strings have already been null-checked; the third string is not checked.
                return function3 != null ? (Unit) function3.invoke(str, str2, id) : null;
            }
        }
    }
}
