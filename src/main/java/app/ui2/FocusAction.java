/*
 * Focus handler shared by two custom views, chosen by kind. Kind 0 serves FormMaskedInputView: it
 * updates the card form's expiry hint when the listener is a SwitchDelegate, then sets the warning
 * icon and picks the underline colour from focus and the checked and forceWhite flags. Any other
 * kind serves MaintenanceSelectPartsBottomSheet and tints its focus line with the accent colour
 * while focused.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.ssa.R;

import callbacks.SwitchDelegate;
import app.sheets.MaintenanceSelectPartsBottomSheet;

public final class FocusAction implements View.OnFocusChangeListener {
  public final int kind;
  public final FrameLayout layout;
  public final Context context;

  public FocusAction(FrameLayout layout, Context context, int kind) {
    this.kind = kind;
    this.layout = layout;
    this.context = context;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    int kind = this.kind;
    Context context = this.context;
    FrameLayout layout = this.layout;

    switch (kind) {
      case 0:
        // Kind 0 requires the layout to be a FormMaskedInputView; the cast throws otherwise.
        FormMaskedInputView formMaskedInputView = (FormMaskedInputView) layout;
        NavHostComposables navHostComposables =
                formMaskedInputView.focusListener;
        // Only the card form's listener (SwitchDelegate) acts on focus; the sign-up password
        // screen's (base.FormCallback) does nothing here.
        if (navHostComposables instanceof SwitchDelegate) {
          CreatePaymentMethodActivity createPaymentMethodActivity =
                  (CreatePaymentMethodActivity) ((SwitchDelegate) navHostComposables).target;
          FormMaskedInputView formMaskedInputView2 = createPaymentMethodActivity.expiryInput;

          // The activity's expiry input shows the selected title while focused and the plain title
          // otherwise.
          if (hasFocus)
            formMaskedInputView2
                    .getInputLayout()
                    .setHint(
                            createPaymentMethodActivity.getString(R.string.payment_add_expiry_date_title_selected));
          else
            formMaskedInputView2
                    .getInputLayout()
                    .setHint(createPaymentMethodActivity.getString(R.string.payment_add_expiry_date_title));
        }

        // i is 1 only in the error state, where the field just lost focus and is not checked.
        // Losing focus while checked, or gaining focus, leaves it 0.
        int i = 0;
        if (!hasFocus && !formMaskedInputView.checked) {
          i = 1;
        }

        // With hideWarningIcon set, the icon is left as it was.
        if (!formMaskedInputView.hideWarningIcon) {
          formMaskedInputView.binding.warningIcon.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        }

        View v2 = formMaskedInputView.binding.line;
        int i2;
        // The error state overrides all other colours. Otherwise checked with forceWhite gives
        // white, checked alone gives the view's accentColor resource, unchecked with forceWhite
        // gives 70% white, and neither flag gives the line colour.
        if (i != 0) {
          i2 = R.color.error;
        } else {
          boolean bool = formMaskedInputView.checked;
          boolean z = formMaskedInputView.forceWhite;
          if (bool) {
            if (z) {
              i2 = R.color.white;
            } else {
              i2 = formMaskedInputView.accentColor;
            }
          } else if (z) {
            i2 = R.color.white_70_percent;
          } else {
            i2 = R.color.line;
          }
        }

        v2.setBackgroundColor(context.getColor(i2));
        break;
      default:
        MaintenanceSelectPartsBottomSheet sheet = (MaintenanceSelectPartsBottomSheet) layout;
        if (hasFocus) {
          sheet.binding.focusLine.setBackgroundColor(context.getColor(R.color.colorAccent));
        } else {
          // Losing focus restores the default line colour.
          int i3 = MaintenanceSelectPartsBottomSheet.STABILITY;
          sheet.binding.focusLine.setBackgroundColor(context.getColor(R.color.line));
        }
        break;
    }
  }
}
