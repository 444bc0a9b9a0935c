@file:JvmName("ListItemSingletons")

package lists

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An item of a lazy list (SwitchComposeLambda 22; its own contents are not in the sources): a 20dp
 * gap. Unit? for the Java slot lambda, which returns it.
 */
@Composable
fun itemContent(scope: LazyItemScope): Unit? {
    Spacer(Modifier.height(20.dp))
    return Unit
}
