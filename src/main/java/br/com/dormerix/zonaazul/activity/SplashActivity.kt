/*
 * The app's launcher screen. It draws a Compose scaffold with the app's name centred and queues a
 * deferred action on the window's decor view. proceed then chooses the next screen from the
 * current UserSession user, starts it and finishes the splash.
 */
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
import activity.base.BaseActivity4
import app.core5.UserSession
import app.ui2.DeferredAction
import br.com.jalravo.ssa.R

/**
 * The launcher: shows the splash while [splashVisible] holds, then opens the home screen
 * (BaseActivity4.HOME_SCREEN) for the session's signed-in user, or the welcome screen (sign-in and
 * sign-up) when nobody is signed in.
 */
class SplashActivity : ComponentActivity() {

    /**
     * Compose state; proceed sets it to false before it leaves the screen.
     */
    val splashVisible = mutableStateOf(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scaffold passes its content padding into scaffoldContent, so the name is laid out
        // inside the scaffold's insets.
        setContent { Scaffold { padding -> scaffoldContent(this, padding) } }
        // Posting to the decor view queues the action on the main thread, so it runs after
        // onCreate has returned and the content has been set.
        window.decorView.post(DeferredAction(this, 16))
    }

    fun proceed() {
        splashVisible.value = false
        // The user is read when proceed runs. A non-null user opens HOME_SCREEN by class name;
        // null opens WelcomeActivity.
        startActivity(
            if (UserSession.getUser() != null) Intent().setClassName(this, BaseActivity4.HOME_SCREEN)
            else Intent(this, WelcomeActivity::class.java)
        )
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish()
    }

    companion object {
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: SplashActivity, padding: PaddingValues): Unit? {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.app_name))
            }
            // It always returns Unit.
            return Unit
        }
    }
}
