/*
 * Represents a script completion: fixed labels for break, continue, null and undefined, or a
 * "RETURN" record that carries a required non-null value.
 */
package analytics;

import common.Checks;

public final class CompletionRecord extends ScriptValue
{
    public static final CompletionRecord BREAK;
    public static final CompletionRecord CONTINUE;
    public static final CompletionRecord NULL;
    public static final CompletionRecord UNDEFINED;
    public final String label;
    /**
     * True only for records made with a return value.
     */
    public final boolean hasValue;
    public final ScriptValue returnValue;
    
    static {
        BREAK = new CompletionRecord("BREAK");
        NULL = new CompletionRecord("NULL");
        CONTINUE = new CompletionRecord("CONTINUE");
        UNDEFINED = new CompletionRecord("UNDEFINED");
    }
    
    public CompletionRecord(final ScriptValue returnValue) {
        Checks.checkNotNull(returnValue);
        this.label = "RETURN";
        this.hasValue = true;
        this.returnValue = returnValue;
    }
    
    public CompletionRecord(final String label) {
        this.label = label;
        this.hasValue = false;
        this.returnValue = null;
    }
    
    @Override
    public final Object getValue() {
        return this.returnValue;
    }
    
    @Override
    public final String toString() {
        return this.label;
    }
}
