/*
 * Holds a single String label in a final field, null allowed.
 */
package app.events;

public final class LabelHolder {

    public final String label;

    public LabelHolder(final String label) {
        this.label = label;
    }

}
