package app.ui2;

/**
 * Header listener of a ComboSelectorView. Has no members: ComboSelectionListener casts it to
 * TollTagStatementHandler to clear the statement filter.
 */
public interface StateMachineHost {
}
