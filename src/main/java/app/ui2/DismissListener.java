package app.ui2;

/**
 * Listener notified when a panel has been dismissed.
 */
public interface DismissListener {

    /**
     * Invoked after the associated view animates out and is removed.
     */
    void onDismiss();
}
