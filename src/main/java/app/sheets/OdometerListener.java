package app.sheets;

/**
 * Has no methods; OdometerSheet3 only stores an instance of it.
 */
public interface OdometerListener {}
