/*
 * Routes text from a form to a FormViewModel. Kind 0 calls onTextChanged. The other kinds call the
 * static updateFields with the text in one argument position, the other arguments null, and a
 * trailing int specific to each kind.
 */
package app.parking.monthly;

import parkingmonthlyform.FormViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldCallback implements Function1 {

    public final int kind;

    public final FormViewModel viewModel;

    public TextFieldCallback(FormViewModel formViewModel, int kind) {
        this.kind = kind;
        this.viewModel = formViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        // The input is always cast to String, so a value of another type throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                String text = (String) input;
                this.viewModel.onTextChanged(text);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) input;
                FormViewModel.updateFields(this.viewModel, null, null, null, text, null, null, null, null, null, 503);
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) input;
                // Empty text sets this field to null. Otherwise the text must parse as a long:
                // "1234" becomes 1234L, while letters or numbers beyond the long range make
                // Long.parseLong throw NumberFormatException.
                FormViewModel.updateFields(this.viewModel, null, null, text.length() > 0 ? Long.valueOf(Long.parseLong(text)) : null, null, null, null, null, null, null, 507);
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) input;
                FormViewModel.updateFields(this.viewModel, null, text, null, null, null, null, null, null, null, 509);
                return Unit.INSTANCE;
            }
            case 4: {
                String text = (String) input;
                FormViewModel.updateFields(this.viewModel, null, null, null, null, text, null, null, null, null, 495);
                return Unit.INSTANCE;
            }
            case 5: {
                String text = (String) input;
                FormViewModel.updateFields(this.viewModel, null, null, null, null, null, text, null, null, null, 479);
                return Unit.INSTANCE;
            }
            // Kind 6, and any value not listed above, puts the text in the last field position.
            default: {
                String text = (String) input;
                FormViewModel.updateFields(this.viewModel, null, null, null, null, null, null, null, null, text, 255);
                return Unit.INSTANCE;
            }
        }
    }
}
