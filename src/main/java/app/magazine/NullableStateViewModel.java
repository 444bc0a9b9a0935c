/*
 * Holds one nullable state flow that starts at null; state is the same object as mutableState, not
 * a read-only view of it.
 */
package app.magazine;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NullableStateViewModel extends ViewModel {
    public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow state = this.mutableState;
}
