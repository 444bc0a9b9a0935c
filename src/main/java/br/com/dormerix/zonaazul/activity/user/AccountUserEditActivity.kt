/*
 * Lets the signed-in user edit their profile in a Compose form backed by UserEditViewModel, and
 * reset their password, sign out or delete their account from an options sheet. onCreate loads the
 * session user and hands it to the view model, then builds the Compose UI and the sheet and
 * dialogs that start each action. Each server action sets loadingState and calls the view model.
 * Its result comes back as an EventBus event to one of the @Subscribe handlers, which clears
 * loading and shows a message, opens OTP validation, or closes the screen. The Compose state
 * fields are written from clicks and event handlers and read by the composition, and
 * accountDeleted decides whether onLoggedOut reaches the base class.
 */
package br.com.dormerix.zonaazul.activity.user

import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import alerts.AlertDialogCustom

import app.dispatch.AnalyticsTracker

import activity.base.BaseActivity

import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R

import org.greenrobot.eventbus.Subscribe

import components.KeyboardState
import components.LoadingViewCompose
import components.NewFormButton
import components.ToolBar
import components.keyboardAsState

import compose.ActivityComposeHelper

import dialogs.ConfirmationDialog

import app.events.AccountDeletedEvent
import app.events.DeleteAccountFailedEvent
import app.events.DeleteAccountRequestEvent
import app.events.MessageEvent as PasswordResetEvent
import app.events.ResetErrorEvent as ResetPasswordFailedEvent
import app.events.EmailRecoveryEvent as ResetPasswordRequestEvent
import app.events.UpdateUserFailedEvent
import app.events.UserUpdateEvent as UpdateUserRequestEvent
import app.events.UserUpdatedEvent

import com.google.android.material.snackbar.Snackbar as MessageBar

import forms.FormEditUser

import java.util.ArrayList

import app.core5.UserSession

import sheets.OptionsBottomSheet
import ui.Overlays

import tasks.SaveUserTask

import viewmodel.UserEditMode
import viewmodel.UserEditViewModel
import viewmodel.UserEditViewState

/**
 * The opt-in is needed because WindowInsets.isImeVisible, read for the save button, is an
 * experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
class AccountUserEditActivity : BaseActivity() {

    /**
     * ACCOUNT_CHANNEL is passed to the options sheet setup, and OTP_VALIDATE is the request code
     * that onActivityResult matches when the OTP screen returns.
     */
    companion object {
        private const val ACCOUNT_CHANNEL = 151
        private const val OTP_VALIDATE = 600
    }

    /**
     * Compose reads these fields inside setContent, so writing them from callbacks or event
     * handlers recomposes the screen; every server action sets loadingState true and every result
     * handler sets it false.
     */
    val loadingState = mutableStateOf(false)
    /**
     * showDialog and dialogType together pick the Compose dialog: only "PASSWORD" and "LOGOUT"
     * render one, so any other type with showDialog true shows nothing.
     */
    val showDialog = mutableStateOf(false)
    val dialogType = mutableStateOf<String?>(null)

    /**
     * Captured during composition so that the 426 handler can hide the keyboard before opening the
     * OTP screen; it stays null until the first composition.
     */
    var keyboardController: SoftwareKeyboardController? = null

    /**
     * Assigned after setContent in onCreate; the DELETE option calls it with a safe call, so a tap
     * before assignment does nothing.
     */
    private var accountDialog: ConfirmationDialog? = null
    var deleteAccountDialog: DeleteAccountRequestEvent? = null
    /**
     * lateinit, so it must be assigned before the toolbar's dots action calls show(); onCreate
     * assigns it before it returns.
     */
    lateinit var comboAccountOptionsBottomSheet: OptionsBottomSheet

    /** The slide-to-confirm sheet of the account deletion; a confirmed slide deletes the account. */
    lateinit var cancelSlideConfirmBottomSheet: app.sheets.CancelSlideConfirmSheet
    private var optionsHolder: ResetPasswordRequestEvent? = null
    private var bottomSheetHolder: UpdateUserRequestEvent? = null

    /**
     * Reassigned from viewModel.viewState on each composition; the save button's enabled flag
     * reads isFormValid from it.
     */
    private lateinit var viewState: State<UserEditViewState>

    /**
     * Captured once in onCreate from the session user, then passed to the password reset and to
     * SaveUserTask.execute.
     */
    private var email: String? = null

    private val viewModel: UserEditViewModel by viewModels()

    /**
     * Each read calls Realm.getDefaultInstance(); the only read hands that instance to
     * SaveUserTask.
     */
    private val localStore: io.realm.Realm
        get() = io.realm.Realm.getDefaultInstance()

    /** Set once the backend has deleted the account: its session ends, and the app closes (no restart). */
    private var accountDeleted = false

    // Logging out goes through the account store: it removes the account and its token, forgets
    // the stored user and vehicles, posts SessionEndedEvent and then calls onLoggedOut.
    private fun signOut() {
        val store = androidx.lifecycle.i1(this as android.content.ContextWrapper)
        store.fourth = app.util.ValueHolder(4).also { it.value = this }
        store.logoutAccountPackage(user?.email)
    }

    /**
     * After a deletion, the base logout handling is skipped so that the success overlay stays up
     * until its dismiss listener calls finishAffinity.
     */
    override fun onLoggedOut(restart: Boolean) {
        if (!accountDeleted) {
            super.onLoggedOut(restart)
        }
    }

    /**
     * An OTP_VALIDATE result closes this screen whatever its resultCode; every other request code
     * goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            OTP_VALIDATE -> {
                finish()
                applyExitAnimation()
                return
            }
        }

        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // Computed once and reused for resume tracking and for every DialogHelper call.
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_register_personal_edit, this)

        val currentUser: User? = UserSession.getUser()
        this.user = currentUser
        // Without a session user the activity finishes before any UI, sheet or dialog is built.
        if (currentUser == null) {
            finish()
            return
        }
        // Strips the "+55" country code so the form shows the local number, e.g. "+5511987654321"
        // becomes "11987654321"; replace removes every occurrence.
        currentUser.phoneNumber = currentUser.phoneNumber?.replace("+55", "")

        // The !! cannot throw here because user was just assigned a non-null currentUser.
        viewModel.setUser(user!!)

        this.email = user!!.email

        ActivityComposeHelper.setContent(this) {
            keyboardController = LocalSoftwareKeyboardController.current
            val keyboardState = keyboardAsState()
            // Measured size of the save button, used to keep the form scrollable above it
            val sizeState = remember { mutableStateOf(IntSize.Zero) }
            viewState = viewModel.viewState.collectAsState()
            // This runs on every recomposition of the content block, not once, so the mode returns
            // to EditInfo each time the block recomposes.
            viewModel.setMode(UserEditMode.EditInfo)

            if (showDialog.value) {
                when (dialogType.value) {
                    "PASSWORD" -> {
                        // Confirming hides the dialog, turns on loading and resets the password
                        // for the email captured in onCreate; the outcome arrives as
                        // PasswordResetEvent or ResetPasswordFailedEvent.
                        AlertDialogCustom(
                            title = stringResource(R.string.profile_reset_password_dialog_title),
                            text = stringResource(
                                R.string.profile_reset_password_dialog_text,
                                user!!.email ?: ""
                            ),
                            onConfirm = {
                                showDialog.value = false
                                loadingState.value = true
                                viewModel.resetPassword(email)
                            },
                            onDismiss = { showDialog.value = false }
                        )
                    }

                    "LOGOUT" -> {
                        // LaunchedEffect(Unit) runs once each time the LOGOUT branch enters
                        // composition, so the logout screen is tracked once per showing and not on
                        // every recomposition.
                        LaunchedEffect(Unit) {
                            AnalyticsTracker.getInstance(this@AccountUserEditActivity).trackScreen(
                                this@AccountUserEditActivity,
                                AnalyticsTracker.buildScreenName(null, R.string.screen_logout, this@AccountUserEditActivity)
                            )
                        }
                        // Confirming hides the dialog and starts signOut; dismissing only hides
                        // it.
                        AlertDialogCustom(
                            title = stringResource(R.string.profile_logout_dialog_title),
                            onConfirm = {
                                showDialog.value = false
                                signOut()
                            },
                            onDismiss = { showDialog.value = false }
                        )
                    }
                }
            }

            Scaffold(
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.profile_navigation_title),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        actionType = "DOTS",
                        onActionClick = { comboAccountOptionsBottomSheet.show() },
                    )
                },
                backgroundColor = Color.Transparent
            ) { paddingValues ->
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(bottom = if (keyboardState.value == KeyboardState.Opened) 0.dp else WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                        .imePadding()
                        .clipToBounds()
                ) {
                    Column(Modifier.padding(horizontal = 20.dp)) {
                        // The button height is passed in raw pixels, as sizeState holds an
                        // IntSize.
                        FormEditUser(
                            viewModel,
                            sizeState.value.height
                        )

                        val density = LocalDensity.current
                        // The spacer is 60dp plus the button height converted from pixels to dp,
                        // e.g. a 144 px button at density 3 gives 48dp, so the spacer is 108dp
                        // tall and the last field can scroll clear of the button.
                        Spacer(
                            Modifier.fillMaxWidth().then(
                                Modifier.size(50.dp, 60.dp + with(density) { sizeState.value.height.toDp() })
                            )
                        )
                    }

                    // The button sits over the column at the bottom; onSizeChanged writes
                    // sizeState, which recomposes the spacer and the form. isKeyboardOpen uses the
                    // keyboard state first and falls back to the IME inset visibility.
                    NewFormButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .onSizeChanged { sizeState.value = it },
                        text = "SALVAR",
                        backgroundColor = R.color.brand_color,
                        isKeyboardOpen = if (keyboardState.value == KeyboardState.Opened) true else WindowInsets.isImeVisible,
                        enabled = viewState.value.isFormValid
                    ) {
                        // The save result arrives as UserUpdatedEvent or UpdateUserFailedEvent,
                        // and both clear loading.
                        loadingState.value = true
                        viewModel.saveUser()
                    }
                }

                // The State object itself is passed in, so the overlay follows every later change
                // of loadingState.
                LoadingViewCompose(
                    isLoading = loadingState,
                )
            }
        }

        // These keys must match the strings checked in the item listener and in the dialogType
        // switch of the composition.
        val currentList = ArrayList<KeyValue>()
        currentList.add(KeyValue("PASSWORD", getString(R.string.profile_reset_password_dialog_title)))
        currentList.add(KeyValue("LOGOUT", getString(R.string.profile_options_logout_title)))
        currentList.add(KeyValue("DELETE", getString(R.string.profile_options_delete_account_title)))

        comboAccountOptionsBottomSheet = OptionsBottomSheet(this)
        comboAccountOptionsBottomSheet.setup(
            null,
            R.layout.item_account_option,
            ACCOUNT_CHANNEL,
            currentList
        )

        // PASSWORD and LOGOUT set the type before the flag so that the recomposition sees both;
        // DELETE opens the view-based confirmation dialog instead; any other key is ignored.
        comboAccountOptionsBottomSheet.setItemEventListener { _, keyValue, _, _ ->
            when (keyValue.key) {
                "PASSWORD", "LOGOUT" -> {
                    dialogType.value = keyValue.key
                    showDialog.value = true
                }

                "DELETE" -> {
                    accountDialog?.show()
                }
            }
        }

        accountDialog = ConfirmationDialog(this, null, 6, 0).apply {
            // Confirming turns on loading and asks the view model to delete the account; the
            // outcome arrives as AccountDeletedEvent or DeleteAccountFailedEvent.
            setListener {
                loadingState.value = true
                viewModel.deleteAccount()
            }
        }

        cancelSlideConfirmBottomSheet = app.sheets.CancelSlideConfirmSheet(this)
        cancelSlideConfirmBottomSheet.setListener(app.dispatch2.ActionDispatcher(this, 0))

        // The toolbar back arrow also goes through onBackPressedDispatcher, so both back paths end
        // here and close the screen with the exit animation.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    applyExitAnimation()
                }
            }
        )
    }

    /**
     * The branch follows the HTTP status of the raw response: 400 shows the event's message or a
     * fallback, 412 reports a duplicate e-mail, 426 starts phone verification and any other status
     * gets the generic error.
     */
    @Subscribe
    fun onEvent(
        addTaxpayerEvents: UpdateUserFailedEvent
    ) {
        loadingState.value = false

        val response = addTaxpayerEvents.response
        if (response != null) {
            when (response.raw().code) {
                400 -> {
                    val msg =
                        addTaxpayerEvents.message ?: getString(R.string.error_message_user_validate_empty)
                    DialogHelper.showMessage(
                        1,
                        this,
                        msg,
                        screenName
                    )
                }

                412 -> {
                    DialogHelper.showMessage(
                        1,
                        this,
                        "E-mail já existe na base de dados.",
                        screenName
                    )
                }

                // The phone number has to be confirmed with a one-time code
                426 -> {
                    // The phone number is read from the current form values rather than from the
                    // user, and its "+55" is stripped; an unfilled number sends a null extra.
                    val phone = viewModel.formValues().getValue("phoneNumber") as String?
                    val number = if (DialogHelper.isFilled(phone)) phone?.replace("+55", "") else null

                    keyboardController?.hide()

                    val intent = Intent(
                        this@AccountUserEditActivity,
                        OTPValidateCodeActivity::class.java
                    ).apply {
                        putExtra("phoneNumber", number)
                        putExtra("OTP_USER", user)
                        putExtra("OTP_USER_VERIFY", true)
                    }
                    // When this request returns, onActivityResult closes the edit screen.
                    startActivityForResult(intent, OTP_VALIDATE)

                    applyForwardTransition()
                }

                else -> {
                    DialogHelper.showError(
                        this,
                        addTaxpayerEvents,
                        1,
                        screenName
                    )
                }
            }

            // Returning here keeps a handled response from also reaching the generic error below,
            // which only a null response reaches.
            return
        }

        DialogHelper.showError(
            this,
            addTaxpayerEvents,
            1,
            screenName
        )
    }

    override fun onResume() {
        super.onResume()

        // Tracking runs on every resume, not only the first.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    @Subscribe
    fun onEvent(event: UserUpdatedEvent) {
        loadingState.value = false

        // The updated user is saved locally through SaveUserTask with the email captured in
        // onCreate before the success overlay opens; dismissing the overlay closes the screen.
        val task = SaveUserTask()
        task.user = event.user
        task.store = localStore
        task.execute(email)

        val dialog = Overlays.show(this, null)
        dialog.showMessage(
            null,
            getString(R.string.profile_save_confirmation_text),
            300L,
            "SUCCESS"
        )
        dialog.setOnDismissListener {
            finish()
            applyExitAnimation()
        }
    }

    @Subscribe
    fun onEvent(event: PasswordResetEvent) {
        loadingState.value = false

        // A duration of 0 is Snackbar.LENGTH_LONG.
        MessageBar.make(
            window.decorView.rootView,
            getString(R.string.profile_reset_password_confirmation_message),
            0
        ).show()
    }

    @Subscribe
    fun onEvent(deleteTaxpayerEvents: ResetPasswordFailedEvent) {
        loadingState.value = false

        val response = deleteTaxpayerEvents.response
        if (response != null) {
            // Only a 403 gets the access-denied alert with its VPN advice; any other status, or a
            // null response, falls through to the generic error.
            when (response.raw().code) {
                403 -> {
                    DialogHelper.showAlert(
                        this,
                        "Acesso negado.",
                        "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.",
                        1,
                        screenName
                    )
                    return
                }
            }
        }

        DialogHelper.showError(
            this,
            deleteTaxpayerEvents,
            1,
            screenName
        )
    }

    @Subscribe
    fun onEvent(event: AccountDeletedEvent) {
        loadingState.value = false
        // The flag must be set before signOut so that the onLoggedOut it leads to skips the base
        // handling.
        accountDeleted = true
        signOut()

        val dialog = Overlays.show(this, null)
        dialog.showMessage(
            null,
            getString(R.string.profile_delete_account_confirmation_text),
            300L,
            "SUCCESS"
        )
        // finishAffinity closes every activity of this task below this one as well.
        dialog.setOnDismissListener { finishAffinity() }
    }

    @Subscribe
    fun onEvent(event: DeleteAccountFailedEvent) {
        // Clears the loading set when deletion was confirmed, then shows the generic error for the
        // event.
        loadingState.value = false
        DialogHelper.showError(
            this,
            event,
            1,
            screenName
        )
    }
}
