/*
 * Reads and updates work records by name, each as one call to ReadTransaction.execute on the
 * shared database. Every method first null-checks its reference arguments. It then wraps them in a
 * small work object whose int argument tells the operations apart, and hands that object over.
 * Reads pass true, false and cast the returned Object; updates pass false, true.
 */
package app.dispatch3;

import app.logging.WorkState;

import java.util.List;

import app.core4.ReadTransaction;
import app.storage.ScopeHolder;
import app.ui.lazy.ScreenLambda;
import br.com.dormerix.zonaazul.utils.LineLimitFormatter;

public final class WorkSpecStore {

    public final ScopeHolder database;
    public final ClickLambda helper = new ClickLambda(4);
    public final WorkSpecCache cache = new WorkSpecCache();

    public WorkSpecStore(ScopeHolder database) {
        this.database = database;
    }

    public final void deleteWorkByName(String name) {
        // getClass() throws NullPointerException on null, so a null name fails here before any
        // transaction starts; the same check opens every method.
        name.getClass();
        // LineLimitFormatter is built with 18 here and with 11, 10 and 19 in the reads below; that
        // number alone tells these four operations apart.
        LineLimitFormatter work = new LineLimitFormatter(name, 18);
        ReadTransaction.execute(database, false, true, work);
    }

    public final WorkState getWorkState(String name) {
        name.getClass();
        LineLimitFormatter work = new LineLimitFormatter(name, 11);
        // The result is cast without a check, so a result of another type throws
        // ClassCastException here rather than inside the transaction.
        return (WorkState) ReadTransaction.execute(database, true, false, work);
    }

    public final CoroutineBlockOwner getWorkSpec(String name) {
        name.getClass();
        LineLimitFormatter work = new LineLimitFormatter(name, 10);
        return (CoroutineBlockOwner) ReadTransaction.execute(database, true, false, work);
    }

    public final List getWorkIdsByTag(String name) {
        name.getClass();
        LineLimitFormatter work = new LineLimitFormatter(name, 19);
        return (List) ReadTransaction.execute(database, true, false, work);
    }

    public final void updateNextScheduleTime(long time, String name) {
        name.getClass();
        // NamedTimeTask takes 0 here and 1 in updateLastEnqueueTime, with time before name in
        // both, the reverse of this method's parameter order.
        NamedTimeTask task = new NamedTimeTask(0, time, name);
        ((Number) ReadTransaction.execute(database, false, true, task)).intValue();
    }

    public final void updateStopReason(int reason, String name) {
        name.getClass();
        // ButtonClickHandler is built two ways in this class: name, reason and 1 for the stop
        // reason, and count then name for the run attempt count.
        ButtonClickHandler handler = new ButtonClickHandler(name, reason, 1);
        ReadTransaction.execute(database, false, true, handler);
    }

    public final void updateLastEnqueueTime(long time, String name) {
        name.getClass();
        NamedTimeTask task = new NamedTimeTask(1, time, name);
        ReadTransaction.execute(database, false, true, task);
    }

    public final void updateState(WorkState state, String name) {
        state.getClass();
        name.getClass();
        ScreenLambda action = new ScreenLambda(15, state, name);
        ((Number) ReadTransaction.execute(database, false, true, action)).intValue();
    }

    public final void updateRunAttemptCount(int count, String name) {
        name.getClass();
        ButtonClickHandler handler = new ButtonClickHandler(count, name);
        ReadTransaction.execute(database, false, true, handler);
    }
}
