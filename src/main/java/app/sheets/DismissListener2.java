/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package app.sheets;

public interface DismissListener2 {}
