/*
 * Turns nested values into compact text, where null, zero, false and empty strings give empty
 * text, lists become comma-separated items and maps become key=value pairs sorted by key. A map
 * entry whose value formats as empty is left out. Depth counts the nesting level: it decides
 * whether brackets are added and stops runaway recursion.
 */
package analytics2;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Object formatting functionality.
 */
public abstract class ObjectFormatter {

    public static String formatValue(int depth, Object value) {
        // Past depth 10, recursion stops and an error text is returned, so a list that contains
        // itself does not overflow the stack.
        if (depth > 10) {
            return "ERROR: Recursive toString calls";
        }
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            if (TextUtils.isEmpty((String) value)) {
                return "";
            }
            return value.toString();
        }
        if (value instanceof Integer) {
            if (((Integer) value).intValue() == 0) {
                return "";
            }
            return value.toString();
        }
        if (value instanceof Long) {
            if (((Long) value).longValue() == 0) {
                return "";
            }
            return value.toString();
        }
        if (value instanceof Double) {
            if (((Double) value).doubleValue() == 0.0d) {
                return "";
            }
            return value.toString();
        }
        if (value instanceof Boolean) {
            if (((Boolean) value).booleanValue()) {
                return value.toString();
            }
            return "";
        }
        if (value instanceof List) {
            StringBuilder listBuilder = new StringBuilder();
            // Only nested lists get brackets, so a top-level list of 1 and 2 gives "1, 2", while
            // the same list inside another gives "[1, 2]".
            if (depth > 0) {
                listBuilder.append("[");
            }
            int startBreakLength = listBuilder.length();
            for (Object entry : (List<Object>) value) {
                if (listBuilder.length() > startBreakLength) {
                    listBuilder.append(", ");
                }
                listBuilder.append(formatValue(depth + 1, entry));
            }
            if (depth > 0) {
                listBuilder.append("]");
            }
            return listBuilder.toString();
        }
        if (!(value instanceof Map)) {
            return value.toString();
        }
        StringBuilder mapBuilder = new StringBuilder();
        // Copying into a TreeMap orders the output by key, so equal maps always print the same.
        Map<String, Object> sortedMap = new TreeMap<>((Map<String, Object>) value);
        boolean startBreak = false;
        int startBreakLength = 0;
        for (Map.Entry<String, Object> entry : sortedMap.entrySet()) {
            String key = formatValue(depth + 1, entry.getValue());
            if (!TextUtils.isEmpty(key)) {
                // The opening brace is written only at the first non-empty value, so a nested map
                // whose values all format empty gives empty text rather than "{}".
                if (depth > 0 && !startBreak) {
                    mapBuilder.append("{");
                    startBreakLength = mapBuilder.length();
                    startBreak = true;
                }
                // startBreakLength marks where the first pair begins, so a separator goes before
                // every pair except the first.
                if (mapBuilder.length() > startBreakLength) {
                    mapBuilder.append(", ");
                }
                mapBuilder.append(entry.getKey());
                mapBuilder.append('=');
                mapBuilder.append(key);
            }
        }
        if (startBreak) {
            mapBuilder.append("}");
        }
        return mapBuilder.toString();
    }

    public abstract void accept(ObjectFormatter formatter);

}
