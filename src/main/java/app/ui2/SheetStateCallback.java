/*
 * Turns the bottom sheet behavior's state reports into the sheet's own bookkeeping and its close
 * callbacks. The behavior calls onStateChanged: most final states are copied into the owner, while
 * a collapsed or hidden state counts as closed. In that case a sheet that still reports itself
 * open is hidden first, and then onClosed casts owner to the concrete sheet chosen by kind and
 * calls that sheet's listener. The confirm flag, dismissType, actionType and slider are read from
 * the sheet at that moment, so the sheet must set them before it collapses or hides.
 */
package app.ui2;

import android.view.View;

import androidx.annotation.NonNull;

import app.sheets.BottomSheetLayout;
import app.sheets.BuyBlockedSheet;
import app.sheets.CancelTagSheet;
import app.sheets.CarPartReviewSheet;
import app.sheets.ConfirmDocumentBottomSheet;
import app.sheets.ConfirmationBottomSheet;
import app.sheets.DisputeTagBottomSheet;
import app.sheets.DocumentFormatSheet;
import app.sheets.FuelTypeBottomSheet;
import app.sheets.HelpListSheet;
import app.sheets.MicroInsuranceReceiptSheet;
import app.sheets.MicroInsuranceSheet;
import app.sheets.OdometerSheet3;
import app.sheets.QuestionsBottomSheet;
import app.sheets.TagCanceledSheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Follows the state of a BottomSheetLayout's behavior. kind names the sheet that registered it
 * (2 ActivationWarningSheet … 20 UploadProgressBottomSheet). The sheet's currentState is kept in
 * step; a sheet dragged down out of an open state closes the way hide() closes it, and once a
 * sheet is closed its listener is told whether it was confirmed.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetLayout owner;
    /**
     * Must match the concrete class of owner for the cases in onClosed. A sheet that closes under
     * the wrong kind makes its cast throw ClassCastException.
     */
    public final int kind;

    public SheetStateCallback(BottomSheetLayout owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        BottomSheetLayout sheet = owner;
        // Settling only leads to the next state; show() and hide() have already set the one aimed at.
        if (newState == BottomSheetBehavior.STATE_SETTLING) {
            return;
        }
        // Both collapsed and hidden count as closed. Any other final state, such as expanded or
        // dragging, is only recorded and no listener is told.
        if (newState != BottomSheetBehavior.STATE_COLLAPSED && newState != BottomSheetBehavior.STATE_HIDDEN) {
            sheet.setCurrentState(newState);
            return;
        }
        if (sheet.isOpen()) {
            // Dragged down by the user: the block fades out and the sheet leaves the screen.
            sheet.hide();
        }
        // The flag is read after hide() has run, so the listener gets whatever the sheet holds
        // once the close is under way, whether a drag or the sheet itself started it.
        onClosed(sheet.getConfirm());
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }

    private void onClosed(boolean confirmed) {
        // Each case casts owner and skips a null listener, so a sheet that closes with no listener
        // set tells no one.
        switch (kind) {
            case 3: {
                BuyBlockedSheet sheet = (BuyBlockedSheet) owner;
                if (sheet.listener != null) sheet.listener.onDismiss(confirmed);
                return;
            }
            case 4: {
                CancelTagSheet sheet = (CancelTagSheet) owner;
                if (sheet.listener != null) sheet.listener.onDismiss(confirmed);
                return;
            }
            case 5: {
                ConfirmDocumentBottomSheet sheet = (ConfirmDocumentBottomSheet) owner;
                // This sheet hands its listener its dismissType instead of the confirm flag.
                if (sheet.listener != null) sheet.listener.onIndexSelected(sheet.dismissType);
                return;
            }
            case 6: {
                ConfirmationBottomSheet sheet = (ConfirmationBottomSheet) owner;
                if (sheet.listener != null) sheet.listener.onDismiss(confirmed);
                return;
            }
            case 7: {
                DisputeTagBottomSheet sheet = (DisputeTagBottomSheet) owner;
                if (sheet.listener != null) sheet.listener.onDismiss(confirmed);
                return;
            }
            case 8: {
                DocumentFormatSheet sheet = (DocumentFormatSheet) owner;
                if (sheet.listener != null) sheet.listener.onDismiss(confirmed);
                return;
            }
            case 9: {
                FuelTypeBottomSheet sheet = (FuelTypeBottomSheet) owner;
                if (sheet.listener != null) sheet.listener.onDismiss(confirmed);
                return;
            }
            case 10: {
                HelpListSheet sheet = (HelpListSheet) owner;
                if (sheet.listener != null) sheet.listener.onDismiss(confirmed);
                return;
            }
            case 11: {
                CarPartReviewSheet sheet = (CarPartReviewSheet) owner;
                if (sheet.listener != null) {
                    // The slider sits on one of the three intervals that show() labels.
                    float value = sheet.binding.slider.getValue();
                    // The bounds fall to the middle interval: 25.0 and 75.0 give serviceEvery,
                    // 10.0 gives halfServiceEvery and 80.0 gives extendedServiceEvery.
                    long serviceEvery = value < 25.0f ? sheet.halfServiceEvery
                            : value > 75.0f ? sheet.extendedServiceEvery : sheet.serviceEvery;
                    sheet.listener.onDismiss(confirmed, serviceEvery);
                }
                return;
            }
            case 12: {
                MicroInsuranceSheet sheet = (MicroInsuranceSheet) owner;
                if (sheet.listener != null) sheet.listener.onDismiss(confirmed);
                return;
            }
            case 14: {
                MicroInsuranceReceiptSheet sheet = (MicroInsuranceReceiptSheet) owner;
                if (sheet.listener != null) sheet.listener.onToggle2(confirmed);
                return;
            }
            case 15: {
                OdometerSheet3 sheet = (OdometerSheet3) owner;
                // The listener hears only a confirmed close; a sheet dragged away unconfirmed
                // tells it nothing.
                if (confirmed && sheet.listener != null) sheet.listener.onConfirm();
                return;
            }
            case 16: {
                QuestionsBottomSheet sheet = (QuestionsBottomSheet) owner;
                if (sheet.listener != null) sheet.listener.onDismiss(confirmed);
                return;
            }
            case 17: {
                TagCanceledSheet sheet = (TagCanceledSheet) owner;
                // The sheet's actionType is passed along with the flag.
                if (sheet.listener != null) sheet.listener.onDismiss(confirmed, sheet.actionType);
                return;
            }
            // Kinds without a case here, 13 among them, fall through and return with no listener
            // told.
            default:
                // The other sheets report through their own buttons.
        }
    }
}
