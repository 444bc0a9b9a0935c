/*
 * Appends any value to a StringBuilder through Appendable, which is why IOException is declared.
 */
package app.text;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public class StringAppendUtil {

    public StringAppendUtil() {}

    /**
     * A given transform wins; otherwise null and CharSequence go in as is, a Character as one
     * char, and anything else through toString().
     */
    public static void appendTo(StringBuilder sb, Object obj, Function1 function1Transform) throws IOException {
        if (function1Transform != null) {
            ((Appendable)sb).append((CharSequence)function1Transform.invoke(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            ((Appendable)sb).append((CharSequence)obj);
        } else if (obj instanceof Character) {
            ((Appendable)sb).append(((Character)obj).charValue());
        } else {
            ((Appendable)sb).append((CharSequence)obj.toString());
        }
    }

    /**
     * The int argument is ignored; subclasses chain through this form.
     */
    public StringAppendUtil(int i) {}
}
