/*
 * Declares a method-free interface; FormInputRunnable casts it to ViewActionHandler.
 */
package app.sheets;

public interface SheetCallback {}
