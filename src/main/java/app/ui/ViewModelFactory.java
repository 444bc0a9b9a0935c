/*
 * Implements du.h_2 by returning a new gu.e_2 built with 1 on every call to a, without reading the
 * configuration or props. LineBreakPlugin registers it for f_2.
 */
package app.ui;

import androidx.lifecycle.i1;

public final class ViewModelFactory implements du.h_2 {
    @Override
    public final Object a(i1 configuration, du.g_2 props) {
        return new gu.e_2(1);
    }
}
