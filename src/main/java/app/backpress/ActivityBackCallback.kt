/*
 * Routes the system back press for many screens through one callback, switching on an integer code
 * that the constructor receives together with the activity. Each branch casts the activity to the
 * class tied to that code. It then either closes the topmost open sheet, pager page or panel on
 * that screen, or finishes the activity and plays its exit animation. Branches that check sheets
 * always do so before finishing, so one press undoes a single layer of UI. Some branches also
 * return an OK result or start another screen before leaving. The callback is enabled from
 * construction, so while registered it takes every back press.
 */
package app.backpress

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.insurer.InsurerSheetCoroutine
import app.ui.VehicleStateHolder
import activity.base.BaseActivity4
import activity.base.BottomSheetVisibilityLambda
import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity
import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity
import br.com.dormerix.zonaazul.activity.ValidateAccountEmailActivity
import br.com.dormerix.zonaazul.activity.ValidateDeviceTypeActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity
import br.com.dormerix.zonaazul.activity.booking.BookingTicketActivity
import br.com.dormerix.zonaazul.activity.clube.ClubeDashboardActivity
import br.com.dormerix.zonaazul.activity.clube.ClubeDetailsActivity
import br.com.dormerix.zonaazul.activity.insurer.consortium.ConsortiumFaqActivity
import br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.activity.parking.regularize.RegularizeActivity
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity
import br.com.dormerix.zonaazul.activity.user.ForgotPasswordNewActivity
import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity
import br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity
import kotlinx.coroutines.launch

/**
 * Back-press handler shared by several activities; [kind] selects the activity-specific behaviour.
 */
class ActivityBackCallback(
    val activity: BaseActivity4,
    val kind: Int,
) : OnBackPressedCallback(true) {

    /**
     * Each press lands in exactly one branch. The callback is never disabled here, so even
     * branches that take no action still consume the press and the default back behaviour does not
     * run.
     */
    override fun handleOnBackPressed() {
        // kind must match the activity's real class, because each branch uses an unchecked as cast
        // and a mismatch throws ClassCastException. Any value outside 0 to 28, negatives included,
        // falls to the ClubeDetailsActivity branch.
        when (kind) {
            0 -> {
                // This is the plain pattern of finish, then applyExitAnimation, and it repeats in
                // most codes below.
                val a = activity as RegularizeActivity
                a.finish()
                a.applyExitAnimation()
            }
            1 -> {
                val a = activity as ConsortiumFaqActivity
                a.finish()
                a.applyExitAnimation()
            }
            2 -> {
                val a = activity as TagCheckoutActivity
                a.finish()
                a.applyExitAnimation()
            }
            3 -> {
                val a = activity as TagDashboardActivity
                // tagOptionsSheet may be null. A null sheet is treated like a hidden one, and
                // control falls through to the vehicle panel check.
                val bottomSheetState = a.tagOptionsSheet
                if (bottomSheetState != null && bottomSheetState.isShowing) {
                    // On page 0 the sheet is dismissed. On later pages the pager steps back by one
                    // page or by two.
                    if (bottomSheetState.currentPage > 0) {
                        // Page 2 steps straight back to page 0 when the second page is not part of the flow.
                        val offset = when {
                            bottomSheetState.hasSecondPage -> 1
                            bottomSheetState.currentPage != 2 -> 1
                            else -> 2
                        }
                        // With hasSecondPage false, page 2 minus offset 2 lands on page 0, and
                        // page 1 or page 3 minus 1 lands on page 0 or page 2. With hasSecondPage
                        // true, page 2 goes to page 1. The true argument animates the scroll.
                        bottomSheetState.pager.setCurrentItem(bottomSheetState.currentPage - offset, true)
                    } else {
                        bottomSheetState.dismiss(true)
                    }
                } else {
                    // The legacy vehicle panel is the next layer. It is closed if open, and the
                    // screen finishes only when both the sheet and the panel are closed.
                    val vs = a.vehicleBottomSheetLegacy
                    if (vs.open) {
                        vs.close()
                    } else {
                        a.finish()
                        a.applyExitAnimation()
                    }
                }
            }
            4 -> {
                val a = activity as TagDeliveryStatusActivity
                a.finish()
                a.applyExitAnimation()
            }
            5 -> {
                val a = activity as TagPortabilityActivity
                a.finish()
                a.applyExitAnimation()
            }
            6 -> {
                val a = activity as TagReleaseActivity
                a.finish()
                a.applyExitAnimation()
            }
            7 -> {
                val a = activity as TagReplaceActivity
                a.finish()
                a.applyExitAnimation()
            }
            8 -> {
                val a = activity as TagRequestActivity
                a.finish()
                a.applyExitAnimation()
            }
            9 -> {
                val a = activity as TagRequestConfirmationActivity
                a.finish()
                a.applyExitAnimation()
            }
            10 -> {
                val a = activity as CarEquityFaqActivity
                a.finish()
                a.applyExitAnimation()
            }
            11 -> {
                val a = activity as InsuranceListActivity
                a.finish()
                // Unlike the other branches, this one calls applyCloseAnimation rather than
                // applyExitAnimation.
                a.applyCloseAnimation()
            }
            12 -> {
                val a = activity as InsurerDashboardActivity
                a.finish()
                a.applyExitAnimation()
            }
            13 -> {
                val a = activity as InsurerFormActivity
                val sheetState = a.modalBottomSheetState
                // A visible sheet is hidden in a coroutine on a.scope, so the handler returns at
                // once and the activity stays. A later press, once isVisible is false, finishes
                // it.
                if (sheetState.isVisible) {
                    a.scope.launch { sheetState.hide() }
                } else {
                    a.finish()
                    a.applyExitAnimation()
                }
            }
            14 -> {
                val a = activity as InsurerSavedActivity
                val sheetState = a.modalBottomSheetState
                if (sheetState.isVisible) {
                    // A visible sheet is handed to InsurerSheetCoroutine with code 11 instead of a
                    // direct hide call.
                    a.scope.launch { InsurerSheetCoroutine(11, a).invoke() }
                } else {
                    // -1 equals Activity.RESULT_OK. The activity's own starting intent is passed
                    // back as result data, and it is set before finish so the caller receives it.
                    a.setResult(-1, a.intent)
                    a.finish()
                    a.applyExitAnimation()
                }
            }
            15 -> {
                val a = activity as ConfigurationAlertsActivity
                val sheetState = a.modalBottomSheetState
                if (sheetState.isVisible) {
                    // This is the same hide-or-finish pattern as code 13, applied to
                    // ConfigurationAlertsActivity.
                    a.scope.launch { sheetState.hide() }
                } else {
                    a.finish()
                    a.applyExitAnimation()
                }
            }
            16 -> {
                val a = activity as FineAppealCarouselActivity
                a.finish()
                a.applyExitAnimation()
            }
            17 -> {
                val a = activity as ValidateAccountEmailActivity
                a.finish()
                a.applyExitAnimation()
                a.finishAfterTransition()
            }
            18 -> {
                val a = activity as ValidateDeviceTypeActivity
                val sheetState = a.modalBottomSheetState
                if (sheetState.isVisible) {
                    // Only a visible sheet gets a response, through BottomSheetVisibilityLambda
                    // with code 2. When the sheet is hidden, the press is consumed and nothing
                    // else happens.
                    a.scope.launch(block = BottomSheetVisibilityLambda(a, 2))
                }
            }
            19 -> {
                val a = activity as AccountUserActivity
                a.finish()
                a.applyExitAnimation()
            }
            20 -> {
                val a = activity as AccountUserEditActivity
                val bs = a.comboAccountOptionsBottomSheet
                // Order matters: the showing options sheet is handled first, then the open
                // cancel sheet, and only when neither applies does the screen close.
                when {
                    bs.isShowing -> {
                        bs.dismiss()
                    }
                    a.cancelSlideConfirmBottomSheet.open -> {
                        a.cancelSlideConfirmBottomSheet.close()
                    }
                    else -> {
                        // keyboardController is nullable. When it is null the hide is skipped, and
                        // the screen still closes with an OK result.
                        a.keyboardController?.hide()
                        a.setResult(-1, a.intent)
                        a.finish()
                        a.applyExitAnimation()
                        a.finishAfterTransition()
                    }
                }
            }
            21 -> {
                val a = activity as ForgotPasswordNewActivity
                a.setResult(-1, a.intent)
                a.finish()
                a.applyExitAnimation()
                a.finishAfterTransition()
            }
            22 -> {
                val a = activity as OTPValidateCodeActivity
                // While isPending is set, the press is consumed and nothing runs, because the
                // callback stays enabled.
                if (!a.isPending) {
                    // The keyboard is hidden before either path below runs.
                    a.keyboard_controller?.hide()
                    // A verify or validation flow returns RESULT_OK to its caller. Otherwise
                    // OTPRequestCodeNewActivity is started, carrying the user and the register
                    // flag under the OTP_USER and OTP_USER_REGISTER extra keys.
                    if (a.isVerify || a.isValidateType) {
                        a.setResult(-1, a.intent)
                        a.finish()
                    } else {
                        val intent = Intent(a, OTPRequestCodeNewActivity::class.java).apply {
                            putExtra("OTP_USER", a.user)
                            putExtra("OTP_USER_REGISTER", a.isRegister)
                        }
                        a.startActivity(intent)
                    }
                    // These two calls run for both paths. The request-screen path therefore also
                    // leaves this screen through finishAfterTransition after starting the new
                    // activity.
                    a.applyExitAnimation()
                    a.finishAfterTransition()
                }
            }
            23 -> {
                val a = activity as BookingAvailabilityActivity
                val sheetState = a.modalBottomSheetState
                if (sheetState.isVisible) {
                    a.scope.launch { sheetState.hide() }
                } else {
                    a.finish()
                    a.applyExitAnimation()
                }
            }
            24 -> {
                val a = activity as BookingAvailabilityDetailActivity
                val bs = a.comboMapTypeSelectorView
                // A collapsed map type selector is reset first: the chosen map type is cleared to
                // null and the selector animates back in, instead of the screen closing.
                if (bs.collapsed) {
                    a.selectedMapType.value = null
                    a.comboMapTypeSelectorView.animateIn(true)
                } else {
                    a.finish()
                    a.applyExitAnimation()
                }
            }
            25 -> {
                val a = activity as BookingCheckoutActivity
                val sheetState = a.modalBottomSheetState
                if (sheetState.isVisible) {
                    a.keyboardController?.hide()
                    // Unlike code 23, this branch hides the keyboard before launching the sheet
                    // hide.
                    a.scope.launch { sheetState.hide() }
                } else {
                    a.finish()
                    a.applyExitAnimation()
                }
            }
            26 -> {
                val a = activity as BookingTicketActivity
                a.finish()
                a.applyExitAnimation()
            }
            27 -> {
                // Codes 26 and 27 both target BookingTicketActivity. Code 26 always finishes,
                // while code 27 works through the sheet, the vehicle panel and the fresh-purchase
                // case first.
                val a = activity as BookingTicketActivity
                val sheetState = a.modalBottomSheetState
                if (sheetState.isVisible) {
                    // bottomSheetType decides the step. Confirm-cancellation and add-complement go
                    // back to the cancellation options sheet, and the not-permitted and options
                    // types hide the sheet. Any other value consumes the press with nothing done.
                    when (a.bottomSheetType.value) {
                        "CONFIRM_CANCELLATION", "ADD_COMPLEMENT" -> a.showBottomSheet("CANCELLATION_OPTIONS")
                        "CANCELLATION_NOT_PERMITTED", "CANCELLATION_OPTIONS" -> {
                            a.scope.launch { sheetState.hide() }
                        }
                        else -> {}
                    }
                } else if (VehicleStateHolder.isOpen.value) {
                    // VehicleStateHolder.isOpen is object-level state read directly here. Setting
                    // it to false is the only step taken for this press.
                    VehicleStateHolder.isOpen.value = false
                } else if (a.isFreshPurchase) {
                    // After a fresh purchase, back opens BookingDashboardActivity with CLEAR_TOP
                    // and CLEAR_TASK flags instead of returning to the previous screen. This
                    // branch does not call finish itself.
                    val intent = Intent(a, BookingDashboardActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    a.startActivity(intent)
                    a.applyExitAnimation()
                } else {
                    a.finish()
                    a.applyExitAnimation()
                }
            }
            28 -> {
                val a = activity as ClubeDashboardActivity
                a.finish()
                a.applyExitAnimation()
            }
            else -> {
                // The default branch serves code 29 and also catches every unlisted value.
                val a = activity as ClubeDetailsActivity
                a.finish()
                a.applyExitAnimation()
            }
        }
    }
}
