/*
 * Holds three Compose lambda singletons for parking place layouts and three composable bodies.
 * surfaceLambda's dispatcher, variant 0 of ComposeLambdaDispatcher, calls surfaceContent, which
 * draws a transparent Surface whose content is columnLambda. columnBody lays out a Column node
 * holding two parking place items built with no board, and lazyItemBody makes an
 * AppLinkRouter.spacer call for a lazy list item. Each body runs only when its changed flags
 * require it; otherwise it skips to the group end.
 */
package app.ui.compose2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.lazy.LazyItemScope;
import compose.material.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.weldenix.ui.ComposableContentFactory;
import activity.base.ComposeFunctionDispatcher;
import routing.AppLinkRouter;
import textcore.ComposeNodeHelper;

public abstract class ParkingPlacesComposables {
    /**
     * Each lambda instance is created once when the class loads; the first number is its
     * composition key, the same one passed to traceEventStart in the matching body, so it must
     * stay unique and stable.
     */
    public static final ComposableLambda lazyItemLambda = ComposableLambdaKt.composableLambdaInstance(1846773148, false, new ComposableContentFactory(13));
    public static final ComposableLambda columnLambda = ComposableLambdaKt.composableLambdaInstance(-114731689, false, new ComposeFunctionDispatcher(29));
    public static final ComposableLambda surfaceLambda = ComposableLambdaKt.composableLambdaInstance(-1066927341, false, new ComposeLambdaDispatcher(0));

    /**
     * The three public methods only forward to the private bodies, giving dispatcher classes a
     * callable entry point.
     */
    public static Unit columnContent(Composer composer, int i) {
        return columnBody(composer, i);
    }

    public static Unit lazyItemContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        return lazyItemBody(lazyItemScope, composer, i);
    }

    public static Unit surfaceContent(Composer composer, int i) {
        return surfaceBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lazyItemBody(LazyItemScope lazyItemScope, Composer composer, int i) {
        lazyItemScope.getClass();
        // With a scope parameter the skip mask is 17: the body is skipped only when the force bit
        // is clear and the scope's same bit, 16, is set.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1846773148, i, -1, "br.com.dormerix.zonaazul.view.compose.ComposableSingletons$ParkingPlacesViewKt.lambda$1846773148.<anonymous> (ParkingPlacesView.kt:86)");
            }
            if (AppLinkRouter.spacer(20, 6, composer, Modifier.Companion)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit surfaceBody(Composer composer, int i) {
        // Skipped only when the force bit is clear and bit 2 is set, the case in which the caller
        // reports that nothing changed.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1066927341, i, -1, "br.com.dormerix.zonaazul.view.compose.ComposableSingletons$ParkingPlacesViewKt.lambda$-1066927341.<anonymous> (ParkingPlacesView.kt:214)");
            }
            // The surface uses a transparent colour and columnLambda as its content, so the column
            // is composed inside it.
            SurfaceKt.Surface_F_jzlyU(null, null, Color.Companion.getTransparent_0d7_KjU(), 0L, null, 0.0f, columnLambda, composer, 1573248, 59);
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
    private static final Unit columnBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-114731689, i, -1, "br.com.dormerix.zonaazul.view.compose.ComposableSingletons$ParkingPlacesViewKt.lambda$-114731689.<anonymous> (ParkingPlacesView.kt:215)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Children stack from the top and align to the start edge.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The composite key hash is stored on the node below through compositeKeyCallback.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion2.getConstructor();
            // A composer without an applier cannot build layout nodes, so invalidApplier is called
            // before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new layout node is created from the constructor, and on
            // recomposition the existing node is reused; endNode below must close what
            // startReusableNode opens.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updaterComposer = Updater.constructor_impl(composer);
            // The measure policy, composition locals and modifier are written to the node before
            // its children are emitted.
            ComposeNodeHelper.updateLayout(companion2, updaterComposer, measurePolicy, updaterComposer, currentCompositionLocalMap);
            Updater.set_impl_2(updaterComposer, modifier, ComposeNodeHelper.compositeKeyCallback(companion2, updaterComposer, hashCode, updaterComposer));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Both calls pass a null board, producing two identical items.
            ParkingKt.ParkingPlaceItem(null, composer, 6);
            ParkingKt.ParkingPlaceItem(null, composer, 6);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
