/*
 * Lets a user whose log-in came from an untrusted device choose how to confirm it, with the
 * account taken from the "OTP_USER" extra. onCreate reads the user, registers the back callback
 * and builds a Compose tree. That tree stores its bottom sheet state and coroutine scope in
 * fields, so the static scaffoldContent can reach them through the activity. Every choice goes
 * through openScreen: "SMS" and "EMAIL" start the next screen with the user's phone or e-mail and
 * play the forward transition, while any other route finishes the activity. The explanation button
 * launches BottomSheetVisibilityLambda on the stored scope.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import activity.base.BottomSheetVisibilityLambda
import app.backpress.ActivityBackCallback
import br.com.dormerix.zonaazul.model.User
import components.RoundButton
import components.ToolBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * A log-in from a device the account does not trust yet: the user picks how to confirm it — a
 * code by SMS to the account's phone ("SMS", the code validation screen in its validate mode) or
 * the account's e-mail ("EMAIL") — or goes back to the log-in ("LOGIN"). The sheet explains what
 * a trusted device is.
 */
@OptIn(ExperimentalMaterialApi::class)
class ValidateDeviceTypeActivity : BaseActivity4() {

    /**
     * Set from the remembered state during composition, so every recomposition assigns the same
     * instance. Reading it before setContent has composed throws, since it is lateinit.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * Tied to the composition: coroutines launched on it are cancelled when the composition
     * leaves.
     */
    lateinit var scope: CoroutineScope
    /**
     * Null if the extra is missing; the SMS and e-mail routes then pass a null phone number or
     * e-mail on.
     */
    @JvmField var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used; older versions
        // fall back to the untyped, deprecated one.
        user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("OTP_USER", User::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra("OTP_USER")
        }
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 18))
        setContent {
            modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            scope = rememberCoroutineScope()
            AppTheme {
                ModalBottomSheetLayout(
                    sheetState = modalBottomSheetState,
                    sheetContent = {
                        Text(
                            "Um dispositivo confiável é o celular em que você confirmou sua conta. Nele você entra sem confirmar de novo.",
                            Modifier.padding(24.dp),
                        )
                    },
                ) {
                    // The toolbar's arrow calls openScreen("LOGIN") directly instead of going
                    // through the back dispatcher, so it finishes the activity with the exit
                    // animation.
                    Scaffold(topBar = { ToolBar(title = "Confirme seu acesso", onBackClick = { openScreen("LOGIN", null) }) }) { padding ->
                        scaffoldContent(this, padding)
                    }
                }
            }
        }
    }

    /** "SMS" and "EMAIL" open the confirmation that way; "LOGIN" (or anything else) closes back to the log-in. */
    fun openScreen(route: String, arg: Any?) {
        // Example: "SMS" starts the code screen by class name, with validateType true and the
        // user's phone; "EMAIL" starts ValidateAccountEmailActivity with the user's e-mail. In
        // both cases this activity stays underneath, and control falls through to the forward
        // transition.
        when (route) {
            "SMS" -> startActivity(
                Intent().setClassName(this, "br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity")
                    .putExtra("OTP_USER", user)
                    .putExtra("validateType", true)
                    .putExtra("phoneNumber", user?.phoneNumber),
            )
            "EMAIL" -> startActivity(Intent(this, ValidateAccountEmailActivity::class.java).putExtra("email", user?.email))
            else -> {
                // Unknown routes land here too. The early return keeps applyForwardTransition from
                // running after the exit animation.
                finish()
                applyExitAnimation()
                return
            }
        }
        applyForwardTransition()
    }

    companion object {
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: ValidateDeviceTypeActivity, padding: PaddingValues): Unit? {
            // The Scaffold's padding is applied first, then 16 dp, with 12 dp between the prompt
            // and each button.
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Este dispositivo ainda não é confiável. Como você quer confirmar que é você?")
                RoundButton(text = "Código por SMS", onClick = { activity.openScreen("SMS", null) }, modifier = Modifier.fillMaxWidth())
                RoundButton(text = "Link por e-mail", onClick = { activity.openScreen("EMAIL", null) }, modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
                // This button does not navigate. It launches BottomSheetVisibilityLambda on the
                // scope stored during composition, and that scope is already set whenever the
                // button can be tapped.
                RoundButton(
                    text = "O que é um dispositivo confiável?",
                    onClick = { activity.scope.launch(block = BottomSheetVisibilityLambda(activity, 1)) },
                    modifier = Modifier.fillMaxWidth(),
                    type = "STROKE",
                )
            }
            return Unit
        }
    }
}
