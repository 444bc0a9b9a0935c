/*
 * Holds prebuilt composable lambdas and the composable bodies used by the club dashboard screen.
 * The three vals are composable lambda instances with fixed keys and tracking turned off, created
 * once for the object. The functions below supply the content: a dashboard with a default
 * unsubscribed state, and two text labels meant for row-based buttons.
 */
package club.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.labs.IndexedInvoker
import app.ui.lambdas.ComposableAction
import app.ui.wrappers.SwitchComposeLambda
import app.viewmodel.InitialState
import app.viewmodel.ViewState

object ClubeDashboardSingletons {
    val discountsLinkLambda = composableLambdaInstance(396892456, false, SwitchComposeLambda(7))
    val subscribeButtonLambda = composableLambdaInstance(-885886309, false, SwitchComposeLambda(8))
    val dashboardLambda = composableLambdaInstance(-664430277, false, ComposableAction(2))

    @Composable
    fun DashboardContent() {
        // Renders the dashboard with a fixed non-subscribed state. Each callback is remembered
        // separately, so each keeps its own instance across recompositions.
        ClubeDashboardView(
            state = ViewState(
                isSubscribed = false,
                state = InitialState.value,
            ),
            onSubscribeClick = remember { IndexedInvoker(22) },
            onDiscountsClick = remember { IndexedInvoker(22) },
        )
    }

    @Composable
    fun androidx.compose.foundation.layout.RowScope.DiscountsLinkContent() {
        // Underlined white link text, written as a RowScope extension so it can only be emitted
        // inside a row such as a button's content.
        Text(
            text = "Veja todos os descontos",
            color = Color.White,
            fontSize = 16.sp,
            textDecoration = TextDecoration.Underline,
        )
    }

    @Composable
    fun androidx.compose.foundation.layout.RowScope.SubscribeButtonContent() {
        // Bold label in a fixed blue color, with 8 dp added above and below the text.
        Text(
            text = "Quero assinar",
            modifier = Modifier.padding(vertical = 8.dp),
            color = Color(0xFF1A47D8),
            fontSize = 18.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
        )
    }
}
