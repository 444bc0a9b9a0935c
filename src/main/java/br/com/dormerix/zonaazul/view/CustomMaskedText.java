/*
 * A data-bound text field with a length limit and an action button, plus two static helpers that
 * turn a string of digits into a masked amount. The three-argument constructor wires the text
 * watcher and the button. setFuelQuestion later fills the subtitle, the placeholder text and the
 * decimal flag from a FuelQuestion. getMaskedText returns the text as shown, and getText strips
 * its dots and commas, so a value formatted by the helpers comes back as plain digits.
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

import app.dialog.listeners.SwitchClickListener;

import app.ui2.StringMatching;

import bindings.CustomMaskedTextBinding;

import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.jalravo.ssa.R;

import com.google.android.material.textfield.TextInputEditText;

import routing.AppLinkRouter;

import strings.StringBuilderFactory;

import textinput.ClickLambda;

public class CustomMaskedText extends FrameLayout {

	public static final int DEFAULT_VALUE = 0;

	public CustomMaskedTextBinding binding;

	/**
	 * True only when the last FuelQuestion's decimal count was above zero.
	 */
	public boolean decimal;
	/**
	 * Placeholder from the last FuelQuestion; null until setFuelQuestion runs.
	 */
	public String text;

	public CustomMaskedText(@NonNull Context context) {
		this(context, null);
	}

	public CustomMaskedText(@NonNull Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomMaskedText(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// The layout editor gets a plain inflate with no binding, so every method that reads
		// binding needs a view built outside edit mode.
		if(isInEditMode()) LayoutInflater.from(context).inflate(R.layout.component_custom_masked_text, this, true);
		else {
			binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_custom_masked_text, this, true);
			// A limit of 6 until setFuelQuestion raises it to 10.
			binding.setMaxLength(6);

			TextInputEditText edit = binding.input;
			edit.addTextChangedListener(new ClickLambda(this, context, 1));
			binding.actionButton.setOnClickListener(new SwitchClickListener(this, 24));

			// text has not been assigned yet during construction, so the field starts out empty
			// here.
			edit.setText(text);
			edit.requestFocus();
		}
	}

	/**
	 * Chooses the layout by digit count, with three digits after the dot. "7" becomes "0.007",
	 * "12" becomes "0.012" and "123" becomes "0.123". From four digits on, the value is cut at
	 * fixed indexes, and the helpers get those indexes with a dot as separator. An empty string,
	 * or one longer than nine digits, gives "0".
	 */
	public static String formatDecimal(CustomMaskedText context, String value) {
		final int length = value.length();
		switch(value.length()) {
			case 1:
				return "0.00".concat(value);
			case 2:
				return "0.0".concat(value);
			case 3:
				return "0.".concat(value);
			case 4: {
				StringBuilder valueBuilder = new StringBuilder().append(value.charAt(0)).append(".");
				return AppLinkRouter.appendRange(1, length, value, valueBuilder);
			}
			case 5: {
				StringBuilder valueBuilder = new StringBuilder();
				StringBuilderFactory.appendWithSeparator(0, 2, value, ".", valueBuilder);
				return AppLinkRouter.appendRange(2, length, value, valueBuilder);
			}
			case 6: {
				StringBuilder valueBuilder = new StringBuilder();
				StringBuilderFactory.appendWithSeparator(0, 3, value, ".", valueBuilder);
				return AppLinkRouter.appendRange(3, length, value, valueBuilder);
			}
			case 7: {
				StringBuilder valueBuilder = new StringBuilder();
				valueBuilder.append(value.charAt(0));
				valueBuilder.append(".");
				StringBuilderFactory.appendWithSeparator(1, 4, value, ".", valueBuilder);
				return AppLinkRouter.appendRange(4, length, value, valueBuilder);
			}
			case 8: {
				StringBuilder valueBuilder = new StringBuilder();
				StringBuilderFactory.appendWithSeparator(0, 2, value, ".", valueBuilder);
				StringBuilderFactory.appendWithSeparator(2, 5, value, ".", valueBuilder);
				return AppLinkRouter.appendRange(5, length, value, valueBuilder);
			}
			case 9: {
				StringBuilder valueBuilder = new StringBuilder();
				StringBuilderFactory.appendWithSeparator(0, 3, value, ".", valueBuilder);
				StringBuilderFactory.appendWithSeparator(3, 6, value, ".", valueBuilder);
				return AppLinkRouter.appendRange(6, length, value, valueBuilder);
			}
		}

		return "0";
	}

	/**
	 * The same scheme with two digits after a comma: "7" becomes "0,07" and "12" becomes "0,12".
	 * For three digits the first digit and a comma come first, and appendRange gets indexes 1 to
	 * 3. From six digits on, the split after the leading group uses a dot and the split before the
	 * last two digits uses a comma. An empty string, or one longer than eight digits, gives "0".
	 */
	public static String formatThousands(CustomMaskedText context, String value) {
		final int length = value.length();
		switch(value.length()) {
			case 1:
				return "0,0".concat(value);
			case 2:
				return "0,".concat(value);
			case 3: {
				StringBuilder valueBuilder = new StringBuilder().append(value.charAt(0)).append(",");
				return AppLinkRouter.appendRange(1, length, value, valueBuilder);
			}
			case 4: {
				StringBuilder valueBuilder = new StringBuilder();
				StringBuilderFactory.appendWithSeparator(0, 2, value, ",", valueBuilder);
				return AppLinkRouter.appendRange(2, length, value, valueBuilder);
			}
			case 5: {
				StringBuilder valueBuilder = new StringBuilder();
				StringBuilderFactory.appendWithSeparator(0, 3, value, ",", valueBuilder);
				return AppLinkRouter.appendRange(3, length, value, valueBuilder);
			}
			case 6: {
				StringBuilder valueBuilder = new StringBuilder();
				valueBuilder.append(value.charAt(0));
				valueBuilder.append(".");
				StringBuilderFactory.appendWithSeparator(1, 4, value, ",", valueBuilder);
				return AppLinkRouter.appendRange(4, length, value, valueBuilder);
			}
			case 7: {
				StringBuilder valueBuilder = new StringBuilder();
				StringBuilderFactory.appendWithSeparator(0, 2, value, ".", valueBuilder);
				StringBuilderFactory.appendWithSeparator(2, 5, value, ",", valueBuilder);
				return AppLinkRouter.appendRange(5, length, value, valueBuilder);
			}
			case 8: {
				StringBuilder valueBuilder = new StringBuilder();
				StringBuilderFactory.appendWithSeparator(0, 3, value, ".", valueBuilder);
				StringBuilderFactory.appendWithSeparator(3, 6, value, ",", valueBuilder);
				return AppLinkRouter.appendRange(6, length, value, valueBuilder);
			}
		}

		return "0";
	}

	/**
	 * Null only when the binding has no input view; the binding itself must exist.
	 */
	private Editable getEditable() {
		AppCompatEditText edit = this.binding.input;
		return edit == null ? null : edit.getText();
	}

	public TextInputEditText getInput() {
		return this.binding.input;
	}

	public String getMaskedText() {
		Editable e = getEditable();
		// Empty and missing text both come back as "".
		return e == null || e.toString().isEmpty() ? "" : e.toString();
	}

	public String getText() {
		final String text = getMaskedText();
		// Drops every comma and dot, so "1.234,56" becomes "123456"; replaceAll takes a regex,
		// hence the escaped dot.
		return text.replaceAll(",", "").replaceAll("\\.", "");
	}

	public void setFocus() {
		this.binding.input.requestFocus();
	}

	public void setFuelQuestion(FuelQuestion data) {
		// A null question leaves the field as it was.
		if(data == null) return;

		final String subtitle = data.getSubtitle();
		binding.setSubtitle(subtitle);
		// Raised from the constructor's 6 so longer values fit.
		binding.setMaxLength(10);

		this.text = data.getPlaceholder();
		this.binding.input.setText(this.text);

		TextInputEditText input = this.binding.input;
		// Puts the cursor after the placeholder so typing continues from its end.
		input.setSelection(input.getEditableText().length());

		Integer decimalValue = data.getDecimal();
		// A null decimal count counts as zero and leaves the flag false; only a count of 1 or more
		// turns it on.
		this.decimal = (decimalValue != null ? decimalValue : DEFAULT_VALUE) > DEFAULT_VALUE;

		this.binding.input.setText(this.text);
	}

	public void setListener(StringMatching val) {
    }

}
