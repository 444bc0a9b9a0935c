package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.jalravo.ssa.R

/** The launcher: shows the splash while [splashVisible] holds, then opens the home screen. */
class SplashActivity : ComponentActivity() {

    val splashVisible = mutableStateOf(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Scaffold { padding -> scaffoldContent(this, padding) } }
        window.decorView.post { proceed() }
    }

    fun proceed() {
        splashVisible.value = false
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: SplashActivity, padding: PaddingValues): Unit? {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.app_name))
            }
            return Unit
        }
    }
}
