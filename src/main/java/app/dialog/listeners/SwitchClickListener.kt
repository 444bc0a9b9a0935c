/*
 * Routes a view click to one of many unrelated actions, chosen by the integer kind fixed at
 * construction. Each branch casts target to the type its kind expects, so a mismatched pair fails
 * with a ClassCastException at click time rather than when the listener is built. Dialog kinds
 * finish their activity, some setting a result first. Player kinds rewrite track selection
 * parameters or open settings submenus. Rating and scale kinds map the clicked child's id to a
 * value from 1 to 5, and any kind not listed falls to the star-view branch.
 */
package app.dialog.listeners

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager

import app.dispatch.AnalyticsTracker
import components.OpinionScaleSelectionHandler
import handlers.RatingSelectionHandler
import app.ui2.ComboSelectorView
import app.ui2.VehicleSelectSheet

import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.activity.dialog.CardVerificationDialog
import br.com.dormerix.zonaazul.activity.dialog.ConfirmBillingDialog
import br.com.dormerix.zonaazul.activity.dialog.ParkingUpdateDialog
import br.com.dormerix.zonaazul.activity.dialog.TrafficRestrictionDialog
import br.com.dormerix.zonaazul.activity.dialog.VehiclePlateDialog
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlBarrierActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlGasStationListActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchBankActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchCompanyActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchValueActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.activity.tag.TollTagScanActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOpinionScaleActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexRatingActivity
import br.com.dormerix.zonaazul.utils.UploadState
import br.com.dormerix.zonaazul.view.CustomMaskedText
import br.com.dormerix.zonaazul.view.ScaleCounterView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.dormerix.zonaazul.view.StarsCounterView
import br.com.dormerix.zonaazul.view.StarsView
import br.com.jalravo.ssa.R

import playerui.ChartState
import playerui.PlayerControlsLayoutManager
import playerui.TrackAdapter
import playerui.TrackHolder

import playercore.PlayerImpl

import endicon.ClearableEditField
import endicon.PasswordToggleField
import endicon.RepeatingTapListener

import io.intercom.android.sdk.activities.IntercomCarouselActivity

import tracks.TrackParameters
import tracks.TrackParametersBuilder

class SwitchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Finishes without calling setResult, so the caller gets the activity's default
            // result, RESULT_CANCELED.
            0 -> (target as CancelDialog).finish()
            1 -> {
                target as CardVerificationDialog
                // Returns RESULT_OK together with the dialog's own launch intent, so the caller
                // gets back the extras it sent in.
                target.setResult(Activity.RESULT_OK, target.intent)
                target.finish()
            }
            2 -> (target as ConfirmBillingDialog).finish()
            3 -> {
                target as ParkingUpdateDialog
                target.setResult(Activity.RESULT_OK, target.intent)
                target.finish()
            }
            4 -> (target as TrafficRestrictionDialog).finish()
            5 -> {
                target as VehiclePlateDialog
                target.setResult(Activity.RESULT_CANCELED)
                // The analytics event fires only when the dialog came from the add-vehicle flow;
                // the result is cancelled either way.
                if (target.fromAddVehicle) {
                    AnalyticsTracker.getInstance(target)
                        .logEvent(target.analyticsOrigin, "add-vehicle", "plate-modal", "cancelar", null, false)
                }
                target.finish()
            }
            // Goes through the back handling instead of finish, so any back override in the
            // activity still runs.
            6 -> (target as FuelControlBarrierActivity).onBackPressed()
            7 -> (target as FuelControlGasStationListActivity).navigateTo("FUEL", null)
            // Applies the opposite of the current flag, so an expanded chart collapses and a
            // collapsed one expands.
            8 -> { (target as ChartState).applyExpanded(!target.expanded) }
            9 -> {
                // "auto" option: clears the overrides of track type 1 and re-enables that type
                val controls = (target as TrackAdapter).controls
                val player = controls.player
                // Nothing changes and the popup stays open unless a player exists and
                // hasCommand(29) is true; the player is then re-read from controls.player for each
                // call.
                if (player != null && (player as PlayerImpl).hasCommand(29)) {
                    val parameters = (controls.player as PlayerImpl).getTrackParameters() as TrackParameters
                    // The builder starts from the current parameters, so only type 1's overrides
                    // and disabled flag change and every other setting carries over.
                    val builder = TrackParametersBuilder(parameters)
                    builder.clearOverrides(1)
                    builder.setTypeDisabled(1, false)
                    (controls.player as PlayerImpl).setTrackParameters(builder.build())
                    // Writes the auto label into description slot 1, so the settings row shows the
                    // new choice the next time the menu opens.
                    controls.settingsAdapter.descriptions[1] =
                        controls.resources.getString(R.string.exo_track_selection_auto)
                    controls.settingsPopup.dismiss()
                }
            }
            10 -> {
                val holder = target as TrackHolder
                val controls = holder.controls
                // The row position picks the action: row 0 opens the options submenu, row 1 the
                // track submenu, and any other position just closes the popup.
                val position = holder.bindingAdapterPosition
                val anchor = controls.anchorView
                if (position == 0) {
                    controls.showSubmenu(controls.optionsAdapter, anchor)
                } else if (position == 1) {
                    controls.showSubmenu(controls.trackAdapter, anchor)
                } else {
                    controls.settingsPopup.dismiss()
                }
            }
            // Uses the same guard as kind 9 but resets track type 3, also clearing preferred
            // languages, roles and selection flags; unlike kind 9 it writes no description entry.
            11 -> {
                val controls = (target as TrackAdapter).controls
                val player = controls.player
                if (player != null && (player as PlayerImpl).hasCommand(29)) {
                    val parameters = (controls.player as PlayerImpl).getTrackParameters() as TrackParameters
                    val builder = TrackParametersBuilder(parameters)
                    builder.clearOverrides(3)
                    builder.clearPreferredLanguages()
                    builder.clearPreferredRoles()
                    builder.resetSelectionFlags()
                    (controls.player as PlayerImpl).setTrackParameters(builder.build())
                    controls.settingsPopup.dismiss()
                }
            }
            12 -> {
                (target as PlayerControlsLayoutManager).resetHideTimer()
                if (v.id == R.id.exo_overflow_show) {
                    target.overflowShowAnimation.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    target.overflowHideAnimation.start()
                }
            }
            13 -> {
                target as ClearableEditField
                val editText = target.field
                // With no field the click does nothing, not even a repaint.
                if (editText != null) {
                    editText.text?.clear()
                    // Repaints after clearing so the drawn state follows the now-empty text.
                    target.paint()
                }
            }
            14 -> { (target as RepeatingTapListener).stopInterval() }
            15 -> {
                target as PasswordToggleField
                if (target.field != null) {
                    // The caret end is captured before the transformation swap and restored
                    // afterwards; a negative value, meaning no selection, is not restored.
                    val selection: Int = target.field!!.selectionEnd
                    val isPasswordHidden = target.field != null && target.field!!.transformationMethod is PasswordTransformationMethod

                    // A field with the password method set becomes plain text through null, and a
                    // plain field becomes hidden again.
                    target.field!!.transformationMethod =
                        if (isPasswordHidden) null else PasswordTransformationMethod.getInstance()
                    if (selection >= 0) {
                        target.field!!.setSelection(selection)
                    }
                    target.paint()
                }
            }
            // Kinds 16 to 19 each hand the click to their insurer search screen's back handling.
            16 -> { (target as InsurerQuoteSearchBankActivity).onBackPressed() }
            17 -> { (target as InsurerQuoteSearchCompanyActivity).onBackPressed() }
            18 -> { (target as InsurerQuoteSearchValueActivity).onBackPressed() }
            19 -> { (target as InsurerQuoteSearchVehicleModelActivity).onBackPressed() }
            20 -> { IntercomCarouselActivity.p(target as IntercomCarouselActivity, v) }
            21 -> { (target as TollTagScanActivity).onManualEntryRequested() }
            // Runs any zero-argument function passed as target and discards its return value.
            22 -> { (target as Function0<*>).invoke() }
            23 -> {
                target as ComboSelectorView
                // Only multi-select combos react; in single-select mode the click is ignored.
                if (target.multiSelect) {
                    target.animateIn(true)
                }
            }
            24 -> {
                target as CustomMaskedText
                val binding = target.binding
                // The keyboard is requested only when focus was actually taken; "input_method" is
                // the same key as Context.INPUT_METHOD_SERVICE.
                if (binding.input.requestFocus()) {
                    (target.context.getSystemService("input_method") as InputMethodManager)
                        .showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            25 -> {
                target as ScaleCounterView
                // Maps the button id to a score, count1 giving 1 through count5 giving 5; any
                // other id stores 0.
                val value = when (v.id) {
                    R.id.count1 -> 1
                    R.id.count2 -> 2
                    R.id.count3 -> 3
                    R.id.count4 -> 4
                    R.id.count5 -> 5
                    else -> 0
                }
                // The value goes onto the view and its binding before the listener check, so the
                // selection shows even when no listener is set.
                target.selectedCount = value
                target.binding.setSelectedValue(value);
                target.listener?.run {
                    // The button visibility mode is read, but the next step is enabled in every case
                    ((this as OpinionScaleSelectionHandler).activity as ValtaNexOpinionScaleActivity)
                        .formField?.properties?.buttonVisibilityMode
                    // Sets the shared UploadState.isVisible value to true, the same step kind 28
                    // takes for stars.
                    UploadState.isVisible.value = true
                }
            }
            26 -> { (target as SelectVehicleBottomSheet).let {
                    // Posts pendingAction on the sheet's handler to run 300 ms later rather than
                    // at once.
                    val delay = 300L
                    it.handler.postDelayed(it.pendingAction, delay)
                }
            }
            27 -> { (target as VehicleSelectSheet).close() }
            28 -> {
                target as StarsCounterView
                // The ids are zero-based and the values one-based: star0 gives 1 and star4 gives
                // 5, while any other id gives 0.
                val value = when (v.id) {
                    R.id.star0 -> 1
                    R.id.star1 -> 2
                    R.id.star2 -> 3
                    R.id.star3 -> 4
                    R.id.star4 -> 5
                    else -> 0
                }
                target.selectedStars = value
                target.binding.setSelectedValue(value)
                target.listener?.run {
                    // The button visibility mode is read, but the next step is enabled in every case
                    ((this as RatingSelectionHandler).activity as ValtaNexRatingActivity)
                        .formField?.properties?.buttonVisibilityMode
                    UploadState.isVisible.value = true
                }
            }
            else -> {
                // Catches every kind not matched above, so target must be a StarsView. Unlike kind
                // 28, the chosen value goes straight to the listener through onIndexSelected, and
                // UploadState is left untouched.
                target as StarsView
                val child = when (v.id) {
                    R.id.star0 -> 1
                    R.id.star1 -> 2
                    R.id.star2 -> 3
                    R.id.star3 -> 4
                    R.id.star4 -> 5
                    else -> 0
                }
                target.selectedStars = child
                target.binding.setSelectedValue(child)
                target.listener?.onIndexSelected(child)
            }
        }
    }
}
