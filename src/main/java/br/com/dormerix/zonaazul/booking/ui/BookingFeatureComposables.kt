/*
 * Draws two cards for the booking feature: a summary of a bookable item and a tappable entry to
 * the user's bookings. Both use the theme's card background with 12dp rounded corners and 16dp
 * padding. @file:JvmName fixes the name of the Java class that holds these functions.
 */
@file:JvmName("BookingFeatureComposables")

package br.com.dormerix.zonaazul.booking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import theme.AppTheme

// The booking feature's cards.

/**
 * A bookable place (garage or event): its title, kind and first date; [compact] cards (the
 * horizontal carousel) keep the title to one line.
 */
@Composable
fun BookingFeatureSummaryItem(modifier: Modifier, item: BookingAvailabilityItem?, compact: Boolean = false) {
    val colors = AppTheme.colors
    Column(
        modifier
            .fillMaxWidth()
            .background(colors.cardBackground, RoundedCornerShape(12.dp))
            .padding(16.dp),
    ) {
        // A null item still draws the card, with an empty title and no other rows.
        Text(
            item?.title.orEmpty(),
            color = colors.titleText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            maxLines = if (compact) 1 else 3,
            overflow = TextOverflow.Ellipsis,
        )
        // The kind and date rows are omitted when absent, so the card height varies from item to
        // item.
        item?.type?.let { Text(it, color = colors.textSecondary, fontSize = 12.sp) }
        // Only the day of the first date is shown.
        item?.dates?.firstOrNull()?.day?.let { Text(it, color = colors.textPrimary, fontSize = 14.sp) }
    }
}

/** The entry to the user's bookings: a card that opens them ([onClick]). */
@Composable
fun UserBooking(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded card is the tap target.
    Column(
        modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        // These texts are fixed Portuguese strings rather than string resources.
        Text("Minhas reservas", color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text("Veja e gerencie as vagas que você reservou", color = AppTheme.colors.textSecondary, fontSize = 14.sp)
    }
}
