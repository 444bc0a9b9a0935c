/*
 * Single String value; ActionEventHandler sends it through requestValue with dispatch tag 10.
 */
package app.events;

public final class ValueHolder2 {

    public final String value;

    public ValueHolder2(final String value) {
        this.value = value;
    }

}
