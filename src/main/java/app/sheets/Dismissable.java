/*
 * A single-method contract for anything that can be told to dismiss itself.
 */
package app.sheets;

public interface Dismissable {

    void dismiss();
}
