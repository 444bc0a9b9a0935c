/*
 * Runs login and sign-up in one activity. A Compose layout shows either the login form or three
 * registration routes (personal info, password, summary) in a nav host, with one bottom button
 * whose action depends on the mode and the current step. Each button press posts a request event
 * on the default EventBus and keeps that request in a field. The @Subscribe handlers then ignore
 * any reply whose request does not equal the stored one. Registration goes: validate, terms web
 * page, password, summary, validate again, then register. The register reply either authenticates
 * and opens vehicle registration, or asks for device verification through a phone OTP screen.
 */
package br.com.dormerix.zonaazul.activity.user

import account.AccountStep
import account.AccountUserViewModel
import account.AccountUserViewState
import account.RegisterForm
import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import activity.base.SwitchListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import base.BaseAuthActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity
import br.com.dormerix.zonaazul.model.OTPAuth
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import com.google.firebase.analytics.FirebaseAnalytics
import components.KeyboardState
import components.LoadingViewCompose
import components.NewFormButton
import components.ProgressBarLabel
import components.ToolBar
import components.keyboardAsState
import app.events.LoginErrorEvent
import app.events.UserRequest as LoginEvent
import app.events.LoginTrustedDeviceEvent
import app.events.LoginUntrustedDeviceEvent
import app.events.RegisterDeviceVerificationEvent
import app.events.RegisterUserErrorEvent
import app.events.RegisterUserEvent
import app.events.SyncErrorEvent as RequestPhoneOtpErrorEvent
import app.events.PhoneOtpRequest as RequestPhoneOtpEvent
import app.events.OtpOwnerEvent as RequestPhoneOtpSuccessEvent
import app.events.UserAuthenticatedEvent
import app.events.ValidateUserErrorEvent
import app.events.ValidateUserEvent
import app.events.ValidateUserSuccessEvent
import navhost.CustomNavHost
import forms.FormLoginUser
import forms.FormPasswordUser
import forms.FormRegisterUser
import kotlinx.coroutines.CoroutineScope
import messages.MessageBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tabs.TabItem as ComposableRoute
import app.core5.UserSession
import sms.SmsVerificationManager
import theme.AppTheme
import theme.LightGray

/**
 * Relies on BaseAuthActivity for the user, loginEvent, registerEvent, authListener and screenName
 * members and for showTrustedDeviceSheet, which the handlers here read and overwrite.
 */
class AccountUserActivity : BaseAuthActivity() {

    /**
     * Last request posted by validateUser; the validate success and error handlers return early
     * when an event's request differs, so replies to other posts are ignored.
     */
    var validateRequest: ValidateUserEvent? = null
    /**
     * Request posted after a device verification reply; the OTP success and error handlers match
     * against it the same way.
     */
    var phoneOtpRequest: RequestPhoneOtpEvent? = null
    /**
     * Assigned only inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController
    lateinit var viewState: State<AccountUserViewState>
    var scope: CoroutineScope? = null
    var keyboardController: SoftwareKeyboardController? = null
    /**
     * Parsed from the last device verification reply; its masked phone number is handed to the OTP
     * screen.
     */
    var trustedDeviceSheet: TrustedDeviceSheet? = null

    val viewModel: AccountUserViewModel by viewModels()

    /**
     * Current registration step; drives the progress label and the button text, and the back stack
     * collector in setContent keeps it in step with the nav destination.
     */
    val stepState = mutableStateOf(AccountStep.PersonalInfo)
    /**
     * Observed by LoadingViewCompose; showLoading and hideLoading set it.
     */
    val isLoading = mutableStateOf(false)
    /**
     * True shows the registration flow and false the login form; the content recomposes when it
     * flips.
     */
    val isRegister = mutableStateOf(false)
    val isNewUser = mutableStateOf(false)
    /**
     * Keeps the last OTP result so it can be put on the intent for the code validation screen.
     */
    val otpAuthState = mutableStateOf<OTPAuth?>(null)
    /**
     * Dialog callback that switches the screen back to login mode.
     */
    val clickLambda = { isRegister.value = false }

    /**
     * Terms page results go to a SwitchListener built with this activity and 14, not directly to a
     * method in this class.
     */
    val termsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { SwitchListener(this, 14).onActivityResult(it) }

    // Result of the terms of use screen opened from the personal info step
    fun handleActivityResult(result: ActivityResult) {
        // Runs only when the terms page hands back REQUEST_CODE 152, the value
        // ValidateUserSuccessEvent puts on its intent, together with RESULT_OK. A missing extra
        // gives -1 and missing data gives null, so both are skipped.
        val data = result.data
        val requestCode = data?.getIntExtra("REQUEST_CODE", -1)
        if (requestCode == 152 && result.resultCode == RESULT_OK) {
            // API 33 added the typed getParcelableExtra overload; older versions use the reified
            // form, which is deprecated from that level on.
            user = if (Build.VERSION.SDK_INT >= 33) {
                data?.getParcelableExtra("USER_EXTRA", User::class.java)
            } else {
                data?.getParcelableExtra<User>("USER_EXTRA")
            }
            // Marks terms accepted in the view model before the register values are read back
            // below.
            viewModel.updateRegisterValue("true", RegisterForm::termsAccepted)
            if (user == null) {
                user = User()
            }
            // Every form field is copied onto the user, overwriting whatever the returned user
            // carried.
            val registerValues = viewModel.getRegisterValues()
            user.name = registerValues.getValue("name")
            user.email = registerValues.getValue("email")
            user.document = registerValues.getValue("document")
            user.password = registerValues.getValue("password")
            user.phoneNumber = registerValues.getValue("phoneNumber")
            user?.configs = ViewUtils.getUserConfigs(this)
            user.acceptTermsOfUse = registerValues.getValue("termsAccepted")?.toBoolean()
            // Navigation to the Password step is posted to the main looper 300 ms later instead of
            // running inside the result callback.
            Handler(Looper.getMainLooper()).postDelayed({
                navController.navigate(AccountStep.Password.route)
            }, 300L)
        }
    }

    /**
     * Reads the mode from the intent, builds the Compose tree, installs back handling and lastly
     * fills the step list that the nav host draws from.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val steps = arrayListOf<ComposableRoute>()

        // A new-user launch forces registration mode. For example, NEW_USER_EXTRA true with
        // isRegister false gives isRegister true.
        with(intent) {
            isRegister.value = getBooleanExtra("isRegister", false)
            isNewUser.value = getBooleanExtra("NEW_USER_EXTRA", false)
            user = getParcelableExtra<User>("USER_EXTRA")

            if (!isRegister.value) {
                isRegister.value = isNewUser.value
            }
        }

        // A user passed in through the intent preloads the view model.
        user?.let {
            viewModel.loadUser(it)
        }

        // The screen name follows the mode at launch and is not rebuilt if the user later switches
        // between login and register.
        screenName = AnalyticsTracker.buildScreenName(
            null,
            if (isRegister.value) R.string.screen_register else R.string.screen_login,
            this
        )

        // This content is composed after onCreate returns, and by then steps holds all three
        // routes added at the end of this method.
        setContent {
            viewState = viewModel.state.collectAsState()
            navController = rememberNavController()
            scope = rememberCoroutineScope()
            keyboardController = LocalSoftwareKeyboardController.current
            val keyboardState = keyboardAsState()
            val buttonSize = remember { mutableStateOf(IntSize.Zero) }

            // Runs again whenever this scope recomposes because isRegister changed, so switching
            // modes resets the step to PersonalInfo or Login.
            stepState.value = if (isRegister.value) AccountStep.PersonalInfo else AccountStep.Login

            // Hides the keyboard once, when the content first enters composition.
            LaunchedEffect(Unit) {
                keyboardController?.hide()
            }

            Scaffold(
                topBar = {
                    ToolBar(
                        title = stringResource(if (isRegister.value) R.string.register_title else R.string.login_title),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        actionType = "HELP",
                        onActionClick = { openHelp() }
                    )
                },
                backgroundColor = Color.Transparent
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(
                            bottom = if (keyboardState.value == KeyboardState.Opened) {
                                // With the keyboard open, imePadding below already lifts the
                                // content, so the navigation bar inset is dropped instead of being
                                // added on top.
                                0.dp
                            } else {
                                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                            }
                        )
                        .imePadding()
                        .clipToBounds()
                ) {
                    if (isRegister.value) {
                        Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                            // Step number is the ordinal plus one, out of steps.size. For example,
                            // an ordinal of 1 reads as step 2 of 3.
                            ProgressBarLabel(
                                step = stepState.value.ordinal + 1,
                                totalSteps = steps.size,
                                trackColor = LightGray,
                                progressColor = AppTheme.colors.primary,
                                label = stepState.value.title
                            )
                            // Starts at PersonalInfo. Password is reached from the terms result
                            // and Summary from the button on the Password step.
                            CustomNavHost(
                                modifier = Modifier.wrapContentSize(),
                                navController = navController,
                                listData = steps,
                                startDestination = AccountStep.PersonalInfo.route,
                                contentPadding = PaddingValues(bottom = 20.dp)
                            )
                            // Reserves 60 dp plus the measured button height so the form can
                            // scroll clear of the bottom-aligned button. For example, a 150 px
                            // button at density 2.5 adds 60 dp, 120 dp in all.
                            val density = LocalDensity.current
                            Spacer(
                                modifier = Modifier.fillMaxWidth().then(
                                    Modifier.size(50.dp, 60.dp + with(density) { buttonSize.value.height.toDp() })
                                )
                            )
                        }

                        // Keeps the current step in sync with the navigation destination
                        LaunchedEffect(Unit) {
                            // Routes without a matching AccountStep leave the step unchanged; the
                            // collector runs only while registration mode stays composed.
                            navController.currentBackStackEntryFlow.collect { entry ->
                                AccountStep.values()
                                    .firstOrNull { it.route == entry.destination.route }
                                    ?.let { stepState.value = it }
                            }
                        }
                    } else {
                        Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                            // Login form; its callback switches the screen into registration mode.
                            FormLoginUser(viewModel, buttonSize.value.height) {
                                isRegister.value = true
                            }
                            val density = LocalDensity.current
                            Spacer(
                                modifier = Modifier.fillMaxWidth().then(
                                    Modifier.size(50.dp, 60.dp + with(density) { buttonSize.value.height.toDp() })
                                )
                            )
                        }
                    }

                    // One button serves every step. Its measured size feeds the spacers above, and
                    // it is enabled only while the view state reports a valid form.
                    NewFormButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .onSizeChanged { buttonSize.value = it },
                        text = stepState.value.buttonLabel,
                        backgroundColor = R.color.brand_color,
                        isKeyboardOpen = keyboardState.value == KeyboardState.Opened || LocalInspectionMode.current,
                        enabled = viewState.value.isFormValid,
                        onClick = {
                            when {
                                // Login mode logs in. On Password the button only moves to
                                // Summary, with no request. PersonalInfo and Summary both
                                // validate, and the validate success handler picks the next step
                                // by route.
                                !isRegister.value -> login()
                                stepState.value == AccountStep.Password -> navController.navigate(AccountStep.Summary.route)
                                else -> validateUser()
                            }
                        }
                    )
                }
                // Loading overlay bound to isLoading, drawn after the Box so it sits over the
                // content.
                LoadingViewCompose(isLoading)
            }
        }

        // Back pops a registration step first and closes the activity only when popBackStack finds
        // nothing to pop, as in login mode, where no nav host is composed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!navController.popBackStack()) {
                    finish()
                }
            }
        })

        // Routes are added in the order PersonalInfo, Password, Summary, and the list size is the
        // progress bar total.
        steps.add(
            ComposableRoute(
                AccountStep.PersonalInfo.route,
                { paddingValues ->
                    FormRegisterUser(viewModel, isNewUser = isNewUser.value, paddingValues = paddingValues)
                },
                null,
                false
            )
        )

        steps.add(
            ComposableRoute(
                AccountStep.Password.route,
                { paddingValues -> FormPasswordUser(viewModel, paddingValues) },
                null,
                true
            )
        )

        // Summary reuses the personal info form in summary mode.
        steps.add(
            ComposableRoute(
                AccountStep.Summary.route,
                { paddingValues ->
                    FormRegisterUser(viewModel, isSummary = true, paddingValues = paddingValues)
                },
                null,
                true
            )
        )
    }

    /**
     * Base class hook that reruns login with the current form values.
     */
    override fun requestLogin() {
        login()
    }

    override fun showLoading() {
        isLoading.value = true
    }

    /**
     * Picks the document from three sources: the server user's document wins, then the login
     * identifier, then the register document. The password comes from the login form, or failing
     * that from the register form.
     */
    override fun onLoginSuccess(user: User?) {
        val accountUserValues = viewModel.getLoginValues()
        var password = accountUserValues.getValue("password")
        var unspecified = accountUserValues.getValue("unspecified")

        val loginValues = viewModel.getRegisterValues()
        val accountPassword = loginValues.getValue("password")
        val document = loginValues.getValue("document")

        val userDocument = user?.document
        if (userDocument != null) {
            unspecified = userDocument
        } else if (unspecified == null) {
            unspecified = document
        }

        if (password == null) {
            password = accountPassword
        }

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Length 11 sets accountType to PERSONAL; any other non-empty length, such as 14, sets
        // BUSINESS. The value is also saved as the last document.
        if (unspecified != null && unspecified.isNotEmpty()) {
            mFirebaseAnalytics.setUserProperty("accountType", if (unspecified.length == 11) "PERSONAL" else "BUSINESS")
            ViewUtils.saveLastDocument(this, unspecified)
        }

        // Only a non-null user is stored and passed to authListener, with the typed password set
        // on it first.
        if (user != null) {
            this.user = user
            user.password = password
            authListener.onAuthenticated("LOGIN", user)
        }
    }

    override fun hideLoading() {
        isLoading.value = false
    }

    /**
     * Reuses the current user or creates one, so a social provider and token already on it go into
     * the request.
     */
    fun login() {
        showLoading()
        keyboardController?.hide()

        val accountUserValues = viewModel.getLoginValues()
        if (user == null) {
            user = User()
        }
        user?.password = accountUserValues.getValue("password")
        val unspecified = accountUserValues.getValue("unspecified")
        // The identifier becomes the email if isValidEmail accepts it, else the document if
        // isValidCpf or isValidCnpj does. Anything else sets neither and leaves earlier values in
        // place.
        unspecified?.let {
            if (DialogHelper.isValidEmail(it)) {
                user?.email = it
            } else if (DialogHelper.isValidCpf(it) || DialogHelper.isValidCnpj(it)) {
                user?.document = it
            }
        }

        // Kept in loginEvent so the login reply handlers can match it. Email and document are
        // trimmed only in the event, not on the user.
        loginEvent = LoginEvent(
            user?.socialProvider,
            user?.token,
            user?.email?.trim(),
            user?.document?.trim(),
            user?.password,
            null,
            null,
            null
        )
        EventBus.getDefault().post(loginEvent)
    }

    /**
     * Sends the form's document and email for a server check; the reply arrives as
     * ValidateUserSuccessEvent or ValidateUserErrorEvent.
     */
    fun validateUser() {
        showLoading()
        keyboardController?.hide()

        validateRequest = ValidateUserEvent(
            viewState.value.form.document,
            viewState.value.form.email
        )

        EventBus.getDefault().post(validateRequest)
    }

    /**
     * A null token does nothing. The identifier is taken in order from the login identifier,
     * register email, register document, user email and user document, stopping at the first
     * non-null one.
     */
    override fun onFingerprintEnabled(token: String?) {
        token?.let {
            val accountUserValue = viewModel.getLoginValues()
            var unspecifiedString = accountUserValue.getValue("unspecified")
            val passwordValues = viewModel.getRegisterValues()
            val email = passwordValues.getValue("email")
            val document = passwordValues.getValue("document")

            if (unspecifiedString == null) {
                unspecifiedString = email ?: document
            }

            if (unspecifiedString == null) {
                unspecifiedString = user?.email ?: user?.document
            }

            var emailCredential: String? = null
            var credential: String? = null
            // Only a value accepted as an email, or by isValidCpf or isValidCnpj, becomes the key
            // suffix; otherwise nothing is saved.
            if (DialogHelper.isValidEmail(unspecifiedString)) {
                emailCredential = unspecifiedString
            } else if (DialogHelper.isValidCpf(unspecifiedString) || DialogHelper.isValidCnpj(unspecifiedString)) {
                credential = unspecifiedString
            }

            val identifier = emailCredential ?: credential
            identifier?.let {
                // Saves the token under a key that ends with the identifier, on the UI thread.
                runOnUiThread {
                    ViewUtils.saveSecureValue(this, token, "KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_$identifier")
                }
            }
        }
    }

    /**
     * An error only adds a message. The stored value is cleared either way, using the same
     * identifier order as onFingerprintEnabled.
     */
    override fun onFingerprintRemoved(error: String?) {
        error?.let {
            showFingerprintError()
        }

        val accountUserValue = viewModel.getLoginValues()
        var unspecifiedString = accountUserValue.getValue("unspecified")

        val passwordValues = viewModel.getRegisterValues()
        val email = passwordValues.getValue("email")
        val document = passwordValues.getValue("document")

        if (unspecifiedString == null) {
            unspecifiedString = email ?: document
        }

        if (unspecifiedString == null) {
            unspecifiedString = user?.email ?: user?.document
        }

        var emailCredential: String? = null
        var credential: String? = null
        if (DialogHelper.isValidEmail(unspecifiedString)) {
            emailCredential = unspecifiedString
        } else if (DialogHelper.isValidCpf(unspecifiedString) || DialogHelper.isValidCnpj(unspecifiedString)) {
            credential = unspecifiedString
        }

        unspecifiedString = emailCredential ?: credential
        unspecifiedString?.let {
            // Writes null under the same key that onFingerprintEnabled fills.
            ViewUtils.saveSecureValue(
                this,
                null,
                "KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_$unspecifiedString"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking on resume covers login mode only.
        if (!isRegister.value) {
            AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
        }
    }

    /**
     * Acts on the current destination. From PersonalInfo it opens the terms page, from Summary it
     * posts the registration, and on any other route it only hides the loader.
     */
    @Subscribe
    fun onEvent(event: ValidateUserSuccessEvent) {
        if (event.request != validateRequest) {
            return
        }

        hideLoading()

        val route = navController.currentDestination?.route

        if (route == AccountStep.PersonalInfo.route) {
            // Copies the form onto the user so the terms page receives it in USER_EXTRA.
            val accountUserValues = viewModel.getRegisterValues()
            if (user == null) {
                user = User()
            }
            user.name = accountUserValues.getValue("name")
            user.email = accountUserValues.getValue("email")
            user.document = accountUserValues.getValue("document")
            user.password = accountUserValues.getValue("password")
            user.phoneNumber = accountUserValues.getValue("phoneNumber")
            val user = this.user

            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("EXTRA_TRACKING_SCREEN_NAME", "Register - Terms")
            intent.putExtra("USER_EXTRA", user)
            intent.putExtra("title", getString(R.string.global_terms_title))
            intent.putExtra("url", getString(R.string.webview_url) + "/termos-de-uso.html?showConsents=true")
            // 152 must match the check in handleActivityResult, or the accepted terms are ignored.
            intent.putExtra("REQUEST_CODE", 152)

            termsLauncher.launch(intent)
            applyForwardTransition()
            return
        }

        if (route == AccountStep.Summary.route) {
            // The form is copied again so the values entered on the Password step reach the
            // registration request.
            val loginValues = viewModel.getRegisterValues()
            if (user == null) {
                user = User()
            }
            user.name = loginValues.getValue("name")
            user.email = loginValues.getValue("email")
            user.document = loginValues.getValue("document")
            user.password = loginValues.getValue("password")
            user.phoneNumber = loginValues.getValue("phoneNumber")
            user.acceptTermsOfUse = loginValues.getValue("termsAccepted")?.toBoolean()
            user?.configs = ViewUtils.getUserConfigs(this)

            if (user != null) {
                // The referral code comes from preferences and may be null; terms acceptance is
                // forced to true whatever the form holds.
                user.referralCode = ViewUtils.getPreferences(this, "PREFS_UTILS").getString("REFERRER_UID", null)
                user.acceptTermsOfUse = true

                val socialProvider = user.socialProvider
                val user1 = user

                // Kept in registerEvent so the authenticated, error and device verification
                // handlers can match their replies.
                registerEvent = RegisterUserEvent().apply {
                    this.socialProvider = socialProvider
                    this.user = user1
                }

                EventBus.getDefault().post(registerEvent)
            }
        }
    }

    /**
     * Handles every login error without checking the request, and tells the view model the request
     * failed.
     */
    @Subscribe
    override fun onEvent(event: LoginErrorEvent) {
        hideLoading()
        viewModel.onRequestFailed()

        val response = event.response
        // HTTP 406 logs an invalid-login warning. With a retry option it shows a dialog wired to
        // loginErrorListener; otherwise it shows an invalid data message.
        if (response != null && response.code() == 406) {
            AnalyticsTracker.getInstance(this).logEvent("Login", "Warning", "invalid-login", "")
            if (event.showRetryOption) {
                val message = getString(R.string.global_login_error_406)
                DialogHelper.showDialog(this, null, message, 1, loginErrorListener, screenName, null)
                return
            }
            DialogHelper.showMessage(1, this, getString(R.string.login_invalid_data_error_message), screenName)
            return
        }

        // HTTP 403 shows a fixed access denied alert asking the user to turn off any VPN or
        // restart the connection.
        if (response != null && response.code() == 403) {
            DialogHelper.showAlert(
                this,
                "Acesso negado.",
                "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conex\u00e3o com a internet.",
                1,
                screenName
            )
            return
        }

        DialogHelper.showError(this, event, 1, screenName)
    }

    @Subscribe
    override fun onEvent(event: LoginUntrustedDeviceEvent) {
        // Only replies to the current loginEvent that carry data go on to the device check.
        if (event.request == loginEvent) {
            hideLoading()
            val data = event.data
            if (data != null) {
                onTrustedDeviceRequired(user, BaseAuthActivity.parseTrustedDeviceSheet(data))
            }
        }
    }

    @Subscribe
    override fun onEvent(event: LoginTrustedDeviceEvent) {
        if (event.request == loginEvent) {
            hideLoading()
            // Shows the trusted device sheet parsed from the reply for the current user.
            showTrustedDeviceSheet(user, false, BaseAuthActivity.parseTrustedDeviceSheet(event.data))
        }
    }

    /**
     * Sticky and on the main thread, so a reply posted before this activity subscribed is still
     * delivered. It is removed only once it matches, which leaves events for other requests in
     * place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onEvent(event: UserAuthenticatedEvent) {
        val authenticatedUser = event.user
        val request = event.request
        if (request == loginEvent || request == registerEvent) {
            EventBus.getDefault().removeStickyEvent(event)

            if (request == loginEvent) {
                onLoginSuccess(authenticatedUser)
                return
            }

            if (request == registerEvent) {
                user = authenticatedUser
                // A missing user, or one without an id, falls back to the session user.
                if (authenticatedUser == null || authenticatedUser.id == null) {
                    user = UserSession.getUser()
                }

                // The dashboard id from preferences, possibly null, is passed to each analytics
                // provider.
                val dashboardId = ViewUtils.getPreferences(this, "PREFS_UTILS").getString("DASHBOARD_ID_TRACKING", null)
                for (tracker in AnalyticsTracker.getInstance(this).providers) {
                    tracker.setDashboardId(dashboardId)
                }

                hideLoading()

                val registeredUser = user
                if (registeredUser != null) {
                    authListener?.onAuthenticated("REGISTER", registeredUser)
                    ViewUtils.saveLastDocument(this, user.document)
                }

                // Opens vehicle registration with a skip button for the new user, then finishes
                // this activity after its transition.
                val intent = Intent(this, RegisterVehicleActivity::class.java)
                intent.putExtra("HAS_SKIP_BUTTON_EXTRA", true)
                intent.putExtra("REGISTER_NEW_USER_EXTRA", true)
                startActivityForResult(intent, 204)
                finishAfterTransition()
            }
        }
    }

    @Subscribe
    fun onEvent(event: ValidateUserErrorEvent) {
        if (validateRequest != event.request) {
            return
        }

        hideLoading()
        viewModel.onRequestFailed()

        // 400 shows an empty data message. 409 and 412 report that the document or the email
        // already exists and switch to login when the dialog is answered. Any other code gets the
        // generic error.
        when (event.response?.code()) {
            400 -> {
                DialogHelper.showMessage(0, this, getString(R.string.error_message_user_validate_empty), screenName)
            }
            409 -> {
                val message = String.format(getString(R.string.register_existing_user_error_message), getString(R.string.global_document))
                DialogHelper.showDialog(this, null, message, 0, { isRegister.value = false }, screenName, null)
                AnalyticsTracker.getInstance(this).logEvent(screenName, "Warning", "user-already-exists", "")
            }
            412 -> {
                val message = String.format(getString(R.string.register_existing_user_error_message), "email")
                DialogHelper.showDialog(this, null, message, 0, clickLambda, screenName, null)
                AnalyticsTracker.getInstance(this).logEvent(screenName, "Warning", "user-already-exists", "")
            }
            else -> {
                DialogHelper.showError(this, event, 1, screenName)
            }
        }
    }

    /**
     * Sticky delivery lets an error posted before this activity subscribed still reach this
     * handler.
     */
    @Subscribe(sticky = true)
    override fun onEvent(event: RegisterUserErrorEvent) {
        val detail = event.response

        if (event.request != registerEvent) {
            return
        }

        // Remove the sticky event after the first event is consumed
        EventBus.getDefault().removeStickyEvent(event)

        viewModel.onRequestFailed()
        // With an HTTP response, codes 409 and 412 replace the message action with a plain
        // dismiss. Without a response the user is cleared, so the next attempt starts from a new
        // User.
        if (detail != null) {
            val messageView = DialogHelper.showError(this, event, 0, screenName)
            if (messageView != null) {
                val code = detail.code()
                if (code == 409 || code == 412) {
                    messageView.setActionListener { messageView.dismiss() }
                }
            }
        } else {
            user = null
            DialogHelper.showError(this, event, 1, screenName)
        }
        hideLoading()
    }

    /**
     * Only replies to registerEvent go on. When a masked phone number is present, the masked email
     * is cleared, SMS listening starts and a phone OTP is requested, and the loader stays on until
     * that reply.
     */
    @Subscribe(sticky = true)
    override fun onEvent(event: RegisterDeviceVerificationEvent) {
        val data = event.data
        if (registerEvent != event.request) {
            return
        }

        trustedDeviceSheet = BaseAuthActivity.parseTrustedDeviceSheet(data)
        if (trustedDeviceSheet?.maskedPhoneNumber != null) {
            trustedDeviceSheet?.maskedEmail = null
            SmsVerificationManager.getInstance(this).startListening()
            phoneOtpRequest = RequestPhoneOtpEvent(user?.phoneNumber, false)
            EventBus.getDefault().post(phoneOtpRequest)
            return
        }

        hideLoading()
        // Without a masked phone number, the sheet is shown directly.
        showTrustedDeviceSheet(user, true, BaseAuthActivity.parseTrustedDeviceSheet(data))
    }

    @Subscribe
    fun onEvent(event: RequestPhoneOtpSuccessEvent) {
        // Opens the OTP code screen with the result, masked phone, user and current mode, using
        // request code 600.
        if (phoneOtpRequest != event.request) {
            return
        }

        hideLoading()
        otpAuthState.value = event.result
        val intent = Intent(this, OTPValidateCodeActivity::class.java)
        intent.putExtra("validateType", true)
        intent.putExtra("otpAuth", otpAuthState.value)
        intent.putExtra("phoneNumber", trustedDeviceSheet?.maskedPhoneNumber)
        intent.putExtra("OTP_USER", user)
        intent.putExtra("OTP_USER_REGISTER", isRegister.value)
        startActivityForResult(intent, 600)
        applyForwardTransition()
    }

    @Subscribe
    fun onEvent(event: RequestPhoneOtpErrorEvent) {
        val phoneNumber = event.message
        if (phoneOtpRequest != event.request) {
            return
        }

        hideLoading()
        // A 409 that carries a message shows it in a MessageBar and logs it; every other failure
        // gets the generic error dialog.
        if (event.response?.code() == 409 && phoneNumber != null) {
            MessageBar.make(this, null).show(300L, phoneNumber)
            AnalyticsTracker.getInstance(this).logEvent(screenName, "phone-validation", "error", phoneNumber)
        } else {
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    companion object {

        const val REQUEST_CODE = 0
        @JvmField
        val INITIAL_STEP_INDEX = 0
    }
}
