/*
 * Lists the signed-in user's vehicles and answers the form field with the plate of the one tapped.
 * The layout is built from plain views before super.onCreate. The field, title, adapter and click
 * listener are set up after it. onPrepareTransition turns selectedVehicle into a TextAnswer, or
 * into a null answer when nothing usable is picked.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.ItemBindingAdapter
import app.clicks.ItemClickListener
import app.core5.UserSession
import app.valtanex.BaseValtaNexActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.TextAnswer

/**
 * A vehicle question of the form (a field whose ref names a vehicle, for a signed-in user): the
 * user's vehicles in a list (ItemBindingAdapter 6), one of them picked; the answer is its plate.
 * The form's tool bar and next button are the base's; the button submits the answer.
 */
class ValtaNexVehicleOptionsActivity : BaseValtaNexActivity() {

    /**
     * The step's field, copied from the base's currentField in onCreate; its title is the heading.
     */
    var formField: Field? = null

    /**
     * Null until a row is tapped; each later tap replaces it.
     */
    var selectedVehicle: Vehicle? = null

    lateinit var vehiclesAdapter: ItemBindingAdapter

    private lateinit var titleText: TextView

    private lateinit var vehiclesList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the tool bar, button and screenLayout are assigned when
        // the base's onCreate runs.
        bindLayout()
        super.onCreate(savedInstanceState)
        formField = currentField
        titleText.text = formField?.title ?: ""
        vehiclesAdapter = ItemBindingAdapter(this)
        // The rows are the session's vehicles at creation; the list is not reloaded afterwards.
        vehiclesAdapter.setItems(UserSession.getVehicles(null))
        // A tap stores the item and redraws every row, so rows bound from selectedVehicle reflect
        // the new pick.
        vehiclesAdapter.itemClickListener = ItemClickListener { _, item, _ ->
            selectedVehicle = item as Vehicle
            vehiclesAdapter.notifyDataSetChanged()
        }
        vehiclesList.layoutManager = LinearLayoutManager(this)
        vehiclesList.adapter = vehiclesAdapter
        setContentView(screenLayout)
    }

    /** The screen: the base's tool bar on top, its button at the bottom, the question between. */
    override fun bindLayout() {
        val root = RelativeLayout(this)
        val toolbar = ComposeView(this).apply { id = View.generateViewId() }
        val button = ComposeView(this).apply { id = View.generateViewId() }
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        // 24 dp in pixels, truncated; at a density of 2.0 this gives 48 px. It serves as both
        // padding and the list's top margin.
        val pad = (24 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        titleText = TextView(this).apply {
            textSize = 22f
            // An opaque dark grey in ARGB; the literal is a Long, so it is converted to Int.
            setTextColor(0xFF212121.toInt())
        }
        vehiclesList = RecyclerView(this)
        content.addView(titleText, LinearLayout.LayoutParams(match, wrap))
        content.addView(vehiclesList, LinearLayout.LayoutParams(match, wrap).apply { topMargin = pad })
        root.addView(toolbar, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_TOP) })
        root.addView(button, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        // The content fills the space between the two bars, which is why both bars needed ids.
        root.addView(content, RelativeLayout.LayoutParams(match, match).apply {
            addRule(RelativeLayout.BELOW, toolbar.id)
            addRule(RelativeLayout.ABOVE, button.id)
        })
        toolbarView = toolbar
        bottomButtonView = button
        screenLayout = root
    }

    override fun onPrepareTransition() {
        // No pick, or a vehicle without a plate, passes a null answer to validateAndSubmit.
        val plate = selectedVehicle?.registrationPlate
        validateAndSubmit(if (plate == null) null else TextAnswer(plate), formField)
    }
}
