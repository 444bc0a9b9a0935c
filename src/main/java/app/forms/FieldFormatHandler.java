/*
 * Handles text changes for an options-based field. The single invoke method receives the new
 * string and, by kind, writes it into one of the OptionsState's mutable states. Kind 0 stores
 * plain text. Kind 1 stores a number and updates the image URL from the matching option. Any other
 * kind stores an expiry value with a slash inserted.
 */
package app.forms;

import androidx.compose.runtime.MutableState;

import br.com.dormerix.zonaazul.model.form.FormOption;
import br.com.dormerix.zonaazul.utils.CurrencyFormatter;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;


public final class FieldFormatHandler implements Function1 {
    public final int kind;
    public final OptionsState state;

    public FieldFormatHandler(OptionsState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object raw) {
        int kind = this.kind;
        int index = 0;
        Unit unit = Unit.INSTANCE;
        OptionsState state = this.state;
        String value = (String) raw;
        switch (kind) {
            case 0:
                {
                    // getClass throws on a null string, so a null input fails here instead of
                    // being stored.
                    value.getClass();
                    state.text.setValue(value);
                    return unit;
                }
            case 1:
                {
                    value.getClass();
                    state.number.setValue(value);
                    // Pick the first option whose regex matches the input and show its image
                    ArrayList options = state.options;
                    int size = options.size();
                    String none;
                    Object candidate;
                    String regex;
                    // Options with a null regex are skipped. containsMatchIn accepts a match
                    // anywhere in the value, so an unanchored pattern can match a substring.
                    do {
                        none = null;
                        if (index >= size) {
                            candidate = null;
                            break;
                        }
                        candidate = options.get(index);
                        index++;
                        regex = ((FormOption) candidate).getRegex();
                    } while (regex == null || !new Regex(regex).containsMatchIn(value));
                    FormOption option = (FormOption) candidate;
                    // No matching option, or an empty options list, sets the image URL to null.
                    state.imageUrl.setValue(option != null ? option.getImageUrl() : none);
                    return unit;
                }
            default:
                {
                    value.getClass();
                    MutableState formatted = state.expiry;
                    Locale locale = CurrencyFormatter.locale;
                    // Insert a slash after the first two characters
                    if (value.isEmpty()) {
                        // An empty input stays empty, and inputs of one or two characters pass
                        // through unchanged.
                        value = "";
                    } else if (value.length() > 2) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(value, 0, 2).append("/");
                        // For example "1225" becomes "12" + "/" + "25" = "12/25".
                        value = builder.append(value.substring(2)).toString();
                    }
                    formatted.setValue(value);
                    return unit;
                }
        }
    }
}
