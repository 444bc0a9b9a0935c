/*
 * Draws two full-screen loading overlays that look alike: a veil that swallows taps, a spinner and
 * centred white text. LoadingSlide shows nothing unless its state is true. It parses its tips once
 * through loadSlides and steps through them with a coroutine. loadingContent shows one fixed label
 * and keeps no state.
 */
package loading

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.utils.ViewUtils
import kotlinx.coroutines.delay
import br.com.dormerix.zonaazul.view.animation.model.LoadingInfo
import com.google.gson.Gson
import com.google.gson.JsonParseException
import theme.AppColors
import theme.LoadingOverlay

/**
 * A long load (the vehicle taxes query): while [visible] holds true, a blocking overlay with a
 * spinner and the tips of the remote value [remoteKey], one after another every 3 s. The value
 * is a [LoadingInfo] (`{"items":[{"imageRef","text"}]}`); without it only the spinner shows.
 */
@Composable
fun LoadingSlide(remoteKey: String, visible: MutableState<Boolean>) {
    // Returning before any remember drops the remembered tips and index while hidden, so showing
    // it again starts at the first tip and reads the value anew.
    if (!visible.value) return
    // Keyed on remoteKey, so a new key parses again; otherwise parsing happens once per showing.
    val slides = remember(remoteKey) { loadSlides(remoteKey) }
    val index = remember { mutableIntStateOf(0) }
    // Restarts when the list changes; with zero or one tip the loop never runs. With three tips
    // the index goes 0, 1, 2, 0, one step every 3 s.
    LaunchedEffect(slides) {
        while (slides.size > 1) {
            delay(3000L)
            index.intValue = (index.intValue + 1) % slides.size
        }
    }
    // The empty click handler with no indication catches taps, so nothing beneath the veil can be
    // touched.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LoadingOverlay)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = AppColors.accent)
        if (slides.isNotEmpty()) {
            // The modulo keeps an index carried over from a longer list in range after the key
            // changes; for example, index 4 with two tips shows tip 0.
            Text(
                text = slides[index.intValue % slides.size],
                modifier = Modifier.padding(top = 24.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
            )
        }
    }
}

private fun loadSlides(remoteKey: String): List<String> {
    // A missing or blank value gives no tips, so only the spinner shows.
    val value = ViewUtils.getRemoteString(remoteKey)?.takeIf { it.isNotBlank() } ?: return emptyList()
    return try {
        // A null parse result, missing items, and null or blank texts are all dropped; items with
        // texts "A", "" and null give just ["A"].
        Gson().fromJson(value, LoadingInfo::class.java)?.items.orEmpty().mapNotNull { it.text?.takeIf(String::isNotBlank) }
    } catch (e: JsonParseException) {
        emptyList()
    }
}

/**
 * The content of an animated loading overlay: a blocking veil with a spinner and the text [label]
 * (returns Unit? so Java slot lambdas can return it).
 */
@Composable
fun loadingContent(label: String, scope: AnimatedVisibilityScope): Unit? {
    // Same veil as LoadingSlide, but the label is always drawn, even when empty.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LoadingOverlay)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = AppColors.accent)
        Text(text = label, modifier = Modifier.padding(top = 24.dp), color = Color.White, textAlign = TextAlign.Center)
    }
    return Unit
}
