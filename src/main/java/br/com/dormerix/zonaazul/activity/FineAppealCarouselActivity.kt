/*
 * The screen is built from static composables that take the activity as an argument: mainContent
 * draws the scaffold, scaffoldContent creates the pager state, carouselContent lays out the pager,
 * the page counter and the WhatsApp button, and carouselPage draws one page's text. The page count
 * and each page's text both come from PAGES, so the pager never asks for an index outside it.
 * contact is read once in onCreate, and an empty or missing value removes the button. openWhatsApp
 * builds a WhatsApp chat link from a phone number and hands it to LinkOpener.
 */
package br.com.dormerix.zonaazul.activity

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import app.backpress.ActivityBackCallback
import app.lambdas.ComposeScreenContent
import app.parking.monthly.ScreenContentLambda2
import app.screens.ActionDispatcher
import app.ui.ActionRunner
import br.com.jalravo.ssa.R
import browser.LinkOpener
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * How a fine appeal works, in pages the user swipes through, with a button that talks to the
 * service by WhatsApp (the "contact" extra, a phone number; without one the button is not shown).
 * Back leaves through ActivityBackCallback 16; the toolbar's back through ActionRunner 21, the
 * scaffold's body is ComposeScreenContent 18 and each page ScreenContentLambda2 3.
 */
class FineAppealCarouselActivity : BaseActivity4() {

    @JvmField
    var contact: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contact = intent.getStringExtra("contact")
        setContent { mainContent(this) }
        // Bound to this activity's lifecycle, so the callback is removed when the screen is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 16))
    }

    /** Opens a WhatsApp chat with [phone], with [text] typed in when given. */
    fun openWhatsApp(phone: String?, text: String?) {
        // A null or empty phone opens nothing.
        if (phone.isNullOrEmpty()) return
        // Keeps digits only, since the chat link takes a bare number: "+1 (234) 567" becomes
        // "1234567".
        val digits = phone.filter { it.isDigit() }
        // The message is percent-encoded with Uri.encode, so spaces and symbols survive the query
        // string; with no text the link has no query at all.
        val url = "https://wa.me/" + digits + if (text.isNullOrEmpty()) "" else "?text=" + Uri.encode(text)
        LinkOpener.getInstance().open(this, Uri.parse(url))
    }

    companion object {
        /**
         * One string resource per page; the pager's page count and the counter's total are both
         * its size, so adding a resource adds a page.
         */
        private val PAGES = intArrayOf(
            R.string.disp_fine_appeal_page_1,
            R.string.disp_fine_appeal_page_2,
            R.string.disp_fine_appeal_page_3,
        )

        @JvmStatic
        @Composable
        fun mainContent(activity: FineAppealCarouselActivity): Unit? {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.disp_fine_appeal_title),
                            onBackClick = { ActionRunner(activity, 21).invoke() },
                        )
                    },
                ) { padding -> ComposeScreenContent(activity, 18).invoke(padding, currentComposer, 0) }
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun scaffoldContent(activity: FineAppealCarouselActivity, padding: PaddingValues): Unit? {
            // rememberPagerState keeps the current page across recompositions; the lambda supplies
            // the page count, 3 here.
            val pagerState = rememberPagerState { PAGES.size }
            Column(Modifier.fillMaxSize().padding(padding)) {
                // A missing contact becomes an empty string, which carouselContent treats as "no
                // button".
                carouselContent(pagerState, activity, activity.contact ?: "")
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun carouselContent(pagerState: PagerState, activity: FineAppealCarouselActivity, contact: String): Unit? {
            Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.SpaceBetween) {
                // weight(1f) lets the pager take the height left after the counter and the button.
                HorizontalPager(pagerState, Modifier.fillMaxWidth().weight(1f)) { page ->
                    ScreenContentLambda2(activity, pagerState, 3, contact).invoke(this, page, currentComposer, 0)
                }
                // currentPage is zero-based, so the second page reads "2/3".
                Text(
                    "${pagerState.currentPage + 1}/${PAGES.size}",
                    Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                )
                // Hidden for an empty contact, so ActionDispatcher never receives an empty number.
                if (contact.isNotEmpty()) {
                    RoundButton(
                        text = stringResource(R.string.disp_fine_appeal_whatsapp),
                        onClick = { ActionDispatcher(11, activity, contact).invoke() },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun carouselPage(activity: FineAppealCarouselActivity, pagerState: PagerState, contact: String, scope: PagerScope, page: Int): Unit? {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // page comes from the pager and runs from 0 to PAGES.size - 1, so the index stays
                // in range.
                Text(
                    stringResource(PAGES[page]),
                    Modifier.fillMaxWidth(),
                    color = AppTheme.colors.titleText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
            return Unit
        }
    }
}
