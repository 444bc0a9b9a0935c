/*
 * Adapts one of three progress or submenu composables to a Compose content function of (Composer,
 * Int). $r8$classId selects the composable and fixes how the two Object fields are cast: two
 * Integers for the progress bar, a Modifier and SubMenu for the submenu item, and a Modifier and
 * FormProgress for the form progress bar. The two longs and the masks are forwarded in the same
 * positions in each branch.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.SubMenu;
import br.com.dormerix.zonaazul.model.form.FormProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.weldenix.ui.FormProgressComposables;

public final class ProgressComposableLambda implements Function2 {
    public final int $r8$classId;
    /**
     * Typed only as Object, so the constructor caller must pass the types the chosen branch casts
     * to, or invoke throws ClassCastException.
     */
    public final Object f$0;
    public final Object f$1;
    public final long f$2;
    public final long f$3;
    public final int f$4;
    /**
     * Passed through unchanged as the last argument in every branch.
     */
    public final int f$5;

    public ProgressComposableLambda(Object obj, Object obj2, long j, long j2, int i, int i2, int i3) {
        // The selector is the last constructor argument: 0 is ProgressBar, 1 ItemSubMenu, any
        // other value ProgressBarForm.
        this.$r8$classId = i3;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = j;
        this.f$3 = j2;
        this.f$4 = i;
        this.f$5 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        // Computed before the switch because all three branches pass the same normalised mask with
        // the lowest bit set.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1);
        switch (i) {
            case 0:
                // Casting null to Integer succeeds, so null values reach ProgressBar as null.
                Integer num = (Integer) this.f$0;
                Integer num2 = (Integer) this.f$1;
                ((Number) obj2).intValue();
                ComponentsKt.ProgressBar_eaDK9VM(num, num2, this.f$2, this.f$3, (Composer) obj, updateChangedFlags, this.f$5);
                break;
            case 1:
                Modifier modifier = (Modifier) this.f$0;
                SubMenu subMenu = (SubMenu) this.f$1;
                ((Number) obj2).intValue();
                ProductAndMenuComposables.ItemSubMenu_eaDK9VM(modifier, subMenu, this.f$2, this.f$3, (Composer) obj, updateChangedFlags, this.f$5);
                break;
            default:
                Modifier modifier2 = (Modifier) this.f$0;
                FormProgress formProgress = (FormProgress) this.f$1;
                ((Number) obj2).intValue();
                FormProgressComposables.ProgressBarForm_eaDK9VM(modifier2, formProgress, this.f$2, this.f$3, (Composer) obj, updateChangedFlags, this.f$5);
                break;
        }
        return Unit.INSTANCE;
    }
}
