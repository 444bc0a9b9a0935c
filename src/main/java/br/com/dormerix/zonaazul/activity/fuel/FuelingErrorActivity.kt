/*
 * Shows a fueling error on a Compose screen built once from the intent's extras, then hands a
 * result back to the opener. The extras are read into fields and locals before setContent, so the
 * content only reads fixed values. The main button, the toolbar back and the system back all go
 * through close, which puts the location back on the intent and sets the result.
 */
package br.com.dormerix.zonaazul.activity.fuel

import android.app.Activity
import android.location.Location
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
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * A fueling error that needs its own screen (opened by the fueling code screen for request 712):
 * "viewTitle" names the screen, "title", "message" and "amount" tell what failed. A "recoverable"
 * error offers to try again (RESULT_OK), any other only closes (RESULT_CANCELED); both hand back
 * the "location" they were given.
 */
class FuelingErrorActivity : BaseActivity4() {

    var recoverable: Boolean = false
    var location: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the first extra is read, because reading any extra unparcels the whole bundle
        // with the loader set at that moment.
        intent.setExtrasClassLoader(Location::class.java.classLoader)
        // Compared with true, so a missing extra or a value of another type, such as the string
        // "true", counts as not recoverable.
        recoverable = intent.extras?.get("recoverable") == true
        location = intent.getParcelableExtra("location")
        val viewTitle = intent.getStringExtra("viewTitle")
        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")
        // Read with get and toString so a number or a string both show, unformatted: a Double 12.5
        // shows "12.5". A missing amount stays null and its line is skipped.
        val amount = intent.extras?.get("amount")?.toString()
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(title = viewTitle ?: "", onBackClick = { close(false) })
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                        Text(title ?: "", color = AppTheme.colors.titleText, fontSize = 22.sp)
                        Text(message ?: "", Modifier.padding(top = 8.dp), color = AppTheme.colors.textSecondary)
                        if (amount != null) {
                            Text(amount, Modifier.padding(top = 8.dp), color = AppTheme.colors.titleText, fontSize = 18.sp)
                        }
                        // The label and the result both follow recoverable: true shows try again
                        // and returns RESULT_OK, false shows close and returns RESULT_CANCELED.
                        RoundButton(
                            text = stringResource(if (recoverable) R.string.scr_try_again else R.string.scr_close),
                            onClick = { close(recoverable) },
                            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                        )
                    }
                }
            }
        }
    }

    /** Returns the location with RESULT_OK when [retry], else RESULT_CANCELED. */
    fun close(retry: Boolean) {
        // The result is the same intent that opened the screen, so its other extras go back with
        // the location, even when the location is null.
        intent.putExtra("location", location)
        setResult(if (retry) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        finishWithTransition()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back never counts as a retry.
        close(false)
    }
}
