/*
 * Builds the content of a side navigation drawer with Jetpack Compose. DrawerMenuContent lays
 * everything out in one scrollable column: a DrawerHeader, then dividers separating three groups
 * of NavigationDrawerItem rows. DrawerPrimaryItem supplies the label for the first group. The
 * lower two groups build their labels and icons inline. Text colors come from AppTheme.colors,
 * while the drawer background and icon tint come from AppColors. Every text, image and badge is a
 * literal, so the drawer takes no parameters and its only state is the remembered scroll position.
 */
package dashboard.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.ThemeColor
import br.com.dormerix.zonaazul.model.dashboard.Badge
import br.com.jalravo.ssa.R
import theme.AppColors
import theme.AppTheme

/**
 * Draws a greeting block on the left and a fixed 48dp image on the right; the image stays at the
 * trailing edge because the text column takes all of the leftover width through its weight.
 */
@Composable
fun DrawerHeader() {
    // Built from constants on every recomposition because it is not remembered. The two ThemeColor
    // arguments hold the same pair of hex strings in swapped order.
    val badge = Badge("MEMBRO", ThemeColor("#FEF08A", "#713F12"), ThemeColor("#713F12", "#FEF08A"))

    // Chained padding calls add together, so the row is inset 20dp on both sides, 30dp at the top
    // and 24dp at the bottom.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 30.dp, bottom = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight(1f) the column is measured after the unweighted image; on a 340dp drawer
        // with 20dp side padding that leaves 300 minus 48, so 252dp for the text.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "Olá",
                modifier = Modifier,
                color = AppTheme.colors.textSecondary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            // The name line uses 24sp against the greeting's 20sp and the primary text color, so
            // it dominates the block. It is a literal string, so it does not change from user to
            // user.
            Text(
                text = "Carla Mendes",
                modifier = Modifier,
                color = AppTheme.colors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Start
            )
            // Places the tag and the caption on one line, centered vertically against each other.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // DashboardTag renders the badge built above. Its height, together with the
                // caption's 16sp line height, sets the height of this row.
                DashboardTag(badge = badge)
                // The 12dp start padding is the only gap between the tag and the caption. The 16sp
                // line height gives the 12sp text a steady vertical box to center against the tag.
                Text(
                    text = "Desde agosto/25",
                    modifier = Modifier
                        .padding(start = 12.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.2.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.sp
                )
            }
        }
        // ContentScale.Fit scales the drawable to fit inside the 48dp square while keeping its
        // aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.member_badge),
            contentDescription = "member badge",
            modifier = Modifier
                .size(48.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * The two Preview annotations render the same composable with the night UI mode off and on. This
 * lets the theme colors be checked in both modes, and it works because the function takes no
 * parameters.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun DrawerMenuContent() {
    // Modifier order matters here. fillMaxWidth(0.85F) takes 85% of the incoming max width, so a
    // 400dp parent gives 340dp. The background comes after verticalScroll, so it is painted over
    // the full content height and moves with the content. padding(horizontal = 0.dp) adds no
    // inset.
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 0.85F)
            .padding(horizontal = 0.dp)
            .verticalScroll(rememberScrollState())
            .background(AppColors.drawerBackground)
    ) {
        // The divider's 20dp horizontal padding matches the header's side inset, so the line
        // starts and ends where the header text does.
        DrawerHeader()
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 20.dp))

        // This item, unlike the next three, adds a zero minimum height to its modifier and uses
        // the square-cornered RectangleShape instead of the library's default item shape. Every
        // item in the drawer passes selected = false, so none of them is drawn in the selected
        // colors.
        NavigationDrawerItem(
            label = { DrawerPrimaryItem() },
            selected = false,
            onClick = { },
            modifier = Modifier
                .heightIn(min = 0.dp),
            shape = RectangleShape,
        )

        // Same label as the first item with the default modifier and shape. Since
        // DrawerPrimaryItem takes no arguments, all four items in this group show identical
        // content.
        NavigationDrawerItem(
            label = { DrawerPrimaryItem() },
            selected = false,
            onClick = { },
        )

        NavigationDrawerItem(
            label = { DrawerPrimaryItem() },
            selected = false,
            onClick = { },
        )

        NavigationDrawerItem(
            label = { DrawerPrimaryItem() },
            selected = false,
            onClick = { },
        )

        // Unlike the divider under the header, this one also has 10dp vertical padding, which
        // leaves space above and below it between groups.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 10.dp)
        )

        // NavigationDrawerItem places the icon slot before the label and the badge slot after it,
        // so each row reads icon, text, small arrow. The four items in this group differ only in
        // their icon drawable.
        NavigationDrawerItem(
            label = {
                Text(
                    text = "Meus dados",
                    modifier = Modifier
                        .weight(1F),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            },
            selected = false,
            onClick = { },
            icon = {
            Image(
                painter = painterResource(id = R.drawable.ic_pix_payment),
                contentDescription = "arrow icon",
                modifier = Modifier
                    .size(24.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    color = AppColors.arrowTint,
                    blendMode = BlendMode.SrcIn
                )
            )
        },
            badge = {
            Image(
                painter = painterResource(id = R.drawable.arrows_small),
                contentDescription = "arrow icon",
                modifier = Modifier
                    .size(14.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    color = AppColors.arrowTint,
                    blendMode = BlendMode.SrcIn
                )
            )
        }
        )

        // Same structure as the item above with the pin drawable, which is used again in the
        // fourth item of this group.
        NavigationDrawerItem(
            label = {
                Text(
                    text = "Meus dados",
                    modifier = Modifier
                        .weight(1F),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            },
            selected = false,
            onClick = { },
            icon = {
                Image(
                    painter = painterResource(id = R.drawable.ic_pin),
                    contentDescription = "arrow icon",
                    modifier = Modifier
                        .size(24.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        color = AppColors.arrowTint,
                        blendMode = BlendMode.SrcIn
                    )
                )
            },
            badge = {
                Image(
                    painter = painterResource(id = R.drawable.arrows_small),
                    contentDescription = "arrow icon",
                    modifier = Modifier
                        .size(14.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        color = AppColors.arrowTint,
                        blendMode = BlendMode.SrcIn
                    )
                )
            }
        )

        // Differs from the first item of this group only in the drawable passed to
        // painterResource.
        NavigationDrawerItem(
            label = {
                Text(
                    text = "Meus dados",
                    modifier = Modifier
                        .weight(1F),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            },
            selected = false,
            onClick = { },
            icon = {
                Image(
                    painter = painterResource(id = R.drawable.ic_pix_payment2),
                    contentDescription = "arrow icon",
                    modifier = Modifier
                        .size(24.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        color = AppColors.arrowTint,
                        blendMode = BlendMode.SrcIn
                    )
                )
            },
            badge = {
                Image(
                    painter = painterResource(id = R.drawable.arrows_small),
                    contentDescription = "arrow icon",
                    modifier = Modifier
                        .size(14.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        color = AppColors.arrowTint,
                        blendMode = BlendMode.SrcIn
                    )
                )
            }
        )

        NavigationDrawerItem(
            label = {
                Text(
                    text = "Meus dados",
                    modifier = Modifier
                        .weight(1F),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            },
            selected = false,
            onClick = { },
            icon = {
                Image(
                    painter = painterResource(id = R.drawable.ic_pin),
                    contentDescription = "arrow icon",
                    modifier = Modifier
                        .size(24.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        color = AppColors.arrowTint,
                        blendMode = BlendMode.SrcIn
                    )
                )
            },
            badge = {
                Image(
                    painter = painterResource(id = R.drawable.arrows_small),
                    contentDescription = "arrow icon",
                    modifier = Modifier
                        .size(14.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        color = AppColors.arrowTint,
                        blendMode = BlendMode.SrcIn
                    )
                )
            }
        )

        // This divider starts the last group. Its items have neither icon nor badge, so their
        // labels begin at the item's own start padding.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 10.dp)
        )

        // Labels here use 14sp Normal weight against the 16sp Medium of the groups above, so this
        // group reads as secondary. The five items in this group are identical.
        NavigationDrawerItem(
            label = {
                Text(
                    text = "Cenral de Auda",
                    modifier = Modifier
                        .weight(1F),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            },
            selected = false,
            onClick = { }
        )

        NavigationDrawerItem(
            label = {
                Text(
                    text = "Cenral de Auda",
                    modifier = Modifier
                        .weight(1F),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            },
            selected = false,
            onClick = { }
        )

        NavigationDrawerItem(
            label = {
                Text(
                    text = "Cenral de Auda",
                    modifier = Modifier
                        .weight(1F),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            },
            selected = false,
            onClick = { }
        )

        NavigationDrawerItem(
            label = {
                Text(
                    text = "Cenral de Auda",
                    modifier = Modifier
                        .weight(1F),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            },
            selected = false,
            onClick = { }
        )

        NavigationDrawerItem(
            label = {
                Text(
                    text = "Cenral de Auda",
                    modifier = Modifier
                        .weight(1F),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            },
            selected = false,
            onClick = { }
        )

        // Adds 12dp below the last item inside the scrolled content, so scrolling to the end
        // leaves space under it.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Supplies a label row with fixed text and a trailing arrow. Because it is composed inside the
 * item's label slot, its width is whatever that slot gives it.
 */
@Composable
fun DrawerPrimaryItem() {
    // fillMaxWidth makes the row span the whole label slot. Without it the row would wrap its
    // content, and the weighted text would have no extra width to push the arrow to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1F) gives the text every dp not used by the 14dp arrow, so long text wraps before
        // it can push the arrow out of the row.
        Text(
            text = "Meus dados",
            modifier = Modifier
                .weight(1F),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )

        // Uses the same size, tint and SrcIn blending as the badge arrows in the icon group, but a
        // different drawable.
        Image(
            painter = painterResource(id = R.drawable.arrow_item),
            contentDescription = "arrow icon",
            modifier = Modifier
                .size(14.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(
                color = AppColors.arrowTint,
                blendMode = BlendMode.SrcIn
            )
        )
    }
}
