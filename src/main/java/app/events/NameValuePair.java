/*
 * Name and value strings; ActionEventHandler passes both, in that order, to sendNameValue.
 */
package app.events;

public final class NameValuePair {

    public final String name;
    public final String value;

    public NameValuePair(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

}
