/*
 * Holds a single String code in a final field, null allowed.
 */
package app.events;

public final class CodeHolder {

    public final String code;

    public CodeHolder(final String code) {
        this.code = code;
    }

}
