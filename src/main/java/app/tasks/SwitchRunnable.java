package app.tasks;

import app.ui2.MessageCallback;
import app.ui2.PinAnimator;
import app.ui2.PlainAnimationListener;

/**
 * Runs after the confirmed-PIN animation of a PinConfirmView (kind 24): the view's listener is told
 * to go on with the action that asked for the PIN.
 */
public final class SwitchRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public SwitchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        PinAnimator animator = (PinAnimator) ((PlainAnimationListener) target).owner;
        MessageCallback listener = animator.pinView.listener;
        if (listener != null) {
            listener.onRetry();
        }
    }
}
