/*
 * Text-field callback. Kind 0 triggers the field's submit and returns its result. Any other kind
 * treats the argument as the new text: it hides the error, stores the text, forwards it to the
 * optional onValueChange listener, then applies a mask chosen by fieldType.
 */
package app.forms;

import br.com.dormerix.zonaazul.utils.CurrencyFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InputChangeHandler implements Function1 {
    public final int kind;
    public final InputFieldState state;

    public InputChangeHandler(InputFieldState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object raw) {
        int kind = this.kind;
        // The cast runs for both kinds, so even the submit path needs a String or null argument.
        String value = (String) raw;
        switch (kind) {
            case 0:
                return this.state.submit();
            default:
                {
                    value.getClass();
                    InputFieldState state = this.state;
                    // Any edit hides an earlier error before the new text is stored.
                    state.setErrorVisible(false);
                    int maxLength = state.maxLength;
                    String type = state.fieldType;
                    state.text.setValue(value);
                    Function1 onChange = state.onValueChange;
                    if (onChange != null) {
                        Unit result = (Unit) onChange.invoke(value);
                    }
                    // Apply the mask once the input has the complete length for its type
                    if (type != null && type.equals("CPF") && value.length() == maxLength) {
                        state.setFormattedText(CurrencyFormatter.formatCpf(value));
                    }
                    // These lengths are fixed rather than taken from maxLength. 11 characters get
                    // the CPF mask, 14 get the CNPJ mask, and other lengths leave the formatted
                    // text as it was.
                    if (type != null && type.equals("CPF_OR_CNPJ")) {
                        if (value.length() == 11) {
                            state.setFormattedText(CurrencyFormatter.formatCpf(value));
                        } else if (value.length() == 14) {
                            state.setFormattedText(CurrencyFormatter.formatCnpj(value));
                        }
                    }
                    if (type != null && type.equals("ZIPCODE") && value.length() == maxLength) {
                        state.setFormattedText(CurrencyFormatter.formatZipCode(value));
                    }
                    // Phone masking starts one character early: with a maxLength of 11, inputs of
                    // 10 or 11 characters are formatted.
                    if (type != null && type.equals("PHONE_NUMBER") && value.length() >= maxLength - 1) {
                        state.setFormattedText(CurrencyFormatter.formatPhone(value));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
