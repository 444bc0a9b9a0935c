/*
 * Extends du.a_2 with two hooks: e registers a new ViewModelFactory for f_2 in the registry it is
 * given, and g runs the markdown through a newline regex with <br/> as the other argument.
 */
package app.ui;

import kotlin.text.Regex;

import oz.f_2;

public final class LineBreakPlugin extends du.a_2 {
    @Override
    public final void e(du.c_2 registry) {
        registry.a(f_2.class, new ViewModelFactory());
    }

    @Override
    public final String g(String markdown) {
        // The pattern matches only the line feed character, so a carriage return before it is left
        // in the text.
        return new Regex("\\n").g("<br/>", markdown);
    }
}
