/*
 * Replays a card layout composable with arguments captured at construction. invoke takes a
 * Composer and an Integer, sets bit 0 of the captured changedBits and runs the result through
 * updateChangedFlags. It then forwards everything to the column variant when kind is 0, or to the
 * row variant for any other kind. One alignment field feeds both variants, so its runtime type
 * must match the chosen kind.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CardLayoutLambda implements Function2 {
    /**
     * Only 0 selects the column call; every other value, including a negative one, selects the row
     * call.
     */
    public final int kind;
    public final PaddingValues padding;
    public final float spacing;

    /**
     * Typed as Object because kind 0 casts it to Alignment.Horizontal and other kinds cast it to
     * Alignment.Vertical; a mismatch throws ClassCastException only when invoke runs.
     */
    public final Object alignment;
    public final long color;
    public final Function0 header;
    public final Function3 body;
    public final int changedBits;
    public final int defaultBits;

    public CardLayoutLambda(PaddingValues paddingValues, float f, Object obj, long j, Function0 function0, Function3 function3, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.padding = paddingValues;
        this.spacing = f;
        this.alignment = obj;
        this.color = j;
        this.header = function0;
        this.body = function3;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                CardComposablesKt.CustomCardColumnComponent_K679heY(padding, spacing, (Alignment.Horizontal) alignment, color, header, body, p0c, updateChangedFlags, defaultBits);
                return Unit.INSTANCE;
            }
            default: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                CardComposablesKt.CustomCardRowComponent_K679heY(padding, spacing, (Alignment.Vertical) alignment, color, header, body, p0c, updateChangedFlags, defaultBits);
                return Unit.INSTANCE;
            }
        }
    }
}
