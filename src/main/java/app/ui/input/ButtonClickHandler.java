/*
 * Runs a stored zero-argument callback when a click-style lambda fires, in one of many
 * near-identical variants selected by kind. The variants differ in three ways: whether a null
 * callback is tolerated, whether the callback's own result is passed back or replaced by Unit,
 * and, for six kinds, handing the callback to Intercom SDK helpers instead of calling it.
 */
package app.ui.input;

import io.intercom.android.sdk.m5.components.ConversationItemKt;
import io.intercom.android.sdk.m5.components.HomeItemKt;
import io.intercom.android.sdk.m5.components.TopActionBarKt;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileUploadErrorComponentKt;
import io.intercom.android.sdk.ui.component.IntercomTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The kind and the callback are both fixed at construction, so the same instance always takes the
 * same branch.
 */
public final class ButtonClickHandler implements Function0 {
    public final int kind;
    public final Function0 action;

    public ButtonClickHandler(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Kinds 0–2, 5, 7–10, 12, 13, 18, 28 and the default skip a null callback and still return
        // Unit.
        switch (this.kind) {
            case 0: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            // Here the callback's own result is returned after a cast to Unit, so a callback
            // returning anything other than Unit or null throws ClassCastException. With no
            // callback the result is null rather than Unit.
            case 3: {
                Function0 callback = this.action;
                if (callback != null) {
                    return (Unit) callback.invoke();
                }
                return null;
            }
            // Unlike most kinds, there is no null check here, so this kind needs a non-null
            // action.
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            // Also unchecked, so a null action throws NullPointerException.
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            // Kinds 11, 14–17 and 20 follow the same pattern as kind 3: they return the cast
            // result, or null when there is no callback.
            case 11: {
                Function0 callback = this.action;
                if (callback != null) {
                    return (Unit) callback.invoke();
                }
                return null;
            }
            case 12: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Function0 callback = this.action;
                if (callback != null) {
                    return (Unit) callback.invoke();
                }
                return null;
            }
            case 15: {
                Function0 callback = this.action;
                if (callback != null) {
                    return (Unit) callback.invoke();
                }
                return null;
            }
            case 16: {
                Function0 callback = this.action;
                if (callback != null) {
                    return (Unit) callback.invoke();
                }
                return null;
            }
            case 17: {
                Function0 callback = this.action;
                if (callback != null) {
                    return (Unit) callback.invoke();
                }
                return null;
            }
            case 18: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            // Unchecked like kinds 4 and 6.
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20: {
                Function0 callback = this.action;
                if (callback != null) {
                    return (Unit) callback.invoke();
                }
                return null;
            }
            // For kinds 21–26 the action is handed unchanged to a helper from each imported
            // Intercom class, and that helper's return value becomes the result.
            case 21:
                return ConversationItemKt.d(this.action);
            case 22:
                return HomeItemKt.f(this.action);
            case 23:
                return TopActionBarKt.e(this.action);
            case 24:
                return HomeHeaderKt.b(this.action);
            case 25:
                return FileUploadErrorComponentKt.e(this.action);
            case 26:
                return IntercomTopBarKt.f(this.action);
            // The callback runs and Unit is returned, but a missing callback yields null. This
            // differs from kind 28, which returns Unit either way.
            case 27: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 28: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            // Any kind not listed above, such as 29 or -1, behaves like kind 28.
            default: {
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
