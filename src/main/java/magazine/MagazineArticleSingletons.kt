/*
 * Groups six prebuilt composable lambdas and the composable pieces used by the magazine article
 * screen. Five of the pieces are LazyItemScope extensions, so they can only be emitted as items of
 * a lazy list: a bottom inset spacer, a divider, a related-articles heading and two horizontal
 * spacers. The toolbar piece is the only one that is not item-scoped, and it wires both toolbar
 * icon clicks to remembered invoker instances. Each lambda is created with a fixed key and
 * tracking off, so the same instance is reused on every composition.
 */
package magazine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.labs.IndexedInvoker
import theme.AppColors
import theme.AppTheme
import app.ui.ToolBarImage
import app.ui.lambdas.ComposableAction
import app.ui.wrappers.SwitchComposeLambda

import br.com.jalravo.ssa.R

object MagazineArticleSingletons {
    val insetsLambda = composableLambdaInstance(-468396338, false, SwitchComposeLambda(13))
    val dividerLambda = composableLambdaInstance(55839397, false, SwitchComposeLambda(11))
    val relatedHeadingLambda = composableLambdaInstance(51588627, false, SwitchComposeLambda(12))
    val toolbarImageLambda = composableLambdaInstance(908227263, false, ComposableAction(3))
    val spacerLambda = composableLambdaInstance(641345007, false, SwitchComposeLambda(14))
    val spacerEndLambda = composableLambdaInstance(1731175351, false, SwitchComposeLambda(15))

    @Composable
    fun LazyItemScope.InsetsContent() {
        // Keeps the last item clear of the system bars
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }

    @Composable
    fun LazyItemScope.RelatedHeading() {
        // Leaves a 20 dp gap above the heading. The heading's own padding then adds another 20 dp
        // below it, so it sits between two equal gaps.
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "Relacionadas",
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 20.dp,
            ),
            color = AppColors.textGrey,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
        )
    }

    @Composable
    fun ToolbarImage() {
        // Both click handlers are remembered separately, so each one survives recomposition as its
        // own instance.
        ToolBarImage(
            leftIcon = R.drawable.quatro_rodas_logo,
            iconTint = AppColors.toolbarText,
            onLeftIconClick = remember { IndexedInvoker(23) },
            onRightIconClick = remember { IndexedInvoker(23) },
        )
    }

    @Composable
    fun LazyItemScope.Divider() {
        // Padding is applied before fillMaxWidth and background, so the 2 dp line is inset 20 dp
        // from each edge instead of spanning the full width.
        Spacer(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(2.dp)
                .background(AppTheme.colors.divider),
        )
        Spacer(modifier = Modifier.height(20.dp))
    }

    @Composable
    fun LazyItemScope.SpacerContent() {
        // Adds 20 dp of horizontal space only; the spacer has no height of its own.
        Spacer(modifier = Modifier.width(20.dp))
    }

    @Composable
    fun LazyItemScope.EndSpacerContent() {
        Spacer(modifier = Modifier.width(20.dp))
    }
}
