/*
 * Builds the ViewModel for a screen from an integer kind, not from the requested class. Kinds 0 to
 * 26 each cast data to one activity type, reach the App component through its application, get an
 * API client from a named accessor or from serviceBuilder with a base URL resource, and wrap it in
 * a holder with a fixed numeric tag. That holder, mostly with a SavedStateHandle from the extras,
 * goes to a view model constructor. Any other kind reads data as an array of ViewModelEntry and
 * runs the initializer registered for the requested class. FuelDashboardCallback and
 * FuelingCodeCallback construct it with kinds 0 and 2.
 */
package app.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.core3.ActionHandler
import app.activation.ActivationAutoViewModel
import app.auth.ForgotPasswordViewModel
import app.auth.OtpRequestCodeViewModel
import app.checkout.TagOrderViewModel
import app.core2.DispatchHolder
import app.handlers.ActionDispatcher
import app.runtime.TypedHolder
import app.lifecycle.ViewModelEntry
import app.logging.Logger
import app.sheets.MultiHandler
import app.state.FuelingCheckoutViewModel
import app.viewmodel.StateViewModel
import api.ActivationApi
import api.AssistanceApi
import api.AuthApi
import api.LeadApi
import api.OtpApi
import callbacks.DocumentWriter
import kotlin.jvm.internal.Reflection
import policy.AssistanceCheckoutViewModel
import assistance.HiredAssistanceViewModel
import policy.InsuranceViewModel
import insurer.InsurerViewModel
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.clube.ClubeDashboardActivity
import br.com.dormerix.zonaazul.activity.clube.ClubeDetailsActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCheckoutActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoFaqActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoStatusDetailActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoVehiclesActivity
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import br.com.dormerix.zonaazul.activity.user.ForgotPasswordNewActivity
import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity
import br.com.jalravo.ssa.R

/**
 * data and kind must agree. Kinds 0 to 26 expect the exact activity type cast in their branch, and
 * any other kind expects an Array<ViewModelEntry>. A mismatch is not caught at construction: it
 * fails with ClassCastException inside create.
 */
class ActivityViewModelFactory(val data: Any?, val kind: Int): ViewModelProvider.Factory {
        /**
         * For kinds 0 to 26 modelClass is never read, so the kind alone decides what is returned,
         * and the cast to T is unchecked. createSavedStateHandle needs the saved-state registry
         * owner, the view-model store owner and the view-model key in extras, which
         * ViewModelProvider supplies; with extras missing them it throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Only the fallback branch assigns it; every numbered branch returns directly.
            var it: ViewModel? = null
            when (kind) {
                // Kinds 0 to 4 differ only in the activity type cast. All five build
                // FuelingCheckoutViewModel over ActionDispatcher(fuelingApi, 8), so a change to
                // the fuel wiring has to be repeated in each of them.
                0 -> {
                    // A new handle is made on every create call, from the extras the provider
                    // passes in.
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as FuelDashboardActivity
                    // The activity is used only to reach its application, which must be App for
                    // the component lookup; any other Application class fails this cast.
                    val api = (activity.application as App).component.fuelingApi()
                    val service = ActionDispatcher(api, 8)
                    return FuelingCheckoutViewModel(service, savedStateHandle) as T
                }
                1 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as FuelingCheckoutActivity
                    val api = (activity.application as App).component.fuelingApi()
                    val service = ActionDispatcher(api, 8)
                    return FuelingCheckoutViewModel(service, savedStateHandle) as T
                }
                2 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as FuelingCodeActivity
                    val api = (activity.application as App).component.fuelingApi()
                    val service = ActionDispatcher(api, 8)
                    return FuelingCheckoutViewModel(service, savedStateHandle) as T
                }
                3 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as FuelingHomeActivity
                    val api = (activity.application as App).component.fuelingApi()
                    val service = ActionDispatcher(api, 8)
                    return FuelingCheckoutViewModel(service, savedStateHandle) as T
                }
                4 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as FuelingReceiptActivity
                    val api = (activity.application as App).component.fuelingApi()
                    val service = ActionDispatcher(api, 8)
                    return FuelingCheckoutViewModel(service, savedStateHandle) as T
                }
                // Kinds 5 to 7 build an ActivationApi client from serviceBuilder with
                // R.string.base_url and 60, wrap it in TypedHolder with tag 23, and all three
                // return ActivationAutoViewModel.
                5 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as ActivationAutoFaqActivity
                    val api = (activity.application as App).component
                        .serviceBuilder(R.string.base_url, 60).create(ActivationApi::class.java)
                    val service = TypedHolder(api, 23)
                    return ActivationAutoViewModel(service, savedStateHandle) as T
                }
                6 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as ActivationAutoStatusDetailActivity
                    val api = (activity.application as App).component
                        .serviceBuilder(R.string.base_url, 60).create(ActivationApi::class.java)
                    val service = TypedHolder(api, 23)
                    return ActivationAutoViewModel(service, savedStateHandle) as T
                }
                7 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as ActivationAutoVehiclesActivity
                    val api = (activity.application as App).component
                        .serviceBuilder(R.string.base_url, 60).create(ActivationApi::class.java)
                    val service = TypedHolder(api, 23)
                    return ActivationAutoViewModel(service, savedStateHandle) as T
                }
                // Kinds 8 and 9 use the assistance base URL with 90 instead of 60. They put the
                // client in the second DispatchHolder slot with tag 1, while kinds 19 to 22 put
                // insuranceApi in the first slot with tag 2. The slot and the tag change together
                // between the two groups.
                8 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as AssistanceCheckoutActivity
                    val api = (activity.application as App).component
                        .serviceBuilder(R.string.base_insurer_assistance_url, 90)
                        .create(AssistanceApi::class.java)
                    val service = DispatchHolder(null, api, 1)
                    return AssistanceCheckoutViewModel(service, savedStateHandle) as T
                }
                9 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as HiredAssistanceActivity
                    val api = (activity.application as App).component
                        .serviceBuilder(R.string.base_insurer_assistance_url, 90)
                        .create(AssistanceApi::class.java)
                    val service = DispatchHolder(null, api, 1)
                    return HiredAssistanceViewModel(service, savedStateHandle) as T
                }
                // Kinds 10 to 18 cover the nine tag screens and are identical apart from the cast:
                // TagOrderViewModel over DocumentWriter(tollTagApi, 2).
                10 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as TagCheckoutActivity
                    val api = (activity.application as App).component.tollTagApi()
                    val service = DocumentWriter(api, 2)
                    return TagOrderViewModel(service, savedStateHandle) as T
                }
                11 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as TagDashboardActivity
                    val api = (activity.application as App).component.tollTagApi()
                    val service = DocumentWriter(api, 2)
                    return TagOrderViewModel(service, savedStateHandle) as T
                }
                12 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as TagDeliveryStatusActivity
                    val api = (activity.application as App).component.tollTagApi()
                    val service = DocumentWriter(api, 2)
                    return TagOrderViewModel(service, savedStateHandle) as T
                }
                13 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as TagPortabilityActivity
                    val api = (activity.application as App).component.tollTagApi()
                    val service = DocumentWriter(api, 2)
                    return TagOrderViewModel(service, savedStateHandle) as T
                }
                14 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as TagRechargeActivity
                    val api = (activity.application as App).component.tollTagApi()
                    val service = DocumentWriter(api, 2)
                    return TagOrderViewModel(service, savedStateHandle) as T
                }
                15 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as TagReleaseActivity
                    val api = (activity.application as App).component.tollTagApi()
                    val service = DocumentWriter(api, 2)
                    return TagOrderViewModel(service, savedStateHandle) as T
                }
                16 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as TagReplaceActivity
                    val api = (activity.application as App).component.tollTagApi()
                    val service = DocumentWriter(api, 2)
                    return TagOrderViewModel(service, savedStateHandle) as T
                }
                17 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as TagRequestActivity
                    val api = (activity.application as App).component.tollTagApi()
                    val service = DocumentWriter(api, 2)
                    return TagOrderViewModel(service, savedStateHandle) as T
                }
                18 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as TagRequestConfirmationActivity
                    val api = (activity.application as App).component.tollTagApi()
                    val service = DocumentWriter(api, 2)
                    return TagOrderViewModel(service, savedStateHandle) as T
                }
                // Kinds 19 to 22 share the same DispatchHolder(insuranceApi, null, 2) wiring and
                // differ only in the activity cast and the view model class.
                19 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as InsuranceListActivity
                    val api = (activity.application as App).component.insuranceApi()
                    val service = DispatchHolder(api, null, 2)
                    return InsuranceViewModel(service, savedStateHandle) as T
                }
                20 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as InsurerDashboardActivity
                    val api = (activity.application as App).component.insuranceApi()
                    val service = DispatchHolder(api, null, 2)
                    // Kind 20 is the only insurance kind that builds the dashboard's InsurerViewModel.
                    // Kinds 19, 21 and 22 build InsuranceViewModel over the same service.
                    return InsurerViewModel(service, savedStateHandle) as T
                }
                21 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as InsurerFormActivity
                    val api = (activity.application as App).component.insuranceApi()
                    val service = DispatchHolder(api, null, 2)
                    return InsuranceViewModel(service, savedStateHandle) as T
                }
                22 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as InsurerSavedActivity
                    val api = (activity.application as App).component.insuranceApi()
                    val service = DispatchHolder(api, null, 2)
                    return InsuranceViewModel(service, savedStateHandle) as T
                }
                23 -> {
                    // The handle is created and dropped, since ForgotPasswordViewModel takes only
                    // its service. The call still runs, so this kind needs the same extras as the
                    // others.
                    extras.createSavedStateHandle()
                    val activity = data as ForgotPasswordNewActivity
                    val api = (activity.application as App).component
                        .serviceBuilder(R.string.base_url, 60).create(AuthApi::class.java)
                    // MultiHandler with tag 4 wraps an AuthApi built on base_url with 60.
                    val service = MultiHandler(api, 4)
                    return ForgotPasswordViewModel(service) as T
                }
                24 -> {
                    // As in kind 23, the handle is discarded, and OtpRequestCodeViewModel receives
                    // only ActionHandler(OtpApi, 4).
                    extras.createSavedStateHandle()
                    val activity = data as OTPRequestCodeNewActivity
                    val api = (activity.application as App).component
                        .serviceBuilder(R.string.base_url, 60).create(OtpApi::class.java)
                    val service = ActionHandler(api, 4)
                    return OtpRequestCodeViewModel(service) as T
                }
                // Kinds 25 and 26 build LeadApi on R.string.base_clube_url. They pass
                // ActionHandler with tag 8 (the holder class kind 24 uses with tag 4) to
                // StateViewModel along with the handle.
                25 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as ClubeDashboardActivity
                    val api = (activity.application as App).component
                        .serviceBuilder(R.string.base_clube_url, 60).create(LeadApi::class.java)
                    val service = ActionHandler(api, 8)
                    return StateViewModel(service, savedStateHandle) as T
                }
                26 -> {
                    val savedStateHandle = extras.createSavedStateHandle()
                    val activity = data as ClubeDetailsActivity
                    val api = (activity.application as App).component
                        .serviceBuilder(R.string.base_clube_url, 60).create(LeadApi::class.java)
                    val service = ActionHandler(api, 8)
                    return StateViewModel(service, savedStateHandle) as T
                }

                else -> {
                    // Looks up the initializer registered for the requested class
                    val reference = Reflection.getOrCreateKotlinClass(modelClass)
                    // Reached for any kind outside 0 to 26, for example 27. data must then be an
                    // Array<ViewModelEntry>, and an activity passed here fails this cast.
                    val factories = data as Array<ViewModelEntry>
                    // find returns the first entry whose modelClass equals the KClass of
                    // modelClass. With two entries for one class the earlier one wins, and an
                    // empty array gives null.
                    val factory = factories.find { it.modelClass == reference }?.initializer
                    // The initializer receives the same extras, so it can build its own
                    // SavedStateHandle. A result that is not a ViewModel throws ClassCastException
                    // at this cast.
                    val viewModel = (factory?.invoke(extras) as ViewModel?)
                    if (viewModel != null) {
                        it = viewModel
                    } else {
                        // Only a non-null result is stored in it. A missing entry, or a null from
                        // the initializer, is reported through Logger.fail with the text from
                        // reference.qualifiedName.
                        Logger.fail(reference.qualifiedName, "No initializer set for given class ")
                    }
                    // it is null here only when the lookup failed and Logger.fail returned
                    // normally.
                    return it as T
                }
            }
        }
    }
