/*
 * Redraws the form layout when invoked. Each instance stores an owner model, its options list,
 * changed flags and a kind. invoke draws a single form row for kind 0, or the whole form for any
 * other kind, with the same owner and options.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormLayoutContent implements Function2 {
    public final int kind;
    public final FormFieldModel owner;
    public final List options;
    public final int changedFlags;

    /**
     * kind is the last parameter. options is passed to the composable as given.
     */
    public FormLayoutContent(FormFieldModel owner, List options, int changedFlags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.options = options;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        int kind = this.kind;
        Composer composer = (Composer) composerRaw;
        ((Integer) changedRaw).getClass();
        // Both branches set the lowest flag bit to force the redraw. Only the target composable
        // differs.
        switch (kind) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    FormKt.FormRow(owner, this.options, composer, updateChangedFlags);
                    break;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    FormKt.Form(owner, this.options, composer, updateChangedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
