/*
 * Callbacks for the monthly parking screens that use a context and a shared mutable state, with
 * the mode picking the behavior. Modes 0 and 2 store a boolean in the state and log an analytics
 * event. Mode 1 finds the root view of the context's activity, registers a global layout listener
 * built from that view and the state, and returns a DisposeHandle holding both.
 */
package app.parking.monthly;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.compose.runtime.MutableState;

import app.dispatch.AnalyticsTracker;

import dashboard.action.DisposeHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContextStateLambda implements Function1 {
    public final int mode;
    public final MutableState state;
    public final Context context;

    /**
     * Takes the mode directly and is meant for modes 0 and 1. The two-argument constructor always
     * gives mode 2.
     */
    public ContextStateLambda(Context context, MutableState state, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
    }

    public ContextStateLambda(Context context, MutableState state) {
        this.mode = 2;
        this.state = state;
        this.context = context;
    }

    @Override
    public Object invoke(Object p1) {
        switch (mode) {
            case 0:
                boolean accepted = ((Boolean) p1).booleanValue();
                // In mode 0 the event is logged before the state is updated. In mode 2 the order
                // is the other way round.
                AnalyticsTracker.getInstance(context).logEvent("agree_with_terms");
                state.setValue(accepted);
                return Unit.INSTANCE;
            case 1:
                Activity activity = null;
                Context context = this.context;
                // The root view is found only when the context is an Activity that has a window
                // and a decor view. Any other context leaves rootView null.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                View rootView = null;
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            rootView = decorView.getRootView();
                        }
                    }
                }
                // The listener is created even when rootView is null. In that case nothing is
                // registered, but the returned handle still carries the null view and the
                // listener.
                com.google.firebase.perf.util.c_2 listener = new com.google.firebase.perf.util.c_2(rootView, state);
                if (rootView != null) {
                    ViewTreeObserver observer = rootView.getViewTreeObserver();
                    if (observer != null) {
                        observer.addOnGlobalLayoutListener(listener);
                    }
                }
                return new DisposeHandle(0, rootView, listener);
            default:
                boolean enabled = ((Boolean) p1).booleanValue();
                state.setValue(enabled);
                AnalyticsTracker.getInstance(this.context).logEvent("start_activation_cad_auto");
                return Unit.INSTANCE;
        }
    }
}
