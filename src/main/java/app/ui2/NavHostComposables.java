package app.ui2;

/**
 * Focus listener of a FormMaskedInputView. Has no members: FocusAction casts it to SwitchDelegate
 * to reach the payment screen whose expiry field changes its hint with the focus.
 */
public interface NavHostComposables {
}
