package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.sheets.BaseSheet
import br.com.dormerix.zonaazul.model.PublicParkingLogin
import br.com.jalravo.ssa.R
import navigation.Navigator

/** Hosts the home screen. */
class MainActivity : ComponentActivity() {

    /** The user's parking status as the backend last sent it; null until it has. */
    var publicParkingLogin: PublicParkingLogin? = null

    /** The warning shown over the home screen while a parking regularization is due, if any. */
    var regularizationSheet: BaseSheet? = null

    /**
     * Opens the screen of the home's [route] (Navigator's routes; [forResult] asks for its result);
     * without a route the home stays (the regularization warning's button, OdometerClickAction).
     */
    fun navigate(route: String?, forResult: Boolean) {
        Navigator(this, route ?: return).start(if (forResult) 1 else -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold { padding -> Text(stringResource(R.string.home_title), Modifier.fillMaxSize().padding(padding)) }
        }
    }
}
