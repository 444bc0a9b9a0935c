package app.text;

import java.io.Serializable;
import java.util.regex.Pattern;

import kotlin.text.Regex;

// Serialized form of a Regex, turned back into one by readResolve.
public final class SerializedRegex implements Serializable {

    public final String pattern;
    public final int flags;

    public SerializedRegex(String pattern, int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    /**
     * The pattern is recompiled on each deserialization; an invalid pattern throws
     * PatternSyntaxException here.
     */
    private final Object readResolve() {
        return new Regex(Pattern.compile(pattern, flags));
    }
}
