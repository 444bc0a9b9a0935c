package app.sheets;

/**
 * Has no members. DeferredAction kind 24 casts the listener of an InsurerBonusSheet to TypedHolder
 * to reach the bonus view model once the sheet is dismissed.
 */
public interface DismissEventListener {
}
