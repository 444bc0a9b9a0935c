/*
 * Holds three shared composable lambdas that nest into a balance panel. The surface body draws a
 * Surface in the transparent color resource with columnLambda as its content, and that lambda's
 * body lays out the balance header above the balance view in a column node. eyeIconLambda
 * separately draws an eye icon whose drawable follows BalanceRepo's show flag. Each public method
 * delegates to a private body that may skip through shouldExecute and brackets its work in
 * optional tracing.
 */
package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material.IconKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import br.com.dormerix.zonaazul.model.BalanceRepo;
import br.com.jalravo.ssa.R;

import composables.ComposableDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nodes.ComposeNodeHelper;

public abstract class ViewComposeSingletons {

    /**
     * Each key here must stay equal to the key that the matching body passes to traceEventStart.
     */
    public static final ComposableLambda eyeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1989687605, false, new ComposableDispatcher(15));

    public static final ComposableLambda columnLambda = ComposableLambdaKt.composableLambdaInstance(-1890049274, false, new ComposableDispatcher(16));

    public static final ComposableLambda surfaceLambda = ComposableLambdaKt.composableLambdaInstance(418677442, false, new ComposableDispatcher(17));

    public static Unit transparentSurface(Composer composer, int i) {
        return transparentSurfaceBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static Unit transparentSurfaceBody(Composer composer, int i) {
        // With mask 3 only bits 0 and 1 count: i = 2 may skip, while i = 0, 1 or 3 is reported as
        // changed.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(418677442, i, -1, "com.example.app.compose.ui.ComposableSingletons$ViewComposeKt.lambda$418677442.<anonymous> (ViewCompose.kt:107)");
        }
        long color = ColorResources_androidKt.colorResource(R.color.transparent, composer, 0);
        // columnLambda is read when this body runs, which is after class initialization has set
        // every static field, so the declaration order of the three fields does not matter here.
        Function2 columnContent = (Function2) columnLambda;
        SurfaceKt.Surface_F_jzlyU(null, null, color, 0L, null, 0.0f, columnContent, composer, 1572864, 59);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit balanceColumn(Composer composer, int i) {
        return balanceColumnBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static Unit balanceColumnBody(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1890049274, i, -1, "com.example.app.compose.ui.ComposableSingletons$ViewComposeKt.lambda$-1890049274.<anonymous> (ViewCompose.kt:108)");
        }
        Modifier.Companion companion = Modifier.Companion_2;
        // Top arrangement with start alignment, so the children stack from the top edge in call
        // order.
        MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), composer, 0);
        // The key hash, composition locals and materialized modifier are gathered before the node
        // opens and are written to it once it exists.
        int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, companion);
        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion_2;
        Function0<ComposeUiNode> constructor = companion2.getConstructor();
        // Fails through invalidApplier when the composer has no applier, before any node is
        // started.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // A new node is created only while inserting; on recomposition the existing node is
        // reused, so the writes below update it in place.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.constructor_impl(composer);
        // These writes go through nodeComposer and must happen between startReusableNode and
        // endNode.
        ComposeNodeHelper.setMeasurePolicyAndLocals(companion2, nodeComposer, measurePolicyColumnMeasurePolicy, nodeComposer, currentCompositionLocalMap);
        Updater.set_impl_2(nodeComposer, modifierMaterializeModifier, ComposeNodeHelper.setCompositeKeyHash(companion2, nodeComposer, hashCode, nodeComposer));
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // The header comes first, then the balance view, and with the top arrangement this call
        // order is the on-screen order. Both become children of the node opened above because they
        // run before endNode.
        BalanceViewKt.BalanceHeaderView(composer, 0);
        BalanceViewKt.BalanceView(companion, composer, 6, 0);
        // Closes the column node; leaving it out would leave the group opened by startReusableNode
        // unbalanced.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit eyeIcon(Composer composer, int i) {
        return eyeIconBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static Unit eyeIconBody(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1989687605, i, -1, "com.example.app.compose.ui.ComposableSingletons$ViewComposeKt.lambda$-1989687605.<anonymous> (ViewCompose.kt:92)");
        }
        // Reads BalanceRepo's show flag on every execution: true picks the open-eye drawable and
        // false the closed one, and a null value would fail the Boolean unboxing.
        IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(((Boolean) BalanceRepo.INSTANCE.getShowValue().getValue()).booleanValue() ? R.drawable.ic_balance_eye_open : R.drawable.ic_balance_eye_close, composer, 0), "show/hide icon", null, ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0), composer, Painter.$stable | 0x30, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
