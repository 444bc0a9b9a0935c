/*
 * A no-arg action that starts a coroutine in the captured scope to run a BottomSheetAction on the
 * captured sheet state. $r8$classId chooses which BottomSheetAction mode is passed. launch does
 * not wait for the job: invoke returns Unit as soon as the coroutine is started, and the returned
 * Job is dropped. The constructor takes the sheet state before the scope, which is the reverse of
 * the field order.
 */
package app.ui;

import androidx.compose.material.ModalBottomSheetState;

import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LaunchSheetAction implements Function0 {
    /**
     * Maps to the BottomSheetAction mode as 0 to 1, 1 to 0, 2 to 2, and any other value to 3; the
     * first two ids and modes are swapped, so keep that mapping in mind when adding a case.
     */
    public final int $r8$classId;
    public final CoroutineScope f$0;
    public final ModalBottomSheetState f$1;

    public LaunchSheetAction(int i, ModalBottomSheetState modalBottomSheetState, CoroutineScope coroutineScope) {
        this.$r8$classId = i;
        this.f$0 = coroutineScope;
        this.f$1 = modalBottomSheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        ModalBottomSheetState modalBottomSheetState = this.f$1;
        CoroutineScope coroutineScope = this.f$0;
        switch (i) {
            case 0:
                // Passing null as the second BottomSheetAction argument is the same in every
                // branch; only the mode differs.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BottomSheetAction(modalBottomSheetState, null, 1));
                return unit;
            case 1:
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BottomSheetAction(modalBottomSheetState, null, 0));
                return unit;
            case 2:
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BottomSheetAction(modalBottomSheetState, null, 2));
                return unit;
            default:
                int i2 = BalanceDashboardActivity.stable;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BottomSheetAction(modalBottomSheetState, null, 3));
                return unit;
        }
    }
}
