package app.sheets;

/**
 * Told when TagCanceledSheet closes; confirmed is true when one of its buttons closed it, and
 * actionType then names the button ("TYPE_SUBMIT" or "TYPE_ACTIVATE").
 */
public interface TagCanceledListener {
    void onDismiss(boolean confirmed, String actionType);
}
