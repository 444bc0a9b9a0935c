/*
 * Renders a home dashboard in Jetpack Compose from a HomeDashboard model, and also provides a
 * vehicle picker sheet and vehicle rows. DashboardScreen builds a LazyColumn with a vehicle
 * header, an optional hero and one DashboardSection per section. Each section draws its cards
 * either as a two-column staggered mosaic or as a horizontal carousel of DashboardItem cards,
 * chosen from cardsLayout and height, and then adds an optional highlight. Hero, highlight and
 * card images are picked from a light or dark map by the system theme, then by the ViewUtils
 * density key. Server colors go through ThemeColorMapper, with theme colors as fallbacks. Taps on
 * cards and on hero and highlight buttons travel up as an action type and value pair through
 * nested onClick lambdas, which do nothing when the top-level callback is null.
 */
package dashboard.ui

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import br.com.dormerix.zonaazul.model.ThemeColor
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.dashboard.Badge
import br.com.dormerix.zonaazul.model.dashboard.Card
import br.com.dormerix.zonaazul.model.dashboard.Hero
import br.com.dormerix.zonaazul.model.dashboard.Highlight
import br.com.dormerix.zonaazul.model.dashboard.HomeDashboard
import br.com.dormerix.zonaazul.model.dashboard.Notification
import br.com.dormerix.zonaazul.model.dashboard.Section
import br.com.dormerix.zonaazul.model.dashboard.Timer
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R

import coil3.compose.AsyncImage

import common.DashboardPreviewProvider
import common.toCountText

import components.HeaderVehicleNew
import components.RoundButton
import components.ToolBar
import components.VehicleRaw

import extensions.ThemeColorMapper
import extensions.clickableItem

import kotlinx.coroutines.delay

import theme.AppTheme
import theme.BrandPrimary

import java.util.Locale

/**
 * Builds the dashboard list in this order: the vehicle header at index 0, then the hero when
 * homeData has one, then one item per section. With a null homeData only the header is shown. A
 * tap on the header calls onChangeVehicle, and every child onClick is wrapped so that a null
 * onClick makes taps do nothing.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun DashboardScreen(
    @PreviewParameter(DashboardPreviewProvider::class)
    homeData: HomeDashboard?,
    padding: PaddingValues = PaddingValues(),
    currentVehicle: Vehicle? = null,
    onChangeVehicle: (() -> Unit)? = null,
    onClickFab: (() -> Unit)? = null,
    onClick: ((String?, String?) -> Unit)? = null
) {
    // Remembered so the scroll position survives recomposition; vehicleHeightMultiplier reads it.
    val listState = rememberLazyListState()
    val headerHeight = remember { mutableFloatStateOf(1f) }
    val vehicleHeaderHeight = 105.dp
    val bottomBarHeight = 80.dp
    // These pixel values depend on the current density; for example, 105dp at density 2.0 becomes
    // 210px.
    val topPadding = with(LocalDensity.current) { vehicleHeaderHeight.toPx() }
    val bottomPadding = with(LocalDensity.current) { bottomBarHeight.toPx() }
    // Fraction of the vehicle header height that stays visible while scrolling
    val vehicleHeightMultiplier = remember {
        // derivedStateOf makes readers recompose only when the result flips between 1 and 0, not
        // on every scroll offset change. While the header item is the first visible item, the
        // multiplier is 1.
        derivedStateOf {
            if (listState.firstVisibleItemIndex == 0) 1f else 0f
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
        // The header item is always added first, so index 0 in listState always refers to it,
        // which is what the multiplier test relies on.
        item {
            // Reserves the top inset from the enclosing padding; the other sides of padding are
            // not used here.
            Spacer(modifier = Modifier.height(padding.calculateTopPadding()))
            val backgroundColor =
                AppTheme.colors.background.copy(alpha = 0.9f)
            // The 0.9 alpha lets content behind the header show through slightly. The rounded
            // bottom corners shape the header panel, and the 20dp bottom padding leaves space
            // under the vehicle card.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .background(
                        backgroundColor,
                        shape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
                    )
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 20.dp)
            ) {
                // The height is the multiplier times 105dp, so 1 gives 105dp and 0 gives 0dp. The
                // background is drawn with the rounded shape before clip, and clip then bounds
                // everything drawn by the click modifier after it to the 20dp corners.
                HeaderVehicleNew(
                    modifier = Modifier
                        .height(vehicleHeightMultiplier.value * vehicleHeaderHeight)
                        .background(AppTheme.colors.surface, RoundedCornerShape(20.dp))
                        .clip(RoundedCornerShape(20.dp))
                        .clickableItem { onChangeVehicle?.invoke() },
                    vehicle = currentVehicle,
                    showArrow = false
                )
            }
        }
        // The hero gets its own item only when present. That shifts the list positions of the
        // sections by one, but the i passed to each section still starts at 0.
        homeData?.hero?.let {
            item {
                DashboardHeroItem(
                    it,
                    modifier = Modifier.padding(16.dp),
                    onClick = { type, value -> onClick?.invoke(type, value) }
                )
            }
        }
        // i counts sections only, not the header or hero item. It is passed on so that only the
        // first section draws rounded top corners.
        homeData?.sections?.forEachIndexed { i, section ->
            item {
                DashboardSection(
                    i,
                    section,
                    onClick = { type, value -> onClick?.invoke(type, value) }
                )
            }
        }
    }
}

/**
 * Draws one section: an optional bold title, then the cards in the layout matched in
 * ExecutorHolder, then an optional highlight. A null section renders an empty column with the
 * section background.
 */
@Composable
fun DashboardSection(
    i: Int = 0,
    section: Section? = null,
    onClick: ((String?, String?) -> Unit)? = null
) {
    // Created on every call but remembered per section composition, so each section's mosaic keeps
    // its own scroll state while it stays composed.
    val carouselListState = rememberLazyStaggeredGridState()
    // Only the first section gets rounded top corners
    val cornerRadius = if (i == 0) 20.dp else 0.dp
    Column(
        modifier = Modifier
            .background(
                AppTheme.colors.sectionBackground,
                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
            )
    ) {
        section?.title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 20.dp,
                ),
                color = AppTheme.colors.textPrimary,
                fontSize = 18.sp,
                lineHeight = 23.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        }
        // Carousel layouts carry their size as a suffix, mosaic has none
        val layoutSuffix = if ((section?.cardsLayout ?: "") != ExecutorHolder.MOSAIC.layoutName) {
            // Example: a cardsLayout of CAROUSEL with height LARGE looks up CAROUSEL_LARGE, and
            // with a null height it falls back to CAROUSEL_SMALL.
            section?.height?.let { "_$it" } ?: "_SMALL"
        } else ""
        // The executor is the constant whose name is exactly cardsLayout plus suffix. A null
        // cardsLayout is concatenated as the text "null"; with no match the cards are not drawn.
        val executor = ExecutorHolder.values().firstOrNull { it.name == section?.cardsLayout + layoutSuffix }
        // Cards are drawn only when the list is non-null. Providing a null overscroll factory
        // turns off the overscroll effect for the nested grid or row.
        section?.cards?.let { cards ->
            CompositionLocalProvider(
                LocalOverscrollFactory provides null
            ) {
                when (executor) {
                    // The grid scrolls vertically inside a LazyColumn item, so it needs the 800dp
                    // max height: Compose rejects a vertically scrolling lazy layout measured with
                    // unbounded height. A staggered grid places each card in the shorter of the
                    // two columns, so the order follows column fill, not strict rows.
                    ExecutorHolder.MOSAIC -> LazyVerticalStaggeredGrid(
                        columns = StaggeredGridCells.Fixed(2),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .heightIn(max = 800.dp),
                        state = carouselListState,
                        verticalItemSpacing = 15.dp,
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Each card gets its own item and keeps the default isLarge of false, so
                        // mosaic cards are 150dp tall.
                        cards.forEach { card ->
                            item {
                                DashboardItem(
                                    card,
                                    onClick = { type, value -> onClick?.invoke(type, value) }
                                )
                            }
                        }
                    }

                    // The flag passed as isLarge is true for CAROUSEL_SMALL, which makes
                    // DashboardItem 115dp tall. CAROUSEL_LARGE passes false and gets 150dp cards.
                    ExecutorHolder.CAROUSEL_SMALL, ExecutorHolder.CAROUSEL_LARGE -> DashboardCarousel(
                        cards,
                        executor == ExecutorHolder.CAROUSEL_SMALL,
                        { type, value -> onClick?.invoke(type, value) }
                    )

                    null -> Unit
                }
            }
        }
        // The highlight follows the cards and gets 16dp padding on every side.
        section?.highlight?.let {
            DashboardHighlightItem(
                Modifier.padding(16.dp),
                it,
                onClick = { type, value -> onClick?.invoke(type, value) }
            )
        }
    }
}

/**
 * Draws the hero: an optional badge, optional text, then a row with an optional stroke button at
 * the start and an optional logo pushed to the end. Both the logo map and its tint come from
 * data.logo and are picked by the current system theme.
 */
@Composable
fun DashboardHeroItem(
    @PreviewParameter(DashboardPreviewProvider::class)
    data: Hero?,
    modifier: Modifier = Modifier,
    onClick: ((String?, String?) -> Unit)? = null,
) {
    val isSystemInDarkTheme = isSystemInDarkTheme()
    // The density key picks the image URL out of the chosen map. If the map has no entry for that
    // key, AsyncImage receives a null model.
    val densityKey = ViewUtils.getDensityKey()

    val logosRaw = data?.logo?.let {
        if (isSystemInDarkTheme) it.dark else it.light
    }

    // When resolveTint returns null, the logo stays untinted. When it returns a color, SrcIn keeps
    // the image's alpha and replaces its colors with the tint.
    val tintColorFilter = data?.logo?.let {
        ThemeColorMapper.resolveTint(it, isSystemInDarkTheme)?.let { color ->
            ColorFilter.tint(color, BlendMode.SrcIn)
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        data?.badge?.let {
            DashboardTag(Modifier, it)
        }

        data?.text?.let {
            Text(
                text = it,
                modifier = Modifier.padding(vertical = 20.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 18.sp,
                lineHeight = 23.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            data?.button?.let {
                // The border falls back to transparent when borderColor is null or its resolution
                // yields null.
                val buttonBorderColor = it.borderColor?.let { borderColor ->
                    ThemeColorMapper.resolveColor(borderColor, isSystemInDarkTheme)
                } ?: Color.Transparent

                // The tap reads the action from data.button again and forwards its type and value,
                // either of which may be null.
                RoundButton(
                    modifier = Modifier.wrapContentWidth(),
                    text = it.text,
                    type = "STROKE",
                    size = "MEDIUM",
                    horizontalPadding = 0.dp,
                    borderColor = buttonBorderColor,
                    onClick = { onClick?.invoke(data.button?.action?.type, data.button?.action?.value) }
                )
            }

            // The weighted spacer takes all free width, so the logo sits at the row's end even
            // when there is no button.
            Spacer(modifier = Modifier.weight(1f))

            // Fit keeps the logo's aspect ratio within a height of 26 to 55dp.
            logosRaw?.let { logoMap ->
                AsyncImage(
                    model = logoMap[densityKey],
                    contentDescription = "logo image",
                    modifier = Modifier.sizeIn(
                        minHeight = 26.dp,
                        maxHeight = 55.dp
                    ),
                    placeholder = if (LocalInspectionMode.current) {
                        // Only previews see this placeholder; at runtime LocalInspectionMode is
                        // false and no placeholder is set.
                        painterResource(R.drawable.mock_help_center)
                    } else null,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    colorFilter = tintColorFilter
                )
            }
        }
    }
}

/**
 * Draws a banner that is 300dp tall when size is LARGE and 180dp for any other size, including
 * null. It has an optional background image under a dark gradient, a badge at top start and white
 * text at the bottom. onClick is reached only through the button; without a button, a chevron is
 * drawn instead.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun DashboardHighlightItem(
    modifier: Modifier = Modifier,
    highlight: Highlight? = null,
    onClick: ((String?, String?) -> Unit)? = null
) {
    val isLarge = highlight?.size == "LARGE"
    val isEndIndicator = highlight?.button != null

    val densityKey = ViewUtils.getDensityKey()
    val isSystemInDarkTheme = isSystemInDarkTheme()
    // The background image uses the same lookup as the hero logo: theme first, then density key.
    val backgroundImages = highlight?.backgroundImage?.let {
        if (isSystemInDarkTheme) it.dark else it.light
    }

    // Clip comes before background, so the surface fill and the cropped image share the 20dp
    // rounded corners.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .height((if (isLarge) 300 else 180).dp)
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.surface)
    ) {
        backgroundImages?.let { imageMap ->
            AsyncImage(
                model = imageMap[densityKey],
                contentDescription = "background image",
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithCache {
                        // The gradient is drawn after the image content so it lies on top. By
                        // default, Brush.linearGradient runs from the top-left corner to the
                        // bottom-right. The five colors are spread evenly: solid black over the
                        // first quarter, half black at the midpoint, and fully transparent from
                        // three quarters on.
                        onDrawWithContent {
                            drawContent()
                            drawRect(
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color.Black,
                                        Color.Black,
                                        Color.Black.copy(0.5f),
                                        Color.Transparent,
                                        Color.Transparent
                                    )
                                )
                            )
                        }
                    },
                placeholder = if (LocalInspectionMode.current) {
                    painterResource(R.drawable.mock_help_center)
                } else null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }

        // DashboardTag draws nothing for a null badge, so it is called here without a null check.
        DashboardTag(Modifier.padding(16.dp), highlight?.badge)

        // Aligned to the bottom of the box, so the text and the button row stack upward from the
        // lower edge at either height.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
        ) {
            highlight?.text?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(vertical = 20.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    lineHeight = 23.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            }

            // With a button the row centers its children vertically; with the chevron they align
            // to the bottom.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = if (isEndIndicator) Alignment.CenterVertically else Alignment.Bottom
            ) {
                // The weighted box takes all the width to the left of the button or chevron, so
                // long secondary text wraps instead of pushing them off.
                Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    highlight?.secondaryText?.let {
                        Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            fontSize = 18.sp,
                            lineHeight = 23.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
                }

                if (highlight?.button != null) {
                    // The button uses the BRAND_STROKE style with BrandPrimary and forwards the
                    // action type and value of highlight.button.
                    RoundButton(
                        modifier = Modifier.wrapContentWidth(),
                        text = highlight.button?.text,
                        type = "BRAND_STROKE",
                        size = "MEDIUM",
                        horizontalPadding = 0.dp,
                        color = BrandPrimary,
                        onClick = {
                            onClick?.invoke(highlight.button?.action?.type, highlight.button?.action?.value)
                        }
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.chevron_right),
                        contentDescription = "arrow icon",
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
                    )
                }
            }
        }
    }
}

/**
 * Draws one card at least 160dp wide: 150dp tall, or 115dp when isLarge is true. It has an
 * optional icon at top start, an optional badge at top end, and at bottom start either a countdown
 * or the title and description. A tap anywhere on the card forwards the card's action type and
 * value.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun DashboardItem(
    card: Card? = null,
    isLarge: Boolean = false,
    onClick: ((String?, String?) -> Unit)? = null
) {
    val isSystemInDarkTheme = isSystemInDarkTheme()
    val densityKey = ViewUtils.getDensityKey()
    // A non-null timer switches the bottom content to CountdownTimer, and the title and
    // description are not drawn.
    val isCountdown = card?.timer != null
    val iconsRaw = card?.icon?.let {
        if (isSystemInDarkTheme) it.dark else it.light
    }
    val tintColorFilter = card?.icon?.let {
        ThemeColorMapper.resolveTint(it, isSystemInDarkTheme)?.let { color ->
            ColorFilter.tint(color, BlendMode.SrcIn)
        }
    }

    // Each color resolves the card's theme color for the current mode. Text colors fall back to
    // textPrimary and the card fill falls back to the screen background.
    val colorTitle = card?.titleColor?.let { ThemeColorMapper.resolveColor(it, isSystemInDarkTheme) }
        ?: AppTheme.colors.textPrimary
    val fontTitle = fontWeightOf(card?.titleFontWeight)
    val colorDesc = card?.descriptionColor?.let { ThemeColorMapper.resolveColor(it, isSystemInDarkTheme) }
        ?: AppTheme.colors.textPrimary
    val fontDesc = fontWeightOf(card?.descriptionFontWeight)
    val backgroudColor = card?.backgroundColor?.let { ThemeColorMapper.resolveColor(it, isSystemInDarkTheme) }
        ?: AppTheme.colors.background

    // Clip comes first, so everything drawn by the click modifier and the background after it
    // stays inside the 20dp corners.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .widthIn(min = 160.dp)
            .height((if (isLarge) 115 else 150).dp)
            .clip(shape = RoundedCornerShape(20.dp))
            .clickableItem { onClick?.invoke(card?.action?.type, card?.action?.value) }
            .background(backgroudColor)
    ) {
        // sizeIn comes before padding, so the 24 to 48dp height bound includes the 15dp top
        // padding. The icon is tinted the same way as the hero logo.
        iconsRaw?.let { iconsMap ->
            AsyncImage(
                model = iconsMap[densityKey],
                contentDescription = "icon",
                modifier = Modifier
                    .sizeIn(minHeight = 24.dp, maxHeight = 48.dp)
                    .padding(start = 16.dp, top = 15.dp),
                placeholder = if (LocalInspectionMode.current) {
                    painterResource(R.drawable.ic_park)
                } else null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                colorFilter = tintColorFilter
            )
        }

        card?.badge?.let {
            // The 15dp top and 16dp end padding mirror the icon's padding on the opposite corner.
            DashboardTag(
                Modifier.align(Alignment.TopEnd).padding(top = 15.dp, end = 16.dp), it)
        }

        if (isCountdown) {
            // onFinish is empty here, so when time runs out the countdown simply stays at zero.
            CountdownTimer(
                timer = card.timer,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, bottom = 22.dp),
                onFinish = { }
            )
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp)
            ) {
                card?.title?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(bottom = 3.dp),
                        color = colorTitle,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = fontTitle,
                        textAlign = TextAlign.Start
                    )
                }
                // The description is capped at two lines; the title has no line limit.
                card?.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier.wrapContentWidth(),
                        color = colorDesc,
                        fontSize = 14.sp,
                        fontWeight = fontDesc,
                        textAlign = TextAlign.Start,
                        maxLines = 2
                    )
                }
            }
        }
    }
}

/**
 * A horizontal row of cards with 12dp gaps. Every card gets the same isLarge flag and the same
 * onClick.
 */
@Composable
fun DashboardCarousel(
    list: List<Card>,
    isLarge: Boolean = false,
    onClick: ((String?, String?) -> Unit)? = null
) {
    val carouselListState = rememberLazyListState()
    LazyRow(
        modifier = Modifier.padding(vertical = 16.dp),
        state = carouselListState,
        horizontalArrangement = Arrangement.spacedBy(
            12.dp,
            Alignment.Start
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items(list) {
            DashboardItem(
                it,
                isLarge,
                onClick
            )
        }
    }
}

/**
 * Shows the time left until timer.endTime, an epoch millisecond value compared against
 * System.currentTimeMillis. Hours go on the first line and minutes:seconds on the second.
 */
@Composable
fun CountdownTimer(
    timer: Timer?,
    modifier: Modifier = Modifier,
    onFinish: () -> Unit = { }
) {
    // This text stays on screen until the effect's first pass replaces it.
    var countdownText by remember { mutableStateOf("00:\n00:00") }
    var isRunning by remember { mutableStateOf(false) }

    // Refreshes the remaining time every second and reports when it runs out
    LaunchedEffect(timer) {
        // A new timer value cancels the running loop at its delay and starts a fresh one, which
        // sets isRunning back to true.
        isRunning = true
        while (isRunning) {
            // A missing timer or endTime counts as 0, so the first pass already reaches zero and
            // onFinish fires at once. Past end times are clamped to 0 instead of going negative,
            // and integer division drops the partial second.
            val remainingSeconds =
                ((timer?.endTime ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L) / 1000
            // Example: 3,725,400 ms left gives 3725 s, shown as 01 on the first line and 02:05 on
            // the second. Hours are not capped, so 100 hours or more print three digits.
            // Locale.ROOT keeps the digits ASCII whatever the device locale is.
            countdownText = "%02d:\n%02d:%02d".format(
                Locale.ROOT,
                remainingSeconds / 3600,
                remainingSeconds % 3600 / 60,
                remainingSeconds % 60
            )
            // Reaching zero ends the loop after a single onFinish call. Until then each pass waits
            // a second, and because it recomputes from the clock, late wake-ups do not add up to
            // drift.
            if (remainingSeconds == 0L) {
                isRunning = false
                onFinish()
            } else {
                delay(1000)
            }
        }
    }

    // offset moves the drawn text 13dp down without changing its measured size, so the parent's
    // alignment and padding are unaffected.
    Text(
        text = countdownText,
        modifier = modifier.wrapContentWidth().offset(x = 0.dp, y = 13.dp),
        color = Color.White,
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
    )
}

@Preview(name = "Light Mode", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun DashboardTagPreview() {
    // Preview sample: a badge with text, text and background theme colors, and a notification
    // showing the count 1.
    DashboardTag(
        Modifier, Badge(
            "REGULARIZE",
            ThemeColor("#FEF08A", "#713F12"),
            ThemeColor("#713F12", "#FEF08A"),
            Notification(
                "1",
                ThemeColor("#FFFFFF", "#FFFFFF"),
                ThemeColor("#EF4444", "#EF4444")
            )
        )
    )
}

/**
 * Draws nothing for a null badge. Otherwise draws a 25dp rounded label sized to its text, plus an
 * optional 18dp circle with the notification count overlapping its top-end corner.
 */
@Composable
fun DashboardTag(modifier: Modifier = Modifier, badge: Badge? = null) {
    val isSystemInDarkTheme = isSystemInDarkTheme()
    // Each of the four colors resolves for the current theme. When a color is missing, text falls
    // back to textPrimary and fills fall back to background.
    badge?.let { badge ->
        val colorText = badge.textColor?.let { ThemeColorMapper.resolveColor(it, isSystemInDarkTheme) }
            ?: AppTheme.colors.textPrimary
        val backgroundColor =
            badge.backgroundColor?.let { ThemeColorMapper.resolveColor(it, isSystemInDarkTheme) }
                ?: AppTheme.colors.background
        val colorNotificationText =
            badge.notification?.textColor?.let { ThemeColorMapper.resolveColor(it, isSystemInDarkTheme) }
                ?: AppTheme.colors.textPrimary
        val backgroundNotificationColor =
            badge.notification?.backgroundColor?.let { ThemeColorMapper.resolveColor(it, isSystemInDarkTheme) }
                ?: AppTheme.colors.background

        // The outer box wraps the label, so TopEnd for the circle means the label's top-end
        // corner.
        Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
            Box(
                modifier = Modifier
                    .background(backgroundColor, RoundedCornerShape(5.dp))
                    .clip(RoundedCornerShape(5.dp))
                    .height(25.dp),
                contentAlignment = Alignment.Center
            ) {
                // A null badge text draws an empty label that still has its 8dp side padding and
                // fill.
                Text(
                    text = badge.text ?: "",
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color = colorText,
                    fontSize = 10.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.2.sp,
                    textAlign = TextAlign.Center
                )
            }

            // The offset of 8dp right and 8dp up moves the circle partly outside the label. Offset
            // does not affect layout, so the outer box keeps the label's size.
            badge.notification?.let { notification ->
                Box(
                    modifier = Modifier
                        .offset(x = 8.dp, y = (-8).dp)
                        .size(18.dp)
                        .background(backgroundNotificationColor, CircleShape)
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center
                ) {
                    notification.text?.let {
                        // Text that does not parse as an integer leaves the circle empty; numbers
                        // are formatted by toCountText.
                        Text(
                            text = it.toIntOrNull()?.toCountText() ?: "",
                            color = colorNotificationText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * A picker sheet over a 40% black scrim: a toolbar with a down arrow, then a scrolling list of
 * vehicles. The same onClick receives an empty string for a title click and the vehicle's toString
 * text for a row click.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun SelectVehicleUI(verticalListVehicle: List<Vehicle>? = null, onClick: ((String) -> Unit)? = null) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Color.Black.copy(alpha = 0.4f),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 5dp top padding lets the scrim show above the surface panel, and clip keeps the
        // toolbar inside the rounded top corners.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(top = 5.dp)
                .background(
                    AppTheme.colors.surface,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                .clip(shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
        ) {
            ToolBar(
                title = stringResource(R.string.vehicles_chooser_navigation_title),
                titleIcon = Icons.Default.KeyboardArrowDown,
                onTitleClick = { onClick?.invoke("") }
            )
        }

        LazyColumn(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .fillMaxSize()
        ) {
            // A null list leaves the LazyColumn empty. Rows built here pass no onEdit, so their
            // pencil icon calls nothing.
            verticalListVehicle?.let {
                items(it) { vehicle ->
                    VehicleItemUI(
                        vehicle = vehicle,
                        onClick = { onClick?.invoke(vehicle.toString()) }
                    )
                }
            }
        }
    }
}

/**
 * One 88dp vehicle row: VehicleRaw fills the width to the left of a pencil icon. The row's click
 * calls onClick and the pencil's own handler calls onEdit; each does nothing when its callback is
 * null.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun VehicleItemUI(
    modifier: Modifier = Modifier,
    vehicle: Vehicle? = null,
    onClick: (() -> Unit)? = null,
    onEdit: (() -> Unit)? = null
) {
    // clickable comes before padding, so the touch area includes the 20dp side padding.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .height(88.dp)
            .clickable { onClick?.invoke() }
            .padding(horizontal = 20.dp)
    ) {
        // The weight gives VehicleRaw all the width the pencil icon does not need.
        VehicleRaw(Modifier.weight(1f), vehicle)

        Image(
            painter = painterResource(R.drawable.ic_pencil_edit),
            contentDescription = null,
            modifier = Modifier.clickableItem {
                onEdit?.invoke()
            },
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(
                AppTheme.colors.textPrimary,
                BlendMode.SrcIn
            )
        )
    }
}
