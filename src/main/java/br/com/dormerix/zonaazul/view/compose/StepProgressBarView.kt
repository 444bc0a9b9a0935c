/*
 * Hosts Compose content inside a classic Android view. Whenever timeline holds a value, it draws
 * StepProgressBar across the full width with 20 dp of top padding, passing the steps and the
 * current step. Because timeline is Compose state, assigning timeline.value from view code
 * triggers recomposition of Content().
 */
package br.com.dormerix.zonaazul.view.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.form.FormTimeline
import androidx.compose.ui.platform.AbstractComposeView
import components.StepProgressBar

class StepProgressBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    val timeline = mutableStateOf<FormTimeline?>(null)

    @Composable
    override fun Content() {

        // A null timeline draws nothing, and a null currentStep falls back to 0.
        timeline.value?.let {
            StepProgressBar(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                it.steps,
                it.currentStep ?: 0
            )
        }
    }

}
