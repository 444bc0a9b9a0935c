/*
 * Defines three composable content blocks for a screen: an icon image with spacing above and
 * below, a bold centered opening-hours heading, and an uppercase route title. The first two run in
 * a LazyItemScope and the third in a RowScope. Each block has a static wrapper that calls it with
 * the given scope and returns Unit as a nullable Unit.
 */
package activity.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.ssa.R

import java.util.Locale

internal object ElectricRechargingComposables {
  /**
   * The Fit scale fills the width while keeping the image's aspect ratio. The 30dp gap above and
   * the 20dp gap below set the item's spacing.
   */
  val iconLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(30.dp))
    Image(
      painter = painterResource(R.drawable.electric_recharge_detail),
      contentDescription = "icon",
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      alignment = Alignment.Center,
      contentScale = ContentScale.Fit,
    )
    Spacer(modifier = Modifier.height(20.dp))
  }

  /**
   * The 4dp spacer leaves a small gap between this heading and whatever the list shows next.
   */
  val hoursTitleLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.opening_hours_title),
      modifier = Modifier.fillMaxWidth(),
      color = colorResource(R.color.textColorPrimary),
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
    )
    Spacer(modifier = Modifier.height(4.dp))
  }

  /**
   * Locale.ROOT keeps the uppercasing the same on every device locale, so language-specific case
   * rules such as the Turkish dotted i never apply.
   */
  val routeTitleLambda: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.trace_route_title).uppercase(Locale.ROOT),
      fontSize = 18.sp,
      fontWeight = FontWeight.ExtraBold,
    )
  }

  // Under the names ComposableSlotFunction 6 to 8 call (they return Unit? for it).
  @JvmStatic
  @Composable
  fun iconContent(scope: LazyItemScope): Unit? {
    // The lambda is called with the scope as its receiver, so the block emits into the caller's
    // list item.
    iconLambda(scope)
    // The declared type is nullable, but this wrapper returns Unit and never null.
    return Unit
  }

  @JvmStatic
  @Composable
  fun hoursTitleContent(scope: LazyItemScope): Unit? {
    hoursTitleLambda(scope)
    return Unit
  }

  @JvmStatic
  @Composable
  fun routeTitleContent(scope: RowScope): Unit? {
    routeTitleLambda(scope)
    return Unit
  }
}
