/*
 * Adapts list items for seven different screens and sheets, sharing one onBindViewHolder. Each
 * public constructor fixes a type code, the owning screen, the item layout, a binding variable id
 * and optional preselected ids, then hands the last four to BaseBindingAdapter. When a row is
 * bound, the type code picks a branch that casts the owner back to its concrete class. That branch
 * pushes the owner's current state into extra binding variables, either before or after the base
 * binding runs.
 */
package activity.base

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import br.com.dormerix.zonaazul.activity.WelcomeActivity
import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOptionsActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexVehicleOptionsActivity
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.ssa.R

import app.clicks.BaseBindingAdapter
import app.clicks.BindingViewHolder

import app.sheets.BankSlipAddressSheet
import app.sheets.FuelTypeBottomSheet
import app.sheets.MaintenanceSelectPartsBottomSheet

import databinding.AccountItemBinding
import databinding.BookingOptionBinding
import databinding.FuelPillBinding
import databinding.PartsItemBinding
import databinding.StatesItemBinding
import databinding.TypeformOptionBinding
import databinding.VehicleOptionBinding

import app.ui2.InputWatcher

/**
 * The type code and the owner's class must match, because onBindViewHolder casts owner according
 * to type. Code 0 is accounts, 1 states, 2 fuel, 3 parts, 4 booking, 5 options and 6 vehicles.
 */
class ItemBindingAdapter private constructor(
  context: Context,
  val type: Int,
  val owner: KeyEvent.Callback,
  layoutId: Int,
  variableId: Int,
  selectedIds: IntArray?,
): BaseBindingAdapter(context, layoutId, variableId, selectedIds) {

  constructor(context: Context, sheet: FuelTypeBottomSheet)
    : this(context, 2, sheet, R.layout.item_fuel_pill, 79, null)

  constructor(context: WelcomeActivity)
    : this(context, 0, context, R.layout.item_account, 1, null)

  constructor(context: BookingSearchLocalActivity)
    : this(context, 4, context, R.layout.item_booking_local_option, 151, null)

  constructor(context: ValtaNexOptionsActivity)
    : this(context, 5, context, R.layout.item_typeform_option, 151, null)

  constructor(context: ValtaNexVehicleOptionsActivity)
    : this(context, 6, context, R.layout.item_typeform_vehicle_option, 252, null)

  constructor(sheet: BankSlipAddressSheet, context: Context)
    : this(context, 1, sheet, R.layout.item_states, 212, null)

  /**
   * This is the only constructor that passes preselected ids to the base adapter; every other one
   * passes null.
   */
  constructor(
    context: Context,
    parent: MaintenanceSelectPartsBottomSheet,
    selectedParts: IntArray?,
  ) : this(context, 3, parent, R.layout.item_parts_maintenance, 32, selectedParts)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (type) {
      0 -> {
        val activity = owner as WelcomeActivity
        // When accounts is null its size counts as 0, so no name is set, but the base binding
        // still runs below.
        if (position < (activity.accounts?.size ?: 0)) {
          val binding = (holder as BindingViewHolder).binding as AccountItemBinding
          // The size check above passed, so accounts is non-null at this point.
          val account: Account? = activity.accounts!![position]
          var accountName: String? = null
          if (account != null) {
            // If this cast yields null, accountName stays null and the item binds a null name.
            val accountManager = activity.accountHolder.d as AccountManager?
            if (accountManager != null) {
              try {
                // Reads the name stored under the USER_ACCOUNT_NAME user-data key of this account.
                accountName = accountManager.getUserData(account, "USER_ACCOUNT_NAME")
              } catch (e: Exception) {
                // the name stays empty when the account data can't be read
              }
            }
          }
          binding.setVariable(2, accountName)
        }
        super.onBindViewHolder(holder, position)
      }
      1 -> {
        val binding = (holder as BindingViewHolder).binding as StatesItemBinding
        // Variable 196 receives the owner's current selection here and in the fuel, parts, options
        // and vehicle branches.
        binding.setVariable(196, (owner as BankSlipAddressSheet).state)
        super.onBindViewHolder(holder, position)
      }
      2 -> {
        val binding = (holder as BindingViewHolder).binding as FuelPillBinding
        binding.setVariable(196, (owner as FuelTypeBottomSheet).fuelType)
        super.onBindViewHolder(holder, position)
      }
      3 -> {
        val parent = owner as MaintenanceSelectPartsBottomSheet
        val binding = (holder as BindingViewHolder).binding as PartsItemBinding
        // The base binding runs first so that binding.part holds this row's item before it is
        // read.
        super.onBindViewHolder(holder, position)
        val part = binding.part
        // A selected part becomes selectedReview only in assistance or selectable mode; in any
        // other mode the earlier selectedReview is kept.
        if (part != null && part.selected == true && (parent.isAssistance || parent.isSelectable)) {
          parent.selectedReview = part
        }
        binding.setVariable(149, parent.isPlate)
        binding.setVariable(196, parent.selectedReview)
        binding.setVariable(55, parent.isAssistance)
        // These variables are set after the base binding, so they are applied right away instead
        // of waiting for the next frame.
        binding.executePendingBindings()
      }
      4 -> {
        val binding = (holder as BindingViewHolder).binding as BookingOptionBinding
        val activity = owner as BookingSearchLocalActivity
        // The current search text is read again on every bind, so each row sees the latest input.
        binding.setVariable(180, activity.binding.searchInput.inputText.text.toString())
        binding.setVariable(243, activity.searchAutocompleteAdapter)
        super.onBindViewHolder(holder, position)
      }
      5 -> {
        val binding = (holder as BindingViewHolder).binding as TypeformOptionBinding
        val activity = owner as ValtaNexOptionsActivity
        binding.setVariable(196, activity.selectedChoice?.id)
        binding.setVariable(113, activity.optionsAdapter)
        // A null selected id compares as not equal, so the other-field logic runs only when
        // "other" is chosen.
        if (activity.selectedChoice?.id.equals("other", false)) {
          // focuses the free text field once the option has been laid out
          DelayUtils.runDelayed(activity, Runnable {
            binding.otherInput.requestFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
              .showSoftInput(binding.otherInput, InputMethodManager.SHOW_IMPLICIT)
          }, 300L, false)
          // The tag marks a field that already has a watcher, so rebinding a recycled row never
          // adds a second listener.
          if (binding.otherInput.tag !is InputWatcher) {
            val watcher = InputWatcher(activity, 3)
            binding.otherInput.tag = watcher
            binding.otherInput.addTextChangedListener(watcher)
          }
        }
        super.onBindViewHolder(holder, position)
      }
      else -> {
        // This branch handles type 6 and any other code. A null selection binds a null id.
        val binding = (holder as BindingViewHolder).binding as VehicleOptionBinding
        val vehicle = (owner as ValtaNexVehicleOptionsActivity).selectedVehicle
        binding.setVariable(196, vehicle?.id)
        super.onBindViewHolder(holder, position)
      }
    }
  }
}
