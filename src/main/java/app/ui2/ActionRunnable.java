/*
 * Runnable that acts on an AppConstants target when run: kind 0 calls show, and any other kind
 * calls dismiss.
 */
package app.ui2;

public final class ActionRunnable implements Runnable {

    public final AppConstants target;
    public final int kind;

    public ActionRunnable(AppConstants target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.show();
                break;
            default:
                target.dismiss();
        }
    }
}
