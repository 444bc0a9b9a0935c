/*
 * Shows the saved insurance with a modal bottom sheet whose content depends on sheetOption: the
 * options list, a month or bonus keyboard, a PDF password field or a delete confirmation. Opening
 * and closing the sheet run as coroutines in the composition's scope. As a result, scope,
 * modalBottomSheetState and keyboardController exist only after setContent has composed once, and
 * openSheet cannot be used before then. A picked PDF is copied to the cache and checked for a
 * password. It then either opens in PDFRendererActivity or goes to the password sheet.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import activity.base.BaseActivity4
import app.backpress.ActivityBackCallback
import app.flow.MultiStepCoroutine
import app.insurer.InsurerOption
import app.insurer.InsurerSheetCoroutine
import app.insurer.SavedActivityViewModelSupplier
import app.lambdas.ComposeScreenContent
import app.nav.ActivityViewModelFactory
import app.pager.scroll.BonusKeyboard
import app.ui.BottomSheetTextField
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.utils.Utils
import br.com.jalravo.ssa.R
import components.ScreenWithModalBottomSheet
import components.ToolBar
import insurercomponents.MonthKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import policy.InsuranceViewModel
import theme.AppTheme

/**
 * The insurance the user saved (InsurerDashboardActivity opens it for REQUEST_CODE 131, with
 * "autoOpenPolicyUpload"): its options sheet changes the policy's due month or bonus class, opens
 * the policy's PDF (asking its password when it has one) or deletes the insurance. Leaving
 * (ActivityBackCallback 14) answers RESULT_OK with this screen's intent, which carries the changes
 * ("dueMonth", "bonus", "delete").
 */
@OptIn(ExperimentalMaterialApi::class)
class InsurerSavedActivity : BaseActivity4() {

    /**
     * Set during composition from rememberCoroutineScope, so its jobs are cancelled when that
     * composition leaves.
     */
    lateinit var scope: CoroutineScope
    /**
     * skipHalfExpanded makes the sheet move straight between hidden and fully expanded.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * Taken from the composition; null where no keyboard controller is provided.
     */
    @JvmField var keyboardController: SoftwareKeyboardController? = null

    /** The content the sheet shows. */
    @JvmField val sheetOption: MutableState<InsurerOption> = mutableStateOf(InsurerOption.OPTIONS)

    /** The policy PDF picked, until its password (if any) is checked. */
    @JvmField val pdfUri: MutableState<Uri?> = mutableStateOf(null)

    /**
     * Resolved lazily on first access, with ActivityViewModelFactory 22 as the factory;
     * viewModel() is the public way to reach it.
     */
    private val model: InsuranceViewModel by ViewModelLazy(
        InsuranceViewModel::class,
        { SavedActivityViewModelSupplier(this, 0).invoke() as ViewModelStore },
        { ActivityViewModelFactory(this, 22) },
        { SavedActivityViewModelSupplier(this, 1).invoke() as CreationExtras },
    )

    fun viewModel(): InsuranceViewModel = model

    /**
     * Registered at construction, before the screen starts, as the activity result API requires; a
     * cancelled pick delivers null.
     */
    private val pickPdf = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onPdfPicked(uri) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "insurance/saved"
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 14))
        setContent {
            scope = rememberCoroutineScope()
            keyboardController = LocalSoftwareKeyboardController.current
            modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            AppTheme {
                ScreenWithModalBottomSheet(
                    modalBottomSheetState,
                    AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.msb_insurer_saved_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            onActionClick = { openSheet(InsurerOption.OPTIONS) },
                        )
                    },
                    sheetContent = { SheetContent() },
                    content = { padding -> ComposeScreenContent(this@InsurerSavedActivity, 9).invoke(padding, currentComposer, 0) },
                )
            }
        }
        // Runs only on a fresh start: a recreated screen has a saved state, so it does not open
        // the picker again.
        if (savedInstanceState == null && intent.getBooleanExtra("autoOpenPolicyUpload", false)) pickPdf.launch("application/pdf")
    }

    fun openSheet(option: InsurerOption) {
        // The content is switched before the sheet coroutine runs, so the sheet opens on the
        // chosen option.
        sheetOption.value = option
        scope.launch { InsurerSheetCoroutine(0, this@InsurerSavedActivity).invoke() }
    }

    private fun closeSheet() {
        scope.launch { InsurerSheetCoroutine(2, this@InsurerSavedActivity).invoke() }
    }

    /** A picked policy opens at once, or after its password when it has one. */
    fun onPdfPicked(picked: Uri?) {
        // A cancelled pick ends here and leaves pdfUri as it was.
        picked ?: return
        // The password check reads a file, so a picked content URI is copied into the cache first.
        val file = java.io.File(cacheDir, "policy.pdf")
        // Every pick overwrites the same cache file. If opening or copying fails (a null stream
        // throws at the !!), the picked URI is kept as it is.
        val uri = runCatching { contentResolver.openInputStream(picked)!!.use { input -> file.outputStream().use { input.copyTo(it) } }; Uri.fromFile(file) }.getOrDefault(picked)
        pdfUri.value = uri
        // The PDF is first checked with an empty password: if that passes, it opens at once.
        // Otherwise the password sheet opens and pdfUri keeps the file for that step; a URI with
        // no path is checked as an empty path.
        if (Utils.isPdfPasswordValid(uri.path ?: "", "")) openPdf(uri) else openSheet(InsurerOption.PDF_PASSWORD)
    }

    fun openPdf(uri: Uri) {
        startActivity(Intent(this, PDFRendererActivity::class.java).putExtra("uploadImageUrl", if (uri.scheme == "file") uri.path else uri.toString()))
        applyForwardTransition()
    }

    @Composable
    private fun SheetContent() {
        // Recomposes when sheetOption changes, which swaps the sheet's content.
        when (sheetOption.value) {
            InsurerOption.OPTIONS -> Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                SheetItem(R.string.msb_insurer_saved_month) { openSheet(InsurerOption.MONTH) }
                SheetItem(R.string.msb_insurer_saved_bonus) { openSheet(InsurerOption.BONUS) }
                // The sheet is closed before the picker opens.
                SheetItem(R.string.msb_insurer_saved_policy) { closeSheet(); pickPdf.launch("application/pdf") }
                // Delete runs InsurerSheetCoroutine 7 in the sheet scope instead of changing
                // sheetOption directly.
                SheetItem(R.string.msb_insurer_saved_delete) { scope.launch { InsurerSheetCoroutine(7, this@InsurerSavedActivity).invoke() } }
            }
            // The month keyboard starts from the dueMonth already in the intent, and a missing or
            // zero month starts it empty; for example, 0 gives null and 3 gives 3.
            InsurerOption.MONTH -> MonthKeyboard(initialValue = intent.getIntExtra("dueMonth", 0).takeIf { it > 0 }) { month ->
                intent.putExtra("dueMonth", month)
                closeSheet()
            }
            // The bonus keyboard always starts with no value; the chosen bonus is stored in the
            // intent.
            InsurerOption.BONUS -> BonusKeyboard(initialValue = null) { bonus ->
                intent.putExtra("bonus", bonus)
                closeSheet()
            }
            // Each text change in the field launches a MultiStepCoroutine with the password in the
            // sheet's scope.
            InsurerOption.PDF_PASSWORD -> BottomSheetTextField(
                modalSheetState = modalBottomSheetState,
                title = stringResource(R.string.insurer_password_dialog_title),
                description = stringResource(R.string.insurer_password_dialog_description),
                contentType = ContentType.Password,
                label = stringResource(R.string.global_form_password_hint),
                keyboardType = KeyboardType.Password,
                maxLength = 100,
                buttonText = stringResource(R.string.global_continue_button_title),
                onTextChanged = { password ->
                    @Suppress("UNCHECKED_CAST")
                    scope.launch(block = MultiStepCoroutine(this@InsurerSavedActivity, password, null, 24) as suspend CoroutineScope.() -> Unit)
                },
            )
            InsurerOption.DELETE -> Column(Modifier.fillMaxWidth().padding(24.dp)) {
                Text(stringResource(R.string.msb_insurer_saved_delete_question), color = AppTheme.colors.titleText)
                SheetItem(R.string.msb_confirm) {
                    // Confirming finishes at once with the delete flag set, without going through
                    // the back callback that otherwise returns the result.
                    intent.putExtra("delete", true)
                    setResult(RESULT_OK, intent)
                    finish()
                    applyExitAnimation()
                }
                SheetItem(R.string.global_cancel) { closeSheet() }
            }
        }
    }

    @Composable
    private fun SheetItem(text: Int, onClick: () -> Unit) {
        // The whole row is clickable, and because clickable comes before padding, the padding is
        // inside the tap area; a divider follows each item.
        Text(
            stringResource(text),
            color = AppTheme.colors.titleText,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp),
        )
        Divider()
    }

    companion object {
        /** Read by the screen's lambdas before they run (the class's stability flag). */
        @JvmField
        val stable = 0

        /** The changes made so far and the way to the options. */
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: InsurerSavedActivity, padding: PaddingValues): Unit? {
            Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                Text(stringResource(R.string.msb_insurer_saved_description), color = AppTheme.colors.titleText)
                // Opens the same options sheet as the toolbar action; the 16 dp top padding is
                // outside the tap area because clickable comes after it.
                Text(
                    stringResource(R.string.msb_insurer_saved_options),
                    color = AppTheme.colors.primary,
                    modifier = Modifier.padding(top = 16.dp).clickable { activity.openSheet(InsurerOption.OPTIONS) },
                )
            }
            return Unit
        }
    }
}
