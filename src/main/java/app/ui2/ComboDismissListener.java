package app.ui2;

/**
 * Told when a ComboSelectorView has slid out and left the screen.
 */
public interface ComboDismissListener {
    void onDismiss();
}
