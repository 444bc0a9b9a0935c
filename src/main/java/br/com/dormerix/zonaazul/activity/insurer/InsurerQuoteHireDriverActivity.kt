/*
 * Reads the "quote" parcelable extra with the reader that fits the running API level, then
 * composes a column showing its title, type and segment and a close button. Each missing value (no
 * quote, or a null field) is drawn as an empty string, so the layout keeps the same three text
 * lines. The toolbar's back and the button both leave the screen without setting a result here.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * The quote the user chose on the quote detail (the "quote" extra): its insurer and kind, with a
 * button that closes the screen.
 */
class InsurerQuoteHireDriverActivity : BaseActivity4() {

    /**
     * Set once in onCreate; stays null when the "quote" extra is missing, and every text line then
     * shows "".
     */
    var quote: InsuranceQuote? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelableExtra(String, Class) exists only from API 33 (TIRAMISU); older
        // devices take the untyped form, which is deprecated from that level.
        quote = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("quote", InsuranceQuote::class.java)
        } else {
            intent.getParcelableExtra("quote")
        }
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.insurer_quotation_navigation_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                        // The title line; with no quote the elvis turns null into "", so Text
                        // still gets a String.
                        Text(quote?.title ?: "", color = AppTheme.colors.titleText, fontSize = 22.sp)
                        // Type and segment sit 8 dp and 4 dp under the line above, both in the
                        // secondary text colour.
                        Text(quote?.type ?: "", Modifier.padding(top = 8.dp), color = AppTheme.colors.textSecondary)
                        Text(quote?.segment ?: "", Modifier.padding(top = 4.dp), color = AppTheme.colors.textSecondary)
                        // Closes through the base screen's finishWithTransition with 32 dp above
                        // it.
                        RoundButton(
                            text = stringResource(R.string.scr_close),
                            onClick = { finishWithTransition() },
                            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                        )
                    }
                }
            }
        }
    }
}
