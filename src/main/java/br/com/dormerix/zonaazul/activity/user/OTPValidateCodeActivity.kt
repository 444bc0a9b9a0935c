/*
 * Runs the screen where the user types or receives a four-digit SMS code to validate a phone
 * number. onCreate reads the user, mode flags, OTPAuth and phone number from the intent, builds
 * the Compose UI and, on API 26 and up, registers an SMS Retriever receiver. Requests go out on
 * the EventBus, and replies come back through the @Subscribe handlers. Several handlers act only
 * when event.request equals the stored request, which is otpRequestEvent for sending a code and
 * phone_complete for checking one. The handlers and the UI share the Compose state fields, so a
 * handler that changes them redraws the screen.
 */
package br.com.dormerix.zonaazul.activity.user

import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.MediaTrackingHelper
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.OTPAuth
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.ui.BottomSheetTextField
import components.HtmlText
import components.KeyboardState
import components.LoadingViewCompose
import components.NewFormButton
import components.ScreenWithModalBottomSheet
import components.ToolBar
import components.keyboardAsState
import app.events.OtpAuthSetEvent
import app.events.OtpOwnerEvent
import app.events.OtpResendEvent
import app.events.PhoneOtpRequest
import app.events.PhoneValidatedEvent
import events.PhoneValidationRequest
import app.events.RequestErrorB
import app.events.RetryErrorEvent
import app.events.ServiceFailureEvent
import app.events.SyncErrorEvent
import app.events.UserAuthenticatedEvent as ValidatedSuccessEvent
import app.events.LoginErrorEvent as ValidationFailedEvent
import app.events.SendOtpRequest
import app.events.UserRequest
import app.otp.OtpValidateAction
import app.otp.OtpValidateHandler
import app.otp.OtpValidateRunnable
import base.BaseAuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.callbacks.SuspendBlock
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import otp.OTPCountdownTimer
import otp.OTPInputTextFields
import app.otp.SmsRetrieverReceiver
import theme.AppTheme

class OTPValidateCodeActivity : BaseAuthActivity() {
  /**
   * Created only on API 26 and up in onCreate; onDestroy unregisters under the same version check,
   * so the two checks must stay in step.
   */
  private lateinit var smsBroadcastReceiver: SmsRetrieverReceiver
  /**
   * Assigned during composition in renderScreen, so it cannot be read before setContent's first
   * composition.
   */
  lateinit var modalBottomSheetState: ModalBottomSheetState
  /**
   * Set in renderScreen from rememberCoroutineScope; the SMS onCode callback launches on it, so it
   * relies on the screen having been composed.
   */
  lateinit var scope: CoroutineScope
  /**
   * Shows the LoadingViewCompose overlay; sendCode sets it, and validationCallback or a matching
   * PhoneValidatedEvent clears it.
   */
  val isLoading = mutableStateOf(false)
  /**
   * Set by the validation error handlers and cleared by the LaunchedEffect when requestCode
   * becomes non-empty; it shows the "invalid code" text and is passed to OTPInputTextFields.
   */
  val codeError = mutableStateOf(false)
  @JvmField var isRegister = false
  var isVerify = false
  var isValidateType = false
  /**
   * Set to true when a matching SyncErrorEvent arrives, which disables the resend button; nothing
   * in this class sets it back to false.
   */
  private val isResent = mutableStateOf(false)
  /**
   * Turned on when OtpOwnerEvent delivers a new OTPAuth and off by the countdown's onTimerFinish.
   */
  val isTimerActive = mutableStateOf(false)
  /**
   * Written by the phone sheet's onValueChange; it is the key of the LaunchedEffect in
   * renderScreen that clears codeError.
   */
  private var requestCode by mutableStateOf(value = "")
  /**
   * The number shown on screen, possibly already masked when it arrives from the intent.
   */
  val phone = mutableStateOf<String?>(null)
  /**
   * Starts from the otpAuth extra, is replaced by OtpOwnerEvent and OtpAuthSetEvent, and is
   * cleared on PhoneValidatedEvent; while null, the countdown and the change-number link are
   * hidden.
   */
  private val otpAuth = mutableStateOf<OTPAuth?>(null)
  /**
   * Kept so that OtpOwnerEvent and SyncErrorEvent replies can be matched to it by equality with
   * event.request.
   */
  var otpRequestEvent: PhoneOtpRequest? = null
  var resendOtpEvent: OtpResendEvent? = null
  /**
   * One slot for the pending validation request, of either type; phoneRequest and insetsRequest
   * each read it as their own type and get null when it holds the other.
   */
  private var phone_complete: Any? = null
  /** The typed code as OtpValidateHandler sends it: to verify the phone, or to sign in with it (a registration). */
  var phoneRequest: SendOtpRequest?
    get() = phone_complete as? SendOtpRequest
    set(value) { phone_complete = value }
  /**
   * Shares the phone_complete slot with phoneRequest, so setting one replaces the other.
   */
  var insetsRequest: UserRequest?
    get() = phone_complete as? UserRequest
    set(value) { phone_complete = value }
  /**
   * Captured from LocalSoftwareKeyboardController in renderScreen; it stays null until the first
   * composition, hence the ?. calls.
   */
  var keyboard_controller: SoftwareKeyboardController? = null
  /**
   * The unmasked number; onCreate leaves it null when the intent's number contains '*'. A resend
   * reply restores phone from it.
   */
  var originalPhone: String? = null
  var isPending = false
  /**
   * One entry per digit, and its size sets the input length. OtpValidateHandler receives the
   * joined digits, so ["1","2","3","4"] becomes "1234".
   */
  var codeDigits = mutableStateListOf("", "", "", "")
  /** The code typed or read from the SMS, as one string; its characters fill [codeDigits]. */
  val enteredCode = mutableStateOf("")


  /** Whether a new code is asked for with otp/resend (OtpResendEvent) rather than otp/phone; this screen asks otp/phone. */
  var useResendOtp = false
  /** The number a new code goes to: the one typed, else (shown masked) the user's. */
  val phoneNumber: String?
    get() = originalPhone ?: user?.phoneNumber

  /** Sends a code to the number typed in the sheet, which becomes the number shown. */
  fun sendCode(phoneNumber: String) {
    phone.value = phoneNumber
    originalPhone = phoneNumber
    // The loading overlay stays up until a reply handler runs validationCallback.
    isLoading.value = true
    // Stored before posting so that the reply handlers can recognise it by equality.
    otpRequestEvent = PhoneOtpRequest(phoneNumber, false)
    EventBus.getDefault().post(otpRequestEvent)
  }


  /** Empties the code typed so far. */
  fun clearFields() {
    enteredCode.value = ""
    codeDigits = mutableStateListOf("", "", "", "")
  }

  /** The phone is validated outside a sign-up: the caller gets [user] back (OTP_USER) with RESULT_OK. */
  fun proceed(user: User?) {
    // Intent(intent) copies the launching intent with its extras, so the caller gets those back
    // together with OTP_USER.
    setResult(RESULT_OK, Intent(intent).putExtra("OTP_USER", user))
    finish()
  }


  /**
   * System back, the toolbar's back and HELP actions, and the change-number link all end here:
   * state is reset, then the screen finishes.
   */
  fun onValidationClosed() {
    validationCallback()
    finishWithTransition()
  }


  /**
   * Common reset after a reply: hides the loader, empties the digits and brings the keyboard back
   * for retyping.
   */
  fun validationCallback() {
    isLoading.value = false
    // Blanks the entries inside the same list object, so composables that read codeDigits see the
    // change; ["1","2","3","4"] becomes ["","","",""].
    codeDigits.indices.forEach { codeDigits[it] = "" }
    keyboard_controller?.show()
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // API 33 and up use the typed getParcelableExtra; older versions fall back to the untyped
    // overload.
    user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getParcelableExtra("OTP_USER", User::class.java)
    } else {
      intent.getParcelableExtra("OTP_USER")
    }

    isRegister = getIntent().getBooleanExtra("OTP_USER_REGISTER", false)
    isVerify = getIntent().getBooleanExtra("OTP_USER_VERIFY", false)
    isValidateType = getIntent().getBooleanExtra("validateType", false)
    otpAuth.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getParcelableExtra("otpAuth", OTPAuth::class.java)
    } else {
      intent.getParcelableExtra("otpAuth")
    }
    // screenName is used for analytics and is passed to every dialog this screen shows.
    screenName = AnalyticsTracker.buildScreenName(
      null, R.string.screen_phone_validation_type_code, this
    )

    phone.value = getIntent().getStringExtra("phoneNumber")
    // A masked number cannot be restored later, so it is not kept
    originalPhone = if (phone.value?.contains("*") == true) {
      null
    } else {
      phone.value
    }

    // The first composition assigns scope, modalBottomSheetState and keyboard_controller.
    setContent {
      renderScreen()
    }
    // Enabled from the start, so system back always goes through onValidationClosed instead of
    // finishing directly.
    this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        onValidationClosed()
      }
    })

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Starts the Play services SMS Retriever, which delivers a matching SMS as an
      // SMS_RETRIEVED_ACTION broadcast to the receiver registered below.
      val task = SmsRetriever.getClient(this).startSmsRetriever()
      task.addOnSuccessListener { }
      task.addOnFailureListener { }
      smsBroadcastReceiver = SmsRetrieverReceiver()
      // The code of the SMS fills the code field (SuspendBlock 10 spreads it over the digits).
      smsBroadcastReceiver.onCode = { code ->
        enteredCode.value = code
        scope.launch(block = SuspendBlock(this, null, 10) as suspend CoroutineScope.() -> Unit)
      }
      val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // SEND_PERMISSION limits senders to holders of that permission; API 33 and up also take an
        // explicit export flag, set to exported so the Play services broadcast can arrive.
        registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED)
      } else {
        registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
      }
    }
  }


  override fun onDestroy() {
    super.onDestroy()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      unregisterReceiver(smsBroadcastReceiver)
    }
  }


  override fun onResume() {
    super.onResume()
    // Logged on every resume, not only on the first show.
    AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
  }


  /**
   * Acts only on failures of the current validation request. The code is marked invalid and the
   * digits are reset. A 406 is only logged, because the inline error text already covers it; a 403
   * shows a fixed access alert; anything else shows the generic error dialog.
   */
  @Subscribe
  fun onEvent(event: RequestErrorB) {
    val responseError = event.response
    if (phone_complete == event.request) {
      isPending = false
      codeError.value = true
      validationCallback()

      if (responseError != null) {
        if (responseError.code() == 406) {
          AnalyticsTracker.getInstance(this)
            .logEvent(screenName, "phone-validation", "error", event.message)
          return
        } else if (responseError.code() == 403) {
          DialogHelper.showAlert(this, "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.", 1, screenName)
          return
        }
      }
      DialogHelper.showError(this, event, 1, screenName)
    }
  }


  /**
   * Failure of the code-sending request. isResent disables Resend, and a 409 that carries a
   * message is shown as a 300 ms error overlay instead of a dialog.
   */
  @Subscribe
  fun onEvent(event: SyncErrorEvent) {
    val message = event.message
    if (otpRequestEvent == event.request) {
      isResent.value = true
      validationCallback()

      val response = event.response
      if (response != null && response.code() == 409 && message != null) {
        MediaTrackingHelper.showOverlay(this, null).showMessage(null, message, 300L, "ERROR")
        AnalyticsTracker.getInstance(this).logEvent(screenName, "resend-otp", "error", message)
        return
      }
      DialogHelper.showError(this, event, 1, screenName)
    }
  }


  /**
   * Not matched to any request: every such event replaces otpAuth and resets the input.
   */
  @Subscribe
  fun onEvent(event: OtpAuthSetEvent) {
    otpAuth.value = event.result
    validationCallback()
  }


  /**
   * Not matched to any request; the 409 handling is the same as for SyncErrorEvent, and any other
   * failure opens the generic error dialog.
   */
  @Subscribe
  fun onEvent(event: ServiceFailureEvent) {
    val message = event.message
    validationCallback()
    val response = event.response
    if (response != null && response.code() == 409 && message != null) {
      MediaTrackingHelper.showOverlay(this, null).showMessage(null, message, 300L, "ERROR")
      AnalyticsTracker.getInstance(this).logEvent(screenName, "resend-otp", "error", message)
      return
    }
    DialogHelper.showError(this, event, 1, screenName)
  }


  /**
   * Success for the current validation request: clearing otpAuth hides the timer and the link. The
   * screen finishes 1500 ms later without calling setResult here.
   */
  @Subscribe
  fun onEvent(event: PhoneValidatedEvent) {
    if (phone_complete == event.request) {
      isLoading.value = false
      otpAuth.value = null
      keyboard_controller?.hide()

      MediaTrackingHelper.showOverlay(this, null).showMessage(
        this.getString(R.string.payment_card_validation_confirmation_title),
        "Telefone validado com sucesso!",
        300L,
        "SUCCESS"
      )

      DelayUtils.runDelayed(this, { finish() }, 1500L, false)
    }
  }


  /**
   * A new code was issued for this screen's request, so the countdown starts again with the new
   * OTPAuth.
   */
  @Subscribe
  fun onEvent(event: OtpOwnerEvent) {
    if (otpRequestEvent == event.request) {
      otpAuth.value = event.result
      isTimerActive.value = true

      // The cast relies on event.request being equal to otpRequestEvent, which this class only
      // ever sets to a PhoneOtpRequest.
      if ((event.request as PhoneOtpRequest).isResend) {
        originalPhone?.let { phone.value = it }
      }
      validationCallback()
    }
  }


  /**
   * Sticky and on the main thread, so an event posted before registration is still delivered. It
   * is removed after use so that it is not delivered again.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  override fun onEvent(event: ValidatedSuccessEvent) {
    if (event.request == this.phone_complete) {
      user = event.user
      EventBus.getDefault().removeStickyEvent(event)
      MediaTrackingHelper.showOverlay(this, null).showMessage(
        this.getString(R.string.payment_card_validation_confirmation_title),
        "Telefone validado com sucesso!",
        300L,
        "SUCCESS"
      )

      // A sign-up goes on to the session and vehicle registration; otherwise the user goes back.
      DelayUtils.runDelayed(this, OtpValidateRunnable(this, 1), 1500L, false)
      AnalyticsTracker.getInstance(this)
        .logEvent(screenName, "phone-validation", "success", "Telefone validado com sucesso!")
    }
  }


  /**
   * Not matched to any request. Unlike the RequestErrorB handler, a 406 is treated silently only
   * when it has a message; a 406 with no message falls through to the generic dialog.
   */
  @Subscribe
  override fun onEvent(event: ValidationFailedEvent) {
    val responseError = event.response
    val message = event.message
    isPending = false
    codeError.value = true
    validationCallback()

    if (responseError != null) {
      if (responseError.code() == 406 && message != null) {
        AnalyticsTracker.getInstance(this)
          .logEvent(screenName, "phone-validation", "error", message)
        return
      } else if (responseError.code() == 403) {
        DialogHelper.showAlert(this, "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.", 1, screenName)
        return
      }
    }

    DialogHelper.showError(this, event, 1, screenName)
  }


  /**
   * Any retry error resets the input and shows the global error message.
   */
  @Subscribe
  override fun onEvent(event: RetryErrorEvent) {
    isPending = false
    validationCallback()
    DialogHelper.showMessage(0, this@OTPValidateCodeActivity, this@OTPValidateCodeActivity.getString(
      R.string.global_error_message), screenName)
  }


  /**
   * Runs on every recomposition and reassigns the lateinit fields from remembered values each
   * time.
   */
  @Composable
  private fun renderScreen() {
    scope = rememberCoroutineScope()
    modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    keyboard_controller = LocalSoftwareKeyboardController.current
    val keyboardState = keyboardAsState()
    val buttonSize = remember { mutableStateOf(IntSize.Zero) }
    val shouldFocusInput = remember { mutableStateOf(true) }
    LaunchedEffect(requestCode) {
      if (requestCode.isNotEmpty()) {
        codeError.value = false
      }
    }
    ScreenWithModalBottomSheet(modalBottomSheetState, Color.Transparent, topBar = {
      renderToolbar()
    }, sheetContent = {
      renderPhoneInput()
    }) { paddingValues ->
      renderSheetContent(keyboardState, shouldFocusInput, buttonSize, paddingValues)
    }
    // The key is the sheet state object, so the effect runs when that object changes and sets
    // focus from the sheet's visibility at that moment.
    LaunchedEffect(modalBottomSheetState) {
      shouldFocusInput.value = !modalBottomSheetState.isVisible
    }
  }


  /**
   * The toolbar's back and HELP actions both call onValidationClosed.
   */
  @Composable
  private fun renderToolbar() {
    ToolBar(stringResource(R.string.otp_title), onBackClick = {
      onValidationClosed()
    }, actionType = "HELP", onActionClick = {
      onValidationClosed()
    })
  }

  /**
   * The number field accepts at most 11 digits, for example 11987654321; each edit resets the code
   * input and stores the text in requestCode.
   */
  @Composable
  private fun renderPhoneInput() {
    BottomSheetTextField(
      modalSheetState = modalBottomSheetState,
      label = stringResource(R.string.verify_phone_number_sms_edit_title),
      contentType = ContentType.PhoneNumber + ContentType.PhoneNumberDevice,
      description = stringResource(R.string.login_hint_telephone),
      placeholder = "(##) #####-####",
      keyboardType = KeyboardType.Number,
      maxLength = 11,
      onDismiss = { },
      buttonText = "SALVAR",
      onTextChanged = {
        validationCallback()
      },
      onValueChange = {
        requestCode = it
      },
    )
  }


  @Composable
  private fun renderSheetContent(
    keyboardState: State<KeyboardState>,
    shouldFocusInput: MutableState<Boolean>,
    buttonSize: MutableState<IntSize>,
    paddingValues: PaddingValues
  ) {
    // Drops the navigation-bar inset while the keyboard is open, so the bottom button is not
    // pushed further up.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(
          bottom = if (keyboardState.value == KeyboardState.Opened) 0.dp
          else WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        )
    ) {
      Column(
        modifier = Modifier
          .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Spacer(Modifier.height(20.dp))
        Text(
          text = stringResource(R.string.verify_phone_number_sms_title),
          modifier = Modifier
            .fillMaxWidth(),
          color = AppTheme.colors.textSecondary,
          fontSize = 16.sp,
          fontWeight = FontWeight.Normal,
          textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(30.dp))
        phone.value?.let {
          // Strips the +55 prefix and punctuation: "+55 (11) 98765-4321" becomes "11987654321",
          // which the 11-digit branch shows as "(11) *****-4321".
          var phoneLocal = it.replace("+55", "")
          phoneLocal = phoneLocal.replace("(", "")
          phoneLocal = phoneLocal.replace(")", "")
          phoneLocal = phoneLocal.replace("-", "")
          phoneLocal = phoneLocal.replace(" ", "")

          // Mask the middle digits of the number
          when {
            phoneLocal.length == 11 -> {
              phoneLocal = "(" + phoneLocal.substring(0, 2) + ") *****-" + phoneLocal.substring(7)
            }
            // With 10 digits, "1187654321" becomes "(11) ****-4321". With 7 digits, only one digit
            // follows the dash. Fewer than 2 characters are shown unchanged.
            phoneLocal.length >= 7 -> {
              phoneLocal = "(" + phoneLocal.substring(0, 2) + ") ****-" + phoneLocal.substring(6)
            }
            phoneLocal.length >= 2 -> {
              phoneLocal = "(" + phoneLocal.substring(0, 2) + ") ****"
            }
          }

          Text(
            text = phoneLocal,
            modifier = Modifier
              .fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
          )
        }


        val currentOtpAuth = otpAuth.value
        // The change-number link appears only when OTPAuth allows it, and tapping it closes the
        // screen.
        if (currentOtpAuth != null && currentOtpAuth.canChangeNumber == true) {
          HtmlText(
            modifier = Modifier
              .wrapContentWidth()
              .padding(horizontal = 20.dp, vertical = 16.dp)
              .clickable {
                onValidationClosed()
              },
            html = stringResource(R.string.verify_phone_number_sms_edit_link),
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
            maxLines = 1,
            color = AppTheme.colors.textPrimary
          )
        }
        Spacer(Modifier.height(30.dp))
        // Once all digits are filled, the joined code goes to OtpValidateHandler; onComplete is
        // left empty.
        OTPInputTextFields(length = codeDigits.size, onComplete = { _, _ ->

        }, onOTPRequestComplete = {
          OtpValidateHandler(this@OTPValidateCodeActivity, 1).invoke(codeDigits.joinToString(""))
        }, codeDigits = codeDigits, isCodeInvalid = codeError, requestFocus = shouldFocusInput)
        Spacer(Modifier.height(16.dp))
        if (codeError.value) {
          Text(
            text = "Esse código não é válido",
            modifier = Modifier
              .fillMaxWidth(),
            color = AppTheme.colors.error,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.2.sp,
            textAlign = TextAlign.Center
          )
          Spacer(Modifier.height(10.dp))
        }
        // The countdown is hidden only when a send has failed and the timer is not running; in
        // every other case it is shown while otpAuth exists.
        if (!(isResent.value && !isTimerActive.value)) {
          val currentAuth = otpAuth.value
          if (currentAuth != null) {
            OTPCountdownTimer(otpAuth = currentAuth, isActive = isTimerActive.value, false, onTimerFinish = {
              isTimerActive.value = false
            })
          }
        }
        // The spacer is 60 dp plus the measured button height. For example, a 144 px button at
        // density 3 gives 48 dp, so the spacer is 108 dp.
        val density = LocalDensity.current
        // Leaves room for the resend button pinned to the bottom
        Spacer(
          Modifier
            .fillMaxWidth()
            .then(Modifier.size(50.dp, 60.dp + with(density) { buttonSize.value.height.toDp() }))
        )
      }
      // The button reports its pixel size for the spacer above, is disabled once isResent is set,
      // and on click resets the input before OtpValidateAction runs.
      NewFormButton(
        Modifier
          .align(Alignment.BottomCenter)
          .onSizeChanged { buttonSize.value = it },
        "Reenviar", R.color.brand_color,
        enabled = !isResent.value, onClick = {
          validationCallback()
          OtpValidateAction(this@OTPValidateCodeActivity, 2).invoke()
        })
    }
    // Driven by isLoading.
    LoadingViewCompose(isLoading)
  }


  companion object {
    const val DEFAULT_CODE = 0
  }
}
