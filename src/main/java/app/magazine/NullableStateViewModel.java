package app.magazine;

import androidx.lifecycle.ViewModel;

import flow.FlowKt;
import flow.MutableStateFlow;

public final class NullableStateViewModel extends ViewModel {
    public final MutableStateFlow mutableState = FlowKt.stateFlow(null);
    /**
     * state is the same flow object as mutableState, and it starts at null.
     */
    public final MutableStateFlow state = this.mutableState;
}
