/*
 * Supplies a back-arrow icon and an "Endpoints URLs" title for Compose. Each is offered both as a
 * static ComposableLambda built at class load and as a public draw method that calls its body
 * directly. Both bodies skip when the changed bits allow it. Otherwise each emits one element
 * tinted with the theme's onBackground color.
 */
package app.labs;

import compose.material.IconKt;
import app.ui.interop.TextKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.font.FontWeight;
import compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.compose2.ComposeLambdaDispatcher;

import theme.AppTheme;

import kotlin.Unit;

public abstract class ApiUrlSessionSingletons {

    /**
     * Created once when the class loads, with the tracked flag false, so every caller shares this
     * single instance.
     */
    public static final ComposableLambda backButtonLambda = ComposableLambdaKt.composableLambdaInstance(
            -1269012528, false, new ComposeLambdaDispatcher(4));

    /**
     * Built the same way as backButtonLambda, differing only in its key and dispatcher argument.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(
            1210789742, false, new ComposeLambdaDispatcher(5));

    /**
     * Back arrow icon content.
     */
    public static Unit drawBackIcon(final Composer composer, final int changed) {
        // Calls the body directly with the caller's composer and changed bits, without going
        // through either static lambda.
        return backIconContent(composer, changed);
    }

    /**
     * Title text "Endpoints URLs", centered, in medium weight.
     */
    public static Unit drawTitle(final Composer composer, final int changed) {
        return titleContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit backIconContent(final Composer composer,
                                             final int changed) {
        // Skipped when changed & 3 equals 2. For example, changed 6 gives 6 & 3 = 2 and jumps to
        // skipToGroupEnd, while changed 0 draws the icon.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1210789742, changed,
                        -1, "br.com.dormerix.zonaazul.activity.labs" +
                        ".ComposableSingletons$LabsApiUrlSessionActivityKt" +
                        ".lambda$1210789742.<anonymous> (LabsApiUrlSessionActivity.kt:112)");
            }

            // Draws the default ArrowBack vector. "Back Button" is the content description that
            // accessibility services read, and the tint follows the current theme colors.
            IconKt.Icon_ww6aTOc_3(
                    ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault()),
                    "Back Button", null, AppTheme.INSTANCE.getColors(composer, 0).getOnBackground(), composer, 48, 4);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit titleContent(final Composer composer,
                                          final int changed) {
        // Uses the same two-bit skip rule as the icon, so changed 2 keeps the previous text and
        // changed 0 or 1 emits it again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1269012528, changed,
                        -1, "br.com.dormerix.zonaazul.activity.labs" +
                        ".ComposableSingletons$LabsApiUrlSessionActivityKt" +
                        ".lambda$-1269012528.<anonymous> (LabsApiUrlSessionActivity.kt:99)");
            }

            // Font size is 20 sp and the color is the theme's onBackground, the same tint the back
            // icon uses.
            TextKt.Text__4IGK_g("Endpoints URLs", null,
                    AppTheme.INSTANCE.getColors(composer, 0).getOnBackground(), TextUnitKt.getSp(20), null,
                    FontWeight.Companion.getMedium(), null, 0, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                    0, 0, false, 0, 0, null, null, composer, 199686, 0, 130514);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
