/*
 * Compares two int arrays for equal length and equal elements.
 */
package app.core4;

public abstract class IntArrayUtil {
    public static boolean arraysEqual(int[] a, int[] b) {
        if (a.length != b.length) {
            return false;
        }
        boolean equal = true;
        // Scans every index without stopping at the first mismatch; a null array throws
        // NullPointerException.
        for (int index = a.length - 1; index >= 0; index--) {
            equal &= a[index] == b[index];
        }
        return equal;
    }
}
