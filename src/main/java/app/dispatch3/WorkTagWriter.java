/*
 * Stores the tags of one work spec, with each tag wrapped in its own WorkTagEntry and written by
 * its own ReadTransaction.execute call on the shared database.
 */
package app.dispatch3;

import java.util.Set;

import app.core4.ReadTransaction;
import app.storage.ScopeHolder;
import app.ui.lazy.ScreenLambda;

public final class WorkTagWriter {

    public final ScopeHolder database;
    public final ClickLambda helper = new ClickLambda(5);

    public WorkTagWriter(ScopeHolder database) {
        this.database = database;
    }

    public final void insertTags(String workSpecId, Set tags) {
        workSpecId.getClass();
        tags.getClass();
        // An empty set makes no call; a non-String element throws ClassCastException at its cast,
        // after earlier tags were already written.
        for (Object tag : tags) {
            WorkTagEntry entry = new WorkTagEntry(workSpecId, (String) tag);
            ScreenLambda action = new ScreenLambda(17, this, entry);
            ReadTransaction.execute(database, false, true, action);
        }
    }
}
