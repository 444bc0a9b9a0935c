package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Bodies of the column slot lambdas: each draws its composable with the composer it is handed. */
public final class ColumnContentLambdaKt {
    private ColumnContentLambdaKt() {
    }

    /** A scaffold body: content in a column inset by the scaffold's padding. */
    public static Unit PaddedColumn(PaddingValues padding, Function3 content, Composer composer, int changed) {
        PaddedColumnKt.PaddedColumn(padding, content, composer, 0);
        return Unit.INSTANCE;
    }
}
