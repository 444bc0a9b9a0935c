package app.ui2;

/**
 * Speech listener of a FormMaskedInputView. Has no members: InputToggleListener casts it to
 * ValtaNexInputCallbacks to reach the screen that records the speech.
 */
public interface InputHost {
}
