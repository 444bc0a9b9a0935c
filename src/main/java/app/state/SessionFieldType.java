/*
 * Two session field kinds, each holding a string returned by getValue and an index.
 */
package app.state;

public enum SessionFieldType {
    Code("Code", 0),
    Status("Status", 1);

    private final String value;
    private int index;

    SessionFieldType(String str, int index) {
        this.value = str;
        this.index = index;
    }

    public final String getValue() {
        return this.value;
    }
}
