/*
 * Holds a screen's ViewState and passes dashboard actions on as one-off events. The UI state
 * starts as ViewState(false, InitialState.value) and is exposed read-only through readOnlyState.
 * Events go through a MutableSharedFlow with no replay and no extra buffer, so emit suspends until
 * every current collector takes the action, and an action sent while nothing collects is dropped.
 */
package app.viewmodel;

import app.core3.ActionHandler;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateViewModel extends ViewModel {
    public final MutableSharedFlow events;
    public final SharedFlow eventFlow;
    public final StateFlow<ViewState> readOnlyState;
    public final ActionHandler repository;
    public final MutableStateFlow<ViewState> uiStateFlow;

    public StateViewModel(ActionHandler repository, SavedStateHandle savedStateHandle) {
        this.repository = repository;
        this.uiStateFlow = StateFlowKt.MutableStateFlow(new ViewState(false, InitialState.value));
        this.readOnlyState = FlowKt.asStateFlow(this.uiStateFlow);
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventFlow = FlowKt.asSharedFlow(this.events);
    }

    /** Hands a dashboard action on to the screen, which collects eventFlow and acts on it. */
    public final void onAction(ClubeDashboardAction action) {
        // Launched in viewModelScope, so an emit still waiting on a slow collector is cancelled
        // when the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> events.emit(action, continuation));
    }
}
