/*
 * Shows the title of one SubmenuDashboard as a bold, full-width, tappable line in Compose.
 * setDashboard writes Compose state, so each new value recomposes Content. setListener only stores
 * the listener in a public field.
 */
package br.com.dormerix.zonaazul.view.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ActionRunner
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import theme.AppTheme

/**
 * The total debts card on top of the vehicle taxes list (the TOTAL_DEBTS entry). A tap opens
 * licensing with the debts listed (ActionRunner 28), when the screen set a [listener].
 */
class HeaderTaxesDashboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @JvmField var listener: Any? = null

    @JvmField val state: MutableState<SubmenuDashboard?> = mutableStateOf(null)

    fun setListener(listener: Any?) {
        this.listener = listener
    }

    fun setDashboard(dashboard: SubmenuDashboard?) {
        state.value = dashboard
    }

    @Composable
    override fun Content() {
        // Null state returns before drawing anything, so no text or click target exists until
        // setDashboard gets a value.
        val dashboard = state.value ?: return
        Text(
            text = dashboard.title ?: "",
            modifier = Modifier.fillMaxWidth().clickable { ActionRunner(this, 28).invoke() }.padding(16.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
