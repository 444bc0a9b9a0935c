package app.ui2;

/**
 * Has no members: TollTagStatementHandler implements it beside ItemSelectedListener, and only the
 * latter is called.
 */
public interface ItemActionListener {
}
