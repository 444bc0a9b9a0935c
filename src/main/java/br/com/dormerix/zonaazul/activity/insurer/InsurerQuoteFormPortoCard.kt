/*
 * Runs a multi-step Porto Bank card quote form and returns the chosen payment method to the screen
 * that opened it. The form definition comes from the launching intent and is loaded in onCreate.
 * It is loaded again each time a field is answered. Finishing the last step builds a quote request
 * and posts it on the EventBus. Success and error events are handled only when their request
 * equals the one last posted.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.utils.DialogHelper
import components.LoadingViewCompose
import components.ProgressBar
import components.ToolBar
import app.events.QuoteRequestEvent
import app.events.RequestErrorEvent
import app.events.RequestSuccessEvent
import app.forms.FormFieldModel
import forms.FormNavHostController
import forms.ProgressBarForm
import app.insurance.ui.BonusViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme
import theme.ProgressActiveColor

class InsurerQuoteFormPortoCard : BonusViewModel() {

    /**
     * Read from the launching intent in onCreate; if the extra is absent it stays null, and
     * loadForm then receives null.
     */
    private var formPorto: FormPorto? = null
    /**
     * The request most recently posted by submitAnswers; replies whose request does not equal this
     * one are ignored, so events for other subscribers pass through untouched.
     */
    private var pendingRequest: QuoteRequestEvent? = null
    /**
     * Answer map shared with the navigation host; as snapshot state, writes to it recompose the
     * fields that read it.
     */
    private val formAnswers = mutableStateMapOf<String, Any>()

    override fun submitAnswers() {
        // The loading overlay stays up until a matching success closes the screen or a matching
        // error hides it.
        showLoading()

        // formState must hold a FormFieldModel by now or the cast throws; the plate is null when
        // no vehicle is set.
        val request = InsurerFormAnswersBody(vehicle?.registrationPlate,
                answers = (formState.value as FormFieldModel).answers(),
                quoteId = quoteId)
        pendingRequest = QuoteRequestEvent(request)

        // The reply is matched against this request in onEvent
        EventBus.getDefault().post(pendingRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        formPorto = intent?.getParcelableExtra("formPorto")

        setContent {
            val colors = AppTheme.colors

            Scaffold(
                    topBar = {
                        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            ToolBar("Cart\u00e3o Porto Bank", onBackClick = { onBackPressed() }, onActionClick = { finish() })

                            // A step with its own progress value gets the form-specific bar;
                            // otherwise a current/total counter is shown, but only once the form
                            // is ready.
                            val progress = formQuotes?.get(currentStep.intValue)?.progress
                            if (progress != null) {
                                ProgressBarForm(modifier = Modifier.fillMaxWidth(), progress = progress)
                            } else if (isFormReady.value) {
                                ProgressBar(current = currentStep.intValue, total = totalSteps.intValue, color = ProgressActiveColor)
                            }
                        }
                    },
                    backgroundColor = colors.background,
                    content = { paddingValues ->
                        if (isFormReady.value) {
                            // Answering a field reloads the form from that field model, so later
                            // steps can follow earlier answers; finishing the last step submits.
                            FormNavHostController(modifier = Modifier.padding(paddingValues),
                                    steps = formQuotes,
                                    formFieldGroup = formState.value as FormFieldModel?,
                                    onFormAnswer = { _, fieldModel -> loadForm(fieldModel) },
                                    onFormFinish = { _, _ -> submitAnswers() },
                                    onFieldAnswerFilter = { valueT, fieldModel, _ -> fieldAnswerFilter(valueT, fieldModel) },
                                    answers = formAnswers,
                                    onFormCladding = { field, _ -> onFormCladding(field) },
                                    navigationState = formNavigationState,
                                    errorState = formErrorState)
                        }

                        LoadingViewCompose(loadingState)
                    }
            )
        }

        // Loading is shown before the first load, so the overlay covers the screen until the form
        // is ready.
        showLoading()
        loadForm(formPorto?.form)
    }

    @Subscribe
    fun onEvent(event: RequestSuccessEvent) {
        if (event.request == pendingRequest) {
            // The payment method is written onto the launching intent, which is returned as the
            // result before the screen closes.
            intent.putExtra("paymentMethod", event.paymentMethod)
            setResult(RESULT_OK, intent)
            finish()
            applyExitAnimation()
        }
    }

    @Subscribe
    fun onEvent(event: RequestErrorEvent) {
        if (event.request == pendingRequest) {
            // Hides loading so the form can be used again; pendingRequest is kept, so a later
            // success for the same request would still close the screen.
            hideLoading()
            DialogHelper.showError(this, event, 1, errorHandler)
        }
    }
}
