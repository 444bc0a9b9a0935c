/*
 * Provides a zero-argument native function in one of two modes: mode 0 returns a fixed string
 * value, and mode 1 returns the milliseconds reported by a clock. The single value field holds
 * whichever of these the mode reads.
 */
package analytics;

import app.core2.DispatchHolder;
import common.Checks;
import util.Clock;

public final class TimeFunction implements NativeFunction
{
    // 0 returns the stored string, 1 the current time from the stored clock
    public final int type;
    /**
     * Cast to StringValue in mode 0 and to Clock in mode 1.
     */
    public Object value;
    
    public TimeFunction() {
        this.type = 1;
    }
    
    public TimeFunction(final StringValue value) {
        this.type = 0;
        this.value = value;
    }
    
    @Override
    public final ScriptValue invoke(final DispatchHolder callContext, final ScriptValue... array) {
        switch (this.type) {
            case 0: {
                Checks.checkArgument(array != null);
                Checks.checkArgument(array.length == 0);
                // The same stored instance is returned on every call.
                return (StringValue)this.value;
            }
            default: {
                Checks.checkArgument(array != null);
                Checks.checkArgument(array.length == 0);
                // The long millisecond count is widened to double because NumberValue holds a
                // double.
                return new NumberValue((double)((Clock)this.value).currentTimeMillis());
            }
        }
    }
}
