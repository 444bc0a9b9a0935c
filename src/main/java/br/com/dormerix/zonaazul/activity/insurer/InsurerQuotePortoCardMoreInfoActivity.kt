/*
 * Shows the details of a Porto Bank card offer and, when the user takes it, returns the quote
 * sheet the screen was opened with. The details and the sheet are both read from the launching
 * intent in onCreate, before the content is set. The companion's body composable reads them back
 * through the activity instance.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.jalravo.ssa.R
import components.ToolBar
import app.insurance.ui.BaseFormActivity
import insurance.InsuranceQuotePortoCardMoreInfo
import theme.AppTheme

class InsurerQuotePortoCardMoreInfoActivity : BaseFormActivity(0) {

    /**
     * Held as Compose state so the details composable reads it; it is set once from the intent and
     * is null if the extra is missing.
     */
    private val moreInfoState: MutableState<FormPortoMoreInfoDetail?> = mutableStateOf(null)
    /**
     * Passed back unchanged under the "request" key when the offer is selected; it is null if the
     * launching intent had no sheet.
     */
    private var quoteSheet: QuoteSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        moreInfoState.value = intent?.getParcelableExtra("moreInfo")
        quoteSheet = intent?.getParcelableExtra("sheet")

        setContent {
            val colors = AppTheme.colors

            Scaffold(
                    topBar = {
                        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // Back uses the normal back handling; the action button closes the
                            // screen without setting a result, so the caller sees it as cancelled.
                            ToolBar(title = stringResource(R.string.insurer_quotation_navigation_title),
                                    onBackClick = { onBackPressed() },
                                    onActionClick = { finish() })
                        }
                    },
                    backgroundColor = colors.background,
                    content = { paddingValues -> onCreateBodyContent(this, paddingValues) }
            )
        }
    }

    companion object {
        /** The card's details inside [padding]; taking the offer hands the sheet back to the caller. */
        @JvmStatic
        @Composable
        fun onCreateBodyContent(activity: InsurerQuotePortoCardMoreInfoActivity, padding: PaddingValues): Unit? {
            // with(activity) lets the lambda reach the activity's private state as well as its
            // setResult and finish.
            with(activity) {
                // Selecting the offer sets RESULT_OK with the sheet before finish is called, since
                // a result set after finish does not reach the caller.
                InsuranceQuotePortoCardMoreInfo(modifier = Modifier.padding(padding),
                        moreInfoState = moreInfoState.value,
                        onSelect = {
                            val intent = Intent().apply {
                                putExtra("request", quoteSheet)
                            }

                            setResult(Activity.RESULT_OK, intent)
                            applyExitAnimation()
                            finish()
                        })
            }
            // Always returns Unit and never null, even though the return type is nullable.
            return Unit
        }
    }
}
