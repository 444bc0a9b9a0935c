/*
 * Returns the keys whose FieldState is neither hidden nor disabled and that the given predicate
 * accepts. The keys keep the map's own iteration order, because survivors go through a
 * LinkedHashMap.
 */
package app.core4;

import app.forms.FieldState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public abstract class KeyFilter {
    public static final ArrayList filterKeys(Map map, Function1 function1) {
        map.getClass();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            FieldState fieldState = (FieldState) entry.getValue();
            Boolean hidden;
            if (fieldState == null) {
                hidden = null;
            } else {
                hidden = fieldState.hidden;
            }
            // A null FieldState or a null hidden flag makes this throw NullPointerException, so
            // every value needs a non-null hidden flag.
            hidden.getClass();
            if (!hidden.booleanValue() && !fieldState.disabled) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable<String> keys = linkedHashMap.keySet();
        ArrayList arrayList = new ArrayList();
        // Keys must be Strings and the predicate must return a Boolean, or the casts throw
        // ClassCastException.
        for (String key : keys) {
            if (((Boolean) function1.invoke(key)).booleanValue()) {
                arrayList.add(key);
            }
        }
        return arrayList;
    }
}
