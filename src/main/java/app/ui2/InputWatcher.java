package app.ui2;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOptionsActivity;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.PinConfirmView;
import br.com.jalravo.ssa.R;

import com.google.android.material.search.SearchView;

import kotlin.text.Regex;

import app.sheets.MaintenanceSelectPartsBottomSheet;
import bindings.BottomSheetMaintenanceSelectPartsBinding;
import bindings.PinBinding;
import text.MessageFormatter;

public final class InputWatcher implements TextWatcher {
    public final KeyEvent.Callback target;
    public final int type;

    public InputWatcher(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.target = callback;
    }

    // Strips the dots and puts one back before the last three digits; longer input becomes "0".
    private final void formatEditable(Editable editable) {
        editable.getClass();
        MaintenanceSelectPartsBottomSheet maintenanceSelectPartsBottomSheet = (MaintenanceSelectPartsBottomSheet) this.target;
        BottomSheetMaintenanceSelectPartsBinding bottomSheetMaintenanceSelectPartsBinding = maintenanceSelectPartsBottomSheet.binding;
        bottomSheetMaintenanceSelectPartsBinding.odometerEditText.removeTextChangedListener(this);
        try {
            String inputText = editable.toString();
            inputText = new Regex("\\.").replace(inputText, "");
            String formatted = "";
            Integer selection = null;
            if (inputText.length() != 0) {
                int length = inputText.length();
                switch (length) {
                    case 1:
                    case 2:
                    case 3:
                        formatted = inputText;
                        break;
                    case 4:
                        formatted = MessageFormatter.concat(inputText.substring(0, 1), ".", inputText.substring(1, length));
                        break;
                    case 5:
                        formatted = MessageFormatter.concat(inputText.substring(0, 2), ".", inputText.substring(2, length));
                        break;
                    case 6:
                        formatted = MessageFormatter.concat(inputText.substring(0, 3), ".", inputText.substring(3, length));
                        break;
                    default:
                        formatted = "0";
                        break;
                }
            }
            bottomSheetMaintenanceSelectPartsBinding.odometerEditText.setText(formatted);
            CharSequence charSequence = bottomSheetMaintenanceSelectPartsBinding.odometerEditText.getText();
            if ((charSequence != null) && (charSequence.length() > 0)) {
                CharSequence charSequence2 = bottomSheetMaintenanceSelectPartsBinding.odometerEditText.getText();
                if (charSequence2 != null) {
                    selection = Integer.valueOf(charSequence2.length());
                }
            } else {
                selection = 0;
            }
            if (selection != null) {
                bottomSheetMaintenanceSelectPartsBinding.odometerEditText.setSelection(selection.intValue());
            }

        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
        bottomSheetMaintenanceSelectPartsBinding.odometerEditText.addTextChangedListener(this);
    }

    private final void onBeforeChange(int start, int count, int after, CharSequence s) { }

    private final void onCountChanged(int start, int before, int count, CharSequence s) { }

    private final void onChangeText(int start, int before, int count, CharSequence s) { }

    private final void onSequenceChanged(int start, int before, int count, CharSequence s) { }

    private final void validateEditable(Editable editable) { }

    @Override
    public final void afterTextChanged(Editable editable) {
        int type = this.type;
        KeyEvent.Callback callback = this.target;
        switch (type) {
            case 0:
                ((FormMaskedInputView) callback).updateValidity();
                return;
            case 1:
                break;
            case 2:
                formatEditable(editable);
                return;
            case 3:
                editable.getClass();
                ((ValtaNexOptionsActivity) callback).searchText = editable.toString();
                return;
            default:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                charSequence.getClass();
                break;
            case 3:
                charSequence.getClass();
                return;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int index;
        PinConfirmView pinConfirmView;
        switch (type) {
            case 0:
                break;
            case 1:
                pinConfirmView = (PinConfirmView) target;
                TextView[] textViews = pinConfirmView.digitViews;
                Handler handler = pinConfirmView.handler;
                PinAnimator pinAnimator = pinConfirmView.clearErrorTask;
                handler.removeCallbacks(pinAnimator);
                PinBinding pinBinding = pinConfirmView.binding;
                pinBinding.message.setTextColor(pinConfirmView.getContext().getColor(R.color.colorAccent2));
                pinBinding.message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                pinConfirmView.cursorIndex = charSequence.length()-1;
                if (charSequence.length() >= 1) {
                    if((before != 0) || !pinConfirmView.ignoreTextChanges){
                        if(before == 1){
                            pinConfirmView.ignoreTextChanges = true;
                            textViews[charSequence.length()].setText("");
                        }
                        break;
                    }
                    pinConfirmView.cursorIndex = charSequence.length()-1;
                    textViews[pinConfirmView.cursorIndex].setText(String.valueOf(charSequence.charAt(pinConfirmView.cursorIndex)));
                    char[] cArr = pinConfirmView.digits;
                    index = pinConfirmView.cursorIndex;
                    cArr[index] = charSequence.charAt(index);
                    handler.postDelayed(pinAnimator, 200L);
                    if (pinConfirmView.ignoreTextChanges && pinConfirmView.cursorIndex >= 3) {
                        pinConfirmView.confirm();
                    }
                } else {
                    pinConfirmView.digits[0] = '\u0000';
                    textViews[0].setText("");
                }
                break;
            case 2:
                charSequence.getClass();
                break;
            case 3:
                charSequence.getClass();
                break;
            default:
                ((SearchView) target).findViewById(com.google.android.material.R.id.open_search_view_clear_button).setVisibility(charSequence.length() <= 0 ? 8 : 0);
                return;
        }
    }
}
