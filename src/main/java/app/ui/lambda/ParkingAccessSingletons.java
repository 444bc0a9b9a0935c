/*
 * Builds a composable preview that lays out a fixed set of parking access components in one padded
 * column. The static contentLambda wraps a SaverDispatcher of kind 0, whose invoke calls
 * showContent, which forwards to the private content function. content emits a column layout node
 * by hand and sets its measure policy, composition locals and modifier. It then calls each child
 * composable in order and closes the node. Every argument shown is hard-coded sample data, so
 * nothing is read from outside state.
 */
package app.ui.lambda;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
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
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import routing.AppLinkRouter;

import node.ComposeNodeHelper;

/**
 * Preview content showing the parking access components stacked in a padded column.
 */
public abstract class ParkingAccessSingletons {

    /**
     * The key 427424128 is the same one content passes to traceEventStart, so the lambda instance
     * and its trace events share one identity; false is the tracked flag.
     */
    public static final ComposableLambda contentLambda =
            ComposableLambdaKt.composableLambdaInstance(427424128, false, new SaverDispatcher(0));

    /**
     * Public entry reached through SaverDispatcher case 0; it passes the flags through to content
     * unchanged.
     */
    public static Unit showContent(Composer composer, int changed) {
        return content(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit content(Composer $composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2 and the composer allows
        // skipping. Reruns set bit 0 (for example 0 | 1 = 1), and that bit forces the content to
        // run again.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(427424128, $changed, -1, "br.com.examplesoft.citypark.activity.parking.access.views.ComposableSingletons$ParkingAccessComponentsKt.lambda$427424128.<anonymous> (ParkingAccessComponents.kt:751)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier paddedModifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(20));
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            // Long.hashCode folds the 64-bit composite key into an int by XOR-ing its high and low
            // halves, which is the form applyKeyHash receives.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            // Emitting a node needs an applier, and invalidApplier throws when there is none, so
            // this fails before any node is started.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be matched by the endNode after the last child. On first
            // composition a new node is built from the constructor; on recomposition the existing
            // node is reused.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // Node properties are set through the node's composer before any child is emitted, so
            // the column's measure policy and padding apply to every child below.
            Composer nodeComposer = Updater.constructor_impl($composer);
            ComposeNodeHelper.setPolicyAndLocals(nodeCompanion, nodeComposer, measurePolicy, nodeComposer, currentCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeHelper.applyKeyHash(nodeCompanion, nodeComposer, keyHash, nodeComposer));
            ColumnScopeInstance instance = ColumnScopeInstance.INSTANCE;
            // Children stack top to bottom in call order because the policy uses top arrangement
            // and start alignment. By the Compose convention the last int is a default mask: 1
            // here marks only the leading null as defaulted, and 7 on the next call defaults all
            // three nulls.
            Constants.PaymentStatusNotification(null, "REJECTED", "foo, barr", $composer, 432, 1);
            Constants.VehicleTypeSelector(null, null, null, $composer, 0, 7);
            // The same 15 value is passed to every verticalSpacer between sections, so the gaps
            // match.
            float f3 = 15;
            AppLinkRouter.verticalSpacer(f3, 6, $composer, companion);
            Constants.ParkingAccessUserBalance(null, $composer, 0, 1);
            AppLinkRouter.verticalSpacer(f3, 6, $composer, companion);
            Constants.QuantitySelector(null, null, null, $composer, 0, 7);
            AppLinkRouter.verticalSpacer(f3, 6, $composer, companion);
            // Mask 2 keeps the title explicit and defaults only the second argument.
            Constants.ParkingAccessStickyHeader("Janeiro / 2024", null, $composer, 6, 2);
            // The same call is made twice so that two statement rows appear under the header.
            Constants.ParkingAccessItemStatement(null, null, false, $composer, 0, 7);
            Constants.ParkingAccessItemStatement(null, null, false, $composer, 0, 7);
            AppLinkRouter.verticalSpacer(f3, 6, $composer, companion);
            Constants.ItemGenericWithSubtitle(null, $composer, 0, 1);
            // Closes the node opened by startReusableNode; without it the composer's group
            // structure stays unbalanced.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, skipToGroupEnd keeps the composer's position in step with
            // the content recorded earlier.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
