// Stand-in for library internals that no served package holds under this name: the steps of
// Compose's Layout that set up a layout node, handed on to the library's node updates; only the
// members the first commit calls.
package textcore;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    /** Sets the node's measure policy and composition locals. */
    public static void updateLayout(ComposeUiNode.Companion node, Composer composer, MeasurePolicy measurePolicy, Composer updater, CompositionLocalMap locals) {
        Updater.set_impl_2(updater, measurePolicy, node.getSetMeasurePolicy());
        Updater.set_impl_2(updater, locals, node.getSetResolvedCompositionLocals());
    }

    /** Sets the node's composite key hash; answers the update that sets its modifier, which comes next. */
    public static Function2<ComposeUiNode, Modifier, Unit> compositeKeyCallback(ComposeUiNode.Companion node, Composer composer, int hash, Composer updater) {
        Updater.set_impl_2(updater, hash, node.getSetCompositeKeyHash());
        return node.getSetModifier();
    }
}
