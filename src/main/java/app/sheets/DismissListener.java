package app.sheets;

/**
 * ImageSheet calls this each time its isOpen runs, after the base dismissal logic.
 */
public interface DismissListener {
	void dismiss();
}
