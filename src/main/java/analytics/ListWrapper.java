/*
 * Wraps a HashMap as a script object value. Property reads fall back to UNDEFINED when the parent
 * lookup finds nothing, and iteration walks properties via the parent. The only native method is
 * hasOwnProperty, kept in a shared unmodifiable table.
 */
package analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import booking.compose.BundleUtils;
import io.realm.d_2;

public final class ListWrapper extends ScriptValue
{
    /**
     * Unmodifiable, so every instance shares one table that cannot change after class loading.
     */
    public static final Map nativeMethods;
    public boolean frozen;
    
    static {
        final HashMap hashMap = new HashMap<String, BookedContent>();
        hashMap.put("hasOwnProperty", BookedContent.hasOwnProperty);
        nativeMethods = Collections.unmodifiableMap(hashMap);
    }
    
    public ListWrapper(final HashMap value) {
        this.frozen = false;
        this.value = value;
    }
    
    @Override
    public final NativeFunction getNativeMethod(final String s) {
        if (ListWrapper.nativeMethods.containsKey(s)) {
            return (NativeFunction)ListWrapper.nativeMethods.get(s);
        }
        d_2.t(BundleUtils.concat("Native Method ", s, " is not defined for type ListWrapper."));
        return null;
    }
    
    @Override
    public final ScriptValue getProperty(final String s) {
        Object property = null;
        final ScriptValue found = super.getProperty(s);
        if (found != null) {
            property = found;
        }
        else {
            property = CompletionRecord.UNDEFINED;
        }
        return (ScriptValue)property;
    }
    
    @Override
    public final Object getValue() {
        return this.value;
    }
    
    @Override
    public final Iterator iterator() {
        return this.propertyIterator();
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Two wrappers are equal when their maps hold the same entries; frozen is not compared.
        return this == o || (o instanceof ListWrapper && this.value.entrySet().equals(((ListWrapper)o).value.entrySet()));
    }
    
    @Override
    public final boolean hasNativeMethod(final String s) {
        return ListWrapper.nativeMethods.containsKey(s);
    }
    
    @Override
    public final String toString() {
        return this.value.toString();
    }
}
