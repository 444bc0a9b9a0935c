/*
 * Immutable pairing of a work spec id with one tag; the constructor throws NullPointerException if
 * either is null.
 */
package app.dispatch3;

public final class WorkTagEntry {

    public final String workSpecId;
    public final String tag;

    public WorkTagEntry(String workSpecId, String tag) {
        workSpecId.getClass();
        tag.getClass();
        this.workSpecId = workSpecId;
        this.tag = tag;
    }
}
