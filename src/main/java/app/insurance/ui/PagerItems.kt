package app.insurance.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage

/**
 * One page of a picture pager (ScreenContentLambda2 2): the page's picture from [pictures]; a tap
 * hands the picture and the page to [onClick]; [placeholder] is the drawable shown while it loads.
 */
@Composable
fun pagerItem(pictures: List<*>, onClick: ((Any?, Int) -> Unit)?, placeholder: Int?, scope: PagerScope, page: Int): Unit? {
    val picture = pictures[page]
    AsyncImage(
        model = picture,
        contentDescription = null,
        placeholder = placeholder?.let { painterResource(it) },
        contentScale = ContentScale.FillWidth,
        modifier = Modifier.fillMaxWidth().clickable(enabled = onClick != null) { onClick?.invoke(picture, page) },
    )
    return Unit
}
