/*
 * Runs one screen of a step-by-step form in which each activity shows a single field, checks its
 * answer and then opens the screen for the field that comes next. The screens share state through
 * UploadState, which holds the typeform with its index and back-navigation, the current field, the
 * button visibility and the screenShown flag, and through KeyboardVisibilityState. In onCreate the
 * code reads the intent extras and puts Compose content into the toolbar and button views.
 * validateAndSubmit checks the answer with matchesType, then calls submitAnswer and
 * navigateToNextField in a coroutine. The layout slides out when moving forward or back, and
 * onStart slides the next screen in from the side that screenShown indicates.
 */
package app.valtanex

import app.dispatch.AnalyticsTracker
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.lifecycleScope
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexCompleteActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDateActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDropdownActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOpinionScaleActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOptionsActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexRatingActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexStatementActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexVehicleOptionsActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexWelcomeActivity
import br.com.dormerix.zonaazul.utils.ConnectionUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.UploadState
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.utils.isValidCnpj
import br.com.dormerix.zonaazul.utils.isValidCpf
import br.com.dormerix.zonaazul.utils.isValidEmail
import br.com.dormerix.zonaazul.utils.isValidPhone
import br.com.dormerix.zonaazul.utils.isValidTime
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import br.com.jalravo.typeform.Answer
import br.com.jalravo.typeform.ButtonVisibilityMode
import br.com.jalravo.typeform.ChoiceAnswer
import br.com.jalravo.typeform.DateAnswer
import br.com.jalravo.typeform.EmailAnswer
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.FieldType
import br.com.jalravo.typeform.FieldType.DATE
import br.com.jalravo.typeform.FieldType.DROPDOWN
import br.com.jalravo.typeform.FieldType.EMAIL
import br.com.jalravo.typeform.FieldType.FILE_UPLOAD
import br.com.jalravo.typeform.FieldType.LEGAL
import br.com.jalravo.typeform.FieldType.LONG_TEXT
import br.com.jalravo.typeform.FieldType.MULTIPLE_CHOICE
import br.com.jalravo.typeform.FieldType.NUMBER
import br.com.jalravo.typeform.FieldType.OPINION_SCALE
import br.com.jalravo.typeform.FieldType.PHONE_NUMBER
import br.com.jalravo.typeform.FieldType.RATING
import br.com.jalravo.typeform.FieldType.SHORT_TEXT
import br.com.jalravo.typeform.FieldType.STATEMENT
import br.com.jalravo.typeform.FieldType.YES_NO
import br.com.jalravo.typeform.FileUploadAnswer
import br.com.jalravo.typeform.LegalAnswer
import br.com.jalravo.typeform.NumberAnswer
import br.com.jalravo.typeform.OpinionScaleAnswer
import br.com.jalravo.typeform.PhoneNumberAnswer
import br.com.jalravo.typeform.RatingAnswer
import br.com.jalravo.typeform.StatementAnswer
import br.com.jalravo.typeform.TextAnswer
import br.com.jalravo.typeform.YesNoAnswer
import br.com.jalravo.typeform.plainTitle
import components.ToolBar
import components.FormButton
import app.ui.KeyboardVisibilityState
import components.ProgressBar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.core5.UserSession

abstract class BaseValtaNexActivity : BaseActivity() {

    /**
     * The toolbar and button views get their Compose content only if they are non-null at the
     * point where onCreate reaches those lines.
     */
    var toolbarView: ComposeView? = null
    var bottomButtonView: ComposeView? = null
    var loadingView: LoadingView? = null
    var screenLayout: RelativeLayout? = null

    /**
     * This is a copy of UploadState.currentField taken in onCreate and replaced in onBackPressed.
     * resolveButtonText reads it, and so does the screen-view tracking in onStart.
     */
    var currentField: Field? = null

    /**
     * While this is false, navigateToNextField starts the next screen with no transition. Once it
     * is true, the forward transition is used. Every call to navigateToNextField sets it to true
     * at the end, and the completion branch sets it before the start.
     */
    var isNavigating = false
    var forceFirstName = false
    var typeformId: String? = null
    /**
     * This keeps onStart from logging the same field again when the activity restarts without the
     * field changing.
     */
    var lastTrackedFieldId: String? = null
    var formData: HashMap<String, String>? = null

    @Composable
    private fun ComposeScreenContent() {
        MaterialTheme {
            ComposeToolbarContent()
        }
    }

    @Composable
    private fun ComposeToolbarContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title falls back to an empty string while no typeform is loaded. remember(this)
            // keeps the same click lambdas across recompositions of this activity. Back goes
            // through onBackPressed, and close goes to the welcome screen.
            ToolBar(
                title = UploadState.typeform.value?.form?.title ?: "",
                onBackClick = remember(this) { { onBackPressed() } },
                actionType = "CLOSE",
                onActionClick = remember(this) { { openWelcomeScreen() } },
                backgroundColor = Color.Transparent,
            )
            ProgressBar(
                current = UploadState.typeform.value?.currentFieldIndex,
                total = UploadState.typeform.value?.numberOfQuestions
            )
        }
    }

    @Composable
    private fun ComposeAnimatedContent() {

        // direction stays 0, so both the enter and exit slides move only vertically, by the
        // button's full height.
        var direction = remember { 0 }

        // The button's visibility follows UploadState.showButton. onCreate sets that value from
        // the field's buttonVisibilityMode.
        AnimatedVisibility(
            visible = UploadState.showButton.value,
            enter = slideIn(
                tween(durationMillis = 300, easing = LinearOutSlowInEasing),
                { IntOffset(direction, it.height) }),
            exit = slideOut(
                tween(durationMillis = 300, easing = LinearOutSlowInEasing),
                { IntOffset(direction, it.height) })
        ) {
            ComposeAnimatedButton()
        }
    }

    companion object {
        /** The form's button as the animated visibility's content (BookingScreenLambda kind 16). */
        @JvmStatic
        @Composable
        fun composeAnimatedButton(activity: BaseValtaNexActivity, scope: AnimatedVisibilityScope): Unit? {
            // This runs the private extension on the given activity inside the given
            // AnimatedVisibility scope so that callers outside the class can emit the button.
            with(activity) { scope.ComposeAnimatedButton() }
            return Unit
        }
    }

    @Composable
    private fun AnimatedVisibilityScope.ComposeAnimatedButton() {
        // A tap calls onPrepareTransition, which is empty here. Each screen decides what the
        // button does by overriding it.
        FormButton(
            text = null,
            drawableRes = R.color.lightBlue,
            textColor = Color.White,
            onButtonClick = remember(this@BaseValtaNexActivity) { { onPrepareTransition() } }
        )
    }

    /**
     * Showing or hiding is launched in lifecycleScope, so it runs on the main thread and is
     * dropped once the activity's lifecycle is destroyed.
     */
    fun onLoadingChanged(isLoading: Boolean) {

        lifecycleScope.launch {

            if (isLoading) loadingView?.show() else loadingView?.hide()
        }
    }

    /**
     * This only vibrates with the shared pattern. validateAndSubmit calls it when the answer
     * completes the form.
     */
    fun refreshOnUi() {

        runOnUiThread {

            ConnectionUtils.vibrate(this, ConnectionUtils.vibratePattern)
        }
    }

    fun onResumeUi() {

        runOnUiThread {

            loadingView?.clearAnimation()
        }
    }

    /**
     * The function returns true as soon as the submit coroutine is started, not when it finishes.
     * It returns false only for a null field, a null field type or an answer that fails
     * matchesType. For example, an optional SHORT_TEXT field whose raw answer is "" skips
     * matchesType entirely and is accepted.
     */
    fun validateAndSubmit(answer: Answer?, field: Field?): Boolean {

        if (field == null) return false

        val fieldType = field.type ?: return false
        val validations = field.validations
        // Either flag being true makes the field required, and a null flag counts as false.
        val required = (field.required ?: false) || (validations?.required ?: false)

        val isValidInput =
            if (required || (answer != null && answer.raw != null && answer.raw != "")) matchesType(
                answer,
                field,
                fieldType,
                required
            ) else true

        if (!isValidInput) return false

        // A ChoiceAnswer with no choices is sent with skipRequested set.
        val isQuickAnswer = answer is ChoiceAnswer && answer.choices.isEmpty()

        // finalAnswer is used only for the last-field check. Choice-like types and fields whose
        // ref contains "vehicle" pass the answer, and every other field passes null.
        val finalAnswer = when (fieldType) {

            MULTIPLE_CHOICE, DROPDOWN, RATING, YES_NO, LEGAL, OPINION_SCALE -> answer

            else -> {

                if (field.ref?.contains("vehicle") == true)
                    answer
                else null
            }
        }

        if (UploadState.typeform.value?.isCurrentFieldLastField(finalAnswer) == true) {

            refreshOnUi()
        }

        // Because SupervisorJob is put in the context, it becomes the coroutine's parent in place
        // of lifecycleScope's job. The submit and navigation therefore keep going even if that
        // scope is cancelled.
        val job = lifecycleScope.async(
            Dispatchers.Main +
                    CoroutineExceptionHandler { _, _ -> onLoadingChanged(false) } +
                    SupervisorJob()
        ) {

            // If submitAnswer throws, navigateToNextField is not reached. The completion handler
            // below then reports the failure.
            submitAnswer(field, answer, skipRequested = isQuickAnswer)
            // The answer is kept (or the form sent): the next question's screen, or the end.
            navigateToNextField(true)
        }

        // A non-null cause means failure or cancellation. onAnswerError receives the cause's
        // message on the UI thread, or "" when the message is null.
        job.invokeOnCompletion { cause ->

            if (cause != null) {

                runOnUiThread {

                    onAnswerError(cause.message ?: "")
                }
            }
        }

        return true
    }

    /**
     * The function checks that the answer is the subtype expected for the field type and that it
     * meets the field's limits. Types that are not matched below fall through to the final false.
     */
    private fun matchesType(
        answer: Answer?,
        field: Field,
        fieldType: FieldType,
        required: Boolean = false
    ): Boolean {

        when (fieldType) {

            STATEMENT -> return answer is StatementAnswer

            DROPDOWN, MULTIPLE_CHOICE -> {

                if (answer !is ChoiceAnswer) return false

                if (answer.choices.isEmpty()) return false

                // Only the first selected option is looked up. It must match a declared choice by
                // ref or by label, otherwise the answer is rejected.
                val firstChoice = field.properties?.choices?.firstOrNull {
                    it.ref == answer.choices.first().ref || it.label == answer.choices.first().string
                } ?: return false

                // With multiple selection and both bounds set, the count must fall within them
                // inclusively: min 1 and max 3 accept 1 to 3 choices. With a bound missing, any
                // non-zero count passes. Single selection needs exactly one choice.
                val isMultiple = field.properties?.allowMultipleSelection ?: false
                val count = answer.choices.size

                return if (isMultiple) {

                    if (field.validations?.minSelection != null && field.validations?.maxSelection != null) {

                        count in field.validations?.minSelection!!..field.validations?.maxSelection!!
                    } else {

                        count > 0
                    }
                } else {

                    count == 1
                }
            }

            RATING -> {

                if (answer !is RatingAnswer) return false

                // A missing steps value makes max 0. With steps 5, a value of 5 passes and 6
                // fails, and no lower bound is checked.
                val max = field.properties?.steps ?: 0

                val value = answer.value

                return value <= max
            }

            YES_NO -> return answer is YesNoAnswer

            EMAIL -> {

                if (answer !is EmailAnswer) return false
                val email = answer.email

                // An empty address is accepted only when the field is optional.
                return email.isValidEmail() || (email.isEmpty() && !required)
            }

            SHORT_TEXT, LONG_TEXT -> {

                if (answer !is TextAnswer) return false

                // The when branches are tried in order and the first match wins. A set maxLength
                // therefore replaces every ref-based rule, and a ref containing "time" is caught
                // before "vehicle_short_text". Without maxLength, ref must be non-null or the !!
                // throws a NullPointerException.
                val maxLength = field.validations?.maxLength

                val text = answer.text

                val isValidFromRegex = when {

                    maxLength != null -> {

                        text.length <= maxLength
                    }

                    field.ref!!.contains("currency") -> {

                        text.isNotEmpty() || (text.isEmpty() && !required)
                    }

                    // A zipcode must be exactly 9 characters, unless it is empty and optional.
                    field.ref!!.contains("zipcode") -> {

                        (text.isEmpty() && !required) || text.length == 9
                    }

                    field.ref!!.contains("document") -> {

                        // Length picks the check: 14 characters go to isValidCpf, 18 go to
                        // isValidCnpj, and any other length fails unless the text is empty and the
                        // field is optional.
                        val isValidDoc = when (text.length) {

                            14 -> text.isValidCpf()

                            18 -> text.isValidCnpj()

                            else -> false
                        }

                        isValidDoc || (text.isEmpty() && !required)
                    }

                    field.ref!!.contains("time") -> {

                        (text.isEmpty() && !required) || text.isValidTime()
                    }

                    field.ref!!.contains("vehicle_short_text") -> {

                        text.isNotEmpty()
                    }

                    else -> {

                        (required && text.isNotEmpty()) || !required
                    }
                }

                return isValidFromRegex
            }

            PHONE_NUMBER -> {

                if (answer !is PhoneNumberAnswer) return false

                // This branch has no exemption for an empty optional answer. validateAndSubmit
                // already skips matchesType when an optional answer's raw value is empty.
                return answer.phoneNumber.isValidPhone()
            }

            DATE -> {

                if (answer !is DateAnswer) return false

                val date = answer.date

                // The date must be yyyy-MM-dd with a year from 1900 to 2099, so 2024-05-17 passes
                // while 24-05-17 fails both the length and the pattern.
                val regex = date.length == 10 && Regex("(19|20)\\d\\d-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|3[01])").matches(
                    date
                )

                return regex
            }

            NUMBER -> {

                if (answer !is NumberAnswer) return false

                val validations = field.validations
                val minValue = validations?.minValue
                val maxValue = validations?.maxValue
                val number = answer.number

                // A missing bound always passes, and both bounds are inclusive. With min 1 and max
                // 10, the value 10 passes and 11 fails.
                val greaterThanMin = minValue?.let { number >= it } ?: true
                val lessThanMax = maxValue?.let { number <= it } ?: true

                return greaterThanMin && lessThanMax
            }

            LEGAL -> return answer is LegalAnswer

            OPINION_SCALE -> return answer is OpinionScaleAnswer

            FILE_UPLOAD -> {

                // An upload counts as answered only once previewUrl is non-empty.
                return answer is FileUploadAnswer && answer.previewUrl.isNotEmpty()
            }
        }

        return false
    }

    fun openWelcomeScreen() {

        val intent = Intent(this, ValtaNexWelcomeActivity::class.java)

        // With CLEAR_TOP, if the welcome activity is already in the task, the activities above it
        // are finished and do not stay on the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        intent.putExtra("autoClose", true)

        startActivity(intent)

        finishAfterTransition()

        applyExitAnimation()

        // screenShown is reset after 300 ms, the same length as the slide animations. The next
        // form screen's onStart then slides in from the left.
        DelayUtils.runDelayed(this, {
            UploadState.screenShown.value = false
        }, 300,
            cancellable = false
        )
    }

    fun hideKeyboard(view: View) {

        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was opened.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The target screen is chosen from UploadState.currentField, not from this screen's
     * currentField. It is therefore the field UploadState holds when this is called.
     */
    fun navigateToNextField(animate: Boolean) {

        var isAnimated = animate

        val intent = when (UploadState.currentField?.type) {

            STATEMENT -> {

                Intent(this, ValtaNexStatementActivity::class.java)
            }

            // Multiple choice, yes/no and legal fields share the options screen.
            MULTIPLE_CHOICE, YES_NO, LEGAL -> {

                Intent(this, ValtaNexOptionsActivity::class.java)
            }

            DROPDOWN -> Intent(this, ValtaNexDropdownActivity::class.java)

            RATING -> {

                Intent(this, ValtaNexRatingActivity::class.java)
            }

            DATE -> {

                Intent(this, ValtaNexDateActivity::class.java)
            }

            OPINION_SCALE -> {

                Intent(this, ValtaNexOpinionScaleActivity::class.java)
            }

            FILE_UPLOAD -> {

                Intent(this, ValtaNexUploadActivity::class.java)
            }

            else -> {

                // A field of any other type, or no field at all, ends up here. A ref containing
                // "vehicle" together with a logged-in user opens vehicle options. Otherwise, a
                // thank-you screen opens the completion screen with no slide, and if there is none
                // the input screen opens.
                val user = UserSession.getUser()
                if (UploadState.currentField?.ref?.contains("vehicle") == true && user != null) {

                    Intent(this, ValtaNexVehicleOptionsActivity::class.java)
                } else {


                    if (UploadState.typeform.value?.thankyouScreen != null) {

                        isNavigating = true

                        isAnimated = false

                        Intent(this, ValtaNexCompleteActivity::class.java)
                    } else {

                        Intent(this, ValtaNexInputActivity::class.java)
                    }
                }
            }
        }

        // Setting this before the next screen starts makes its onStart slide in from the right.
        UploadState.screenShown.value = true

        // The current layout slides left by the full screen width, for example from 0 to -1080 on
        // a 1080 px wide screen. The next activity starts after 230 ms, before the 300 ms slide
        // ends.
        if (isAnimated && screenLayout != null) {

            val localLayout = screenLayout
            val targetX = 0f - ViewUtils.getScreenSize(this).x

            KeyboardVisibilityState.buttonText.value = resolveButtonText()

            val translationAnimator = ObjectAnimator.ofFloat(localLayout, "translationX", 0f, targetX)
            translationAnimator.duration = 300
            translationAnimator.interpolator = DecelerateInterpolator()
            translationAnimator.start()

            DelayUtils.runDelayed(this, {

                startActivity(intent)

                if (isNavigating) applyForwardTransition() else overridePendingTransition(0, 0)
            }, 230, cancellable = false)
        } else {

            startActivity(intent)

            if (isNavigating) applyForwardTransition() else overridePendingTransition(0, 0)
        }

        isNavigating = true
    }

    open fun onPrepareTransition() {

    }

    open fun onAnswerError(errorMessage: String) {

    }

    /**
     * translationX swings through the listed offsets over 300 ms and ends at 0, so the view
     * returns to its place. The phone then vibrates.
     */
    fun shakeView(view: View) {

        val objectAnimator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -30f,
            80f,
            -80f,
            80f,
            -80f,
            30f,
            -30f,
            10f,
            -10f,
            0f
        )
        objectAnimator.duration = 300
        objectAnimator.interpolator = BounceInterpolator()
        objectAnimator.start()

        ConnectionUtils.vibrate(this, ConnectionUtils.vibratePattern)
    }

    fun animateViewSlide(view: View, shouldHide: Boolean) {

        // Hiding slides the view from 0 to the screen width, so it leaves to the right. Showing
        // moves it back from the right edge to 0.
        val startX = if (shouldHide) 0f else ViewUtils.getScreenSize(this).x.toFloat()
        val endX = if (shouldHide) ViewUtils.getScreenSize(this).x.toFloat() else 0f

        KeyboardVisibilityState.buttonText.value = resolveButtonText()

        val objectAnimator = ObjectAnimator.ofFloat(view, "translationX", startX, endX)
        objectAnimator.duration = 300
        objectAnimator.interpolator = DecelerateInterpolator()
        objectAnimator.start()
    }

    private fun resolveButtonText(): String {

        val text = currentField?.properties?.buttonText

        // The fallback order is the field's buttonText, then the thank-you screen's buttonText,
        // then "send" if this is the last field, otherwise "next".
        return text ?: UploadState.typeform.value?.thankyouScreen?.properties?.buttonText ?: getString(if (UploadState.typeform.value?.isCurrentFieldLastField(null) == true) R.string.global_send else R.string.global_next)
    }

    override fun onBackPressed() {

        // Only an explicit false leaves to the welcome screen. A null typeform or a null canGoBack
        // continues with the step back.
        if (UploadState.typeform.value?.canGoBack == false) {

            openWelcomeScreen()

            return
        }

        // The typeform steps back and the new current field is stored in both places. screenShown
        // is cleared so the previous screen, on restart, slides in from the left.
        UploadState.currentField = UploadState.typeform.value?.back()
        UploadState.screenShown.value = false
        currentField = UploadState.currentField

        if (screenLayout != null) {

            animateViewSlide(screenLayout!!, true)

            // The activity finishes after 200 ms, while the 300 ms slide to the right is still
            // running.
            DelayUtils.runDelayed(this, {

                super.onBackPressed()

                applyExitAnimation()
            }, 200, cancellable = false)

            return
        }

        super.onBackPressed()

        applyExitAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // This is set before super.onCreate so it is in place before the base activity builds its
        // content.
        window.allowReturnTransitionOverlap = true

        super.onCreate(savedInstanceState)

        forceFirstName = intent.getBooleanExtra("forceFirstName", false)
        // Without a "data" extra, a new map holding only forceFirstName is built and saved through
        // ViewUtils.
        formData = intent.getSerializableExtra("data") as HashMap<String, String>?

        if (formData == null) {

            formData = hashMapOf(
                "forceFirstName" to forceFirstName.toString()
            )

            ViewUtils.saveFormData(this, formData!!)
        }

        val isPro =
            ViewUtils.getPreferences(this, "PREFS_UTILS").getBoolean("ROLE_BETA_PRO", false)

        // Both entries are written on every creation, overwriting any values that came in with the
        // extra.
        formData?.put("isPro", isPro.toString())
        formData?.put("forceFirstName", forceFirstName.toString())

        intent.getBooleanExtra("enter", false)
        typeformId = intent.getStringExtra("typeformId")
        intent.getStringExtra("submitUrl")

        currentField = UploadState.currentField

        // The button starts visible only for ALWAYS_VISIBLE. A null field gives false.
        UploadState.showButton.value = currentField?.properties?.buttonVisibilityMode == ButtonVisibilityMode.ALWAYS_VISIBLE

        toolbarView?.setContent {

            ComposeScreenContent()
        }

        bottomButtonView?.setContent {

            ComposeAnimatedContent()
        }
    }

    override fun onStart() {

        super.onStart()

        // The keyboard flag is reset each time the screen becomes visible.
        KeyboardVisibilityState.keyboardVisible.value = false

        if (screenLayout != null) {

            // True means the screen was reached forward, so it enters from the right. False means
            // it came from back or welcome navigation, so it enters from the left.
            val alreadyShown = UploadState.screenShown.value

            if (alreadyShown) {

                animateViewSlide(screenLayout!!, false)
            } else {

                val targetX = 0f

                val startX = 0f - ViewUtils.getScreenSize(this).x

                val translationAnimator =
                    ObjectAnimator.ofFloat(screenLayout, "translationX", startX, targetX)
                translationAnimator.duration = 300
                translationAnimator.interpolator = DecelerateInterpolator()
                translationAnimator.start()
            }
        }

        if (currentField != null && currentField!!.id != lastTrackedFieldId) {

            // Newlines are removed rather than replaced with spaces, so a title "Your\nname" is
            // logged as "Yourname".
            val questionTitle = currentField!!.plainTitle?.replace("\n", "")

            val screenName = AnalyticsTracker.buildScreenName("${UploadState.screenName}/${questionTitle}", R.string.screen_view_zul_form, this)

            AnalyticsTracker.getInstance(this).trackScreen(this, screenName)

            lastTrackedFieldId = currentField?.id
        }
    }

    /**
     * Each concrete screen implements its own layout binding here.
     */
    abstract fun bindLayout()
}
