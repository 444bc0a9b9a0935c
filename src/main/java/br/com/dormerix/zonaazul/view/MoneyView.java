/*
 * A money input view that inflates component_money through data binding, caps input at six
 * characters and attaches a MoneyWatcher to its EditText. The static formatAmount turns a raw
 * digit string into a display amount with two decimal places. getText reverses that by stripping
 * the separators, so formatted text in the field maps back to the digit string. In the layout
 * editor preview only the plain layout is inflated and binding stays null, so methods that read
 * binding need a real, non-preview instance.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import br.com.jalravo.ssa.R;

import routing.AppLinkRouter;

import viewsupport.MoneyListener;

import watchers.MoneyWatcher;

import bindings.MoneyBinding;

public class MoneyView extends FrameLayout {

    public MoneyBinding binding;

    public MoneyView(@NonNull Context context) {
        this(context, null);
    }

    public MoneyView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.component_money, this, true);
            return;
        }

        binding = (MoneyBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_money, this, true);
        // Six matches the longest length formatAmount handles; a seven-digit string would fall
        // into its default branch and become "0".
        binding.setMaxLength(6);
        final MoneyWatcher moneyWatcher = new MoneyWatcher(this, context, 2);
        binding.input.addTextChangedListener(moneyWatcher);
    }

    // Formats up to six digits as an amount with a decimal comma and a thousands dot
    public static String formatAmount(MoneyView view, String amount) {
        int length = amount.length();
        String value;
        switch (amount.length()) {
            case 1:
                // One digit is read as hundredths: "5" becomes "0,05".
                value = "0,0" + amount;
                break;
            case 2:
                // Two digits are the cents: "42" becomes "0,42".
                value = "0," + amount;
                break;
            case 3:
                // From three digits on, the last two are cents. For "123" the prefix is "1," and
                // appendRange receives start 1 and end 3 together with amount.
                value = AppLinkRouter.appendRange(1, length, amount,
                        new StringBuilder().append(amount.charAt(0)).append(","));
                break;
            case 4: {
                StringBuilder builder = new StringBuilder();
                builder.append(amount, 0, 2).append(",");
                value = AppLinkRouter.appendRange(2, length, amount, builder);
                break;
            }
            case 5: {
                StringBuilder builder = new StringBuilder();
                // Five digits split after the third: "12345" builds "123," and appendRange is
                // asked for indices 3 to 5.
                builder.append(amount, 0, 3).append(",");
                value = AppLinkRouter.appendRange(3, length, amount, builder);
                break;
            }
            case 6: {
                StringBuilder builder = new StringBuilder();
                // Six digits also get a thousands dot after the first digit: "123456" builds
                // "1.234," and appendRange is asked for indices 4 to 6.
                builder.append(amount.charAt(0));
                builder.append(".");
                builder.append(amount, 1, 4).append(",");
                value = AppLinkRouter.appendRange(4, length, amount, builder);
                break;
            }
            default:
                // An empty string, or more than six characters, yields "0".
                value = "0";
                break;
        }
        return value;
    }

    private Editable getEditable() {
        final AppCompatEditText input = binding.input;
        if (input == null) return null;

        return input.getText();
    }

    public void setListener(final MoneyListener listener) {
    }

    public void setFocus() {
        binding.input.requestFocus();
    }

    public String getText() {
        final Editable editable = getEditable();
        // Removes both separators, so "1.234,56" comes back as "123456". A null or empty field
        // gives an empty string rather than null.
        if (editable == null || editable.toString().isEmpty()) return "";
        String s = editable.toString();
        s = s.replaceAll(",", "");
        s = s.replaceAll("\\.", "");
        return s;
    }

    public void setText(final String text) {
        binding.input.setText(text);
    }

    public void setMaxLength(final Integer maxLength) {
        binding.setMaxLength(maxLength);
    }
}
