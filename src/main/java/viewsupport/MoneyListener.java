package viewsupport;

/** Listens to a money field (MoneyView.setListener). */
public interface MoneyListener {
}
