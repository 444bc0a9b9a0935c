/*
 * Applies the settings held in a UiCustomization to Android widgets and to a Window: colours
 * parsed from hex strings, typefaces, text sizes, header and button texts, corner radii, divider
 * thickness and the status bar colour. Every method packs its arguments into an Object array and
 * calls dispatch with a key pair whose sum picks the step that does the work, and steps call each
 * other the same way. customizeView is the entry for one inflated view and branches on the view's
 * class and on the style resource id in its AttributeSet before reaching the leaf steps.
 * customizeWindow covers the window background and status bar. Two static counters, seed and
 * nextSeed, are shared by all instances and are rewritten throughout those steps.
 */
package com.adyen.threeds2.internal.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adyen.threeds2.R;
import com.adyen.threeds2.customization.ButtonCustomization;
import com.adyen.threeds2.customization.Customization;
import com.adyen.threeds2.customization.ExpandableInfoCustomization;
import com.adyen.threeds2.customization.LabelCustomization;
import com.adyen.threeds2.customization.ScreenCustomization;
import com.adyen.threeds2.customization.SelectionItemCustomization;
import com.adyen.threeds2.customization.TextBoxCustomization;
import com.adyen.threeds2.customization.ToolbarCustomization;
import com.adyen.threeds2.customization.UiCustomization;
import com.adyen.threeds2.internal.ui.widget.DividerView;
import com.adyen.threeds2.internal.ui.widget.ExpandableInfoTextView;
import com.adyen.threeds2.internal.ui.widget.ToolbarView;

import unnamed.BitMath;

/**
 * Wraps one UiCustomization. customizeView and customizeWindow are the public entry points. Each
 * private wrapper only names a step and supplies its key pair, so the steps can be reached by
 * name.
 */
public final class UiCustomizationHandler {

	// State counters stirred on every call; several branches test their parity.
	private static int seed;
	/**
	 * Most steps read one counter and write the other. Each update is an addition modulo 128
	 * written with bitwise identities. For example, ((x | 0x29) << 1) - (x ^ 0x29) equals x +
	 * 0x29, because x | k is x + k - (x & k) and x ^ k is x + k - 2(x & k).
	 */
	private static int nextSeed;

	static {
		// seed starts at 1 and nextSeed at the int default 0, so the first step that reads seed
		// sees 1.
		seed = 1;
	}

	/**
	 * May be null. The view path and the window path both test it before any step reads from it.
	 * The per-widget steps reached from applyViewStyle then dereference it with no check of their
	 * own.
	 */
	private final UiCustomization uiCustomization;

	/**
	 * Keeps the reference it is given, so later changes made to that same object show up in later
	 * customize calls.
	 */
	public UiCustomizationHandler(final UiCustomization uiCustomization) {
		this.uiCustomization = uiCustomization;
	}

	/**
	 * The keys -53394700 and 53394701 sum to 1, which dispatch sends to applyViewStyle. When a
	 * customization is set, attributeSet must be non-null, because its style attribute is read
	 * unconditionally there.
	 */
	public final void customizeView(View view, AttributeSet attributeSet) {
		dispatch(new Object[] { this, view, attributeSet }, -53394700, 53394701, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 4, which selects applyProgressBarCustomization. styleAttribute appears both
	 * in the array, where the step reads it, and as the fourth key, which has no effect on
	 * routing.
	 */
	private void customizeProgressBar(ProgressBar progressBar, int styleAttribute) {
		dispatch(new Object[] { this, progressBar, styleAttribute }, 1558925247, -1558925243, styleAttribute);
	}

	/**
	 * The keys sum to 17, which selects applySelectionIndicatorTint.
	 */
	private void customizeCompoundButton(CompoundButton compoundButton) {
		dispatch(new Object[] { this, compoundButton }, 870458843, -870458826, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 9, which selects applyStyleIdForButton; that step turns the style id into a
	 * ButtonType and a path.
	 */
	private void customizeButton(Button button, int styleAttribute) {
		dispatch(new Object[] { this, button, styleAttribute }, -586691798, 586691807, styleAttribute);
	}

	/**
	 * The keys sum to 2, which selects applyButtonCustomization. That path tints the background
	 * but leaves a ripple's own colour alone.
	 */
	private void customizeColoredButton(Button button, ButtonCustomization buttonCustomization) {
		dispatch(new Object[] { this, button, buttonCustomization }, 1178294711, -1178294709, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 11, which selects applyButtonBackgroundColor. That path also applies the
	 * background colour to a ripple.
	 */
	private void customizeBorderlessButton(Button button, ButtonCustomization buttonCustomization) {
		dispatch(new Object[] { this, button, buttonCustomization }, 1678318570, -1678318559, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 16, which selects applyButtonCornerRadiusAndText.
	 */
	private void customizeButtonShape(Button button, ButtonCustomization buttonCustomization) {
		dispatch(new Object[] { this, button, buttonCustomization }, 399132274, -399132258, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 18, which selects applyTextBoxCustomization.
	 */
	private void customizeEditText(EditText editText) {
		dispatch(new Object[] { this, editText }, 1119060000, -1119059982, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 19, which selects applyTextStyleId.
	 */
	private void customizeTextView(TextView textView, int styleAttribute) {
		dispatch(new Object[] { this, textView, styleAttribute }, 67055575, -67055556, styleAttribute);
	}

	/**
	 * The keys sum to 3, which selects applyTextCustomizationDetails. This method is static, so
	 * the array holds no handler. The fourth key is the current time cut down to an int, and it
	 * does not change the case chosen.
	 */
	private static void customizeText(TextView textView, Customization customization) {
		dispatch(new Object[] { textView, customization }, -829727417, 829727420, (int) System.currentTimeMillis());
	}

	/**
	 * The keys sum to 6, which selects applyTextAppearanceDetails.
	 */
	private static void customizeTextAppearance(TextView textView, String colorCode, String fontName, int fontSize) {
		dispatch(new Object[] { textView, colorCode, fontName, fontSize }, 62676381, -62676375, fontSize);
	}

	/**
	 * The keys sum to 10, which selects applyStyleForView.
	 */
	private void applyViewGroupStyleId(final View view, final int i) {
		dispatch(new Object[] { this, view, i }, 1677313840, -1677313830, i);
	}

	/**
	 * The keys sum to 12, which is handled inline in dispatch.
	 */
	private void applyExpandableInfoTextStyle(ExpandableInfoTextView expandableInfoTextView) {
		dispatch(new Object[] { this, expandableInfoTextView }, 1498233904, -1498233892, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 15, which selects applyDividerCustomizationById.
	 */
	private void applyDividerCustomization(final DividerView dividerView) {
		dispatch(new Object[] { this, dividerView }, 999984941, -999984926, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 14, which selects applyScreenCustomization.
	 */
	public final void customizeWindow(Window window) {
		dispatch(new Object[] { this, window }, 644516741, -644516727, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 7, which selects applyToolbarCustomization.
	 */
	private void applyToolbarViewStyle(final ToolbarView toolbarView) {
		dispatch(new Object[] { this, toolbarView }, -92292224, 92292231, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 8. That case forwards to the colour step with tintRipple set to FALSE.
	 */
	private void tintDrawable(Drawable drawable, Integer color) {
		dispatch(new Object[] { this, drawable, color }, 900008500, -900008492, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 5, which selects applyDrawableColorDetails.
	 */
	private void tintDrawableAndRipple(Drawable drawable, Integer color, boolean tintRipple) {
		dispatch(new Object[] { this, drawable, color, tintRipple }, 218349381, -218349376, System.identityHashCode(this));
	}

	/**
	 * The keys sum to 0. No case has that number, so the default branch runs applyCornerRadius.
	 */
	private void roundCorners(Drawable drawable, Integer cornerRadius) {
		dispatch(new Object[] { this, drawable, cornerRadius }, -1638000793, 1638000793, System.identityHashCode(this));
	}

	// Routes to the customization step selected by the encoded key pair.
	public static Object dispatch(Object[] args, int i, int i1, int i2) {
		int i3 = ~i2;
		Object result = null;
		// The switch value always reduces to i + i1 modulo 2^32, whatever i2 is. Split each
		// operand by the bit mask i2: the three bitwise terms then total 950 * (i + i1), and the
		// trailing -949 * i - 949 * i1 leaves i + i1. For example, customizeButton's keys
		// -586691798 and 586691807 give 9. A pair whose sum matches no case, 0 included, runs the
		// default.
		switch ((~(i | i2) | ~(i1 | i3)) * 950
				+ ((~(i3 | i) | ~(i1 | i2)) * -950 + ((~(~i1 | i3) | ~(~i | i2)) * 1900 + (i1 * -949 + i * -949)))) {
			case 1:
				result = applyViewStyle(args);
				break;
			case 2:
				result = applyButtonCustomization(args);
				break;
			case 3:
				result = applyTextCustomizationDetails(args);
				break;
			case 4:
				result = applyProgressBarCustomization(args);
				break;
			case 5:
				result = applyDrawableColorDetails(args);
				break;
			case 6:
				result = applyTextAppearanceDetails(args);
				break;
			case 7:
				result = applyToolbarCustomization(args);
				break;
			// This is tintDrawable. It re-enters case 5 with tintRipple FALSE, so a
			// RippleDrawable's ripple colour stays as it is while its content layer is still
			// coloured. The result is always null.
			case 8: {
				UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
				Drawable drawable = (Drawable) args[1];
				Integer color = (Integer) args[2];
				int seedValue = seed;
				// Worked with seed 1: (1 | 0x29) << 1 is 82 and 1 ^ 0x29 is 40, so nextSeed
				// becomes 42, which is 1 + 0x29.
				nextSeed = (((seedValue | 0x29) << 1) - (0x29 & ~seedValue | seedValue & ~0x29)) % 128;
				dispatch(new Object[] { uiCustomizationHandler, drawable, color, Boolean.FALSE }, 218349381, -218349376, System.identityHashCode(uiCustomizationHandler));
				nextSeed = (seed + 125) % 128;
				break;
			}
			case 9:
				result = applyStyleIdForButton(args);
				break;
			case 10:
				result = applyStyleForView(args);
				break;
			case 11:
				result = applyButtonBackgroundColor(args);
				break;
			// Handles an ExpandableInfoTextView. A null ExpandableInfoCustomization leaves the
			// view alone. Otherwise the header background and the expanded-state indicator each
			// take their colour only when the matching hex string parses.
			case 12: {
				UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
				ExpandableInfoTextView expandableInfoTextView = (ExpandableInfoTextView) args[1];
				int nextSeedValue = nextSeed;
				// (x & 0x26) + (x | 0x26) is x + 38, and ~y + (y << 1) is y - 1. So seed becomes
				// nextSeed + 37 modulo 128; for example, nextSeed 10 gives 47.
				int i4 = (nextSeedValue & 0x26) + (nextSeedValue | 0x26);
				seed = (~i4 + (i4 << 1)) % 128;
				ExpandableInfoCustomization expandableInfoCustomization = uiCustomizationHandler.uiCustomization.getExpandableInfoCustomization();
				if (expandableInfoCustomization == null) {
					int nextSeedValue1 = nextSeed;
					int i5 = nextSeedValue1 ^ 0x79;
					int i6 = (nextSeedValue1 & 0x79 | i5) << 1;
					int i7 = -i5;
					seed = (((i6 | i7) << 1) - (i6 ^ i7)) % 128;
					break;
				}
				// A null result from parsing skips the setter, so the view keeps the colour it
				// had.
				Integer highlightedBackgroundColor = Customization.parseHexColorCode(expandableInfoCustomization.getHighlightedBackgroundColor());
				if (highlightedBackgroundColor != null) {
					int nextSeedValue1 = nextSeed;
					seed = (((nextSeedValue1 ^ 0x47 | nextSeedValue1 & 0x47) << 1) - (~nextSeedValue1 & 0x47 | nextSeedValue1 & ~0x47)) % 128;
					expandableInfoTextView.setHeaderBackgroundColor(highlightedBackgroundColor.intValue());
					int seedValue = seed;
					nextSeed = BitMath.subtractMod(seedValue & 0x75, ~(seedValue | 0x75), 1, 128);
				}
				// Checked independently of the header colour, so either colour can be set without
				// the other.
				Integer stateIndicatorColor = Customization.parseHexColorCode(expandableInfoCustomization.getExpandedStateIndicatorColor());
				if (stateIndicatorColor != null) {
					int nextSeedValue1 = nextSeed;
					seed = ((nextSeedValue1 ^ 0x6f) + ((nextSeedValue1 & 0x6f) << 1)) % 128;
					expandableInfoTextView.setStateIndicatorColor(stateIndicatorColor.intValue());
					int nextSeedValue2 = nextSeed;
					seed = (-2 - ~((nextSeedValue2 & 0x20) + (nextSeedValue2 | 0x20))) % 128;
				}
				int seedValue = seed;
				nextSeed = ((seedValue ^ 0x65) + ((seedValue & 0x65) << 1)) % 128;
				break;
			}
			case 13:
				result = applyDividerStyle(args);
				break;
			case 14:
				result = applyScreenCustomization(args);
				break;
			case 15:
				result = applyDividerCustomizationById(args);
				break;
			case 16:
				result = applyButtonCornerRadiusAndText(args);
				break;
			case 17:
				result = applySelectionIndicatorTint(args);
				break;
			case 18:
				result = applyTextBoxCustomization(args);
				break;
			case 19:
				result = applyTextStyleId(args);
				break;
			default:
				result = applyCornerRadius(args);
				break;
		}
		return result;
	}

	/**
	 * Routes one view by its runtime class. The order of the instanceof tests matters:
	 * CompoundButton extends Button, and Button and EditText extend TextView. A specific type
	 * tested after its parent type would get the parent's step instead of its own.
	 */
	private static Object applyViewStyle(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		View view = (View) args[1];
		AttributeSet attributeSet = (AttributeSet) args[2];
		int nextSeedValue = nextSeed;
		int i = nextSeedValue & ~0x69 | ~nextSeedValue & 0x69;
		int i1 = (0x69 & nextSeedValue) << 1;
		seed = (((i | i1) << 1) - (i1 ^ i)) % 128;
		// With no customization nothing is applied, and the method returns before attributeSet is
		// used.
		if (uiCustomizationHandler.uiCustomization == null) {
			nextSeedValue += 31;
			seed = nextSeedValue % 128;
			if (nextSeedValue % 2 == 0) {
				int i2 = 99 / 0;
			}
			return null;
		}
		// AttributeSet.getStyleAttribute gives the resource id from the layout's style attribute,
		// or 0 when none is set. An id of 0 matches none of this library's style ids. A TextView
		// then still gets the label customization, while buttons, progress bars and view groups
		// stay unchanged.
		int styleAttribute = attributeSet.getStyleAttribute();
		if (view instanceof ProgressBar) {
			int nextSeedValue1 = nextSeed;
			int i2 = (nextSeedValue1 ^ 0x68) + ((nextSeedValue1 & 0x68) << 1) - 1;
			seed = i2 % 128;
			if (i2 % 2 == 0) {
				dispatch(new Object[] { uiCustomizationHandler, (ProgressBar) view, styleAttribute }, 1558925247, -1558925243, styleAttribute);
				throw null;
			}
			dispatch(new Object[] { uiCustomizationHandler, (ProgressBar) view, styleAttribute }, 1558925247, -1558925243, styleAttribute);
			return null;
		}
		// A CompoundButton only has its selection indicator tinted. It returns here, so it never
		// reaches the Button branch at the end.
		if (view instanceof CompoundButton) {
			int seedValue = seed;
			int i2 = (seedValue & ~1 | ~seedValue & 1) + ((seedValue & 1) << 1);
			nextSeed = i2 % 128;
			if (i2 % 2 != 0) {
				dispatch(new Object[] { uiCustomizationHandler, (CompoundButton) view }, 870458843, -870458826, System.identityHashCode(uiCustomizationHandler));
				throw null;
			}
			dispatch(new Object[] { uiCustomizationHandler, (CompoundButton) view }, 870458843, -870458826, System.identityHashCode(uiCustomizationHandler));
			int i3 = seed + 13;
			nextSeed = i3 % 128;
			if (i3 % 2 != 0) {
				throw null;
			}
			return null;
		}
		// Everything that is not a Button is tested inside this block. A Button skips it and goes
		// straight to the style-id step below it.
		if (!(view instanceof Button)) {
			// EditText must be tested before TextView, which it extends, or it would be styled as
			// a plain label.
			if (view instanceof EditText) {
				int seedValue = seed;
				int i2 = ((seedValue | 0x75) << 1) - (seedValue ^ 0x75);
				nextSeed = i2 % 128;
				if (i2 % 2 != 0) {
					dispatch(new Object[] { uiCustomizationHandler, (EditText) view }, 1119060000, -1119059982, System.identityHashCode(uiCustomizationHandler));
					throw null;
				}
				dispatch(new Object[] { uiCustomizationHandler, (EditText) view }, 1119060000, -1119059982, System.identityHashCode(uiCustomizationHandler));
				return null;
			}
			// Any other TextView is styled according to its text appearance style id.
			if (view instanceof TextView) {
				int nextSeedValue1 = nextSeed;
				int i2 = (nextSeedValue1 & 0x78) + (nextSeedValue1 | 0x78);
				int i3 = ~i2 + (i2 << 1);
				seed = i3 % 128;
				if (i3 % 2 == 0) {
					dispatch(new Object[] { uiCustomizationHandler, (TextView) view, styleAttribute }, 67055575, -67055556, styleAttribute);
					throw null;
				}
				dispatch(new Object[] { uiCustomizationHandler, (TextView) view, styleAttribute }, 67055575, -67055556, styleAttribute);
				int nextSeedValue2 = nextSeed;
				int i4 = nextSeedValue2 & 0x5d;
				int i5 = -(-(nextSeedValue2 ^ 0x5d | i4));
				seed = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
				return null;
			}
			// A toolbar takes its background, texts, colours, typeface and title size from the
			// toolbar customization.
			if (view instanceof ToolbarView) {
				int nextSeedValue1 = nextSeed;
				int i2 = nextSeedValue1 & ~9 | ~nextSeedValue1 & 9;
				int i3 = (nextSeedValue1 & 9) << 1;
				seed = ((i2 & i3) + (i3 | i2)) % 128;
				dispatch(new Object[] { uiCustomizationHandler, (ToolbarView) view }, -92292224, 92292231, System.identityHashCode(uiCustomizationHandler));
				int seedValue = seed;
				int i4 = seedValue & 0xf;
				int i5 = -(-(seedValue ^ 0xf | i4));
				int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
				nextSeed = i6 % 128;
				if (i6 % 2 != 0) {
					int i7 = 1 / 0;
				}
				return null;
			}
			if (view instanceof ExpandableInfoTextView) {
				int seedValue = seed;
				nextSeed = (((seedValue | 0x4b) << 1) - (seedValue ^ 0x4b)) % 128;
				dispatch(new Object[] { uiCustomizationHandler, (ExpandableInfoTextView) view }, 1498233904, -1498233892, System.identityHashCode(uiCustomizationHandler));
				int seedValue1 = seed;
				int i2 = seedValue1 ^ 0x53;
				int i3 = (seedValue1 & 0x53 | i2) << 1;
				int i4 = -i2;
				int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
				nextSeed = i5 % 128;
				if (i5 % 2 != 0) {
					int i6 = 15 / 0;
				}
				return null;
			}
			// A divider looks up its border settings by its view id.
			if (view instanceof DividerView) {
				int nextSeedValue1 = nextSeed;
				int i2 = nextSeedValue1 & 9;
				int i3 = nextSeedValue1 ^ 9 | i2;
				int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
				seed = i4 % 128;
				if (i4 % 2 == 0) {
					dispatch(new Object[] { uiCustomizationHandler, (DividerView) view }, 999984941, -999984926, System.identityHashCode(uiCustomizationHandler));
					int i5 = 41 / 0;
				} else {
					dispatch(new Object[] { uiCustomizationHandler, (DividerView) view }, 999984941, -999984926, System.identityHashCode(uiCustomizationHandler));
				}
				return null;
			}
			// A ViewGroup that matched none of the widget types is changed only when its style is
			// the select-item style. It then falls through to the common tail below.
			if (view instanceof ViewGroup) {
				int seedValue = seed;
				int i2 = seedValue ^ 0x15;
				int i3 = (seedValue & 0x15) << 1;
				int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
				nextSeed = i4 % 128;
				if (i4 % 2 != 0) {
					dispatch(new Object[] { uiCustomizationHandler, view, styleAttribute }, 1677313840, -1677313830, styleAttribute);
					int i5 = 92 / 0;
				} else {
					dispatch(new Object[] { uiCustomizationHandler, view, styleAttribute }, 1677313840, -1677313830, styleAttribute);
				}
			}
			// Views of any other class get here with no change made.
			int seedValue = seed;
			int i2 = seedValue & 5;
			int i3 = i2 + (seedValue ^ 5 | i2);
			nextSeed = i3 % 128;
			if (i3 % 2 != 0) {
				throw null;
			}
			return null;
		}
		// A Button that is not a CompoundButton; its style id decides which ButtonType
		// customization applies and whether the ripple is tinted.
		int seedValue = seed;
		int i2 = (seedValue ^ 0x41 | seedValue & 0x41) << 1;
		int i3 = -(~seedValue & 0x41 | seedValue & ~0x41);
		nextSeed = ((i2 & i3) + (i3 | i2)) % 128;
		dispatch(new Object[] { uiCustomizationHandler, (Button) view, styleAttribute }, -586691798, 586691807, styleAttribute);
		int nextSeedValue1 = nextSeed;
		int i4 = nextSeedValue1 & 0x15;
		int i5 = (nextSeedValue1 | 0x15) & ~i4;
		int i6 = -(-(i4 << 1));
		int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
		seed = i7 % 128;
		if (i7 % 2 == 0) {
			int i8 = 6 / 0;
		}
		return null;
	}

	/**
	 * Only the library's progress-bar style is tinted, and it takes the toolbar's background
	 * colour rather than a colour of its own. Any other style, a null toolbar customization or an
	 * unparsable colour leaves the bar unchanged.
	 */
	private static Object applyProgressBarCustomization(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		ProgressBar progressBar = (ProgressBar) args[1];
		int styleAttribute = ((Number) args[2]).intValue();
		int seedValue = seed;
		int i = seedValue ^ 0x33;
		int i1 = (seedValue & 0x33 | i) << 1;
		int i2 = -i;
		int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
		nextSeed = i3 % 128;
		if (i3 % 2 != 0) {
			throw null;
		}
		if (styleAttribute == R.style.Widget_ThreeDS2_ProgressBar) {
			int i4 = ((seedValue | 0x69) << 1) - (seedValue ^ 0x69);
			nextSeed = i4 % 128;
			ToolbarCustomization toolbarCustomization;
			int nextSeedValue;
			int i5;
			if (i4 % 2 != 0) {
				toolbarCustomization = uiCustomizationHandler.uiCustomization.getToolbarCustomization();
				int i6 = 76 / 0;
				if (toolbarCustomization == null) {
					nextSeedValue = nextSeed;
					i5 = nextSeedValue ^ 0x51;
					seed = (((nextSeedValue & 0x51 | i5) << 1) - i5) % 128;
					return null;
				}
			} else {
				toolbarCustomization = uiCustomizationHandler.uiCustomization.getToolbarCustomization();
				if (toolbarCustomization == null) {
					nextSeedValue = nextSeed;
					i5 = nextSeedValue ^ 0x51;
					seed = (((nextSeedValue & 0x51 | i5) << 1) - i5) % 128;
					return null;
				}
			}
			Integer backgroundColor = Customization.parseHexColorCode(toolbarCustomization.getBackgroundColor());
			if (backgroundColor != null) {
				int seedValue1 = seed;
				int i6 = seedValue1 & 0x53;
				int i7 = seedValue1 ^ 0x53 | i6;
				nextSeed = ((i6 & i7) + (i7 | i6)) % 128;
				// The indeterminate drawable goes through case 8, so a ripple colour is not
				// touched here. A null drawable is ignored by the colour step.
				dispatch(new Object[] { uiCustomizationHandler, progressBar.getIndeterminateDrawable(), backgroundColor }, 900008500, -900008492, System.identityHashCode(uiCustomizationHandler));
				int nextSeedValue1 = nextSeed;
				int i8 = nextSeedValue1 & 0x13;
				int i9 = (nextSeedValue1 | 0x13) & ~i8;
				int i10 = -(-(i8 << 1));
				seed = ((i9 & i10) + (i9 | i10)) % 128;
			}
		}
		// (x ^ 0x71) + ((x & 0x71) << 1) is x + 0x71. With nextSeed 5 that gives 118.
		int nextSeedValue = nextSeed;
		seed = ((nextSeedValue ^ 0x71) + ((nextSeedValue & 0x71) << 1)) % 128;
		return null;
	}

	/**
	 * Applies the toolbar customization in a fixed order: background colour, title, cancel button
	 * text, text colour, typeface, then title size. Each part is skipped on its own when its value
	 * is null, empty or not positive, so a missing setting does not stop the ones after it.
	 */
	private static Object applyToolbarCustomization(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		ToolbarView toolbarView = (ToolbarView) args[1];
		int seedValue = seed;
		int i = (seedValue & 0x19) + (seedValue | 0x19);
		nextSeed = i % 128;
		if (i % 2 != 0) {
			uiCustomizationHandler.uiCustomization.getToolbarCustomization();
			throw null;
		}
		// A null toolbar customization ends the step with the toolbar untouched.
		ToolbarCustomization toolbarCustomization = uiCustomizationHandler.uiCustomization.getToolbarCustomization();
		if (toolbarCustomization == null) {
			int nextSeedValue = nextSeed;
			int i1 = nextSeedValue & 0x2d;
			int i2 = -(-(nextSeedValue ^ 0x2d | i1));
			int i3 = (i1 & i2) + (i2 | i1);
			seed = i3 % 128;
			if (i3 % 2 == 0) {
				throw null;
			}
			return null;
		}
		// The background colour is set on the toolbar view itself, not through the drawable colour
		// step, so no ripple or inset handling applies here.
		Integer backgroundColor = Customization.parseHexColorCode(toolbarCustomization.getBackgroundColor());
		if (backgroundColor != null) {
			int i1 = nextSeed + 51;
			seed = i1 % 128;
			if (i1 % 2 == 0) {
				toolbarView.setBackgroundColor(backgroundColor.intValue());
				throw null;
			}
			toolbarView.setBackgroundColor(backgroundColor.intValue());
			int nextSeedValue = nextSeed;
			int i2 = nextSeedValue & 0x15;
			int i3 = (nextSeedValue ^ 0x15 | i2) << 1;
			int i4 = -((nextSeedValue | 0x15) & ~i2);
			seed = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
		}
		String headerText = toolbarCustomization.getHeaderText();
		// TextUtils.isEmpty treats null and an empty string alike, so neither one replaces the
		// title set in the layout.
		if (!TextUtils.isEmpty(headerText)) {
			int i1 = seed + 103;
			nextSeed = i1 % 128;
			if (i1 % 2 != 0) {
				toolbarView.setTitle(headerText);
				throw null;
			}
			toolbarView.setTitle(headerText);
		}
		// The cancel button text follows the same rule as the title: null or empty keeps the
		// existing text.
		String buttonText = toolbarCustomization.getButtonText();
		if (!TextUtils.isEmpty(buttonText)) {
			int nextSeedValue = nextSeed;
			int i1 = nextSeedValue & 0x17;
			int i2 = i1 - ~(nextSeedValue ^ 0x17 | i1) - 1;
			seed = i2 % 128;
			if (i2 % 2 == 0) {
				toolbarView.setCancelButtonText(buttonText);
				int i3 = 85 / 0;
			} else {
				toolbarView.setCancelButtonText(buttonText);
			}
		}
		// The one parsed colour is applied to both the title and the cancel button text.
		Integer textColor = Customization.parseHexColorCode(toolbarCustomization.getTextColor());
		if (textColor != null) {
			int identityHashCode = System.identityHashCode(uiCustomizationHandler);
			int i1 = ~identityHashCode;
			int i2 = (identityHashCode | i1) & ~identityHashCode;
			int i3 = ~(i2 & 0x21af5d1b | 0x21af5d1b ^ i2);
			int i4 = (i3 & 0xd51b3aaf | (~i3 & 0xd51b3aaf | 0x2ae4c550 & i3)) * -983;
			int i5 = 0xfdfe8dbd | i4;
			int i6 = (i5 << 1) - ~-(~(i4 & 0xfdfe8dbd) & i5) - 1;
			int i7 = 0xd51b3aaf & i1;
			int i8 = ~i7 & (i1 | 0xd51b3aaf);
			int i9 = ~(i7 & i8 | i8 ^ i7);
			int i10 = i9 ^ 0x20a44510;
			int i11 = i9 & 0x20a44510;
			int i12 = -~((i11 & i10 | i10 ^ i11) * 983);
			int i13 = (i6 & i12) + (i12 | i6) - 1;
			int identityHashCode1 = System.identityHashCode(uiCustomizationHandler);
			int i14 = ~identityHashCode1;
			int i15 = i14 & 0x406c4c60;
			int i16 = (0x406c4c60 | i14) & ~i15;
			int i17 = -(-((i16 & i15 | i16 ^ i15) * 1324));
			int i18 = 0x5d337389 & i17;
			int i19 = i18 - ~(i17 ^ 0x5d337389 | i18) - 1;
			int i20 = i14 & 0x4a6ccf73 | 0xb593308c & identityHashCode1;
			int i21 = 0x4a6ccf73 & identityHashCode1;
			int i22 = ~(i20 & i21 | i20 ^ i21);
			int i23 = 0x647d6c68 & identityHashCode1;
			int i24 = ~((identityHashCode1 | 0x647d6c68) & ~i23 | i23);
			int i25 = -(-((i24 & i22 | i22 ^ i24) * -1324));
			int i26 = (i19 ^ i25 | i19 & i25) << 1;
			int i27 = -(i25 & ~i19 | ~i25 & i19);
			int i28 = (i26 & i27) + (i27 | i26);
			if (i13 <= (i28 ^ 0x219bc7d3) + ((0x219bc7d3 & i28) << 1) - 1) {
				toolbarView.setTitleTextColor(textColor.intValue());
				toolbarView.setCancelButtonTextColor(textColor.intValue());
				throw null;
			}
			toolbarView.setTitleTextColor(textColor.intValue());
			toolbarView.setCancelButtonTextColor(textColor.intValue());
		}
		// Looking up the font needs the toolbar's context. A null typeface keeps the current
		// typefaces of both the title and the button.
		Typeface typeface = Customization.parseTypeface(toolbarView.getContext(), toolbarCustomization.getTextFontName());
		if (typeface != null) {
			int seedValue1 = seed;
			int i1 = seedValue1 & 0x17;
			int i2 = (seedValue1 ^ 0x17 | i1) << 1;
			int i3 = -((seedValue1 | 0x17) & ~i1);
			int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
			nextSeed = i4 % 128;
			if (i4 % 2 != 0) {
				toolbarView.setTitleTypeface(typeface);
				toolbarView.setCancelButtonTextTypeface(typeface);
				throw null;
			}
			toolbarView.setTitleTypeface(typeface);
			toolbarView.setCancelButtonTextTypeface(typeface);
		}
		// Only the title size is changed, and the cancel button keeps its own size. Zero or a
		// negative size means no change.
		int textFontSize = toolbarCustomization.getTextFontSize();
		if (textFontSize > 0) {
			int seedValue1 = seed;
			int i1 = seedValue1 & 0x2d;
			int i2 = (seedValue1 ^ 0x2d | i1) << 1;
			int i3 = -((seedValue1 | 0x2d) & ~i1);
			nextSeed = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
			toolbarView.setTitleFontSize(textFontSize);
			int nextSeedValue = nextSeed;
			int i4 = nextSeedValue & 0x65;
			int i5 = nextSeedValue ^ 0x65 | i4;
			seed = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
		}
		int i1 = nextSeed + 59;
		seed = i1 % 128;
		if (i1 % 2 == 0) {
			int i2 = 77 / 0;
		}
		return null;
	}

	/**
	 * This is the colored-button path. A null ButtonCustomization leaves the button unchanged, and
	 * the shape and text step is skipped too.
	 */
	private static Object applyButtonCustomization(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		View button = (Button) args[1];
		ButtonCustomization buttonCustomization = (ButtonCustomization) args[2];
		int nextSeedValue = nextSeed;
		// -2 - ~y is y - 1, so seed becomes nextSeed + 49 modulo 128.
		seed = (-2 - ~(nextSeedValue + 50)) % 128;
		if (buttonCustomization == null) {
			int i = (nextSeedValue ^ 0x39 | nextSeedValue & 0x39) << 1;
			int i1 = -(nextSeedValue & ~0x39 | ~nextSeedValue & 0x39);
			seed = ((i ^ i1) + ((i & i1) << 1)) % 128;
			return null;
		}
		// The background drawable is coloured through case 8. Its ripple colour, if any, is left
		// as it was.
		Integer backgroundColor = Customization.parseHexColorCode(buttonCustomization.getBackgroundColor());
		if (backgroundColor != null) {
			int nextSeedValue1 = nextSeed;
			int i = (nextSeedValue1 & 6) + (nextSeedValue1 | 6);
			int i1 = ~i + (i << 1);
			seed = i1 % 128;
			if (i1 % 2 == 0) {
				dispatch(new Object[] { uiCustomizationHandler, button.getBackground(), backgroundColor }, 900008500, -900008492, System.identityHashCode(uiCustomizationHandler));
				throw null;
			}
			dispatch(new Object[] { uiCustomizationHandler, button.getBackground(), backgroundColor }, 900008500, -900008492, System.identityHashCode(uiCustomizationHandler));
		}
		// Corner radius and text settings are applied even when no background colour parsed.
		dispatch(new Object[] { uiCustomizationHandler, button, buttonCustomization }, 399132274, -399132258, System.identityHashCode(uiCustomizationHandler));
		int nextSeedValue1 = nextSeed;
		int i = ((nextSeedValue1 | 0x3c) << 1) - (nextSeedValue1 ^ 0x3c) - 1;
		seed = i % 128;
		if (i % 2 == 0) {
			int i1 = 12 / 0;
		}
		return null;
	}

	/**
	 * This is the borderless-button path. It matches the colored path except that the background
	 * colour goes to case 5 with tintRipple TRUE, so a RippleDrawable's ripple takes that colour
	 * as well.
	 */
	private static Object applyButtonBackgroundColor(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		View button = (Button) args[1];
		ButtonCustomization buttonCustomization = (ButtonCustomization) args[2];
		int nextSeedValue = nextSeed;
		// The first argument is nextSeed + 0x7d written as ((x ^ k) | (x & k)) << 1 minus x ^ k,
		// since (x ^ k) | (x & k) is x | k.
		seed = BitMath.subtractMod((nextSeedValue ^ 0x7d | nextSeedValue & 0x7d) << 1,
				~-(0x7d & ~nextSeedValue | nextSeedValue & ~0x7d), 1, 128);
		if (buttonCustomization == null) {
			int i = (nextSeedValue & 0x29) + (nextSeedValue | 0x29);
			seed = i % 128;
			if (i % 2 == 0) {
				throw null;
			}
			return null;
		}
		Integer backgroundColor = Customization.parseHexColorCode(buttonCustomization.getBackgroundColor());
		if (backgroundColor != null) {
			int i = seed + 78;
			nextSeed = (~i + (i << 1)) % 128;
			dispatch(new Object[] { uiCustomizationHandler, button.getBackground(), backgroundColor, Boolean.TRUE }, 218349381, -218349376, System.identityHashCode(uiCustomizationHandler));
			seed = (nextSeed + 117) % 128;
		}
		// Shape and text are applied whether or not a background colour was set.
		dispatch(new Object[] { uiCustomizationHandler, button, buttonCustomization }, 399132274, -399132258, System.identityHashCode(uiCustomizationHandler));
		seed = (nextSeed + 105) % 128;
		return null;
	}

	/**
	 * The two button paths shown both pass a ButtonCustomization they have already null-checked,
	 * because this step reads getCornerRadius with no check.
	 */
	private static Object applyButtonCornerRadiusAndText(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		View button = (Button) args[1];
		ButtonCustomization buttonCustomization = (ButtonCustomization) args[2];
		int seedValue = seed;
		int i = ((seedValue | 0x41) << 1) - (seedValue ^ 0x41);
		nextSeed = i % 128;
		if (i % 2 != 0) {
			buttonCustomization.getCornerRadius();
			throw null;
		}
		int cornerRadius = buttonCustomization.getCornerRadius();
		// A radius of 0 is applied and gives square corners, while a negative value keeps the
		// drawable's own corners. For example, a radius of 8 reaches applyCornerRadius as Integer
		// 8 and becomes setCornerRadius(8f), in pixels, on a GradientDrawable.
		if (cornerRadius >= 0) {
			dispatch(new Object[] { uiCustomizationHandler, button.getBackground(), cornerRadius }, -1638000793, 1638000793, System.identityHashCode(uiCustomizationHandler));
			int seedValue1 = seed;
			int i1 = (seedValue1 | 0x47) << 1;
			int i2 = -(seedValue1 ^ 0x47);
			nextSeed = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
		}
		// Text colour, font and size come from the same ButtonCustomization, through
		// customizeText.
		dispatch(new Object[] { button, buttonCustomization }, -829727417, 829727420, (int) System.currentTimeMillis());
		int nextSeedValue = nextSeed;
		int i1 = nextSeedValue & 9;
		int i2 = (nextSeedValue ^ 9 | i1) << 1;
		int i3 = -((nextSeedValue | 9) & ~i1);
		seed = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
		return null;
	}

	/**
	 * Maps the button's style resource id to a ButtonType and a path. Cancel and Resend take the
	 * borderless path, which tints the ripple. Verify, Continue, Next and the out-of-band style
	 * take the colored path. A button whose style matches none of these ids is left unchanged.
	 */
	private static Object applyStyleIdForButton(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		Button button = (Button) args[1];
		int styleAttribute = ((Number) args[2]).intValue();
		int nextSeedValue = nextSeed;
		// ((x | 0x35) << 1) - (x ^ 0x35) is x + 53, so with nextSeed 0 seed becomes 53.
		int i = (((nextSeedValue | 0x35) << 1) - (nextSeedValue ^ 0x35)) % 128;
		seed = i;
		if (styleAttribute == R.style.Widget_ThreeDS2_Button_Borderless_Cancel) {
			nextSeed = BitMath.subtractMod(i & ~0x69 | ~i & 0x69, ~((i & 0x69) << 1), 1, 128);
			// The result of getButtonCustomization is passed on as is. If it is null, the
			// borderless step returns without change.
			dispatch(new Object[] { uiCustomizationHandler, button, uiCustomizationHandler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.CANCEL) }, 1678318570, -1678318559, System.identityHashCode(uiCustomizationHandler));
			int seedValue = seed;
			int i1 = (seedValue ^ 0x7a) + ((seedValue & 0x7a) << 1) - 1;
			nextSeed = i1 % 128;
			if (i1 % 2 != 0) {
				int i2 = 68 / 0;
			}
			return null;
		}
		if (styleAttribute == R.style.Widget_ThreeDS2_Button_Borderless_Resend) {
			int i1 = i & 0x33;
			int i2 = i ^ 0x33 | i1;
			int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
			nextSeed = i3 % 128;
			if (i3 % 2 != 0) {
				dispatch(new Object[] { uiCustomizationHandler, button, uiCustomizationHandler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.RESEND) }, 1678318570, -1678318559, System.identityHashCode(uiCustomizationHandler));
				throw null;
			}
			dispatch(new Object[] { uiCustomizationHandler, button, uiCustomizationHandler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.RESEND) }, 1678318570, -1678318559, System.identityHashCode(uiCustomizationHandler));
			return null;
		}
		if (styleAttribute == R.style.Widget_ThreeDS2_Button_Colored_Verify) {
			seed = ((nextSeedValue ^ 0x13) + ((nextSeedValue & 0x13) << 1)) % 128;
			// The Verify button uses the colored key pair, whose sum is 2.
			dispatch(new Object[] { uiCustomizationHandler, button, uiCustomizationHandler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.VERIFY) }, 1178294711, -1178294709, System.identityHashCode(uiCustomizationHandler));
			int seedValue = seed;
			int i1 = seedValue & 0x1b;
			int i2 = (seedValue | 0x1b) & ~i1;
			int i3 = i1 << 1;
			nextSeed = (((i2 | i3) << 1) - (i2 ^ i3)) % 128;
			return null;
		}
		if (styleAttribute == R.style.Widget_ThreeDS2_Button_Colored_Continue) {
			nextSeed = ((i ^ 0x29) + ((i & 0x29) << 1)) % 128;
			dispatch(new Object[] { uiCustomizationHandler, button, uiCustomizationHandler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.CONTINUE) }, 1178294711, -1178294709, System.identityHashCode(uiCustomizationHandler));
			int seedValue = seed;
			int i1 = seedValue & 0x61;
			int i2 = (seedValue | 0x61) & ~i1;
			int i3 = -(-(i1 << 1));
			int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
			nextSeed = i4 % 128;
			if (i4 % 2 != 0) {
				throw null;
			}
			return null;
		}
		if (styleAttribute == R.style.Widget_ThreeDS2_Button_Colored_Next) {
			i += 69;
			nextSeed = i % 128;
			if (i % 2 != 0) {
				dispatch(new Object[] { uiCustomizationHandler, button, uiCustomizationHandler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.NEXT) }, 1178294711, -1178294709, System.identityHashCode(uiCustomizationHandler));
				throw null;
			}
			dispatch(new Object[] { uiCustomizationHandler, button, uiCustomizationHandler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.NEXT) }, 1178294711, -1178294709, System.identityHashCode(uiCustomizationHandler));
			return null;
		}
		// The out-of-band style uses the colored key pair 1178294711 and -1178294709, whose sum is
		// 2. The ripple colour of this button is therefore not set, unlike for the Cancel and
		// Resend buttons.
		if (styleAttribute == R.style.Widget_ThreeDS2_Button_Borderless_OutOfBand) {
			int i1 = i & 0x37;
			nextSeed = (i1 + (i ^ 0x37 | i1)) % 128;
			dispatch(new Object[] { uiCustomizationHandler, button, uiCustomizationHandler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.OPEN_OOB_APP) }, 1178294711, -1178294709, System.identityHashCode(uiCustomizationHandler));
			int seedValue = seed;
			nextSeed = ((seedValue & 0x6b) + (seedValue | 0x6b)) % 128;
		}
		int nextSeedValue1 = nextSeed;
		int i1 = nextSeedValue1 & 0xd;
		int i2 = ((nextSeedValue1 ^ 0xd | i1) << 1) - ~-((nextSeedValue1 | 0xd) & ~i1) - 1;
		seed = i2 % 128;
		if (i2 % 2 == 0) {
			int i3 = 22 / 0;
		}
		return null;
	}

	/**
	 * Only a view with the select-item style is changed. Its background, including a ripple's
	 * colour, is tinted with the selection item's highlighted background colour. Other styles, a
	 * null selection-item customization or an unparsable colour leave the view as it is.
	 */
	private static Object applyStyleForView(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		View view = (View) args[1];
		int styleAttribute = ((Number) args[2]).intValue();
		int nextSeedValue = nextSeed;
		int i = (nextSeedValue & 0x29) + (nextSeedValue | 0x29);
		seed = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		if (styleAttribute == R.style.Widget_ThreeDS2_SelectItem) {
			SelectionItemCustomization selectionItemCustomization = uiCustomizationHandler.uiCustomization.getSelectionItemCustomization();
			if (selectionItemCustomization == null) {
				int seedValue = seed;
				int i1 = seedValue ^ 0x3f;
				int i2 = -(-((seedValue & 0x3f) << 1));
				nextSeed = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
				return null;
			}
			Integer highlightedBackgroundColor = Customization.parseHexColorCode(selectionItemCustomization.getHighlightedBackgroundColor());
			if (highlightedBackgroundColor != null) {
				int seedValue = seed;
				int i1 = ((seedValue | 0x6b) << 1) - (seedValue ^ 0x6b);
				nextSeed = i1 % 128;
				if (i1 % 2 != 0) {
					dispatch(new Object[] { uiCustomizationHandler, view.getBackground(), highlightedBackgroundColor, Boolean.TRUE }, 218349381, -218349376, System.identityHashCode(uiCustomizationHandler));
				} else {
					dispatch(new Object[] { uiCustomizationHandler, view.getBackground(), highlightedBackgroundColor, Boolean.TRUE }, 218349381, -218349376, System.identityHashCode(uiCustomizationHandler));
				}
				// seed + 13 modulo 128, written directly.
				nextSeed = (seed + 13) % 128;
			}
		}
		int nextSeedValue1 = nextSeed;
		int i1 = nextSeedValue1 & 0x53;
		int i2 = nextSeedValue1 ^ 0x53 | i1;
		int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
		seed = i3 % 128;
		if (i3 % 2 == 0) {
			throw null;
		}
		return null;
	}

	/**
	 * Colours a drawable according to its kind. A RippleDrawable optionally gets the ripple
	 * colour, then a layer is coloured through case 8. An InsetDrawable passes on its inner
	 * drawable, and a ColorDrawable gets both tint and colour. Any other drawable gets a SRC_IN
	 * colour filter. A null drawable or a null colour does nothing.
	 */
	private static Object applyDrawableColorDetails(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		Drawable drawable = (Drawable) args[1];
		Integer color = (Integer) args[2];
		boolean tintRipple = (Boolean) args[3];
		int seedValue = seed;
		int seedStep = BitMath.subtractMod(seedValue & ~0x39 | ~seedValue & 0x39, ~((seedValue & 0x39) << 1), 1, 128);
		nextSeed = seedStep;
		// The labelled block lets both null cases jump to the common tail, which only moves the
		// counters.
		tint: {
			if (drawable != null) {
				int i = (seedStep | 9) << 1;
				int i1 = -(seedStep ^ 9);
				int i2 = (i & i1) + (i1 | i);
				seed = i2 % 128;
				if (i2 % 2 == 0) {
					int i3 = 97 / 0;
					if (color == null) {
						break tint;
					}
				} else if (color == null) {
					break tint;
				}
				int seedValue1 = seed;
				nextSeed = (seedValue1 + 123) % 128;
				if (drawable instanceof RippleDrawable) {
					seedValue1 += 75;
					nextSeed = seedValue1 % 128;
					if (seedValue1 % 2 != 0) {
						RippleDrawable rippleDrawable = (RippleDrawable) drawable;
						throw null;
					}
					RippleDrawable rippleDrawable = (RippleDrawable) drawable;
					if (tintRipple) {
						// ColorStateList.valueOf gives one colour for every state, so the ripple
						// looks the same whatever state the view is in.
						rippleDrawable.setColor(ColorStateList.valueOf(color.intValue()));
						int seedValue2 = seed;
						int i3 = (seedValue2 & 0x30) + (seedValue2 | 0x30);
						nextSeed = (~i3 + (i3 << 1)) % 128;
					}
					Drawable layer;
					// A ripple with no layers passes null on, and the null check at the top of
					// this step ignores it.
					if (rippleDrawable.getNumberOfLayers() > 0) {
						int nextSeedValue = nextSeed;
						int i3 = nextSeedValue & 0x11;
						int i4 = i3 + (nextSeedValue ^ 0x11 | i3);
						seed = i4 % 128;
						layer = i4 % 2 == 0 ? rippleDrawable.getDrawable(1) : rippleDrawable.getDrawable(0);
					} else {
						int nextSeedValue = nextSeed;
						seed = ((nextSeedValue ^ 0x27) + ((nextSeedValue & 0x27) << 1)) % 128;
						layer = null;
					}
					// The recursion goes through case 8, which sets tintRipple to FALSE, so a
					// ripple nested inside this one does not get the ripple colour.
					dispatch(new Object[] { uiCustomizationHandler, layer, color }, 900008500, -900008492, System.identityHashCode(uiCustomizationHandler));
					int nextSeedValue = nextSeed;
					int i3 = (nextSeedValue ^ 0x6d | nextSeedValue & 0x6d) << 1;
					int i4 = -(~nextSeedValue & 0x6d | nextSeedValue & ~0x6d);
					seed = ((i3 & i4) + (i4 | i3)) % 128;
					return null;
				}
				if (drawable instanceof InsetDrawable) {
					int i3 = seedValue1 & 0x45;
					int i4 = seedValue1 | 0x45;
					nextSeed = ((i3 & i4) + (i3 | i4)) % 128;
					// The inset margins are kept; only the wrapped drawable is coloured, and it
					// may itself be a ripple, inset or shape.
					dispatch(new Object[] { uiCustomizationHandler, ((InsetDrawable) drawable).getDrawable(), color }, 900008500, -900008492, System.identityHashCode(uiCustomizationHandler));
					int nextSeedValue = nextSeed;
					int i5 = (nextSeedValue & 0xf) + (nextSeedValue | 0xf);
					seed = i5 % 128;
					if (i5 % 2 == 0) {
						int i6 = 6 / 0;
					}
					return null;
				}
				if (drawable instanceof ColorDrawable) {
					int i3 = seedValue1 | 0xd;
					int i4 = i3 << 1;
					int i5 = -(i3 & ~(seedValue1 & 0xd));
					int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
					nextSeed = i6 % 128;
					if (i6 % 2 != 0) {
						ColorDrawable colorDrawable = (ColorDrawable) drawable;
						colorDrawable.setTint(color.intValue());
						colorDrawable.setColor(color.intValue());
						throw null;
					}
					ColorDrawable colorDrawable = (ColorDrawable) drawable;
					// Fill and tint get the same colour, so the drawable shows that colour
					// whatever tint it had before.
					colorDrawable.setTint(color.intValue());
					colorDrawable.setColor(color.intValue());
					int nextSeedValue = nextSeed;
					seed = (-2 - ~(((nextSeedValue | 0x32) << 1) - (nextSeedValue ^ 0x32))) % 128;
					return null;
				}
				// SRC_IN keeps the drawable's alpha and replaces its colours, so a rounded shape
				// or a nine-patch keeps its outline and takes the new colour.
				drawable.setColorFilter(color.intValue(), PorterDuff.Mode.SRC_IN);
				int seedValue2 = seed;
				nextSeed = (((seedValue2 | 0x5d) << 1) - (seedValue2 ^ 0x5d)) % 128;
				return null;
			}
		}
		int seedValue1 = seed;
		int i = seedValue1 & 0x3d;
		int i1 = -(-(seedValue1 ^ 0x3d | i));
		// (i & i1) + (i1 | i) is i + i1, and with i = x & 0x3d and i1 = x ^ 0x3d | i this totals x
		// + 0x3d.
		nextSeed = ((i & i1) + (i1 | i)) % 128;
		return null;
	}

	/**
	 * The window step needs both a UiCustomization and a ScreenCustomization; if either is null,
	 * the window is not changed. After that, the background colour and the status bar colour are
	 * applied independently of each other.
	 */
	private static Object applyScreenCustomization(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		Window window = (Window) args[1];
		int seedValue = seed;
		int i = seedValue & 0x33;
		int i1 = seedValue ^ 0x33 | i;
		int i2 = (i & i1) + (i | i1);
		nextSeed = i2 % 128;
		if (i2 % 2 != 0) {
			UiCustomization uiCustomization = uiCustomizationHandler.uiCustomization;
			throw null;
		}
		UiCustomization uiCustomization = uiCustomizationHandler.uiCustomization;
		if (uiCustomization == null) {
			int i3 = seedValue | 0x75;
			int i4 = (i3 << 1) - (i3 & ~(seedValue & 0x75));
			nextSeed = i4 % 128;
			if (i4 % 2 != 0) {
				throw null;
			}
			return null;
		}
		// A null ScreenCustomization returns before either colour is read.
		ScreenCustomization screenCustomization = uiCustomization.getScreenCustomization();
		if (screenCustomization == null) {
			int seedValue1 = seed;
			int i3 = ((seedValue1 | 0x78) << 1) - (seedValue1 ^ 0x78) - 1;
			nextSeed = i3 % 128;
			if (i3 % 2 != 0) {
				int i4 = 34 / 0;
			}
			return null;
		}
		Integer backgroundColor = Customization.parseHexColorCode(screenCustomization.getBackgroundColor());
		if (backgroundColor != null) {
			// A new ColorDrawable is built for each call and set as the window background,
			// replacing whatever background the theme gave.
			Drawable drawable = new ColorDrawable(backgroundColor.intValue());
			int nextSeedValue = nextSeed;
			int i3 = ((nextSeedValue | 0x18) << 1) - (nextSeedValue ^ 0x18) - 1;
			seed = i3 % 128;
			if (i3 % 2 == 0) {
				drawable.setTint(backgroundColor.intValue());
				throw null;
			}
			drawable.setTint(backgroundColor.intValue());
			nextSeed = (seed + 97) % 128;
			window.setBackgroundDrawable(drawable);
			int nextSeedValue1 = nextSeed;
			seed = BitMath.subtractMod(nextSeedValue1 ^ 0x13, ~((nextSeedValue1 & 0x13) << 1), 1, 128);
		}
		System.identityHashCode(uiCustomizationHandler);
		System.identityHashCode(uiCustomizationHandler);
		// The status bar colour is applied even when no background colour parsed.
		Integer statusBarColor = Customization.parseHexColorCode(screenCustomization.getStatusBarColor());
		if (statusBarColor != null) {
			int seedValue1 = seed;
			int i3 = seedValue1 & 0x75;
			int i4 = -(-(seedValue1 ^ 0x75 | i3));
			nextSeed = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
			window.setStatusBarColor(statusBarColor.intValue());
			int seedValue2 = seed;
			nextSeed = ((seedValue2 ^ 0x29) + ((seedValue2 & 0x29) << 1)) % 128;
		}
		int seedValue1 = seed;
		int i3 = seedValue1 ^ 0x75;
		int i4 = (seedValue1 & 0x75 | i3) << 1;
		int i5 = -i3;
		int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
		nextSeed = i6 % 128;
		if (i6 % 2 != 0) {
			throw null;
		}
		return null;
	}

	/**
	 * Feeds any Customization into the text step by reading its text colour, font name and size. A
	 * null customization is skipped here, which lets callers pass a getter's result straight in.
	 */
	private static Object applyTextCustomizationDetails(Object[] args) {
		TextView textView = (TextView) args[0];
		Customization customization = (Customization) args[1];
		int seedValue = seed;
		int i = seedValue & 0x37;
		int i1 = -(-(seedValue | 0x37));
		// (i ^ i1) + ((i & i1) << 1) is i + i1, and with i = x & 0x37 and i1 = x | 0x37 that
		// totals x + 0x37, since (x & k) + (x | k) is x + k.
		nextSeed = ((i ^ i1) + ((i & i1) << 1)) % 128;
		if (customization == null) {
			int i2 = seedValue & ~0x43 | ~seedValue & 0x43;
			int i3 = -(-((seedValue & 0x43) << 1));
			int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
			nextSeed = i4 % 128;
			if (i4 % 2 != 0) {
				throw null;
			}
			return null;
		}
		String textColor = customization.getTextColor();
		String textFontName = customization.getTextFontName();
		int textFontSize = customization.getTextFontSize();
		dispatch(new Object[] { textView, textColor, textFontName, textFontSize }, 62676381, -62676375, textFontSize);
		int nextSeedValue = nextSeed;
		seed = BitMath.addMod(nextSeedValue & 0xa, nextSeedValue | 0xa, 1, 128);
		return null;
	}

	/**
	 * Applies colour, typeface and size independently of each other. A colour string that does not
	 * parse, a font name with no typeface, or a size of zero or less each leave just that one
	 * attribute as it was.
	 */
	private static Object applyTextAppearanceDetails(Object[] args) {
		TextView textView = (TextView) args[0];
		String colorCode = (String) args[1];
		String fontName = (String) args[2];
		int fontSize = ((Number) args[3]).intValue();
		int seedValue = seed;
		// (x ^ 0x3e) + ((x & 0x3e) << 1) - 1 is x + 61, so with seed 1 nextSeed becomes 62.
		int i = (seedValue ^ 0x3e) + ((seedValue & 0x3e) << 1) - 1;
		nextSeed = i % 128;
		applyColor: {
			Integer color;
			if (i % 2 != 0) {
				color = Customization.parseHexColorCode(colorCode);
				int i1 = 43 / 0;
				if (color == null) {
					break applyColor;
				}
			} else {
				color = Customization.parseHexColorCode(colorCode);
				if (color == null) {
					break applyColor;
				}
			}
			int nextSeedValue = nextSeed;
			int i1 = (nextSeedValue | 0x73) << 1;
			int i2 = -(~nextSeedValue & 0x73 | nextSeedValue & ~0x73);
			int i3 = (i1 & i2) + (i2 | i1);
			seed = i3 % 128;
			if (i3 % 2 == 0) {
				textView.setTextColor(color.intValue());
				throw null;
			}
			// setTextColor with a single int sets the colour for every state, which replaces any
			// ColorStateList set in the theme.
			textView.setTextColor(color.intValue());
			int nextSeedValue1 = nextSeed;
			seed = BitMath.subtractMod((nextSeedValue1 | 0x7a) << 1, nextSeedValue1 ^ 0x7a, 1, 128);
		}
		// The typeface lookup uses the text view's own context. A null font name or an unknown one
		// is expected to give null, which skips setTypeface.
		Typeface typeface = Customization.parseTypeface(textView.getContext(), fontName);
		if (typeface != null) {
			int nextSeedValue = nextSeed;
			int i1 = nextSeedValue & 0x1b;
			seed = BitMath.subtractMod(i1, ~-(-(nextSeedValue ^ 0x1b | i1)), 1, 128);
			textView.setTypeface(typeface);
		}
		if (fontSize > 0) {
			int i1 = nextSeed + 99;
			seed = i1 % 128;
			if (i1 % 2 == 0) {
				textView.setTextSize(fontSize);
				throw null;
			}
			// TextView.setTextSize(float) reads the value in scaled pixels, so 16 means 16sp and
			// follows the user's font scale.
			textView.setTextSize(fontSize);
			int nextSeedValue = nextSeed;
			seed = ((nextSeedValue ^ 0x53) + ((nextSeedValue & 0x53) << 1)) % 128;
		}
		int nextSeedValue = nextSeed;
		int i1 = (nextSeedValue | 0x5b) << 1;
		int i2 = -(~nextSeedValue & 0x5b | nextSeedValue & ~0x5b);
		seed = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
		return null;
	}

	/**
	 * For a text box, the border colour is applied to the EditText's background, then the text
	 * settings from the same TextBoxCustomization. A null TextBoxCustomization skips both.
	 */
	private static Object applyTextBoxCustomization(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		View editText = (EditText) args[1];
		int seedValue = seed;
		int i = seedValue & 0x7d;
		int i1 = -(-(seedValue ^ 0x7d | i));
		nextSeed = ((i ^ i1) + ((i1 & i) << 1)) % 128;
		TextBoxCustomization textBoxCustomization = uiCustomizationHandler.uiCustomization.getTextBoxCustomization();
		if (textBoxCustomization == null) {
			int seedValue1 = seed;
			nextSeed = ((seedValue1 & 0x73) + (seedValue1 | 0x73)) % 128;
			return null;
		}
		Integer borderColor = Customization.parseHexColorCode(textBoxCustomization.getBorderColor());
		if (borderColor != null) {
			int seedValue1 = seed;
			int i2 = seedValue1 & 0x33;
			int i3 = ((seedValue1 | 0x33) & ~i2) + (i2 << 1);
			nextSeed = i3 % 128;
			if (i3 % 2 != 0 && Build.VERSION.SDK_INT < 105) {
				dispatch(new Object[] { uiCustomizationHandler, editText.getBackground(), borderColor }, 900008500, -900008492, System.identityHashCode(uiCustomizationHandler));
				seed = (nextSeed + 107) % 128;
			} else {
				// setBackgroundTintList with a single-colour list gives the field's background the
				// border colour in every state, focused or not.
				editText.setBackgroundTintList(ColorStateList.valueOf(borderColor.intValue()));
				int nextSeedValue = nextSeed;
				int i4 = nextSeedValue & 0x79;
				seed = (((nextSeedValue | 0x79) & ~i4) + (i4 << 1)) % 128;
			}
		}
		// Text colour, font and size apply even when no border colour was given.
		dispatch(new Object[] { editText, textBoxCustomization }, -829727417, 829727420, (int) System.currentTimeMillis());
		int seedValue1 = seed;
		int i2 = seedValue1 & ~0x6d | ~seedValue1 & 0x6d;
		int i3 = (seedValue1 & 0x6d) << 1;
		int i4 = (i2 & i3) + (i3 | i2);
		nextSeed = i4 % 128;
		if (i4 % 2 != 0) {
			throw null;
		}
		return null;
	}

	/**
	 * Tints only the indicator of a CompoundButton, meaning its check box or radio circle, with
	 * the selection indicator colour. A null selection-item customization or an unparsable colour
	 * leaves it as it is.
	 */
	private static Object applySelectionIndicatorTint(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		CompoundButton compoundButton = (CompoundButton) args[1];
		int nextSeedValue = nextSeed;
		int i = nextSeedValue & 0x65;
		int i1 = ((nextSeedValue | 0x65) & ~i) + (i << 1);
		seed = i1 % 128;
		if (i1 % 2 == 0) {
			uiCustomizationHandler.uiCustomization.getSelectionItemCustomization();
			throw null;
		}
		SelectionItemCustomization selectionItemCustomization = uiCustomizationHandler.uiCustomization.getSelectionItemCustomization();
		if (selectionItemCustomization == null) {
			int nextSeedValue1 = nextSeed;
			int i2 = nextSeedValue1 | 0x35;
			int i3 = i2 << 1;
			int i4 = -(~(nextSeedValue1 & 0x35) & i2);
			int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
			seed = i5 % 128;
			if (i5 % 2 == 0) {
				int i6 = 95 / 0;
			}
			return null;
		}
		int seedValue = seed;
		nextSeed = (((seedValue | 0x3d) << 1) - (seedValue ^ 0x3d)) % 128;
		Integer tintColor = Customization.parseHexColorCode(selectionItemCustomization.getSelectionIndicatorTintColor());
		if (tintColor != null) {
			int seedValue1 = seed;
			nextSeed = ((seedValue1 ^ 0x31) + ((seedValue1 & 0x31) << 1)) % 128;
			// setButtonTintList with one colour tints the indicator the same way whether it is
			// checked or not.
			compoundButton.setButtonTintList(ColorStateList.valueOf(tintColor.intValue()));
			int seedValue2 = seed;
			nextSeed = ((seedValue2 & 0x7b) + (seedValue2 | 0x7b)) % 128;
		}
		int seedValue1 = seed;
		int i2 = ((seedValue1 ^ 0x6f | seedValue1 & 0x6f) << 1)
				- ~-(~seedValue1 & 0x6f | seedValue1 & ~0x6f) - 1;
		nextSeed = i2 % 128;
		if (i2 % 2 != 0) {
			int i3 = 12 / 0;
		}
		return null;
	}

	/**
	 * Chooses the customization for a TextView from its text appearance style id. The toolbar
	 * title uses the toolbar, Heading uses the label's heading settings, InputLabel the label's
	 * input-label settings, the select-item title the selection item, and the expandable info
	 * title that customization's heading settings. The expandable info body uses its general text
	 * settings. Any other id, including 0, gets the label customization's general text settings.
	 */
	private static Object applyTextStyleId(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		TextView textView = (TextView) args[1];
		int styleAttribute = ((Number) args[2]).intValue();
		int seedValue = seed;
		int i = seedValue & 0x41;
		// ((x ^ k | x & k) << 1) minus (~(x & k) & (x | k)) is 2(x | k) - (x ^ k), which is x + k,
		// so nextSeed becomes seed + 65.
		int i1 = (((seedValue ^ 0x41 | i) << 1) - (~i & (seedValue | 0x41))) % 128;
		nextSeed = i1;
		if (styleAttribute == R.style.TextAppearance_ThreeDS2_Widget_Toolbar_Title) {
			int i2 = (i1 & 0x69) + (i1 | 0x69);
			seed = i2 % 128;
			if (i2 % 2 == 0) {
				dispatch(new Object[] { textView, uiCustomizationHandler.uiCustomization.getToolbarCustomization() }, -829727417, 829727420, (int) System.currentTimeMillis());
				throw null;
			}
			dispatch(new Object[] { textView, uiCustomizationHandler.uiCustomization.getToolbarCustomization() }, -829727417, 829727420, (int) System.currentTimeMillis());
			return null;
		}
		if (styleAttribute == R.style.TextAppearance_ThreeDS2_Heading) {
			int i2 = i1 & 0x19;
			seed = (i2 + (i1 ^ 0x19 | i2)) % 128;
			// The LabelCustomization is read here without a null check, so this style needs
			// getLabelCustomization to be non-null. Branches that go through customizeText skip a
			// null customization instead.
			LabelCustomization labelCustomization = uiCustomizationHandler.uiCustomization.getLabelCustomization();
			String headingTextColor = labelCustomization.getHeadingTextColor();
			String headingTextFontName = labelCustomization.getHeadingTextFontName();
			int headingTextFontSize = labelCustomization.getHeadingTextFontSize();
			dispatch(new Object[] { textView, headingTextColor, headingTextFontName, headingTextFontSize }, 62676381, -62676375, headingTextFontSize);
			return null;
		}
		if (styleAttribute == R.style.TextAppearance_ThreeDS2_InputLabel) {
			int i2 = (i1 ^ 0x4b) + ((i1 & 0x4b) << 1);
			seed = i2 % 128;
			if (i2 % 2 != 0) {
				// The input-label branch reads the same LabelCustomization without a check, so it
				// has the same precondition as the heading branch.
				LabelCustomization labelCustomization = uiCustomizationHandler.uiCustomization.getLabelCustomization();
				String inputLabelTextColor = labelCustomization.getInputLabelTextColor();
				String inputLabelTextFontName = labelCustomization.getInputLabelTextFontName();
				int inputLabelTextFontSize = labelCustomization.getInputLabelTextFontSize();
				dispatch(new Object[] { textView, inputLabelTextColor, inputLabelTextFontName, inputLabelTextFontSize }, 62676381, -62676375, inputLabelTextFontSize);
				int seedValue1 = seed;
				int i3 = seedValue1 & 0x1b;
				int i4 = seedValue1 ^ 0x1b | i3;
				nextSeed = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
				return null;
			}
			LabelCustomization labelCustomization = uiCustomizationHandler.uiCustomization.getLabelCustomization();
			String inputLabelTextColor = labelCustomization.getInputLabelTextColor();
			String inputLabelTextFontName = labelCustomization.getInputLabelTextFontName();
			int inputLabelTextFontSize = labelCustomization.getInputLabelTextFontSize();
			dispatch(new Object[] { textView, inputLabelTextColor, inputLabelTextFontName, inputLabelTextFontSize }, 62676381, -62676375, inputLabelTextFontSize);
			throw null;
		}
		// Select-item titles use the general text settings of the SelectionItemCustomization,
		// through customizeText, which skips null.
		if (styleAttribute == R.style.TextAppearance_ThreeDS2_SelectItem_Title) {
			int i2 = ((seedValue | 0x37) << 1) - (seedValue ^ 0x37);
			nextSeed = i2 % 128;
			if (i2 % 2 != 0) {
				dispatch(new Object[] { textView, uiCustomizationHandler.uiCustomization.getSelectionItemCustomization() }, -829727417, 829727420, (int) System.currentTimeMillis());
				throw null;
			}
			dispatch(new Object[] { textView, uiCustomizationHandler.uiCustomization.getSelectionItemCustomization() }, -829727417, 829727420, (int) System.currentTimeMillis());
			int nextSeedValue = nextSeed;
			int i3 = (nextSeedValue ^ 0xf | nextSeedValue & 0xf) << 1;
			int i4 = -(~nextSeedValue & 0xf | nextSeedValue & ~0xf);
			seed = ((i3 & i4) + (i4 | i3)) % 128;
			return null;
		}
		if (styleAttribute == R.style.TextAppearance_ThreeDS2_Widget_ExpandableInfoText_Title) {
			int i2 = seedValue & 0x39;
			int i3 = (seedValue ^ 0x39 | i2) << 1;
			int i4 = -((seedValue | 0x39) & ~i2);
			int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
			nextSeed = i5 % 128;
			if (i5 % 2 != 0) {
				// The ExpandableInfoCustomization is dereferenced directly for its heading
				// settings, so this style needs it to be non-null.
				ExpandableInfoCustomization expandableInfoCustomization = uiCustomizationHandler.uiCustomization.getExpandableInfoCustomization();
				String headingTextColor = expandableInfoCustomization.getHeadingTextColor();
				String headingTextFontName = expandableInfoCustomization.getHeadingTextFontName();
				int headingTextFontSize = expandableInfoCustomization.getHeadingTextFontSize();
				dispatch(new Object[] { textView, headingTextColor, headingTextFontName, headingTextFontSize }, 62676381, -62676375, headingTextFontSize);
				int i6 = 83 / 0;
			} else {
				ExpandableInfoCustomization expandableInfoCustomization = uiCustomizationHandler.uiCustomization.getExpandableInfoCustomization();
				String headingTextColor = expandableInfoCustomization.getHeadingTextColor();
				String headingTextFontName = expandableInfoCustomization.getHeadingTextFontName();
				int headingTextFontSize = expandableInfoCustomization.getHeadingTextFontSize();
				dispatch(new Object[] { textView, headingTextColor, headingTextFontName, headingTextFontSize }, 62676381, -62676375, headingTextFontSize);
			}
			return null;
		}
		if (styleAttribute == R.style.TextAppearance_ThreeDS2_Widget_ExpandableInfoText_Info) {
			int i2 = (seedValue & 0x1a) + (seedValue | 0x1a);
			int i3 = ~i2 + (i2 << 1);
			nextSeed = i3 % 128;
			if (i3 % 2 != 0) {
				// Info body text goes through customizeText, so a null ExpandableInfoCustomization
				// is skipped here.
				dispatch(new Object[] { textView, uiCustomizationHandler.uiCustomization.getExpandableInfoCustomization() }, -829727417, 829727420, (int) System.currentTimeMillis());
				throw null;
			}
			dispatch(new Object[] { textView, uiCustomizationHandler.uiCustomization.getExpandableInfoCustomization() }, -829727417, 829727420, (int) System.currentTimeMillis());
			return null;
		}
		// This fallback covers plain labels and any TextView whose style id matched none of the
		// ids above.
		dispatch(new Object[] { textView, uiCustomizationHandler.uiCustomization.getLabelCustomization() }, -829727417, 829727420, (int) System.currentTimeMillis());
		int nextSeedValue = nextSeed;
		int i2 = nextSeedValue & 0x59;
		seed = BitMath.subtractMod((nextSeedValue ^ 0x59 | i2) << 1, ~-((nextSeedValue | 0x59) & ~i2), 1, 128);
		return null;
	}

	/**
	 * Calls case 13 for one divider's colour and width. The width also serves as the fourth key,
	 * which does not change the case chosen.
	 */
	private static void applyDividerBorder(DividerView dividerView, String colorHex, int widthDp) {
		dispatch(new Object[] { dividerView, colorHex, widthDp }, 1466967722, -1466967709, widthDp);
	}

	/**
	 * Sets the divider's colour if its hex string parses and, for a width of zero or more, its
	 * thickness. A width of 0 is passed on, while a negative width keeps the thickness from the
	 * layout. The colour and the width are handled independently.
	 */
	private static Object applyDividerStyle(Object[] args) {
		DividerView dividerView = (DividerView) args[0];
		String colorCode = (String) args[1];
		int borderWidth = ((Number) args[2]).intValue();
		int seedValue = seed;
		int i = (seedValue ^ 0xd | seedValue & 0xd) << 1;
		int i1 = -(~seedValue & 0xd | seedValue & ~0xd);
		int i2 = ((i | i1) << 1) - (i1 ^ i);
		nextSeed = i2 % 128;
		applyColor: {
			Integer color;
			if (i2 % 2 != 0) {
				color = Customization.parseHexColorCode(colorCode);
				int i3 = 19 / 0;
				if (color == null) {
					break applyColor;
				}
			} else {
				color = Customization.parseHexColorCode(colorCode);
				if (color == null) {
					break applyColor;
				}
			}
			dividerView.setColor(color.intValue());
			int nextSeedValue = nextSeed;
			int i3 = nextSeedValue ^ 0x2d;
			int i4 = (nextSeedValue & 0x2d | i3) << 1;
			int i5 = -i3;
			seed = ((i4 & i5) + (i4 | i5)) % 128;
		}
		if (borderWidth >= 0) {
			int nextSeedValue = nextSeed;
			int i3 = (nextSeedValue ^ 9) + ((nextSeedValue & 9) << 1);
			seed = i3 % 128;
			if (i3 % 2 == 0) {
				dividerView.getOrientation().ordinal();
				throw null;
			}
			// Horizontal and vertical dividers both receive the width as their thickness. Any
			// other orientation value falls to the default case and keeps its thickness.
			switch (dividerView.getOrientation()) {
				case HORIZONTAL: {
					dividerView.setThickness(borderWidth);
					int seedValue1 = seed;
					int i4 = seedValue1 ^ 0x2f;
					int i5 = -(-((seedValue1 & 0x2f) << 1));
					nextSeed = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
					return null;
				}
				case VERTICAL: {
					dividerView.setThickness(borderWidth);
					int nextSeedValue1 = nextSeed;
					int i4 = (nextSeedValue1 & 0x5a) + (nextSeedValue1 | 0x5a);
					seed = (~i4 + (i4 << 1)) % 128;
					break;
				}
				default:
					break;
			}
		}
		int seedValue1 = seed;
		int i3 = ((seedValue1 ^ 0x7d | seedValue1 & 0x7d) << 1)
				- (~seedValue1 & 0x7d | seedValue1 & ~0x7d);
		nextSeed = i3 % 128;
		if (i3 % 2 != 0) {
			throw null;
		}
		return null;
	}

	/**
	 * Chooses border settings by the divider's view id. The info and logos dividers use the
	 * expandable info customization's border colour and width, and the select divider uses the
	 * selection item's. Other ids and null customizations leave the divider unchanged.
	 */
	private static Object applyDividerCustomizationById(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		DividerView dividerView = (DividerView) args[1];
		int seedValue = seed;
		// (x & 0x79) + (x | 0x79) is x + 0x79, so with seed 1 nextSeed becomes 122.
		nextSeed = ((seedValue & 0x79) + (seedValue | 0x79)) % 128;
		int id = dividerView.getId();
		if (id == R.id.dividerView_info) {
			int nextSeedValue = nextSeed;
			int i = nextSeedValue & ~0x67 | ~nextSeedValue & 0x67;
			int i1 = (nextSeedValue & 0x67) << 1;
			int i2 = (i & i1) + (i1 | i);
			seed = i2 % 128;
			if (i2 % 2 == 0) {
				uiCustomizationHandler.uiCustomization.getExpandableInfoCustomization();
				throw null;
			}
			ExpandableInfoCustomization expandableInfoCustomization = uiCustomizationHandler.uiCustomization.getExpandableInfoCustomization();
			if (expandableInfoCustomization != null) {
				// seed + 47 modulo 128, written directly.
				nextSeed = (seed + 47) % 128;
				String borderColor = expandableInfoCustomization.getBorderColor();
				int borderWidth = expandableInfoCustomization.getBorderWidth();
				dispatch(new Object[] { dividerView, borderColor, borderWidth }, 1466967722, -1466967709, borderWidth);
				int nextSeedValue1 = nextSeed;
				seed = ((nextSeedValue1 ^ 0x75) + ((nextSeedValue1 & 0x75) << 1)) % 128;
			}
			int i3 = nextSeed + 68;
			int i4 = ~i3 + (i3 << 1);
			seed = i4 % 128;
			if (i4 % 2 == 0) {
				int i5 = 45 / 0;
			}
			return null;
		}
		if (id == R.id.dividerView_select) {
			int nextSeedValue = nextSeed;
			int i = nextSeedValue & 0x45;
			int i1 = nextSeedValue | 0x45;
			int i2 = (i ^ i1) + ((i1 & i) << 1);
			seed = i2 % 128;
			if (i2 % 2 == 0) {
				uiCustomizationHandler.uiCustomization.getSelectionItemCustomization();
				throw null;
			}
			// Unlike the expandable info case, a null SelectionItemCustomization simply skips the
			// border.
			SelectionItemCustomization selectionItemCustomization = uiCustomizationHandler.uiCustomization.getSelectionItemCustomization();
			if (selectionItemCustomization != null) {
				String borderColor = selectionItemCustomization.getBorderColor();
				int borderWidth = selectionItemCustomization.getBorderWidth();
				dispatch(new Object[] { dividerView, borderColor, borderWidth }, 1466967722, -1466967709, borderWidth);
				int seedValue1 = seed;
				int i3 = seedValue1 ^ 0x79;
				int i4 = (seedValue1 & 0x79 | i3) << 1;
				int i5 = -i3;
				nextSeed = ((i4 & i5) + (i4 | i5)) % 128;
			}
			int nextSeedValue1 = nextSeed;
			int i3 = (nextSeedValue1 & 0x13) - ~(nextSeedValue1 | 0x13) - 1;
			seed = i3 % 128;
			if (i3 % 2 == 0) {
				throw null;
			}
			return null;
		}
		// The logos divider shares the expandable info border settings with the info divider.
		if (id == R.id.dividerView_logos) {
			int seedValue1 = seed;
			nextSeed = BitMath.addMod(seedValue1 & 0x2c, seedValue1 | 0x2c, 1, 128);
			ExpandableInfoCustomization expandableInfoCustomization = uiCustomizationHandler.uiCustomization.getExpandableInfoCustomization();
			if (expandableInfoCustomization != null) {
				int nextSeedValue = nextSeed;
				int i = nextSeedValue & 0x2b;
				int i1 = -(-(nextSeedValue ^ 0x2b | i));
				int i2 = (i ^ i1) + ((i1 & i) << 1);
				seed = i2 % 128;
				if (i2 % 2 == 0) {
					String borderColor = expandableInfoCustomization.getBorderColor();
					int borderWidth = expandableInfoCustomization.getBorderWidth();
					dispatch(new Object[] { dividerView, borderColor, borderWidth }, 1466967722, -1466967709, borderWidth);
					throw null;
				}
				String borderColor = expandableInfoCustomization.getBorderColor();
				int borderWidth = expandableInfoCustomization.getBorderWidth();
				dispatch(new Object[] { dividerView, borderColor, borderWidth }, 1466967722, -1466967709, borderWidth);
				System.identityHashCode(uiCustomizationHandler);
				System.identityHashCode(uiCustomizationHandler);
			}
		}
		int seedValue1 = seed;
		int i = seedValue1 ^ 0x2f;
		int i1 = -(-((seedValue1 & 0x2f) << 1));
		nextSeed = (((i | i1) << 1) - (i1 ^ i)) % 128;
		return null;
	}

	/**
	 * Rounds the corners of a background drawable by walking into its wrappers. An InsetDrawable
	 * recurses into its inner drawable, a StateListDrawable into each of its state children, and a
	 * GradientDrawable gets the radius directly. A RippleDrawable is handled by the loop itself,
	 * which moves on to the ripple's first layer. Any other drawable ends the step, and so does a
	 * null drawable or a null radius.
	 */
	private static Object applyCornerRadius(Object[] args) {
		UiCustomizationHandler uiCustomizationHandler = (UiCustomizationHandler) args[0];
		Drawable drawable = (Drawable) args[1];
		Integer cornerRadius = (Integer) args[2];
		while (drawable != null) {
			int nextSeedValue = nextSeed;
			int i = ((nextSeedValue | 0x40) << 1) - (nextSeedValue ^ 0x40);
			seed = (~i + (i << 1)) % 128;
			// A null radius stops the walk at once, so no drawable is touched.
			if (cornerRadius == null) {
				break;
			}
			int nextSeedValue1 = nextSeed;
			int i1 = nextSeedValue1 & ~0x41 | ~nextSeedValue1 & 0x41;
			int i2 = -(-((nextSeedValue1 & 0x41) << 1));
			int i3 = (i1 & i2) + (i1 | i2);
			int i4 = i3 % 128;
			seed = i4;
			handled: {
				insetDrawable: {
					if (i3 % 2 == 0) {
						boolean isInset = drawable instanceof InsetDrawable;
						int i5 = 92 / 0;
						if (isInset) {
							break insetDrawable;
						}
					} else if (drawable instanceof InsetDrawable) {
						break insetDrawable;
					}
					// Rounding every child keeps pressed, focused and disabled backgrounds the
					// same shape as the normal one.
					if (drawable instanceof StateListDrawable) {
						int i5 = i4 & 0x1b;
						int i6 = i5 + (i4 ^ 0x1b | i5);
						nextSeed = i6 % 128;
						if (i6 % 2 != 0) {
							DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable)
									.getConstantState();
							throw null;
						}
						DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable)
								.getConstantState();
						// A container state of null means there are no children to visit, so the
						// walk goes on to the ripple check.
						if (constantState != null) {
							int seedValue = seed;
							nextSeed = ((seedValue & 0x57) + (seedValue | 0x57)) % 128;
							int childIndex = 0;
							// Each child goes back through dispatch to this same step, so a child
							// that is itself an inset, a state list or a ripple is unwrapped in
							// the same way.
							while (childIndex < constantState.getChildren().length) {
								int nextSeedValue2 = nextSeed;
								int i8 = ((nextSeedValue2 | 0x40) << 1) - (nextSeedValue2 ^ 0x40);
								int i9 = ~i8 + (i8 << 1);
								seed = i9 % 128;
								int i10;
								int i11;
								if (i9 % 2 == 0) {
									dispatch(new Object[] { uiCustomizationHandler, constantState.getChild(childIndex), cornerRadius }, -1638000793, 1638000793, System.identityHashCode(uiCustomizationHandler));
									int i12 = childIndex ^ 0x80;
									int i13 = (childIndex & 0x80) << 1;
									int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
									int i15 = i14 & ~0x4a;
									i10 = (i14 ^ 0xffffffb5 | i15) << 1;
									i11 = -(~i15 & (i14 | 0xffffffb5));
								} else {
									dispatch(new Object[] { uiCustomizationHandler, constantState.getChild(childIndex), cornerRadius }, -1638000793, 1638000793, System.identityHashCode(uiCustomizationHandler));
									// In this arm childIndex advances by one. i10 is childIndex
									// with its low bit flipped and i11 is the carry, so childIndex
									// 3 gives i10 = 2 and i11 = 2, and their sum is 4.
									int i12 = childIndex & 1;
									i10 = (childIndex | 1) & ~i12;
									i11 = i12 << 1;
								}
								// (i10 ^ i11) + ((i10 & i11) << 1) is i10 + i11, and that sum
								// becomes the next index.
								childIndex = (i10 ^ i11) + ((i10 & i11) << 1);
								int nextSeedValue3 = nextSeed;
								seed = ((nextSeedValue3 ^ 0x2d) + ((nextSeedValue3 & 0x2d) << 1)) % 128;
							}
						}
						int seedValue = seed;
						int i7 = seedValue & 0x75;
						nextSeed = (((seedValue ^ 0x75 | i7) << 1) - ((seedValue | 0x75) & ~i7)) % 128;
						break handled;
					}
					// setCornerRadius takes pixels as a float, so the int radius is widened; for
					// example, 12 becomes 12.0f for all four corners.
					if (drawable instanceof GradientDrawable) {
						nextSeedValue1 += 117;
						seed = nextSeedValue1 % 128;
						if (nextSeedValue1 % 2 == 0) {
							((GradientDrawable) drawable).setCornerRadius(cornerRadius.intValue());
							throw null;
						}
						((GradientDrawable) drawable).setCornerRadius(cornerRadius.intValue());
						int nextSeedValue2 = nextSeed;
						seed = ((nextSeedValue2 ^ 0x3f) + ((nextSeedValue2 & 0x3f) << 1)) % 128;
					}
					break handled;
				}
				// An inset has no corners of its own, so only the wrapped drawable is rounded,
				// once, through a recursive dispatch.
				seed = ((nextSeedValue1 ^ 0x67) + ((nextSeedValue1 & 0x67) << 1)) % 128;
				dispatch(new Object[] { uiCustomizationHandler, ((InsetDrawable) drawable).getDrawable(), cornerRadius }, -1638000793, 1638000793, System.identityHashCode(uiCustomizationHandler));
				int nextSeedValue2 = nextSeed;
				seed = BitMath.subtractMod((nextSeedValue2 | 0x7a) << 1, nextSeedValue2 ^ 0x7a, 1, 128);
			}
			// Once a wrapper or shape has been handled, only a RippleDrawable keeps the loop
			// going. Every other kind returns here.
			int nextSeedValue2 = nextSeed;
			int i5 = nextSeedValue2 & 0x3d;
			int i6 = i5 + (nextSeedValue2 ^ 0x3d | i5);
			int i7 = i6 % 128;
			seed = i7;
			if (i6 % 2 == 0) {
				boolean isRipple = drawable instanceof RippleDrawable;
				int i8 = 95 / 0;
				if (!isRipple) {
					nextSeed = (seed + 77) % 128;
					return null;
				}
			} else if (!(drawable instanceof RippleDrawable)) {
				nextSeed = (seed + 77) % 128;
				return null;
			}
			int i8 = i7 & 0xd;
			int i9 = -(-(i7 ^ 0xd | i8));
			nextSeed = ((i8 & i9) + (i9 | i8)) % 128;
			// Continue with the ripple's first layer, which holds the shape.
			LayerDrawable rippleDrawable = (RippleDrawable) drawable;
			// A ripple with no layers sets drawable to null, which ends the while loop at its next
			// test.
			if (rippleDrawable.getNumberOfLayers() > 0) {
				int nextSeedValue3 = nextSeed;
				int i10 = (nextSeedValue3 & ~0x1b | ~nextSeedValue3 & 0x1b) + ((nextSeedValue3 & 0x1b) << 1);
				seed = i10 % 128;
				if (i10 % 2 == 0) {
					drawable = rippleDrawable.getDrawable(0);
				} else {
					drawable = rippleDrawable.getDrawable(0);
				}
				int nextSeedValue4 = nextSeed;
				seed = ((nextSeedValue4 ^ 0x23) + ((nextSeedValue4 & 0x23) << 1)) % 128;
			} else {
				nextSeed = (seed + 21) % 128;
				drawable = null;
			}
			int seedValue = seed;
			int i10 = seedValue & 0x7b;
			int i11 = -(-(seedValue ^ 0x7b | i10));
			nextSeed = ((i10 & i11) + (i11 | i10)) % 128;
		}
		// This tail runs only after the loop ends with a null drawable or a null radius. nextSeed
		// ^ 0x27 and nextSeed & 0x27 combine to nextSeed + 0x27 before the modulo.
		int nextSeedValue = nextSeed;
		int i = nextSeedValue ^ 0x27;
		int i1 = ((nextSeedValue & 0x27 | i) << 1) - ~-i - 1;
		seed = i1 % 128;
		if (i1 % 2 == 0) {
			int i2 = 23 / 0;
		}
		return null;
	}

}
