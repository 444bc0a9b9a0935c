/*
 * Routes back navigation for many unrelated screens through one OnBackPressedCallback subclass,
 * choosing the behavior by the integer kind in a and acting on the object held in b. Kind 23
 * forwards every gesture phase to a BackGestureHandler, while every other kind keeps the base
 * behavior for started, progressed and cancelled and differs only on press. A press either
 * finishes the screen and then calls applyExitAnimation, or first dismisses an open sheet, panel
 * or dialog so that a later press leaves, or starts a hub screen with clearing flags before
 * finishing. The type of b must match the kind, or the first cast throws ClassCastException.
 */
package androidx.activity

import android.content.Intent
import android.util.Log

import app.state.SessionFieldType
import app.state.ViewState

import br.com.dormerix.zonaazul.activity.MainPlusActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCheckoutActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.ServicesDetailActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyOnboardingActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentHistoryActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.PurchaseConfirmationActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoFaqActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoStatusDetailActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoVehiclesActivity

import back.BackGestureHandler
import kotlinx.coroutines.launch
import androidx.navigation.NavController

/**
 * The private constructor takes kind, target and enabled state in that order, and the public
 * constructors only reorder these arguments. Any kind outside 0 to 28 falls into the else branch
 * and treats b as a ServicesDetailActivity.
 */
class ScreenBackCallback private constructor(@JvmField val a: Int, @JvmField val b: Any?, isEnabled: Boolean) : OnBackPressedCallback(isEnabled) {

    // Callbacks built this way start enabled or disabled according to flag.
    constructor(kind: Int, flag: Boolean, target: Any?) : this(kind, target, flag) {
    }

    /**
     * Callbacks built with this constructor are always enabled from the start.
     */
    constructor(target: Any?, kind: Int) : this(kind, target, true) {
    }

    /**
     * Only kind 23 handles cancellation itself; every other kind defers to the base class.
     */
    public override fun handleOnBackCancelled() {
        if (this.a != 23) {
            super.handleOnBackCancelled();
        } else {
            (this.b as BackGestureHandler).onBackCancelled();
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun handleOnBackPressed() {
        // Kinds 1, 3, 6, 7, 9, 10, 11, 17, 20, 21, 22, 27, 28 and the else branch share one
        // pattern: finish first, then call applyExitAnimation on the same activity.
        when (this.a) {
            // Kind 0 hands this callback itself to the lambda in b, so the lambda can act on the
            // callback that received the press.
            0 -> {
                (this.b as Function1<ScreenBackCallback, Unit>).invoke(this);
            }
            1 -> {
                (this.b as ParkingMonthlyBillingDayActivity).finish();
                (this.b as ParkingMonthlyBillingDayActivity).applyExitAnimation();
            }
            // When the modal sheet is showing, a press only hides it. The hide call runs inside a
            // launched coroutine because the sheet state's hide suspends, and the activity stays
            // open until a later press finds the sheet hidden.
            2 -> {
                if ((this.b as ParkingMonthlyCancellationActivity).modalBottomSheetState.isVisible) {
                    (this.b as ParkingMonthlyCancellationActivity).coroutineScope.launch { (this@ScreenBackCallback.b as ParkingMonthlyCancellationActivity).modalBottomSheetState.hide() };
                } else {
                    (this.b as ParkingMonthlyCancellationActivity).finish();
                    (this.b as ParkingMonthlyCancellationActivity).applyExitAnimation();
                }
            }
            3 -> {
                (this.b as ParkingMonthlyCancellationSuccessActivity).finish();
                (this.b as ParkingMonthlyCancellationSuccessActivity).applyExitAnimation();
            }
            // Same sheet-first rule as kind 2. Kinds 4, 5 and 12 launch on scope, while kinds 2
            // and 13 launch on coroutineScope.
            4 -> {
                if ((this.b as ParkingMonthlyCheckoutActivity).modalBottomSheetState.isVisible) {
                    (this.b as ParkingMonthlyCheckoutActivity).scope.launch { (this@ScreenBackCallback.b as ParkingMonthlyCheckoutActivity).modalBottomSheetState.hide() };
                } else {
                    (this.b as ParkingMonthlyCheckoutActivity).finish();
                    (this.b as ParkingMonthlyCheckoutActivity).applyExitAnimation();
                }
            }
            5 -> {
                if ((this.b as ParkingMonthlyCredentialDetailsActivity).modalBottomSheetState.isVisible) {
                    (this.b as ParkingMonthlyCredentialDetailsActivity).scope.launch { (this@ScreenBackCallback.b as ParkingMonthlyCredentialDetailsActivity).modalBottomSheetState.hide() };
                } else {
                    (this.b as ParkingMonthlyCredentialDetailsActivity).finish();
                    (this.b as ParkingMonthlyCredentialDetailsActivity).applyExitAnimation();
                }
            }
            6 -> {
                (this.b as ParkingMonthlyDashboardActivity).finish();
                (this.b as ParkingMonthlyDashboardActivity).applyExitAnimation();
            }
            7 -> {
                (this.b as ParkingMonthlyEnterAddressActivity).finish();
                (this.b as ParkingMonthlyEnterAddressActivity).applyExitAnimation();
            }
            8 -> {
                // Back from migration success opens the dashboard rather than the previous screen.
                // This activity is finished after the dashboard is started.
                val intentOnBackPressed = Intent(this.b as ParkingMonthlyMigrationSuccessActivity, ParkingMonthlyDashboardActivity::class.java);
                // With CLEAR_TOP, if a dashboard is already in the task, the activities above it
                // are closed instead of a new dashboard being stacked on them.
                intentOnBackPressed.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);
                (this.b as ParkingMonthlyMigrationSuccessActivity).startActivity(intentOnBackPressed);
                (this.b as ParkingMonthlyMigrationSuccessActivity).applyExitAnimation();
                (this.b as ParkingMonthlyMigrationSuccessActivity).finish();
            }
            9 -> {
                (this.b as ParkingMonthlyOnboardingActivity).finish();
                (this.b as ParkingMonthlyOnboardingActivity).applyExitAnimation();
            }
            10 -> {
                (this.b as ParkingMonthlyPaymentHistoryActivity).finish();
                (this.b as ParkingMonthlyPaymentHistoryActivity).applyExitAnimation();
            }
            11 -> {
                (this.b as ParkingMonthlyPaymentSuccessActivity).finish();
                (this.b as ParkingMonthlyPaymentSuccessActivity).applyExitAnimation();
            }
            12 -> {
                if ((this.b as ParkingMonthlySelectCarActivity).modalBottomSheetState.isVisible) {
                    (this.b as ParkingMonthlySelectCarActivity).scope.launch { (this@ScreenBackCallback.b as ParkingMonthlySelectCarActivity).modalBottomSheetState.hide() };
                } else {
                    (this.b as ParkingMonthlySelectCarActivity).finish();
                    (this.b as ParkingMonthlySelectCarActivity).applyExitAnimation();
                }
            }
            13 -> {
                if ((this.b as ParkingMonthlySelectPlanActivity).modalBottomSheetState.isVisible) {
                    (this.b as ParkingMonthlySelectPlanActivity).coroutineScope.launch { (this@ScreenBackCallback.b as ParkingMonthlySelectPlanActivity).modalBottomSheetState.hide() };
                } else {
                    (this.b as ParkingMonthlySelectPlanActivity).finish();
                    (this.b as ParkingMonthlySelectPlanActivity).applyExitAnimation();
                }
            }
            // An open fuel panel is closed first; only a press with the panel closed leaves the
            // screen.
            14 -> {
                if ((this.b as FuelDashboardActivity).fuelView.open) {
                    (this.b as FuelDashboardActivity).fuelView.close();
                } else {
                    (this.b as FuelDashboardActivity).finish();
                    (this.b as FuelDashboardActivity).applyExitAnimation();
                }
            }
            15 -> {
                // Kinds 16 and 18 use the same flags. The activity ends through finishAfterTransition,
                // so its exit transition plays.
                val intentOnBackPressed2 = Intent(this.b as FuelingCheckoutActivity, FuelDashboardActivity::class.java);
                intentOnBackPressed2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                (this.b as FuelingCheckoutActivity).startActivity(intentOnBackPressed2);
                (this.b as FuelingCheckoutActivity).applyExitAnimation();
                (this.b as FuelingCheckoutActivity).finishAfterTransition();
            }
            // The log records which screen the view model currently shows. The state value is cast
            // to ViewState, so any other state type would throw here.
            16 -> {
                Log.i("ScreenApi>", StringBuilder().append("handleOnBackPressed:").append("FuelingCodeActivity").append(" ").append(((this.b as FuelingCodeActivity).viewModel.state.value as ViewState).currentScreen).toString());
                // Only the Status screen sends the user to the fuel dashboard. Any other screen
                // hides the soft keyboard when a controller exists and then finishes normally,
                // without starting a new activity.
                if (((this.b as FuelingCodeActivity).viewModel.state.value as ViewState).currentScreen == SessionFieldType.Status) {
                    val intentOnBackPressed3 = Intent(this.b as FuelingCodeActivity, FuelDashboardActivity::class.java);
                    intentOnBackPressed3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    (this.b as FuelingCodeActivity).startActivity(intentOnBackPressed3);
                    (this.b as FuelingCodeActivity).applyExitAnimation();
                    (this.b as FuelingCodeActivity).finishAfterTransition();
                } else {
                    (this.b as FuelingCodeActivity).keyboardController?.hide();
                    (this.b as FuelingCodeActivity).finish();
                    (this.b as FuelingCodeActivity).applyExitAnimation();
                }
            }
            17 -> {
                (this.b as FuelingHomeActivity).finish();
                (this.b as FuelingHomeActivity).applyExitAnimation();
            }
            // Checks run in a fixed order: payment view, then confirmation view, then navigation
            // home. A null view counts as closed because the safe call yields null, which is not
            // equal to true.
            18 -> {
                Log.i("ScreenApi>", "handleOnBackPressed: FuelingReceiptActivity");
                if ((this.b as FuelingReceiptActivity).paymentView?.isOpen() == true) {
                    (this.b as FuelingReceiptActivity).paymentView?.hide();
                } else if ((this.b as FuelingReceiptActivity).confirmationView?.open == true) {
                    (this.b as FuelingReceiptActivity).confirmationView?.close();
                } else {
                    // Unlike kinds 15 and 16, which go to the fuel dashboard, the receipt returns
                    // to MainPlusActivity.
                    val intentOnBackPressed4 = Intent(this.b as FuelingReceiptActivity, MainPlusActivity::class.java);
                    intentOnBackPressed4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    (this.b as FuelingReceiptActivity).startActivity(intentOnBackPressed4);
                    (this.b as FuelingReceiptActivity).applyExitAnimation();
                    (this.b as FuelingReceiptActivity).finishAfterTransition();
                }
            }
            19 -> {
                // The legacy vehicle sheet is closed first when it is open; otherwise the home
                // intent built by the activity is started.
                if ((this.b as PurchaseConfirmationActivity).vehicleBottomSheetLegacy.open) {
                    (this.b as PurchaseConfirmationActivity).vehicleBottomSheetLegacy.close();
                } else {
                    val intentOnBackPressed5 = (this.b as PurchaseConfirmationActivity).createHomeIntent();
                    // setFlags replaces every flag already on the intent, so any flags
                    // createHomeIntent set are dropped in favor of this single value.
                    intentOnBackPressed5.setFlags(0x20000000);
                    (this.b as PurchaseConfirmationActivity).startActivity(intentOnBackPressed5);
                    (this.b as PurchaseConfirmationActivity).applyExitAnimation();
                    (this.b as PurchaseConfirmationActivity).finishAfterTransition();
                }
            }
            20 -> {
                (this.b as ActivationAutoFaqActivity).finish();
                (this.b as ActivationAutoFaqActivity).applyExitAnimation();
            }
            21 -> {
                (this.b as ActivationAutoStatusDetailActivity).finish();
                (this.b as ActivationAutoStatusDetailActivity).applyExitAnimation();
            }
            22 -> {
                (this.b as ActivationAutoVehiclesActivity).finish();
                (this.b as ActivationAutoVehiclesActivity).applyExitAnimation();
            }
            // The press is forwarded to the gesture handler, matching the started, progressed and
            // cancelled overrides for kind 23.
            23 -> {
                (this.b as BackGestureHandler).onBackPressed();
            }
            24 -> {
                // Clears the help selection instead of leaving when flag is false and either an
                // item is set or its id is above zero, with a null id counting as 0. For example,
                // flag false, no item and id 42 clears the selection and the screen stays; flag
                // true always finishes.
                if ((this.b as HelpCenterActivity).flag == false && ((this.b as HelpCenterActivity).currentItem.value != null || (((this.b as HelpCenterActivity).currentItemId.value as Long?) ?: 0L) > 0L)) {
                    (this.b as HelpCenterActivity).showingItem.value = false;
                    (this.b as HelpCenterActivity).selectItem(null, null);
                } else {
                    (this.b as HelpCenterActivity).finish();
                    (this.b as HelpCenterActivity).applyExitAnimation();
                }
            }
            // The Boolean result of popBackStack is ignored, so with an empty back stack the press
            // is consumed and nothing happens.
            25 -> {
                (this.b as NavController).popBackStack();
            }
            26 -> {
                // A null or closed dialog lets the press finish the activity; an open one is only
                // closed.
                if ((this.b as InsurerInformLandingActivity).dialog?.open == true) {
                    (this.b as InsurerInformLandingActivity).dialog?.close();
                } else {
                    (this.b as InsurerInformLandingActivity).finish();
                    (this.b as InsurerInformLandingActivity).applyExitAnimation();
                }
            }
            27 -> {
                (this.b as AssistanceCheckoutActivity).finish();
                (this.b as AssistanceCheckoutActivity).applyExitAnimation();
            }
            28 -> {
                (this.b as HiredAssistanceActivity).finish();
                (this.b as HiredAssistanceActivity).applyExitAnimation();
            }
            else -> {
                (this.b as ServicesDetailActivity).finish();
                (this.b as ServicesDetailActivity).applyExitAnimation();
            }
        }
    }

    /**
     * Kind 23 passes each progress event to the handler; other kinds use the base implementation.
     */
    public override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        if (this.a != 23) {
            super.handleOnBackProgressed(backEvent);
        } else {
            (this.b as BackGestureHandler).onBackProgressed(backEvent);
        }
    }

    /**
     * Unlike the progress hook, the handler's onBackStarted receives no event, so the start data
     * is not passed on.
     */
    public override fun handleOnBackStarted(backEvent: BackEventCompat) {
        if (this.a != 23) {
            super.handleOnBackStarted(backEvent);
        } else {
            (this.b as BackGestureHandler).onBackStarted();
        }
    }
}
