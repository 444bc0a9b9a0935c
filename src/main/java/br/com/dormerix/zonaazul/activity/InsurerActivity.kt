/*
 * Drives the insurance screen for one vehicle by posting request objects on the default EventBus
 * and reacting in @Subscribe handlers, which show the insurer's categories, a requested-quote
 * state or a missing-insurer landing. Each request is kept in a field, and every handler acts only
 * when the event's b equals that field. Policy PDFs move through a chain of started activities and
 * events: pick, save under a key built from insurer id and expiration month, upload, download for
 * viewing and delete. onCreate either jumps straight into the quote screen or calls
 * checkInsurerState, which picks between the no-vehicle view, a quote request and a plain load.
 */
package br.com.dormerix.zonaazul.activity

import activity.base.BaseActivity
import A3.InsurerCallback
import A3.InsurerListener
import C4.InsurerAdapter
import C4.InsurerItem
import M4.AlertDialogWrapper
import M4.ListPickerDialog
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.k0_2
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.ErrorMessage
import br.com.dormerix.zonaazul.model.InsurerLanding
import br.com.dormerix.zonaazul.model.InsurerQuoteBody
import br.com.dormerix.zonaazul.model.InsurerUserQuote
import br.com.dormerix.zonaazul.model.Month
import br.com.dormerix.zonaazul.model.RequiredDocuments
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.model.form.ValtaNexInfo
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.FeatureFlags
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.dormerix.zonaazul.view.bottomsheet.InsurerDocumentsBottomSheet
import e4.ApiError
import ea.JsonException
import ea.JsonParser
import g4.ChatRequest
import g4.DeleteRequest
import g4.DocumentRequest
import g4.DocumentErrorEvent
import g4.DocumentsErrorEvent
import g4.DocumentsEvent
import g4.DeleteErrorEvent
import g4.DeleteSuccessEvent
import g4.FileUploadErrorEvent
import g4.FileUploadSuccessEvent
import g4.FileUploadTag
import g4.InformErrorEvent
import g4.InformEvent
import g4.InsurerErrorEvent
import g4.InsurerEvent
import g4.InsurerRequest
import g4.PolicyDownloadEvent
import g4.PolicyErrorEvent
import g4.PolicyTag
import g4.QuoteErrorEvent
import g4.QuoteEvent
import g4.QuoteRequest
import g4.UploadImageEvent
import g4.VehiclePlateRequest
import m7.VehicleRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import r4.InsurerActivityBinding
import x4.Tracker
import y4.SafeClickListener
import z3.MonthNames
import D4.SpacingDecoration
import I4.ImageDownloadTask
import java.io.File
import java.io.IOException

/**
 * Uses vehicle, insurer, carValuation, the tracking fields and helpers such as showApiError,
 * openWebView and clearLoadingState, none of which are declared in this class. It overrides
 * loadData, showLoading, hideLoading, refreshInsurer and onRequestError.
 */
class InsurerActivity : BaseActivity() {

    private lateinit var binding: InsurerActivityBinding
    /**
     * Request fields act as identity tokens. Handlers compare the event's b with the stored
     * object, so posting a newer request replaces the token and a late reply to the older one is
     * ignored.
     */
    private var insurerRequest: InsurerRequest? = null
    private var chatRequest: ChatRequest? = null
    private var quoteRequest: QuoteRequest? = null
    /**
     * Posted when the debit screen returns OK (code 128). Its replies arrive as DocumentsEvent or
     * DocumentsErrorEvent.
     */
    private var documentRequest: VehiclePlateRequest? = null
    private var deleteRequest: DeleteRequest? = null
    private lateinit var selectVehicleBottomSheet: SelectVehicleBottomSheet
    private var insurerDocumentsSheet: InsurerDocumentsBottomSheet? = null
    private lateinit var insurerAdapter: InsurerAdapter
    /**
     * Posted after a policy PDF is picked (code 130). It is matched by UploadImageEvent and
     * DocumentErrorEvent.
     */
    private var uploadRequest: DocumentRequest? = null
    private var monthPicker: ListPickerDialog? = null
    private var fileUploadTag: FileUploadTag? = null
    private var landing: InsurerLanding? = null
    private var policyTag: PolicyTag? = null
    /**
     * Read from the intent. When true, checkInsurerState posts a quote request instead of a plain
     * load and then clears the flag, so this happens only once.
     */
    private var typeformCallback = false
    /**
     * Absolute path of the locally saved policy PDF. UploadImageEvent starts a download only when
     * this is set and the file exists.
     */
    private var policyFilePath: String? = null
    private var uploadedImage: String? = null
    /**
     * Set from the "path" extra by substring match. After the first matching InsurerEvent it is
     * cleared; on a 200 reply it opens the PDF picker.
     */
    private var fromPolicyUpload = false
    /**
     * When true, onCreate opens the quote screen directly and skips checkInsurerState. The flag is
     * then reset.
     */
    private var fromCurrentPath = false
    /**
     * File key built as "ID" + insurerId + "EM" + expirationMonth; for example, id 42 and month 3
     * give "ID42EM3". Together with normalizedPlate it names the stored policy PDF.
     */
    private var policyKey: String? = null
    /**
     * Content for the documents bottom sheet. It is built once in onCreate and shown when code 129
     * returns OK.
     */
    private var requiredDocuments: RequiredDocuments? = null
    /**
     * Sent with every InsurerRequest built in loadData.
     */
    private var forceQuotation = false
    /**
     * Filled from a 404 error body, from the quote screen's result (132), or with a value of empty
     * strings and zeros on the current path. It is forwarded to InsurerQuoteActivity.
     */
    private var vehicleModelValue: VehicleModelValue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.insurer_activity)
        setSupportActionBar(binding.b.g)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.b.f.setText(R.string.insurers)
        binding.b.d.visibility = View.VISIBLE
        binding.b.d.setOnClickListener(SafeClickListener { loadData(true) })
        // The journey version from the PREFS_UTILS preferences goes into the tracking properties.
        // A missing value is tracked as an empty string.
        insuranceJourneyVersion =
            ViewUtils.getPreferences(this, "PREFS_UTILS")
                .getString("INSURANCE_JOURNEY_VERSION", null)
        trackingUserProperties["journey_version"] =
            insuranceJourneyVersion ?: ""
        trackingStart = k0_2.t(
            "start", 2131953284, this
        )
        // A tracking session is created only when none exists, so an existing session is reused
        // and tagged with the INSURANCE section.
        if (trackingSession == null) {
            trackingSession = VehicleRepository.createTrackingSession()
        }
        Tracker.setSection(
            trackingSession,
            "INSURANCE"
        )
        carValuation = intent.getBooleanExtra("carValuation", false)
        typeformCallback = intent.getBooleanExtra("typeformCallback", false)
        forceQuotation = intent.getBooleanExtra("forceQuotation", false)
        val path = intent.getStringExtra("path")
        // Both checks are plain substring tests. A path such as "policy-upload/current" sets both
        // flags, and the current-path branch in onCreate then wins.
        path?.let {
            fromPolicyUpload = it.contains("policy-upload")
            fromCurrentPath = it.contains("current")
        }
        // Falls back to the saved vehicle. It can still be null, which checkInsurerState turns
        // into the no-vehicle view.
        if (vehicle == null) {
            vehicle = VehicleRepository.getSavedVehicle(this)
        }
        binding.x.visibility = View.GONE
        selectVehicleBottomSheet = binding.u
        selectVehicleBottomSheet.setActivity(this)
        // Picking another vehicle replaces the held one, rebinds it and reloads with the loader
        // shown.
        selectVehicleBottomSheet.setEventListener { vehicle ->
            this@InsurerActivity.vehicle = vehicle
            binding.setVehicle(vehicle)
            loadData(true)
        }
        insurerDocumentsSheet = binding.i
        // The sheet's action opens the debit screen with the current vehicle. Its OK result (128)
        // posts a VehiclePlateRequest.
        insurerDocumentsSheet?.setListener {
            clearLoadingState()
            val intent = Intent(this@InsurerActivity, InsuranceDebitActivity::class.java)
            intent.putExtra("VEHICLE_EXTRA", vehicle)
            startActivityForResult(intent, 128)
        }
        binding.v.setOnClickListener {
            selectVehicleBottomSheet.open(vehicle)
        }
        insurerAdapter = InsurerAdapter(
            this,
            2131558891,
            124,
            2131363241,
            2131361965
        )
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.s.layoutManager = layoutManager
        binding.s.i(
            SpacingDecoration(
                0,
                0,
                0,
                ViewUtils.dpToPx(20f).toInt(),
                true
            )
        )
        binding.s.adapter = insurerAdapter
        // A separate InsurerListener instance bound to this activity is set for categories,
        // insurance items and choices.
        insurerAdapter.categoryListener = InsurerListener(this)
        insurerAdapter.insuranceListener = InsurerListener(this)
        insurerAdapter.choiceListener = InsurerListener(this)
        binding.f.setOnClickListener { loadData(true) }
        binding.g.setOnClickListener { openInsuranceChat() }
        val months = MonthNames.months
        val monthNames = ArrayList<Month>()
        // Months are numbered from 1 in list order: the first name gets 1, the second 2, and so
        // on.
        var i = 1
        for (name in months) {
            monthNames.add(Month(i++, name, true))
        }
        monthPicker = ListPickerDialog(this)
        monthPicker?.setup(
            monthNames, "Qual m\u00eas de vencimento?",
            R.layout.list_item_month,
            155,
            1,
            true,
            false
        )
        monthPicker?.setItemEventListener(InsurerListener(this))
        // paddingTop is read once. On each scroll the list offset is compared with it; for
        // example, with 48 px of padding an offset of 60 shows binding.b.f and binding.b.z, and an
        // offset of 40 hides them.
        val paddingTop = binding.z.paddingTop
        binding.s.viewTreeObserver.addOnScrollChangedListener {
            if (binding.s.computeVerticalScrollOffset() > paddingTop) {
                binding.b.f.visibility = View.VISIBLE
                binding.b.z.visibility = View.VISIBLE
            } else {
                binding.b.f.visibility = View.GONE
                binding.b.z.visibility = View.GONE
            }
        }
        // Two options contrast the proposal with the policy. Only the second carries a "PDF"
        // label.
        val photos = ArrayList<BasicOption>()
        photos.add(
            BasicOption(
                null,
                "Proposta",
                "Documento inicial (orçamento) que consta a assinatura do segurado.",
                null
            )
        )
        photos.add(
            BasicOption(
                "PDF",
                "Apólice",
                "Documento com todas as condições do bem segurado, coberturas, garantias, valor do prêmio, titular e prazos.",
                null
            )
        )
        requiredDocuments = RequiredDocuments(
            getString(R.string.doc_insurance),
            "Certifique-se de enviar o <b>PDF correto</b>. Veja a diferença entre <b>proposta e apólice</b>:",
            photos,
            false,
            false,
            null
        )
        binding.c.setOnClickListener(SafeClickListener { loadData(true) })
        // Opens the transfer screen with path CHANGE_VEHICLE. An OK result (127) reloads the data.
        binding.p.setOnClickListener(SafeClickListener {
            clearLoadingState()
            val intent = Intent(this, TransferInsuranceActivity::class.java)
            intent.putExtra("PATH", "CHANGE_VEHICLE")
            startActivityForResult(intent, 127)
        })
        binding.w.setOnClickListener {
            clearLoadingState()
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("TITLE_EXTRA", getString(R.string.manage_insurance))
            intent.putExtra("section", "INSURANCE")
            intent.putExtra(
                "url",
                ViewUtils.getRemoteString("manage_insurance_url")
            )
            startActivity(intent)
        }
        // Passes typeformCallback=true to the web view, the same extra this activity reads in
        // onCreate to post a quote request.
        binding.B.setOnClickListener {
            clearLoadingState()
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("TITLE_EXTRA",
                getString(R.string.suggested_insurers_link_title)
            )
            intent.putExtra("typeformCallback", true)
            intent.putExtra("url",
                ViewUtils.getRemoteString("suggested_insurers_url")
            )
            startActivity(intent)
        }
        // Clears the bound model value before opening the quote screen but still passes the held
        // vehicleModelValue. The chosen model comes back under code 132.
        binding.r.setOnClickListener {
            binding.setVehicleModelValue(null)
            clearLoadingState()
            val intent = Intent(this, InsurerQuoteActivity::class.java)
            intent.putExtra("vehicleModelValue", vehicleModelValue)
            startActivityForResult(intent, 132)
        }
        // With carValuation set, this opens the car valuation web page. Otherwise it hides the
        // loader and closes the screen.
        binding.t.setOnClickListener(SafeClickListener(View.OnClickListener {
            if (carValuation) {
                openWebView(
                    ViewUtils.getRemoteString("car_valuation_insurance_url"),
                    null,
                    vehicle,
                    false
                )
            } else {
                runOnUiThread { hideLoading() }
                finish()
            }
        }))
        // Runs on every layout pass, keeping the list's bottom padding equal to binding.x's
        // current height.
        binding.x.viewTreeObserver.addOnGlobalLayoutListener {
            binding.s.setPadding(
                binding.s.paddingLeft,
                binding.s.paddingTop,
                binding.s.paddingRight,
                binding.x.height
            )
        }
        // Flags are fetched here with false. showMissingInsurer repeats the fetch with true when
        // it holds no landing.
        FeatureFlags.fetch(false, InsurerCallback(this, false))
        // The quote screen's result (320) is handled for both OK and non-OK results. A non-OK
        // result falls back to checkInsurerState, so the skipped check still happens.
        if (fromCurrentPath) {
            vehicleModelValue = VehicleModelValue(
                null,
                null,
                "",
                0,
                0,
                false,
                "",
                "",
                "",
                ""
            )
            val intent = Intent(this, InsurerQuoteActivity::class.java)
            intent.putExtra("vehicleModelValue", vehicleModelValue)
            startActivityForResult(intent, 320)
            clearLoadingState()
            fromCurrentPath = false
        } else {
            checkInsurerState()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports trackingStart with the current trackingUserProperties through k0_2 on every
        // resume, not only on the first start.
        k0_2.s(this).N(this, trackingStart, trackingUserProperties)
    }

    /**
     * Shows the loader and posts a ChatRequest with the plate and the experiment id. The
     * InformEvent reply opens the inform landing under code 125; an InformErrorEvent shows an
     * error dialog.
     */
    private fun openInsuranceChat() {
        showLoading()
        chatRequest = ChatRequest(
            vehicle?.registrationPlate,
            ViewUtils.getRemoteString("insurance_chat_experiment_id")
        )
        EventBus.getDefault().post(chatRequest)
    }

    /**
     * The plate with spaces and hyphens removed; for example, "ABC-1 234" becomes "ABC1234". It is
     * empty when there is no vehicle or plate, and it is used in policy file names.
     */
    private val normalizedPlate: String
        get() = vehicle?.registrationPlate?.replace(" ", "")?.replace("-", "") ?: ""

    /**
     * Only a reload shows the loader. Follow-ups to quote, documents, upload and file-upload
     * replies pass false and leave the loader as it is. The status is cleared before a fresh
     * InsurerRequest replaces the token.
     */
    override fun loadData(reload: Boolean) {
        if (reload) {
            showLoading()
        }
        binding.setStatus(null)
        insurerRequest = InsurerRequest(vehicle?.registrationPlate, forceQuotation)
        EventBus.getDefault().post(insurerRequest)
    }

    /**
     * With a landing held, it shows the landing and sets MISSING at most once. The status check
     * stops the loop, because updateStatus sets MISSING before calling back here. Without a
     * landing, it keeps the loader up and refetches flags with true.
     */
    private fun showMissingInsurer() {
        binding.b.f.setText(R.string.no_insurer_has_no_title)
        if (landing != null) {
            hideLoading()
            binding.setLanding(landing)
            if (binding.status != "MISSING") {
                binding.setStatus("MISSING")
                updateStatus("MISSING")
            }
            binding.x.visibility = View.VISIBLE
        } else {
            showLoading()
            FeatureFlags.fetch(false, InsurerCallback(this, true))
        }
    }

    /**
     * MISSING shows binding.n and hides binding.q, and QUOTE_REQUESTED does the reverse; any other
     * status touches neither. MISSING gets the close icon for the up button, and every other
     * status gets the back arrow.
     */
    private fun updateStatus(status: String) {
        binding.x.visibility = View.VISIBLE
        // This must run before showMissingInsurer. With the status already MISSING, that method
        // skips its own updateStatus call, which would otherwise recurse.
        binding.setStatus(status)
        val icon: Int
        if (status == "MISSING") {
            binding.n.visibility = View.VISIBLE
            binding.q.visibility = View.GONE
            showMissingInsurer()
            icon = R.drawable.ic_close_primary_24dp
        } else if (status == "QUOTE_REQUESTED") {
            binding.n.visibility = View.GONE
            binding.q.visibility = View.VISIBLE
            icon = R.drawable.ic_arrow_back_primary_24dp
        } else {
            icon = R.drawable.ic_arrow_back_primary_24dp
        }
        supportActionBar?.setHomeAsUpIndicator(icon)
    }

    /**
     * Checks run in order: no vehicle shows the empty state; a pending typeform callback posts a
     * quote carrying only the plate; otherwise a full reload with the loader.
     */
    private fun checkInsurerState() {
        binding.x.visibility = View.GONE
        binding.setVehicle(vehicle)
        if (vehicle == null) {
            showNoVehicle()
        } else if (typeformCallback) {
            showLoading()
            typeformCallback = false
            val quoteBody = InsurerQuoteBody(vehicle?.registrationPlate, null, null)
            quoteRequest = QuoteRequest(quoteBody)
            EventBus.getDefault().post(quoteRequest)
        } else {
            loadData(true)
        }
    }

    /**
     * Dispatches on the request code. Any code that returns without RESULT_OK goes to super,
     * except 320, which handles every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Codes 205 and 206 bring back a vehicle and re-run checkInsurerState. A null intent or
        // missing extra sets vehicle to null, which leads to the no-vehicle view.
        if (requestCode == 205 && resultCode == Activity.RESULT_OK) {
            vehicle = intent?.getParcelableExtra("VEHICLE_EXTRA")
            checkInsurerState()
        } else if (requestCode == 206 && resultCode == Activity.RESULT_OK) {
            vehicle = intent?.getParcelableExtra("VEHICLE_EXTRA")
            checkInsurerState()
        } else if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            vehicle = intent?.getParcelableExtra("VEHICLE_EXTRA")
            carValuation = intent?.getBooleanExtra("carValuationFlow", false) ?: false
            insurer = intent?.getParcelableExtra("insurer")
            insurer?.also { insurer ->
                binding.x.visibility = View.GONE
                binding.setStatus("SAVED")
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_primary_24dp)
                bindInsurer()
                insurerAdapter.setCategories(insurer.getCategories())
                insurerAdapter.refresh()
                insurerAdapter.addFooter(
                    InsurerItem(
                        "N\u00c3O TENHO MAIS SEGURO",
                        1,
                        R.layout.insurance_item_binding_footer,
                        31,
                        R.id.no_more_insurance_card
                    )
                )
                if (insurer.insurancePolicyUrl == null) {
                    DelayUtils.runDelayed(this, Runnable {
                        val pickIntent = Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf")
                        startActivityForResult(
                            Intent.createChooser(pickIntent, "Selecionar arquivo"),
                            130
                        )
                    }, 1000L, false)
                }
            }
            binding.s.i0(0)
            // Here carValuation comes from this result's "carValuationFlow" extra, not from the
            // launch intent.
            if (carValuation) {
                openWebView(
                    ViewUtils.getRemoteString("car_valuation_insurance_url"),
                    null,
                    vehicle,
                    false
                )
            }
        } else if (requestCode == 127 && resultCode == Activity.RESULT_OK) {
            loadData(true)
        } else if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
            if (vehicle == null) {
                vehicle = VehicleRepository.getSavedVehicle(this)
            }
            // Nothing is posted when there is still no plate, so the loader stays hidden in that
            // case.
            vehicle?.registrationPlate?.also { registrationPlate ->
                showLoading()
                documentRequest = VehiclePlateRequest(registrationPlate)
                EventBus.getDefault()
                    .post(documentRequest)
            }
        } else if (requestCode == 129 && resultCode == Activity.RESULT_OK) {
            insurerDocumentsSheet?.setData(requiredDocuments)
            insurerDocumentsSheet?. let { sheet ->
                sheet.show()
            }
        } else if (requestCode == 130 && resultCode == Activity.RESULT_OK) {
            val uri = intent?.data
            insurer?. also { insurer ->
                policyKey = "ID" + insurer.insurerId + "EM" + insurer.expirationMonth
            }
            val file = policyKey?. let { key ->
                ViewUtils.saveFileFromUri(
                    this,
                    "INSURER_POLICY",
                    uri,
                    normalizedPlate,
                    key,
                    ".pdf",
                    true
                )
            }
            policyFilePath = file?.absolutePath
            showLoading()
            // Built from the plate, renavam, owner's document and state; any missing field is
            // passed as null.
            val debitRequest = VehicleDebitRequest(
                vehicle?.registrationPlate, vehicle?.renavam,
                vehicle?.ownersDocument, vehicle?.state
            )
            uploadRequest = DocumentRequest(debitRequest)
            EventBus.getDefault().post(uploadRequest)
        } else if (requestCode == 131 && resultCode == Activity.RESULT_OK) {
            val shouldDelete = intent?.getBooleanExtra("delete", false) ?: false
            if (shouldDelete) {
                showLoading()
                deleteRequest =
                    DeleteRequest(vehicle?.registrationPlate)
                EventBus.getDefault().post(deleteRequest)
            }
        } else if (requestCode == 320) {
            // On OK, processInterruption opens chat and returns before the form is checked. Form
            // info opens that form. An OK result with neither does nothing.
            if (resultCode == Activity.RESULT_OK) {
                val valtaNexInfo = intent?.getParcelableExtra<ValtaNexInfo>("valtaNexInfo")
                val processInterruption =
                    intent?.getBooleanExtra("processInterruption", false) ?: false
                if (processInterruption) {
                    openInsuranceChat()
                    return
                }
                if (valtaNexInfo != null) {
                    // Entries with a null key are skipped, and a later duplicate key overwrites an
                    // earlier one. When the info list is null, openForm receives null.
                    var info: MutableMap<String, String?>? = null
                    valtaNexInfo.info?.also { list ->
                        info = HashMap()
                        list.forEach {
                            it.key?. also { key ->
                                (info as HashMap<String, String?>)[key] = it.value
                            }
                        }
                    }
                    ViewUtils.openForm(this, valtaNexInfo.formId, info)
                }
            } else {
                checkInsurerState()
            }
        } else if (requestCode == 132 && resultCode == Activity.RESULT_OK) {
            // API 33 and later use the typed getParcelableExtra; older versions use the untyped
            // form. The result is stored and bound even when null.
            val model: VehicleModelValue? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent?.getParcelableExtra("MODEL_EXTRA", VehicleModelValue::class.java)
            else
                intent?.getParcelableExtra("MODEL_EXTRA")
            vehicleModelValue = model
            binding.setVehicleModelValue(model)
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Errors that carry a response go to showApiError. Others go to DialogHelper.showError with
     * the same error object.
     */
    private fun showError(error: ApiError) {
        hideLoading()
        error.response?.let {
            showApiError(error)
        } ?: run {
            val title = error.title
            val message = error.message
            val errorMessage = ErrorMessage()
            errorMessage.title = title
            errorMessage.message = message
            DialogHelper.showError(this, error,
                1, trackingStart)
        }
    }

    /**
     * Back closes the first open overlay in a fixed order: vehicle sheet, month picker, documents
     * sheet. Only when none is open does it leave with the exit animation.
     */
    override fun onBackPressed() {
        if (selectVehicleBottomSheet.open) {
            selectVehicleBottomSheet.close()
        } else if (monthPicker != null && monthPicker?.isShowing == true) {
            monthPicker?.close(true)
        } else if (insurerDocumentsSheet?.isOpen == true) {
            insurerDocumentsSheet?.close()
        } else {
            super.onBackPressed()
            applyExitAnimation()
        }
    }

    /**
     * Both loader toggles post to the UI thread, because EventBus handlers with the default thread
     * mode run on whatever thread posted the event.
     */
    override fun showLoading() {
        runOnUiThread { binding.a.root.visibility = View.VISIBLE }
    }

    override fun refreshInsurer() {
        hideLoading()
        bindInsurer()
    }

    override fun onRequestError() {
        hideLoading()
    }

    override fun hideLoading() {
        runOnUiThread { binding.a.root.visibility = View.GONE }
    }

    /**
     * Existing items are cleared only when the adapter has a list. One category item is then added
     * for the insurer; with no insurer the list stays empty.
     */
    private fun bindInsurer() {
        binding.setInsurer(insurer)
        if (insurerAdapter.items != null) {
            insurerAdapter.clearItems()
        }
        insurer?.let {
            insurerAdapter.addItem(
                InsurerItem(
                    it, 1,
                    R.layout.insurance_itembinding_category, 123, R.id.information_line,
                    R.id.insurance_info, R.id.category_value
                )
            )
        }
    }

    @Subscribe
    fun onEvent(event: InsurerEvent) {
        // Stores the reply's insurer and rebuilds policyKey before branching on event.d: 200 shows
        // the categories, 202 shows the quote-requested view, and 204 shows the missing-insurer
        // landing. Any other code changes only the insurer and policyKey.
        if (event.b == insurerRequest) {
            binding.b.f.setText(R.string.insurers)
            insurer = event.c
            val insurerId = insurer?.insurerId ?: 0L
            val expirationMonth = insurer?.expirationMonth ?: 0
            policyKey = "ID" + insurerId + "EM" + expirationMonth
            when (event.d) {
                200 -> {
                    hideLoading()
                    val categories = insurer?.getCategories()
                    bindInsurer()
                    insurerAdapter.setCategories(categories)
                    insurerAdapter.refresh()
                    insurerAdapter.addFooter(
                        InsurerItem(
                            "N\u00c3O TENHO MAIS SEGURO",
                            1,
                            R.layout.insurance_item_binding_footer,
                            31,
                            R.id.no_more_insurance_card
                        )
                    )
                    binding.setStatus("SAVED")
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_primary_24dp)
                    // carValuation takes priority over the policy-upload path, which opens the PDF
                    // picker after 300 ms under code 130.
                    if (carValuation) {
                        openWebView(
                            ViewUtils.getRemoteString("car_valuation_insurance_url"),
                            null,
                            vehicle,
                            false
                        )
                    } else if (fromPolicyUpload) {
                        DelayUtils.runDelayed(this, Runnable {
                            val pickIntent = Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf")
                            startActivityForResult(
                                Intent.createChooser(pickIntent, "Selecionar arquivo"),
                                130
                            )
                        }, 300L, false)
                    }
                }

                202 -> {
                    hideLoading()
                    binding.x.visibility = View.VISIBLE
                    val quoteTitle: String? = insurer?.title
                    val quoteDescription: String? = insurer?.description
                    val quoteSubDescription: String? = insurer?.subDescription
                    val quote = InsurerUserQuote(quoteTitle, quoteDescription, quoteSubDescription)
                    // The status is set here and again inside updateStatus. updateStatus also
                    // swaps binding.n and binding.q and sets the back arrow.
                    binding.setQuote(quote)
                    binding.setStatus("QUOTE_REQUESTED")
                    updateStatus("QUOTE_REQUESTED")
                }
                204 -> {
                    showMissingInsurer()
                }
            }
            // Cleared after every matching reply, whatever the code, so the picker opens at most
            // once per launch.
            fromPolicyUpload = false
        }
    }

    @Subscribe
    fun onEvent(event: InsurerErrorEvent) {
        // Empties the list. On an HTTP 404 it reads a VehicleModelValue from the error body, and a
        // parse failure sets it to null. Any other error, or an empty body, keeps the previous
        // value. The missing-insurer view follows, plus an API error dialog when event.d is set.
        if (event.b == insurerRequest) {
            insurerAdapter.setCategories(null)
            insurerAdapter.refresh()
            hideLoading()
            val errorResponse = event.c
            if (errorResponse != null && errorResponse.response.code() == 404) {
                val xml = errorResponse.body?.string()
                xml?.also {
                    val parser = JsonParser()
                    vehicleModelValue = try {
                        parser.fromJson(VehicleModelValue::class.java, xml)
                    } catch (e: JsonException) {
                        e.printStackTrace()
                        null
                    }
                }

            }
            binding.setVehicleModelValue(vehicleModelValue)
            showMissingInsurer()
            if (event.d != null) {
                showApiError(event)
            }
        }
    }

    @Subscribe
    fun onEvent(event: InformEvent) {
        // Opens the inform landing with the reply's content. Its OK result is handled under code
        // 125, which can replace both vehicle and insurer.
        if (event.b == chatRequest) {
            hideLoading()
            val intent = Intent(this, InsurerInformLandingActivity::class.java)
            intent.putExtra("inform", event.c)
            startActivityForResult(intent, 125)
            clearLoadingState()
        }
    }

    @Subscribe
    fun onEvent(event: InformErrorEvent) {
        if (event.b == chatRequest) {
            hideLoading()
            DialogHelper.showError(this, event, 1, trackingStart)
        }
    }

    @Subscribe
    fun onEvent(event: QuoteEvent) {
        // A successful quote triggers a reload without touching the loader, which
        // checkInsurerState already showed.
        if (event.b == quoteRequest) {
            loadData(false)
        }
    }

    @Subscribe
    fun onEvent(event: QuoteErrorEvent) {
        // Only the error dialog is shown here. Its dismissal is passed to InsurerListener.
        if (event.b == quoteRequest) {
            val alertDialog =
                DialogHelper.showError(this, event, 1, trackingStart)
            alertDialog?.setOnDismissListener(InsurerListener(this))
        }
    }

    @Subscribe
    fun onEvent(event: DocumentsEvent) {
        // Successful documents submission reloads the insurer data, keeping the loader up.
        if (event.b == documentRequest) {
            loadData(false)
        }
    }

    @Subscribe
    fun onEvent(event: DocumentsErrorEvent) {
        if (event.b == documentRequest) {
            hideLoading()
            DialogHelper.showError(this, event, 1, trackingStart)
        }
    }

    @Subscribe
    fun onEvent(event: UploadImageEvent) {
        // Keeps the returned image name. With a URL and an existing local PDF, it starts
        // ImageDownloadTask with the path and "FULL" and reloads when the callback fires. Any
        // missing piece only hides the loader.
        if (event.b == uploadRequest) {
            val uploadImage = event.c
            uploadedImage = uploadImage?.image
            val url = uploadImage?.getUrl()
            if (url != null && policyFilePath != null) {
                policyFilePath?.let {
                    val file = File(it)
                    if (file.exists()) {
                        val task = ImageDownloadTask(url)
                        task.callback = { loadData(false) }
                        task.execute(it, "FULL")
                    } else {
                        hideLoading()
                    }
                }
            } else {
                hideLoading()
            }
        }
    }

    @Subscribe
    fun onEvent(event: DocumentErrorEvent) {
        if (event.b == uploadRequest) {
            showError(event)
        }
    }

    @Subscribe
    fun onEvent(event: FileUploadSuccessEvent) {
        // Reloads the data and shows a success message.
        if (event.b == fileUploadTag) {
            loadData(false)
            val alertDialog = AlertDialogWrapper.create(this, null)
            alertDialog.showMessage(null, "Arquivo enviado com sucesso!",
                300L, "SUCCESS")
        }
    }

    @Subscribe
    fun onEvent(event: FileUploadErrorEvent) {
        if (event.b == fileUploadTag) {
            showError(event)
        }
    }

    @Subscribe
    fun onEvent(event: PolicyDownloadEvent) {
        // Rebuilds policyKey from the insurer, then writes the response body to the policy file.
        // If the file exists, it opens in PDFRendererActivity with delete enabled, and the
        // viewer's OK result returns as code 131.
        if (event.b == policyTag) {
            insurer?. also {
                policyKey = "ID" + it.insurerId + "EM" + it.expirationMonth
            }
            val key = policyKey
            val responseBody = event.c
            val file = if (key != null && responseBody != null) {
                val inputStream = responseBody.byteStream()
                ViewUtils.saveFileFromStream(
                    this, "INSURER_POLICY",
                    inputStream, normalizedPlate, key, ".pdf"
                )
            } else null
            file?. let {
                if (file.exists()) {
                    val uri = Uri.fromFile(file)
                    val intent = Intent(this, PDFRendererActivity::class.java)
                    intent.putExtra("TITLE_EXTRA", getString(R.string.insurer_policy))
                    intent.putExtra("hasDelete", true)
                    intent.putExtra("imageUri", uri)
                    intent.putExtra("VEHICLE_EXTRA", vehicle)
                    startActivityForResult(intent, 131)
                    clearLoadingState()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: PolicyErrorEvent) {
        // The error dialog appears only when no local copy exists at the policy path; with a saved
        // copy the failure stays silent. An IOException from the path lookup is only printed.
        if (event.b == policyTag) {
            (event.b as PolicyTag?)?.also {
                policyKey?. let { key ->
                    try {
                        val draftPath = ViewUtils.getFilePath(
                            this, "INSURER_POLICY",
                            normalizedPlate, key, ".pdf", false
                        )
                        val draft = File(draftPath)
                        if (!draft.exists()) {
                            showError(event)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: DeleteSuccessEvent) {
        // Clears the policy URL on the insurer held in memory, rebinds it, removes the local
        // policy file for the plate and confirms. A failed file delete is only printed.
        if (event.b == deleteRequest) {
            hideLoading()
            insurer?.insurancePolicyUrl = null
            binding.setInsurer(insurer)
            try {
                ViewUtils.deletePolicyFile(this, normalizedPlate, true)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val alertDialog = AlertDialogWrapper.create(this, null)
            alertDialog.showMessage(
                null, "Apólice removida", 300L,
                "SUCCESS"
            )
        }
    }

    @Subscribe
    fun onEvent(event: DeleteErrorEvent) {
        // Hides the loader and shows the error dialog; the insurer and the local file are left
        // unchanged.
        if (event.b == deleteRequest) {
            hideLoading()
            DialogHelper.showError(this, event, 1, trackingStart)
        }
    }
}
