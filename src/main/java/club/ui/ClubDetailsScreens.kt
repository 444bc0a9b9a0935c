/*
 * Shows a scrolling benefits page whose title and join button switch on state.isSubscribed.
 * Members get the member title and no button. Everyone else gets the benefits title and a
 * full-width button that calls onSubscribe. Both callbacks default to empty lambdas, so callers
 * may leave them out.
 */
@file:JvmName("ClubDetailsScreens")

package club.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.ViewState
import br.com.jalravo.ssa.R

/**
 * The club's benefits (the offer shown is the [content] variant the screen was opened with); a
 * member is told so instead; a visitor can join ([onSubscribe]). The way back ([onBackPressed]) is the screen toolbar's.
 */
@Composable
fun ClubeDetailsView(state: ViewState, content: String, onBackPressed: () -> Unit = {}, onSubscribe: () -> Unit = {}) {
    // verticalScroll comes before padding, so the 20dp inset scrolls along with the text instead
    // of staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
    ) {
        // With isSubscribed true the title is act1_clube_member_title; with false it is
        // clube_benefits_title.
        Text(
            text = stringResource(if (state.isSubscribed) R.string.act1_clube_member_title else R.string.clube_benefits_title),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = stringResource(R.string.act1_clube_benefits),
            modifier = Modifier.padding(top = 16.dp),
            color = Color.White,
            fontSize = 16.sp,
        )
        // The same isSubscribed test as the title, so the join button appears only beside the
        // non-member title.
        if (!state.isSubscribed) {
            androidx.compose.material.Button(onClick = onSubscribe, modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
                // The button's label is drawn with ClubeDetailsSingletons as receiver.
                with(ClubeDetailsSingletons) { SubscribeButtonContent() }
            }
        }
    }
}
