/*
 * Shows a hired assistance's services as a scrolling column: an optional heading taken from the
 * services' title, then one ServiceDetailCard for each item. Each card places the icon, when there
 * is one, beside a column holding the title and the description.
 */
package app.pager.scroll

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CustomCardRowComponent
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices
import theme.AppTheme

/** A card describing one service: its icon (when it has one), title and description. */
@Composable
fun ServiceDetailCard(option: BasicOption) {
    // Top alignment holds the icon at the top of the row when the text column grows taller than
    // it.
    CustomCardRowComponent(verticalAlignment = Alignment.Top) {
        option.icon?.let {
            // The icon value is passed to painterResource, so it is used as a drawable resource
            // id.
            Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(32.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            // A null title still draws a Text with an empty string rather than dropping the line.
            Text(option.title ?: "", color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // Null and empty descriptions both skip the second Text, so no blank line is left
            // under the title.
            option.description?.takeIf { it.isNotEmpty() }?.let {
                Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
        }
    }
}

/** The services of a hired assistance: its title and a card a service. */
@Composable
fun ServicesDetailScreen(services: HiredAssistanceServices?) {
    // The padding comes after verticalScroll, so it belongs to the scrolled content and moves with
    // it.
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        services?.title?.let {
            Text(it, color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        // When services is null or has no items, no cards are drawn and only the heading, if any,
        // appears.
        services?.items.orEmpty().forEach { ServiceDetailCard(it) }
    }
}
