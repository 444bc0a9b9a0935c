package app.sheets;

/**
 * ImageSheet calls this each time its close runs, after the base dismissal logic.
 */
public interface DismissListener {
	void dismiss();
}
