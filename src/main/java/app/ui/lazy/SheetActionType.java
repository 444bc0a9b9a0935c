/*
 * Three sheet action kinds, each storing its own name as a string.
 */
package app.ui.lazy;

public enum SheetActionType {
    CANCEL("CANCEL"),
    CONFIRM("CONFIRM"),
    WARNING("WARNING");

    private final String value;

    SheetActionType(String str) {
        this.value = str;
    }
}
