/*
 * Draws a Compose list of names that starts collapsed and can be expanded once. items and expanded
 * are Compose state, so changing either one recomposes Content, whether through setItems or
 * directly through the public fields. collapsedCount is a plain field and is only read when
 * Content recomposes.
 */
package br.com.dormerix.zonaazul.view.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ActionRunner
import br.com.jalravo.ssa.R
import theme.AppTheme

/**
 * The list of electric recharge points: the first [collapsedCount] names, then all of them once
 * "more" is tapped (the tap is logged as more_items_show, ActionRunner 27).
 */
class ElectricRechargeListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @JvmField val items: MutableState<List<String>> = mutableStateOf(emptyList())

    @JvmField val expanded: MutableState<Boolean> = mutableStateOf(false)

    @JvmField var collapsedCount = 3

    fun setItems(names: List<String>?) {
        // A null list becomes an empty one, so Content never has to handle null.
        items.value = names.orEmpty()
    }

    @Composable
    override fun Content() {
        val all = items.value
        // Example: 5 names with collapsedCount 3 show the first three. take returns the whole list
        // when it has 3 or fewer names.
        val shown = if (expanded.value) all else all.take(collapsedCount)
        Column(modifier = Modifier.fillMaxWidth()) {
            shown.forEach { name ->
                Text(text = name, color = AppTheme.colors.textPrimary, modifier = Modifier.padding(16.dp, 8.dp))
            }
            // The more row appears only while names are hidden, so exactly collapsedCount names
            // add no row. Once expanded, this view has no way back to the collapsed list.
            if (!expanded.value && all.size > collapsedCount) {
                Text(
                    text = stringResource(R.string.electric_recharge_more_items),
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier.fillMaxWidth().clickable {
                        // Setting expanded first makes the next recomposition show every name and
                        // drop this row. The ActionRunner call then runs on each tap.
                        expanded.value = true
                        ActionRunner(this@ElectricRechargeListView, 27).invoke()
                    }.padding(16.dp),
                )
            }
        }
    }
}
