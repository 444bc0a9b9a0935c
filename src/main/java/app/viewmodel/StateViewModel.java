package app.viewmodel;

import app.core3.ActionHandler;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import flow.FlowKt;
import flow.MutableEventFlow;
import flow.MutableStateFlow;
import flow.ObservableFlow;
import flow.ReadOnlyStateFlow;

public final class StateViewModel extends ViewModel {
    public final MutableEventFlow events;
    public final ObservableFlow eventFlow;
    public final ReadOnlyStateFlow readOnlyState;
    public final ActionHandler repository;
    public final MutableStateFlow uiStateFlow;

    public StateViewModel(ActionHandler repository, SavedStateHandle savedStateHandle) {
        this.repository = repository;
        // The UI state starts as ViewState(false, InitialState.value). uiStateFlow and events stay
        // mutable here, while readOnlyState and eventFlow wrap them for observers.
        this.uiStateFlow = FlowKt.stateFlow(new ViewState(false, InitialState.value));
        this.readOnlyState = new ReadOnlyStateFlow(this.uiStateFlow);
        this.events = FlowKt.eventFlow(7, null);
        this.eventFlow = new ObservableFlow(this.events);
    }
}
