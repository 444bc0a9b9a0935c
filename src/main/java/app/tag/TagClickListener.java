package app.tag;

import android.view.View;

/**
 * Set on a form's dropdown field after it opens or closes its list: a later tap on the field is
 * taken and does nothing more (the list is toggled by the field's own handler). The kind tells the
 * call sites apart.
 */
public final class TagClickListener implements View.OnClickListener {
    public final int kind;

    public TagClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
